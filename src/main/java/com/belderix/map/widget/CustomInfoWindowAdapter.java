/*
 * Builds the custom popup that the AMap SDK shows above a tapped air-quality marker. getInfoWindow
 * inflates a fresh layout on every call and hands it to setViewContent, which fills it from the
 * AirDistributeData attached to the marker. Formatting and colour choices are delegated to
 * CityStringUtils, so this class only routes fields to views.
 */
package com.belderix.map.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.belderix.project352.R;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private static final String TAG = "CustomInfoWindowAdapter";

    private Context context;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with a null parent, so each marker tap gets a new, detached view rather than a
        // reused one.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_map_info_window, null);
        setViewContent(marker, view);
        return view;
    }

    /**
     * 设置view数据
     */
    private void setViewContent(Marker marker, View view) {
        // Every marker using this adapter must carry an AirDistributeData object; any other object
        // type fails the cast, and a null object fails on the first field read below.
        AirDistributeData airData = (AirDistributeData) marker.getObject();

        TextView address = view.findViewById(R.id.pop_address);
        TextView pop_time = view.findViewById(R.id.pop_time);
        TextView aqi = view.findViewById(R.id.pop_aqi);
        TextView pm25 = view.findViewById(R.id.pop_pm25);
        TextView pm10 = view.findViewById(R.id.pop_pm10);
        TextView no2 = view.findViewById(R.id.pop_no2);
        TextView so2 = view.findViewById(R.id.pop_so2);
        TextView o3 = view.findViewById(R.id.pop_o3);
        TextView co = view.findViewById(R.id.pop_co);

        View colorView = view.findViewById(R.id.v_aqi_dot);
        TextView tv_aqi_desc = view.findViewById(R.id.tv_aqi_desc);

        // Shows the station name when one is present and falls back to the city name for
        // city-level points.
        address.setText(TextUtils.isEmpty(airData.station) ? airData.cityName : airData.station);
        // The update time is converted to a Long, formatted by CityStringUtils, and suffixed with
        // " 更新".
        pop_time.setText(CityStringUtils.getLocalTimeByLone(Long.valueOf(airData.lastUpdate)) + " 更新");

        // The dot's drawable and the text beside it are both chosen from the same AQI value, so
        // they stay consistent.
        colorView.setBackground(ContextCompat.getDrawable(context, CityStringUtils.getDrawableByAQi(airData.aqi)));
        tv_aqi_desc.setText(CityStringUtils.getMarkAirQualityString(airData.aqi));

        aqi.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.aqi)));
        pm25.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.pm25)));
        pm10.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.pm10)));
        no2.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.no2)));
        so2.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.so2)));
        o3.setText(CityStringUtils.getStringByAirQuality(String.valueOf(airData.o3)));
        // CO is divided by 1000 before formatting, unlike the other pollutants; for example, 1200
        // becomes "1.2" before passing through getOneEffectText and getStringByAirQuality.
        co.setText(CityStringUtils.getStringByAirQuality(CityStringUtils.getOneEffectText(String.valueOf(airData.co / 1000f))));
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the complete window.
        return null;
    }
}
