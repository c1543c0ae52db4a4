/*
 * One hot city entry: its province name and city name.
 */
package com.pelralia.watermap352.ui.air.data;

public class HotCityData {

    public String province_name;
    public String city_name;
}
