/*
 * Builds the custom info window for a water-quality map marker. getInfoWindow inflates a fresh
 * layout on every call, and setViewContent fills it from the WaterQualityEntity attached to the
 * marker: a title with the point count, the name, and seven category percentages. Each percentage
 * is rounded on its own, then nudged so the total comes as close to 100 as rounding allows.
 */
package com.belderix.map.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.belderix.project352.R
import kotlin.math.roundToInt

class WaterQualityWindowAdapter(private val context: Context) : AMap.InfoWindowAdapter {
    @SuppressLint("SetTextI18n")
    override fun getInfoWindow(marker: Marker): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_water_map_quality_marker_window, null)
        setViewContent(marker, view)
        return view
    }

    /**
     * Returning null leaves the whole window to getInfoWindow, which always supplies a view.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    private fun setViewContent(marker: Marker, view: View) {
        // Precondition: the marker's object must be a WaterQualityEntity, or this cast throws.
        val qualityEntity = marker.`object` as WaterQualityEntity
        // 四舍五入后，按原始数量从大到小补足余数，使百分比总和尽量为100%
        val percentages = if (qualityEntity.count > 0) {
            // count is the denominator for every category. A zero count takes the all-zero branch
            // instead, which avoids dividing by zero.
            val baseValue = 100.0 / qualityEntity.count
            val values = intArrayOf(
                (qualityEntity.I * baseValue).roundToInt(),
                (qualityEntity.II * baseValue).roundToInt(),
                (qualityEntity.III * baseValue).roundToInt(),
                (qualityEntity.IV * baseValue).roundToInt(),
                (qualityEntity.V * baseValue).roundToInt(),
                (qualityEntity.VI * baseValue).roundToInt(),
                (qualityEntity.bad * baseValue).roundToInt()
            )
            
            // 计算总和
            val sum = values.sum()
            // Only a positive remainder is handed out below. If rounding pushes the sum past 100,
            // the rounded values are left unchanged.
            var remainder = 100 - sum
            
            // 按照原始值从大到小分配余数
            val originalValues = listOf(
                0 to qualityEntity.I,
                1 to qualityEntity.II,
                2 to qualityEntity.III,
                3 to qualityEntity.IV,
                4 to qualityEntity.V,
                5 to qualityEntity.VI,
                6 to qualityEntity.bad
            )
            
            // 按照原始值从大到小排序
            val sortedIndices = originalValues.sortedByDescending { it.second }
            
            // 分配余数
            for ((index, _) in sortedIndices) {
                if (remainder > 0 && originalValues[index].second > 0) {
                    values[index]++
                    remainder--
                }
            }
            
            values
        } else {
            intArrayOf(0, 0, 0, 0, 0, 0, 0)
        }
        
        view.findViewById<TextView>(R.id.tv_water_quality_title).text =
            "水质状况" + "(" + qualityEntity.count + "个检测点)"
        view.findViewById<TextView>(R.id.tv_city_title).text = qualityEntity.name
        view.findViewById<TextView>(R.id.tv_I).text = "${percentages[0]}%"
        view.findViewById<TextView>(R.id.tv_II).text = "${percentages[1]}%"
        view.findViewById<TextView>(R.id.tv_III).text = "${percentages[2]}%"
        view.findViewById<TextView>(R.id.tv_IV).text = "${percentages[3]}%"
        view.findViewById<TextView>(R.id.tv_V).text = "${percentages[4]}%"
        view.findViewById<TextView>(R.id.tv_VI).text = "${percentages[5]}%"
        view.findViewById<TextView>(R.id.tv_black).text = "${percentages[6]}%"
    }

}
