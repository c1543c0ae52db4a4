/*
 * Shows a PM2.5 reading as a large number with a level label and unit, inside a 300-degree ring
 * whose colored arc grows with the value. update maps the reading to one of six levels, choosing
 * label text, label background and arc color. It also sets progress to the value divided by 300.
 * onDraw paints a translucent track and then the colored arc over it, both starting at 120
 * degrees. onLayout places the three inflated text views itself: the value at the center, the
 * level above it and the unit below it.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

import java.util.Locale;

/**
 * 侦测界面圆形自定义View
 */
public class DetectorCirclePanel extends FrameLayout {
    private TextView tvLevel;
    private TextView tvValue;
    private TextView tvUnit;

    private float progress;//当前进度
    private Paint circlePaint;//用来画圆弧的画笔
    private float circleWidth;//圆弧宽度
    private int bkgCircleColor;//底部圆弧颜色
    private int progressCircleColor;//进度圆弧颜色
    private RectF tempRectF;//用来画圆弧的矩形

    /**
     * Full scale for the arc; readings above it are clamped to a full sweep in onDraw.
     */
    private static final int MAX_PM25 = 300;//PM2.5最大值为300

    /**
     * Starting at -1 lets the first update with any non-negative reading go through.
     */
    private int oldValue = -1;

    public DetectorCirclePanel(Context context) {
        this(context, null);
    }

    public DetectorCirclePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the ring is drawn there.
        this.setWillNotDraw(false);
        this.oldValue = -1;
        LayoutInflater.from(context).inflate(R.layout.layout_detector_circle_panel, this, true);
        tvLevel = findViewById(R.id.tv_level);
        tvValue = findViewById(R.id.tv_value);
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        tvUnit = findViewById(R.id.tv_unit);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/din_regular.ttf");
        if (typeface != null) {
            tvValue.setTypeface(typeface);
        }
        // White at alpha 0x32 gives a faint track under the progress arc.
        bkgCircleColor = 0x32FFFFFF;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circleWidth = CommonUtil.dip2px(context, 10);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        tempRectF = new RectF();
    }

    public void update(int pm25) {
        // A repeated reading is ignored, avoiding needless text changes and redraws.
        if (this.oldValue == pm25) return;
        int levelStringId, levelResId, progressColorResId;
        // Bands are 0–35, 36–75, 76–115, 116–150 and 151–250; anything else, including negative
        // readings and 251 or more, falls to level 5.
        if (pm25 >= 0 && pm25 < 36) {
            levelStringId = R.string.pm_level_0;
            levelResId = R.drawable.aircleaner_pm_level_0;
            progressColorResId = R.color.pm_level_0;
        } else if (pm25 >= 36 && pm25 < 76) {
            levelStringId = R.string.pm_level_1;
            levelResId = R.drawable.aircleaner_pm_level_1;
            progressColorResId = R.color.pm_level_1;
        } else if (pm25 >= 76 && pm25 < 116) {
            levelStringId = R.string.pm_level_2;
            levelResId = R.drawable.aircleaner_pm_level_2;
            progressColorResId = R.color.pm_level_2;
        } else if (pm25 >= 116 && pm25 < 151) {
            levelStringId = R.string.pm_level_3;
            levelResId = R.drawable.aircleaner_pm_level_3;
            progressColorResId = R.color.pm_level_3;
        } else if (pm25 >= 151 && pm25 < 251) {
            levelStringId = R.string.pm_level_4;
            levelResId = R.drawable.aircleaner_pm_level_4;
            progressColorResId = R.color.pm_level_4;
        } else {
            levelStringId = R.string.pm_level_5;
            levelResId = R.drawable.aircleaner_pm_level_5;
            progressColorResId = R.color.pm_level_5;
        }
        // Only the 36–75 band gets dark translucent label text; every other band uses white.
        if (pm25 >= 36 && pm25 < 76) {
            tvLevel.setTextColor(0xB0000000);
        } else {
            tvLevel.setTextColor(Color.WHITE);
        }
        tvLevel.setText(levelStringId);
        tvLevel.setBackgroundResource(levelResId);
        tvValue.setText(String.format(Locale.getDefault(), "%d", pm25));
        progressCircleColor = ContextCompat.getColor(getContext(), progressColorResId);
        // e.g. 150 gives 0.5, a 150-degree arc; 450 gives 1.5, which onDraw clamps to 300 degrees.
        progress = 1.0f * pm25 / MAX_PM25;
        ViewCompat.postInvalidateOnAnimation(this);
        this.oldValue = pm25;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super is not called, so the children are positioned only by this code, using their
        // measured sizes; gap is 28dp converted to pixels.
        int cx = getWidth() / 2;
        int gap = CommonUtil.dip2px(getContext(), 28);
        int cy = getHeight() / 2;
        int l = cx - tvValue.getMeasuredWidth() / 2;
        int t = cy - tvValue.getMeasuredHeight() / 2;
        int r = cx + tvValue.getMeasuredWidth() / 2;
        int b = cy + tvValue.getMeasuredHeight() / 2;
        tvValue.layout(l, t, r, b);

        cx = getWidth() / 2;
        // The level label is centered midway between y = gap and the value's top, e.g. with a
        // value top of 200 and gap 84 its center is 142.
        cy = (tvValue.getTop() + gap) / 2;
        l = cx - tvLevel.getMeasuredWidth() / 2;
        t = cy - tvLevel.getMeasuredHeight() / 2;
        r = cx + tvLevel.getMeasuredWidth() / 2;
        b = cy + tvLevel.getMeasuredHeight() / 2;
        tvLevel.layout(l, t, r, b);

        cx = getWidth() / 2;
        // The unit is centered midway between the value's bottom and the height minus gap.
        cy = (tvValue.getBottom() + getHeight() - gap) / 2;
        l = cx - tvUnit.getMeasuredWidth() / 2;
        t = cy - tvUnit.getMeasuredHeight() / 2;
        r = cx + tvUnit.getMeasuredWidth() / 2;
        b = cy + tvUnit.getMeasuredHeight() / 2;
        tvUnit.layout(l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke plus 5px keeps the thick stroke inside the view bounds.
        tempRectF.set(circleWidth / 2 + 5, circleWidth / 2 + 5,
                getWidth() - circleWidth / 2 - 5,
                getHeight() - circleWidth / 2 - 5);
        circlePaint.setColor(bkgCircleColor);
        // Angles run clockwise from 3 o'clock, so starting at 120 and sweeping 300 leaves a
        // 60-degree opening at the bottom.
        canvas.drawArc(tempRectF, 120, 300, false, circlePaint);
        float currentWeight = progress * 300;//当前进度所对应的弧度比例
        if (Float.compare(currentWeight, 0.0f) < 0) {//当前数据<0时按0计算
            currentWeight = 0.0f;
        } else if (Float.compare(currentWeight, 300) > 0) {//当前数据>最大数据时，按最大数计算
            currentWeight = 300;
        }

        // A zero or negative reading draws only the track.
        if (progress > 0.0f) {
            circlePaint.setColor(progressCircleColor);
            canvas.drawArc(tempRectF, 120, currentWeight, false, circlePaint);
        }
    }
}
