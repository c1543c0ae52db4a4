/*
 * Holds one TDS statistics record: date_time and start_time strings, four integer water figures,
 * two integer TDS readings, and a selected flag that starts false and changes only through
 * setSelected.
 */
package com.belderix.project352.model.device.purifier;

public class PurifierTDSModel {

    private String date_time;
    private String start_time;
    /**
     * The four one_ values are stored as given; nothing here checks that one_water relates to
     * one_pure_water plus one_waste_water.
     */
    private int one_water_time;
    private int one_pure_water;
    private int one_waste_water;
    private int one_water;
    private int raw_water_tds;
    private int finished_water_tds;

    /**
     * This is the only field with an explicit initializer; each other int starts at 0 and each
     * String at null, so a record built without setters reports zero readings.
     */
    private boolean selected=false;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getOne_water_time() {
        return one_water_time;
    }

    public void setOne_water_time(int one_water_time) {
        this.one_water_time = one_water_time;
    }

    public int getOne_pure_water() {
        return one_pure_water;
    }

    public void setOne_pure_water(int one_pure_water) {
        this.one_pure_water = one_pure_water;
    }

    public int getOne_waste_water() {
        return one_waste_water;
    }

    public void setOne_waste_water(int one_waste_water) {
        this.one_waste_water = one_waste_water;
    }

    public int getOne_water() {
        return one_water;
    }

    public void setOne_water(int one_water) {
        this.one_water = one_water;
    }

    public int getRaw_water_tds() {
        return raw_water_tds;
    }

    public void setRaw_water_tds(int raw_water_tds) {
        this.raw_water_tds = raw_water_tds;
    }

    public int getFinished_water_tds() {
        return finished_water_tds;
    }

    public void setFinished_water_tds(int finished_water_tds) {
        this.finished_water_tds = finished_water_tds;
    }
}
