/*
 * A y-axis tick that holds a value and a label made by Float.toString, so 20f is labelled "20.0".
 */
package com.pelralia.threefivetwoaircleaner.widget.chart.model;

public class YValue {

    private String labelName;
    private float labelValue;

    public YValue(float value) {
        this.labelValue = value;
        this.labelName = Float.toString(value);
    }

    public float getLabelValue() {
        return labelValue;
    }

    public String getLabelName(){
        return labelName;
    }
}
