/*
 * Builds the window shown when a district marker on the drinking-water map is tapped. The map
 * calls getInfoWindow, which inflates a new layout each time and passes it to setViewContent.
 * setViewContent reads the DrinkWaterAreaEntity attached to the marker and fills in the district
 * name, a hardness label, a badge colour from AMapHelper and the integer TDS.
 */
package com.pelralia.watermap352.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView
import com.pelralia.watermap352.R
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.extensions.getColorRes
import com.pelralia.watermap352.utils.AMapHelper

/**
 * Description:高德地图，饮水地图，街道Marker点击自定义View
 */
class DrinkAreaWindowAdapter(context: Context) : AMap.InfoWindowAdapter {

    /**
     * Context from the constructor, used to inflate the layout and to resolve colour resources.
     */
    private var mContext : Context

    init {
        mContext = context
    }

    override fun getInfoWindow(marker: Marker): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_drink_map_area_marker_window, null)
        setViewContent(marker, view)
        return view
    }

    private fun setViewContent(marker: Marker, view: View) {
        // The marker's object must be a DrinkWaterAreaEntity: if it is null or of another type,
        // the cast throws. Label, colour and number all use TDS.toInt(), so the three always
        // agree.
        val proxy = marker.`object` as DrinkWaterAreaEntity
        val tvTitle = view.findViewById<TextView>(R.id.tv_city_title)
        tvTitle.text = proxy.district
        val tvWaterQuality = view.findViewById<RoundTextView>(R.id.tv_water_quality_content)
        tvWaterQuality.text = AMapHelper.hardnessFromTDS(proxy.TDS.toInt())
        val tvWater = view.findViewById<RoundTextView>(R.id.tv_water_quality_content)
        tvWater.setBackgroungColor(mContext.getColorRes(AMapHelper.colorFromTDS(proxy.TDS.toInt())))
        val tvWaterBlack = view.findViewById<TextView>(R.id.tv_water_black_content)
        tvWaterBlack.text = proxy.TDS.toInt().toString()
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
