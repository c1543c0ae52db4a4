/*
 * Holds up to three city names that are shown together in one row.
 */
package com.pelralia.watermap352.ui.air.model;

public class HotCityLineModel {
    public String city1;
    public String city2;
    public String city3;
}
