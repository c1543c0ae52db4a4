package com.pelralia.watermap352.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.pelralia.watermap352.R
import com.pelralia.watermap352.bean.WaterQualityEntity

/**
 * Description:高德地图，水质地图，城市Marker点击自定义View
 */
class WaterQualityWindowAdapter(context: Context) : AMap.InfoWindowAdapter {

    /**
     * Context used only to inflate the window layout.
     */
    private var mContext : Context

    init {
        mContext = context
    }

    override fun getInfoWindow(marker: Marker): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_water_map_quality_marker_window, null)
        setViewContent(marker, view)
        return view
    }

    private fun setViewContent(marker: Marker, view: View) {
        // The cast throws unless the marker's object is a non-null WaterQualityEntity.
        val proxy = marker.`object` as WaterQualityEntity
        val tvWQ = view.findViewById<TextView>(R.id.tv_water_quality_title)
        // proxy.count is placed inside the fixed heading text, so a count of 12 puts 12 between
        // the parentheses.
        tvWQ.text = "水质状况(${proxy.count}个检测点)"

        val tvTitle = view.findViewById<TextView>(R.id.tv_city_title)
        tvTitle.text = proxy.name
        val tvI = view.findViewById<TextView>(R.id.tv_I)
        // Unlike the drinking-water city window, these values are shown with plain toString() and
        // no toInt().
        tvI.text = proxy.I.toString()+"%"
        val tvII = view.findViewById<TextView>(R.id.tv_II)
        tvII.text = proxy.II.toString()+"%"
        val tvIII = view.findViewById<TextView>(R.id.tv_III)
        tvIII.text = proxy.III.toString()+"%"
        val tvIV = view.findViewById<TextView>(R.id.tv_IV)
        tvIV.text = proxy.IV.toString()+"%"
        val tvV = view.findViewById<TextView>(R.id.tv_V)
        tvV.text = proxy.V.toString()+"%"
        val tvVI = view.findViewById<TextView>(R.id.tv_VI)
        tvVI.text = proxy.VI.toString()+"%"
        val tvBlack = view.findViewById<TextView>(R.id.tv_black)
        // The bad share goes into its own view, tv_black, after the six class views.
        tvBlack.text = proxy.bad.toString()+"%"
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
