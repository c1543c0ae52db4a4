// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry): turns axis and entry
// values into label text. Subclasses override one of the two methods.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    /** Whole numbers without decimals, others with up to two. */
    public String getFormattedValue(float value) {
        if (value == (long) value) {
            return Long.toString((long) value);
        }
        return String.valueOf(Math.round(value * 100f) / 100f);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
