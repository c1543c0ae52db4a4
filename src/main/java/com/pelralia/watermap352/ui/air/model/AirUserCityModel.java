/*
 * Response wrapper that holds the list of saved cities with their AQI values.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.AirUserCityData;

import java.util.List;

public class AirUserCityModel extends AirBaseModel {
    public List<AirUserCityData> data;
}
