/*
 * Result of a city operation: user id, city, its AQI and a res value.
 */
package com.pelralia.watermap352.ui.air.data;

public class OperateCityData {

    public String user_id;
    public String city_name;
    public int aqi;
    public int res;
}
