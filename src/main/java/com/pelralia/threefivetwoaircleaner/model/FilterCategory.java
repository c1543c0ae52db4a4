package com.pelralia.threefivetwoaircleaner.model;

/**
 * A kind of filter the cloud knows: its name, the brand code its serial numbers start with, the
 * slot it goes in, its life in hours and the share of life left that raises the change reminder.
 */
public class FilterCategory {

    private String name;
    private String brand;
    private int position;
    private float alarmValue;
    private int lifeTimeTotal;
    private String description;

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public int getPosition() {
        return position;
    }

    public float getAlarmValue() {
        return alarmValue;
    }

    public int getLifeTimeTotal() {
        return lifeTimeTotal;
    }

    public String getDescription() {
        return description;
    }
}
