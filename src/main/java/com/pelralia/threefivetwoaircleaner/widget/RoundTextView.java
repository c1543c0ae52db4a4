/*
 * Renders a text view with a rounded background built from four custom attributes: border width,
 * border colour, corner radius and fill colour. They default to 0, black, 0 and white, so an
 * unstyled view gets a white, square-cornered fill with no border. The fill colour can be changed
 * later without rebuilding the shape.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelralia.threefivetwoaircleaner.R;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // defStyle is passed as the default style attribute; the shorter constructors pass 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyle, 0);
        if(typedArray != null){
            int rtvBorderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
            int rtvBorderColor = typedArray.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK);
            float rtvRadius = typedArray.getDimension(R.styleable.RoundTextView_rtvRadius, 0f);
            int rtvBgColor = typedArray.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);
            // All values are read before the array is recycled, and the drawable is built only
            // from these copies.
            typedArray.recycle();

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(rtvBgColor);
            drawable.setCornerRadius(rtvRadius);
            // A stroke is added only for a positive width, e.g. 2px draws a 2px border in the
            // border colour, while the default 0 draws none.
            if(rtvBorderWidth > 0){
                drawable.setStroke(rtvBorderWidth, rtvBorderColor);
            }
            setBackground(drawable);
            setIncludeFontPadding(false);
        }
    }

    public void setBackgroungColor(int color){
        // Assumes the background is still the GradientDrawable set in the constructor. A different
        // drawable type set later makes this cast throw, whereas the radius and stroke are kept
        // because only the fill is changed.
        GradientDrawable gradientDrawable = (GradientDrawable)getBackground();
        gradientDrawable.setColor(color);
    }
}
