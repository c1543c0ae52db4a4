/*
 * Draws a single line of text straight onto the canvas with a paint shadow layer. init reads the
 * text, size, color, gravity and shadow settings from XML attributes, falling back to 14sp black
 * text at start and top. onMeasure sizes the view to the measured text plus padding and a margin
 * for the shadow, and onDraw places the baseline inside the padded area according to gravity.
 * setText replaces the text, copies it into the content description and requests both a new layout
 * and a redraw.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.belderix.project352.R;

/**
 * 带阴影的文本
 */
public class ShadowTextView extends View {

    /**
     * Shared by measuring and drawing; both set the text size again before use, so no other setup
     * is needed between calls.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;
    private float textSizePx;
    private int gravity = Gravity.START | Gravity.TOP;

    private int shadowColor = 0x33000000; // 阴影颜色
    private float shadowDy = 0; // 阴影Y方向偏移
    private float shadowRadius = 0; // 阴影模糊半径
    private float shadowDx = 0; // 阴影x方向偏移

    public ShadowTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        textPaint.setTypeface(Typeface.SANS_SERIF);
        // The default size of 14sp in pixels, kept when the XML gives no text size.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        if (attrs != null) {
            // The TypedArray must be recycled once it has been read, which happens at the end of
            // this block.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowTextView, defStyle, 0);
            CharSequence s = a.getString(R.styleable.ShadowTextView_android_text);
            if (s != null) {
                text = s.toString();
            }
            textSizePx = a.getDimension(R.styleable.ShadowTextView_android_textSize, textSizePx);
            textColor = a.getColor(R.styleable.ShadowTextView_android_textColor, Color.BLACK);
            gravity = a.getInt(R.styleable.ShadowTextView_android_gravity, Gravity.START | Gravity.TOP);

            shadowColor = a.getColor(R.styleable.ShadowTextView_shadowColor1, 0x33000000);
            shadowDx = a.getDimension(R.styleable.ShadowTextView_shadowDx1, 0);
            shadowDy = a.getDimension(R.styleable.ShadowTextView_shadowDy1, 0);
            shadowRadius = a.getDimension(R.styleable.ShadowTextView_shadowRadius1, 0);
            a.recycle();
        }
        // Clears the will-not-draw flag so that onDraw runs for this plain View subclass.
        setWillNotDraw(false);
        setWillNotDraw(false);

        setContentDescription(text);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 阴影需要，软件渲染
    }

    public void setText(CharSequence text) {
        this.text = text != null ? text.toString() : "";
        setContentDescription(this.text);
        // The measured size depends on the text width, so a redraw alone would leave a stale size.
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty or cleared text collapses the view to zero size.
        if (TextUtils.isEmpty(text)) {
            setMeasuredDimension(0, 0);
            return;
        }
        textPaint.setTextSize(textSizePx);
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // 额外加上阴影所占的空间
        float extraX = Math.max(0, shadowDx + shadowRadius + 2f);
        float extraY = Math.max(0, shadowDy + shadowRadius + 2f);
        int desiredWidth = (int) Math.ceil(textWidth + getPaddingLeft() + getPaddingRight() + extraX);
        int desiredHeight = (int) Math.ceil(textHeight + getPaddingTop() + getPaddingBottom() + extraY);
        // resolveSize keeps the desired size unless the parent's spec is exact or smaller.
        int widthSize = resolveSize(desiredWidth, widthMeasureSpec);
        int heightSize = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        float textHeight = fontMetrics.descent - fontMetrics.ascent;

        // Center splits the free width evenly, RIGHT pushes the text against the right padding,
        // and any other value, START included, stays at the left padding. For example, width 200,
        // padding 10 on each side and a centered text 80 wide give x = 10 + 50 = 60.
        float x = getPaddingLeft();
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            x += (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth) / 2f;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x += (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth);
        }

        // Subtracting the negative ascent puts the top of the text at the top padding. Center and
        // bottom gravity then move it down by half or all of the spare height.
        float y = getPaddingTop() - fontMetrics.ascent;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            y += (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - textHeight) / 2f;
        } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            y += (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - textHeight);
        }

        canvas.drawText(text, x, y, textPaint);
    }
}
