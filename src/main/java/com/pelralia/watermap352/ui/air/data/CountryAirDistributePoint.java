/*
 * Data holder for one monitoring point inside an aggregated map point: location, city, update
 * time, AQI and pollutant readings.
 */
package com.pelralia.watermap352.ui.air.data;

public class CountryAirDistributePoint {

    public int id;
    public double latitude;
    public double longitude;
    public String cityName;
    public long lastUpdate;
    public int aqi;
    public int pm25;
    public int pm10;
    public float co;
    public int no2;
    public int o3;
    public int so2;
    public String station;
}
