/*
 * Builds the window shown when a river marker on the water-quality map is tapped. getInfoWindow
 * inflates a new layout on each call, and setViewContent fills it from the WaterRiverEntity on the
 * marker. It shows the river name, the water_quality text in a badge whose colour AMapHelper
 * chooses from that same text, and the listed pollutants. The results of is_bad() and is_out() are
 * also shown, as returned.
 */
package com.pelralia.watermap352.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView
import com.pelralia.watermap352.R
import com.pelralia.watermap352.bean.WaterRiverEntity
import com.pelralia.watermap352.extensions.getColorRes
import com.pelralia.watermap352.utils.AMapHelper

/**
 * Description:高德地图，水质地图，河流Marker点击自定义View
 */
class WaterRiverWindowAdapter(context: Context) : AMap.InfoWindowAdapter {

    /**
     * Context used to inflate the layout and to turn the colour chosen by AMapHelper into a colour
     * value.
     */
    private var mContext : Context

    init {
        mContext = context
    }

    override fun getInfoWindow(marker: Marker): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_water_map_river_marker_window, null)
        setViewContent(marker, view)
        return view
    }

    private fun setViewContent(marker: Marker, view: View) {
        // A null marker object, or one that is not a WaterRiverEntity, makes this cast throw.
        val proxy = marker.`object` as WaterRiverEntity
        val tvTitle = view.findViewById<TextView>(R.id.tv_city_title)
        tvTitle.text = proxy.river_name
        val tvWaterQuality = view.findViewById<RoundTextView>(R.id.tv_water_quality_content)
        tvWaterQuality.text = proxy.water_quality
        val tvWater = view.findViewById<RoundTextView>(R.id.tv_water_quality_content)
        // The badge text and its colour both come from proxy.water_quality, so the two always
        // describe the same class.
        tvWater.setBackgroungColor(mContext.getColorRes(AMapHelper.colorFromWaterQuality(proxy.water_quality)))
        val tvWaterPollutant = view.findViewById<TextView>(R.id.tv_water_pollutant_content)
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed text "无"
        // instead of a blank field.
        tvWaterPollutant.text = if (TextUtils.isEmpty(proxy.indexs)) "无"  else proxy.indexs
        val tvWaterBlack = view.findViewById<TextView>(R.id.tv_water_black_content)
        tvWaterBlack.text = proxy.is_bad()
        val tvStandard = view.findViewById<TextView>(R.id.tv_water_standard_content)
        tvStandard.text = proxy.is_out()
    }

    /**
     * Only null is returned here, because getInfoWindow already supplies the whole window.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
