/*
 * Draws a small label bubble: a rounded rectangle filled with a colour chosen from an aqi value,
 * white text centred in it, and a small triangle pointing down from its bottom edge. setTextAndBg
 * stores the text and a colour resource id, then asks for a new measure and a redraw. onMeasure
 * widens the bubble to fit the text, and onDraw paints at the size it settled on, so width and
 * height are shared state between the two passes.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.AMapHelper;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

public class AirAQIBgView extends View {

    private static final String TAG = "AirAQIBgView";

    Paint paint;

    RectF rectF;

    Rect bounds;

    /**
     * Bubble size in pixels, starting at 22dp by 18dp; onMeasure can raise width but never lowers
     * it, so the bubble keeps its widest size after shorter text.
     */
    float width;
    float height;
    float minPadding;

    private float tWidth;
    private float tHeight;

    Paint textPaint;
    /**
     * Font-metric offsets are cached once so the text can be centred vertically without measuring
     * on every frame.
     */
    private float textTop;
    private float textBottom;
    private String text;
    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it through
     * getResources().getColor.
     */
    private int bgColor;

    Path path = new Path();

    public AirAQIBgView(Context context) {
        this(context, null);
    }

    public AirAQIBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rectF = new RectF();
        bounds = new Rect();
        width = CommonUtil.dp2px(22);
        height = CommonUtil.dp2px(18);
        minPadding = CommonUtil.dp2px(4);

        tWidth = CommonUtil.dp2px(6);
        tHeight = CommonUtil.dp2px(4);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(CommonUtil.dp2px(12));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textTop = fontMetrics.top;
        textBottom = fontMetrics.bottom;

        text = "";

        bgColor = R.color.white;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getResources().getColor(bgColor));

        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height;
        canvas.drawRoundRect(rectF, 12.0f, 12.0f, paint);

        float centerY = rectF.centerY();

        // Moves the baseline so the midpoint of the font's top and bottom lands on the rect's
        // centre; with centerY 27, top -12 and bottom 3, y = 27 + 6 - 1.5 = 31.5, truncated to 31.
        int y = (int) (centerY - textTop / 2 - textBottom / 2);

        canvas.drawText(text, rectF.centerX(), y, textPaint);

        // pointer triangle below the rounded rect
        path.reset();
        // The triangle's base runs along the rect's bottom edge, tWidth wide and centred, and its
        // tip sits tHeight lower.
        path.moveTo(width / 2 - tWidth / 2, height);

        path.lineTo(width / 2 + tWidth / 2, height);
        path.lineTo(width / 2, height + tHeight);
        path.close();

        canvas.drawPath(path, paint);
    }

    public void setTextAndBg(String text, int aqi) {
        this.text = CityStringUtils.getStringByAirQuality(text);
        this.bgColor = AMapHelper.colorFromLevel(aqi);
        // requestLayout is needed as well as invalidate because new text may need a wider bubble,
        // and only onMeasure computes that.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode =  MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Text width plus minPadding on each side; 40px of text with 4dp at 3x density (12px)
        // needs 64px.
        int textWidth = (int) (bounds.right - bounds.left + minPadding * 2);

        if (width < textWidth) {
            width = textWidth;
        }

        int suggestW = (int) width;
        int suggestH = (int) height;
        // Only wrap_content dimensions take the bubble size; any other dimension keeps the spec
        // size already set by super.onMeasure.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(suggestW, suggestH);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(suggestW, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, suggestH);
        }
    }
}
