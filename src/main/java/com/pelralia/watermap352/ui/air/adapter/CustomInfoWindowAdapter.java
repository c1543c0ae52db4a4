/*
 * Fills the popup AMap shows above an air-quality marker. getInfoWindow inflates a new popup
 * layout on each call, and setViewContent copies the station, update time, AQI level and pollutant
 * readings into it from the AirDistributeData attached to the marker. getInfoContents returns
 * null. Every marker that can show this popup must carry an AirDistributeData as its object.
 */
package com.pelralia.watermap352.ui.air.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;
import com.pelralia.watermap352.utils.CityStringUtils;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter{
    private static final String TAG = "CustomInfoWindowAdapter";
    private Context context ;

    public CustomInfoWindowAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // A new view with no parent is inflated on each call, so no view is shared between the
        // popups of different markers.
        View view = LayoutInflater.from(context).inflate(R.layout.view_air_map_marker_pop, null);

        setViewContent(marker ,view);
        return view;
    }

    private void setViewContent(Marker marker, View rootView) {
        // The marker's object must be an AirDistributeData. Another type throws ClassCastException
        // here, and a null object fails at the first field read below.
        AirDistributeData data = (AirDistributeData) marker.getObject();
        TextView address = rootView.findViewById(R.id.pop_address);
        TextView time = rootView.findViewById(R.id.pop_time);
        TextView aqi = rootView.findViewById(R.id.pop_aqi);
        TextView pm25 = rootView.findViewById(R.id.pop_pm25);
        TextView pm10 = rootView.findViewById(R.id.pop_pm10);
        TextView no2 = rootView.findViewById(R.id.pop_no2);
        TextView so2 = rootView.findViewById(R.id.pop_so2);
        TextView o3 = rootView.findViewById(R.id.pop_o3);
        TextView co = rootView.findViewById(R.id.pop_co);
        View aqiDot = rootView.findViewById(R.id.v_aqi_dot);
        TextView aqiDesc = rootView.findViewById(R.id.tv_aqi_desc);

        // TextUtils.isEmpty treats null and "" alike, so a station with no name falls back to the
        // city name.
        String addressStr = TextUtils.isEmpty(data.station)? data.cityName : data.station;
        address.setText(addressStr);
        time.setText(CityStringUtils.getLocalTimeByLone(Long.valueOf(data.lastUpdate)) + " 更新");
        aqiDot.setBackground(ContextCompat.getDrawable(context , CityStringUtils.getDrawableByAQi(data.aqi)));
        aqiDesc.setText(CityStringUtils.getMarkAirQualityString(data.aqi));
        aqi.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.aqi)));
        pm25.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.pm25)));
        pm10.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.pm10)));
        no2.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.no2)));
        so2.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.so2)));
        o3.setText(CityStringUtils.getStringByAirQuality(String.valueOf(data.o3)));
        // CO is divided by a float 1000 so the result keeps its fraction, e.g. 1500 becomes 1.5
        // rather than 1, before getOneEffectText and the shared formatter are applied.
        co.setText(CityStringUtils.getStringByAirQuality(CityStringUtils.getOneEffectText(String.valueOf(data.co / (float)1000))));

    }

    /**
     * getInfoWindow always returns a view, and this hook only returns null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
