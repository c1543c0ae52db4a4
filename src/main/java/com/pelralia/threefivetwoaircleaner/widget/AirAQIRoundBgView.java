/*
 * Draws a filled dot whose colour follows an aqi value: setLevel turns the value into a colour
 * resource id through AMapHelper and asks for a redraw, and onDraw resolves that id and paints the
 * dot.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

public class AirAQIRoundBgView extends View {

    Paint paint;

    /**
     * Radius in pixels (4dp); the circle is centred at (width, width), so it fills the top-left
     * 8dp square.
     */
    float width;

    private int bgColor;

    public AirAQIRoundBgView(Context context) {
        this(context, null);
    }

    public AirAQIRoundBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        width = CommonUtil.dp2px(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bgColor is resolved as a colour resource id; until setLevel has run it is 0 and the
        // paint keeps its current colour.
        if (bgColor != 0) {
            paint.setColor(getResources().getColor(bgColor));
        }
        canvas.drawCircle(width, width, width, paint);
    }


    public void setLevel(int aqi) {
        this.bgColor = AMapHelper.colorFromLevel(aqi);
        invalidate();
    }
}
