/*
 * Drawer list item: a location flag, a city name and an AQI value.
 */
package com.pelralia.watermap352.ui.air.model;

public class DrawerSwipeModel {
    /**
     * 抽屉item类型定位
     */
    public boolean isLocation;

    public int aqi;


    public String name;


}
