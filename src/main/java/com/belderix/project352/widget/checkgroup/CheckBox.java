/*
 * Draws a tick box whose look follows two fields. checked picks either a blue fill with a white
 * tick or a grey outline. shape picks a rounded square for SHAPE_SQUARE and a circle for any other
 * value. setChecked and setShape only store the value and invalidate, and onDraw works out the box
 * again from the current size on each draw. The view does not toggle itself when tapped;
 * CheckGroup's row click calls toggle.
 */
package com.belderix.project352.widget.checkgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * The tick box of a CheckGroup row: a circle (shape 0) or a rounded square (shape 1), outlined
 * when unchecked and filled with a white tick when checked.
 */
public class CheckBox extends View implements Checkable {

    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_SQUARE = 1;

    private static final int COLOR_CHECKED = 0xFF00B2DE;
    private static final int COLOR_UNCHECKED = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final RectF box = new RectF();
    private boolean checked;
    private int shape = SHAPE_CIRCLE;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One stroke width serves both the outline and the tick, and onDraw insets the box by it.
        paint.setStrokeWidth(dp(1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 20 dp square when the parent leaves the size open.
        int size = (int) dp(20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // There is no equality check, so every call redraws.
        this.checked = checked;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The box is the largest centred square, shrunk by one stroke width so the stroke stays
        // inside the view. A 60×40 px view with a 4 px stroke gives a 36 px box at left 12, top 2.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        box.set(left, top, left + size, top + size);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
        if (shape == SHAPE_SQUARE) {
            // The corner radius is a sixth of the side, 6 px for a 36 px box.
            canvas.drawRoundRect(box, size / 6f, size / 6f, paint);
        } else {
            canvas.drawOval(box, paint);
        }
        if (checked) {
            tick.reset();
            // The tick points are fractions of the box side, so the tick scales with the view. It
            // starts 27% across and 52% down, dips to 44%/68%, then rises to 74%/36%.
            tick.moveTo(box.left + size * 0.27f, box.top + size * 0.52f);
            tick.lineTo(box.left + size * 0.44f, box.top + size * 0.68f);
            tick.lineTo(box.left + size * 0.74f, box.top + size * 0.36f);
            // The shared paint is restyled for the tick; each draw sets style and colour again
            // before the box, so this change does not carry into the next frame.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
