/*
 * Holds one statistics row: a date_time string and three integer amounts, pure_water, waste_water
 * and water_time.
 */
package com.belderix.project352.model.device.purifier;

public class PurifierAmountModel {

    /**
     * Unset ints read as 0 and date_time reads as null, so a zero amount cannot be told apart from
     * one that was never set.
     */
    private String date_time;
    private int pure_water;
    private int waste_water;
    private int water_time;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public int getPure_water() {
        return pure_water;
    }

    public void setPure_water(int pure_water) {
        this.pure_water = pure_water;
    }

    public int getWaste_water() {
        return waste_water;
    }

    public void setWaste_water(int waste_water) {
        this.waste_water = waste_water;
    }

    public int getWater_time() {
        return water_time;
    }

    public void setWater_time(int water_time) {
        this.water_time = water_time;
    }
}
