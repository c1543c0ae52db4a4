package com.pelralia.threefivetwoaircleaner.widget.picker.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number wheel whose bounds and value are set in one call.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows {@code min..max} and selects {@code value} (kept inside the range).
     */
    public void setRange(int value, int min, int max) {
        setMinValue(min);
        setMaxValue(max);
        setWrapSelectorWheel(false);
        setValue(Math.max(min, Math.min(max, value)));
    }
}
