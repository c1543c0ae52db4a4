package com.belderix.project352.model.weather;

/**
 * The air of a city: its AQI.
 */
public class AirModel {
    private int aqi;
    private String cityName;

    public int getAqi() {
        return aqi;
    }

    public String getCityName() {
        return cityName;
    }
}
