/*
 * Shows a numeric reading (pmValue) inside a panel: a level label above, the number in the middle
 * and a unit below. The constructor inflates the child layout, reads pmValue and scaleDrawable
 * from XML attributes, and shows the first reading through updatePm. updatePm picks the level text
 * and badge from fixed value ranges and switches between a large number and a smaller power-off
 * text. onLayout then places the three text views itself, centred horizontally and stacked around
 * the vertical centre. The running flag, timestamp and rotation angle drive drawDrawable, which
 * turns scaleDrawable about the panel centre.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

import java.util.Locale;

public class AirCleanerCirclePanel extends FrameLayout {

    private static final String TAG = "AirCleanerCirclePanel";
    private Context mContext;

    private boolean changeFlag = true;

    private boolean firstFlag = true;

    private boolean isSleep;

    private int pmValue;

    private TextView tvLevel;
    private TextView tvValue;
    private TextView tvUnit;

    /**
     * Last running state seen by updatePm; it is compared with the incoming flag to catch the
     * switch from stopped to running.
     */
    private boolean isRunning;

    /**
     * whether the drawable zoom is first time.
     */
    private boolean isRestart;

    /**
     * the curve scale value.
     */
    private float totalScale;

    private Drawable scaleDrawable;
    private Bitmap decodeResource;
    /**
     * Wall-clock time in milliseconds of the last rotation update; the gap to the next frame sets
     * how far the drawable turns.
     */
    private long latestUpdateTime;

    public AirCleanerCirclePanel(Context context) {
        this(context, null);
    }

    public AirCleanerCirclePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        isRunning = false;
        isRestart = false;
        totalScale = 0;
        latestUpdateTime = 0;
        setPadding(0, 0, 0, 0);

        LayoutInflater.from(mContext).inflate(R.layout.layout_aircleaner_circle_panel, this, true);
        // make draw method enrolled
        setWillNotDraw(false);

        tvLevel = findViewById(R.id.tv_level);
        tvValue = findViewById(R.id.tv_value);
        tvUnit = findViewById(R.id.tv_unit);

        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/din_regular.ttf");
        if (typeFace != null) {
            tvValue.setTypeface(typeFace);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AirCleanerCirclePanel);

        pmValue = typedArray.getInteger(R.styleable.AirCleanerCirclePanel_pmValue, 0);

        scaleDrawable = typedArray.getDrawable(R.styleable.AirCleanerCirclePanel_scaleDrawable);

        // Shows the XML value as a stopped panel, so the power-off text appears until a caller
        // reports the device running.
        updatePm(false, false, pmValue, false, false);

        typedArray.recycle();
    }


    public void updatePm(boolean isRunning, boolean isSleep, int value, boolean isInDetectorMode, boolean openLight) {
        Log.d(TAG, "updatePm() called with: isPowerOn = [" + isRunning + "], isSleep = [" + isSleep + "], value = [" + value + "], isInDetectorMode = [" + isInDetectorMode + "], openLight = [" + openLight + "]");

        changeFlag = false;
        pmValue = value;

        this.isSleep = isSleep;

        // The fields above are still updated in the layout editor preview; only the changes to the
        // views are skipped.
        if (isInEditMode()) return;

        boolean showValue;
        if (isRunning) {
            showValue = true;
            tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            // Only the switch from stopped to running sets isRestart and stamps the time, so later
            // running updates do not reset the rotation clock.
            if (!this.isRunning) {
                isRestart = true;
                this.isRunning = true;
                latestUpdateTime = System.currentTimeMillis();
            }
        } else {
            // While stopped, the number still shows in detector mode with the light on; otherwise
            // the smaller power-off text takes its place.
            if (isInDetectorMode && openLight) {
                showValue = true;
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            } else {
                showValue = false;
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            this.isRunning = false;
        }

        int levelRes;
        int drawableRes;
        // Ranges are half-open: 35 is level 0, 36 is level 1, 150 is level 3 and 151 is level 4;
        // 251 and above, and any negative value, fall to level 5.
        if (value >= 0 && value < 36) {
            levelRes = R.string.pm_level_0;
            drawableRes = R.drawable.aircleaner_pm_level_0;
        } else if (value >= 36 && value < 76) {
            levelRes = R.string.pm_level_1;
            drawableRes = R.drawable.aircleaner_pm_level_1;
        } else if (value >= 76 && value < 116) {
            levelRes = R.string.pm_level_2;
            drawableRes = R.drawable.aircleaner_pm_level_2;
        } else if (value >= 116 && value < 151) {
            levelRes = R.string.pm_level_3;
            drawableRes = R.drawable.aircleaner_pm_level_3;
        } else if (value >= 151 && value < 251) {
            levelRes = R.string.pm_level_4;
            drawableRes = R.drawable.aircleaner_pm_level_4;
        } else {
            levelRes = R.string.pm_level_5;
            drawableRes = R.drawable.aircleaner_pm_level_5;
        }

        if (value >= 36 && value < 76) {
            // Level 1 gets a translucent dark text colour, and every other level gets white.
            tvLevel.setTextColor(0xb0000000);
        } else {
            tvLevel.setTextColor(Color.WHITE);
        }

        tvLevel.setText(levelRes);
        tvLevel.setBackgroundResource(drawableRes);
        // INVISIBLE hides the level and unit while they still take part in measuring and layout.
        tvLevel.setVisibility(showValue ? VISIBLE : INVISIBLE);
        tvUnit.setVisibility(showValue ? VISIBLE : INVISIBLE);
        tvValue.setText(showValue ? String.format(Locale.getDefault(), "%d", pmValue) : mContext.getString(R.string.power_off));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The children are placed only here, without super.onLayout, from their measured sizes;
        // tvValue is centred in the panel both ways.
        int panelCenterX = getWidth() / 2;
        int prePaddingDp = CommonUtil.dip2px(getContext(), 28);
        int valueViewCenterY = getHeight() / 2;
        int halfValueWidth = tvValue.getMeasuredWidth() / 2;
        int halfValueHeight = tvValue.getMeasuredHeight() / 2;

        // update tv_value froms
        tvValue.layout(
                panelCenterX - halfValueWidth,
                valueViewCenterY - halfValueHeight,
                panelCenterX + halfValueWidth,
                valueViewCenterY + halfValueHeight
        );

        // [0, panelValueTop]
        int padding = prePaddingDp;
        int panelValueTop = tvValue.getTop();

        // The level view is centred between a 28dp inset from the top and the value's top; with
        // 28dp as 84px and the value top at 150, its centre is (150 + 84) / 2 = 117.
        int levelViewCenterY = (panelValueTop + padding) / 2;
        int halfLevelWidth = tvLevel.getMeasuredWidth() / 2;
        int halfLevelHeight = tvLevel.getMeasuredHeight() / 2;
        // update level view froms
        tvLevel.layout(
                panelCenterX - halfLevelWidth,
                levelViewCenterY - halfLevelHeight,
                panelCenterX + halfLevelWidth,
                levelViewCenterY + halfLevelHeight
        );

        // [panelValueBottom, panelHeight]
        padding = prePaddingDp;
        int panelValueBottom = tvValue.getBottom();

        // The unit view mirrors this below the value: with the value bottom at 250, a height of
        // 400 and the 84px inset, its centre is (250 + 400 - 84) / 2 = 283.
        int unitViewCenterY = (panelValueBottom + getHeight() - padding) / 2;
        int halfUnitWdth = tvUnit.getMeasuredWidth() / 2;
        int halfUnitHeitht = tvUnit.getMeasuredHeight() / 2;
        // update unit view froms
        tvUnit.layout(
                panelCenterX - halfUnitWdth,
                unitViewCenterY - halfUnitHeitht,
                panelCenterX + halfUnitWdth,
                unitViewCenterY + halfUnitHeitht
        );


        changeFlag = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    /**
     * draws the rotating scale drawable.
     */
    private synchronized void drawDrawable(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        canvas.save();

        // totalScale is the rotation in degrees, built up across frames; it turns about the panel
        // centre, and scaleDrawable draws inside whatever bounds it already has.
        canvas.rotate(totalScale, centerX, centerY);
        scaleDrawable.draw(canvas);
        canvas.restore();

        if (isRunning) {
            // keep redrawing on each animation frame while running
            long oldTime = latestUpdateTime;
            long curTime = System.currentTimeMillis();
            // The first frame after a start only resets the clock, so time spent stopped does not
            // make the rotation jump.
            if (!isRestart) {
                long during = curTime - oldTime;
                float scaleRate;
                if (isSleep) {
                    // One full turn takes 10 s in sleep mode and 5 s otherwise, so a 50 ms gap
                    // adds 1.8 or 3.6 degrees.
                    scaleRate = 360.0f * during / 10000;
                } else {
                    scaleRate = 360.0f * during / 5000;
                }
                totalScale += scaleRate;
                latestUpdateTime = curTime;
            } else {
                // first time
                isRestart = false;
                latestUpdateTime = curTime;
            }
            // Another frame is requested only while running, so the loop stops once isRunning is
            // false.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
