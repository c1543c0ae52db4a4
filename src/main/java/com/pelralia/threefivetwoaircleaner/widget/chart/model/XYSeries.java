/*
 * Holds a chart series: an ordered list of x points, each read back by position as a label and a
 * value, and a list of y-axis ticks with a stored min and max. setXValues and setYValues clear and
 * refill the series' own lists. getXValueList returns the live list itself, so caller edits change
 * the series. The base getXLabelWidth returns 1, and subclasses override it to size labels from
 * sample text.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart.model;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

    private List<XValue> xValueList = new ArrayList<>();

    private float maxYValue;
    private float minYValue;

    private List<YValue> yValueList = new ArrayList<>();

    public List<XValue> getXValueList(){
        return xValueList;
    }

    public void setXValues(List<XValue> xValues){
        xValueList.clear();
        xValueList.addAll(xValues);
    }

    public void addXValue(XValue xValue){
        xValueList.add(xValue);
    }

    /**
     * position must be in 0..getValueCount()-1, or ArrayList throws IndexOutOfBoundsException; the
     * same holds for the other positional getters.
     */
    public String getXLabelName(int position) {
        return xValueList.get(position).getLabelName();
    }

    public float getValue(int position){
        return xValueList.get(position).getValue();
    }

    public int getValueCount(){
        return xValueList.size();
    }

    /**
     * min and max are stored as given; nothing checks them against the tick values.
     */
    public void setYValues(float min, float max, List<YValue> yValues) {
        this.minYValue = min;
        this.maxYValue = max;
        yValueList.clear();
        yValueList.addAll(yValues);
    }

    public float getMaxYValue(){
        return maxYValue;
    }

    public void setMaxYValue(float value){
        this.maxYValue = value;
    }

    public void setMinYValue(float value){
        this.minYValue = value;
    }

    public float getMinYValue(){
        return minYValue;
    }

    public int getYValueCount(){
        return yValueList.size();
    }

    public String getYLabelName(int position) {
        return yValueList.get(position).getLabelName();
    }

    public float getYLabelValue(int position) {
        return yValueList.get(position).getLabelValue();
    }

    public float getXLabelWidth(Paint paint){
        return 1;
    }
}
