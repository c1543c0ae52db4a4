package com.pelralia.threefivetwoaircleaner.widget.chart.model;

/**
 * One point on the x axis: its position, its label and its value.
 */
public class XValue {

    private final int index;
    private final String labelName;
    private final float value;

    public XValue(int index, String labelName, float value) {
        this.index = index;
        this.labelName = labelName;
        this.value = value;
    }

    public String getLabelName() {
        return labelName;
    }

    public float getValue() {
        return value;
    }
}
