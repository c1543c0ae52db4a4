/*
 * An AppCompatEditText with only the three standard view constructors and no behaviour of its own,
 * so layouts can name this type; XML inflation uses the two-argument constructor.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field holding one value (the email on the bind screen).
 */
public class ValueEditText extends AppCompatEditText {

    public ValueEditText(Context context) {
        super(context);
    }

    public ValueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
