/*
 * Formats Y-axis labels: zero and negative values show blank, and whole numbers drop their
 * decimals.
 */
package com.belderix.project352.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartYFormatValue extends ValueFormatter {

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (value <= 0) {
            return "";
        }
        // For example, 5.0f gives "5" and 2.5f gives "2.5".
        if (value % 1 == 0){
            return String.valueOf((int)value);
        }
        return String.valueOf(value);
    }
}
