/*
 * Response wrapper that holds the nationwide list of aggregated distribution entries.
 */
package com.pelralia.watermap352.ui.air.model;

import java.util.List;

public class CountryAirDistributeModel extends AirBaseModel {
    public List<CountryAirDistributeData> data;
}
