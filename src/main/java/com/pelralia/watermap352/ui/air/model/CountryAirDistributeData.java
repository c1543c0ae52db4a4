/*
 * One aggregated entry of the nationwide distribution. It has the same reading fields as
 * CountryAirDistributePoint, plus the nested points in airPoints.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.CountryAirDistributePoint;

import java.util.List;

public class CountryAirDistributeData {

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

    public List<CountryAirDistributePoint> airPoints;//该聚合点下的点位
}
