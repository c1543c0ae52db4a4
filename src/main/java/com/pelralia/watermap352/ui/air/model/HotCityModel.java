/*
 * Response wrapper that holds the list of hot cities with their province names.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.HotCityData;

import java.util.List;

public class HotCityModel extends AirBaseModel {

    public List<HotCityData> data;
}
