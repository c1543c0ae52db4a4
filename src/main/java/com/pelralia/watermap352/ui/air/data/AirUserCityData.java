/*
 * Pairs a saved city name with its current AQI value.
 */
package com.pelralia.watermap352.ui.air.data;

public class AirUserCityData {

    public String city_name;
    public int aqi;
}
