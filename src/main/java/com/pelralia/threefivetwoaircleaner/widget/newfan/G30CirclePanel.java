/*
 * Custom FrameLayout that shows a PM2.5 number with a unit label below it, inflated from its own
 * layout. The constructor loads a font from assets and reads an initial pmValue attribute. It
 * renders that value through updateSpeed in the powered-off state, so the power-off text shows
 * until a caller passes power as true. updateSpeed switches between the number at 60sp with the
 * unit visible and the power_off string at 24sp with the unit hidden. onLayout positions both text
 * views by hand instead of using FrameLayout's gravity rules.
 */
package com.pelralia.threefivetwoaircleaner.widget.newfan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

import java.util.Locale;

/**
 * 中间显示PM2.5的自定义控件
 */

public class G30CirclePanel extends FrameLayout {

    private TextView tvValue;
    private TextView tvUnit;

    /** pm2.5值 */
    private int pmValue;

    public G30CirclePanel(Context context) {
        this(context, null);
    }

    public G30CirclePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_g30_circle_panel, this, true);
        // FrameLayout skips drawing by default; this turns onDraw calls back on.
        setWillNotDraw(false);
        tvValue = findViewById(R.id.tv_value);
        tvUnit = findViewById(R.id.tv_unit);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/din_regular.ttf");
        if (typeface != null) {
            tvValue.setTypeface(typeface);
        }

        //从属性读取默认的pm2.5值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirCleanerCirclePanel);
        pmValue = typedArray.getInteger(R.styleable.AirCleanerCirclePanel_pmValue, 0);
        updateSpeed(false, false, pmValue);
        typedArray.recycle();
    }

    public void updateSpeed(boolean power, boolean notConnected, int pmValue) {
        this.pmValue = pmValue;
        // In the layout editor the value is stored but the text views are left untouched.
        if (isInEditMode()) {
            return;
        }
        tvUnit.setVisibility(power ? VISIBLE : INVISIBLE);
        if (power) {
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            tvValue.setText(String.format(Locale.getDefault(), "%d", this.pmValue));
        } else {
            tvValue.setText(R.string.power_off);
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cx = getWidth() / 2;
        int unitTop = CommonUtil.dip2px(getContext(), 28);

        int cy = getHeight() / 2;
        int pmWidthOffset = tvValue.getMeasuredWidth() / 2;
        int pmHeightOffset = tvValue.getMeasuredHeight() / 2;
        // The value text is centered in the panel using its measured width and height.
        tvValue.layout(cx - pmWidthOffset, cy - pmHeightOffset, cx + pmWidthOffset, cy + pmHeightOffset);

        // The unit's center sits halfway between the value's bottom edge and the panel height
        // minus unitTop. For example, a value bottom of 180, a height of 300 and a unitTop of 56px
        // give (180+300-56)/2 = 212.
        int un = (tvValue.getBottom() + getHeight() - unitTop) / 2;
        int unWidthOffset = tvUnit.getMeasuredWidth() / 2;
        int unHeightOffset = tvUnit.getMeasuredHeight() / 2;
        tvUnit.layout(cx - unWidthOffset, un - unHeightOffset, cx + unWidthOffset, un + unHeightOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
