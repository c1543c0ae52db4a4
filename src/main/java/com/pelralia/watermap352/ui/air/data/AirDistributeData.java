/*
 * Data holder for one air monitoring point: position, city, update time, AQI, quality label,
 * pollutant readings and station.
 */
package com.pelralia.watermap352.ui.air.data;

public class AirDistributeData {

    public int id;
    public double latitude;
    public double longitude;
    public String cityName;
    public long lastUpdate;
    public String primaryPollutant;
    public int aqi;
    public String quality;
    public int pm25;
    public int pm10;
    public float co;
    public int no2;
    public int o3;
    public int so2;
    public String station;
}
