/*
 * Builds the window shown when a city marker on the drinking-water map is tapped. getInfoWindow
 * inflates a new city layout on each call, and setViewContent fills it from the
 * DrinkWaterCityEntity on the marker: the district name and six TDS hardness-level shares, very
 * soft through very hard. Each share goes into the text view of the same rank, tv_I through tv_VI.
 */
package com.pelralia.watermap352.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.pelralia.watermap352.R
import com.pelralia.watermap352.bean.DrinkWaterCityEntity

/**
 * Description:高德地图，饮水地图，城市Marker点击自定义View
 */
class DrinkCityWindowAdapter(context: Context) : AMap.InfoWindowAdapter {

    /**
     * Context kept for inflating the window layout.
     */
    private var mContext : Context

    init {
        mContext = context
    }

    override fun getInfoWindow(marker: Marker): View {
        // The view is inflated with no parent, so any layout_* attributes on the layout's root are
        // not applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_drink_map_city_marker_window, null)
        setViewContent(marker, view)
        return view
    }

    private fun setViewContent(marker: Marker, view: View) {
        // The cast throws unless the marker carries a non-null DrinkWaterCityEntity.
        val proxy = marker.`object` as DrinkWaterCityEntity
        val tvTitle = view.findViewById<TextView>(R.id.tv_city_title)
        tvTitle.text = proxy.district
        val tvI = view.findViewById<TextView>(R.id.tv_I)
        // Each share is shown as an integer plus a percent sign, so a level holding 42 shows as
        // "42%".
        tvI.text = proxy.TDSLevelVerySoft.toInt().toString()+"%"
        val tvII = view.findViewById<TextView>(R.id.tv_II)
        tvII.text = proxy.TDSLevelSoft.toInt().toString()+"%"
        val tvIII = view.findViewById<TextView>(R.id.tv_III)
        tvIII.text = proxy.TDSLevelSlightHard.toInt().toString()+"%"
        val tvIV = view.findViewById<TextView>(R.id.tv_IV)
        tvIV.text = proxy.TDSLevelGeneralHard.toInt().toString()+"%"
        val tvV = view.findViewById<TextView>(R.id.tv_V)
        tvV.text = proxy.TDSLevelHard.toInt().toString()+"%"
        val tvVI = view.findViewById<TextView>(R.id.tv_VI)
        tvVI.text = proxy.TDSLevelVeryHard.toInt().toString()+"%"
    }

    /**
     * getInfoWindow always returns a full view, so this method only returns null.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
