/*
 * Response wrapper that carries the single OperateCityData result of a city operation.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.OperateCityData;

public class OperateCityModel extends AirBaseModel {

    public OperateCityData data;
}
