/*
 * Shows four readings (PM2.5, CO2, temperature, humidity) in an inflated layout and, while
 * running, paints a fading arrow that climbs through the space below the child views.
 * updateParameters writes each reading with its unit through change(), which sets the text and,
 * depending on the flags and the current flash mode code, may play a bounce-and-enlarge animation.
 * The arrow state is shared by the layout pass, which computes its vertical band, a runnable
 * reposted every 160 ms that moves it up, and dispatchDraw, which paints it. The arrow neither
 * moves nor draws until startArrowAnimation(true) is called.
 */
package com.pelralia.threefivetwoaircleaner.widget.newfan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

/**
 * 新风机参数面板
 *
 */

public class G30ParameterPanel extends LinearLayout {

    private TextView tvPm25;
    private TextView tvCo2;
    private TextView tvTemp;
    private TextView tvHumidity;

    /**
     * Two dp converted to pixels; it is static, so every construction overwrites the value shared
     * by all instances.
     */
    private static int DP_2;

    private Drawable arrowDrawable;
    private boolean arrowVisibility;
    /**
     * Band for the arrow's top edge, from the lowest child bottom down to the panel height minus
     * the arrow height; equal bounds mean there is no room, and the arrow is then neither wrapped
     * nor drawn.
     */
    private int arrowRangeTop;
    private int arrowRangeBottom;
    /**
     * Current top edge of the arrow in pixels from the panel top; it decreases as the arrow rises.
     */
    private int arrowOffset;

    /**
     * Starts stopped, so nothing moves or draws until startArrowAnimation(true).
     */
    private boolean isStop = true;

    private Runnable arrowRunnable = new Runnable() {
        @Override
        public void run() {
            arrowOffset -= DP_2;

            // Past the top of the band, the offset is pushed down by the smallest whole number of
            // band heights that brings it back inside. With a band of 100 to 200, an offset of 98
            // gives pace 2 and becomes 198, and an offset of 0 gives pace 100, an exact multiple,
            // and becomes 100.
            if (arrowOffset < arrowRangeTop && arrowRangeBottom != arrowRangeTop) {
                int pace = arrowRangeTop - arrowOffset;
                int rangeWidth = arrowRangeBottom - arrowRangeTop;
                if (pace % rangeWidth != 0) {
                    arrowOffset += (pace / rangeWidth + 1) * rangeWidth;
                } else {
                    arrowOffset += pace / rangeWidth * rangeWidth;
                }
                Log.i("arrowRunnable", "arrowOffset = " + arrowOffset + ",arrowRangeTop = "
                        + arrowRangeTop + ",arrowRangeBottom = " + arrowRangeBottom
                        + " ,rangeWidth = " + rangeWidth);
            }

            // Asks for a redraw on the next animation frame so dispatchDraw paints the new
            // position.
            ViewCompat.postInvalidateOnAnimation(G30ParameterPanel.this);

            // Reschedules itself only while running.
            if (!isStop) {
                postDelayed(this, 160);
            }
        }
    };

    public G30ParameterPanel(Context context) {
        this(context, null);
    }

    public G30ParameterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        DP_2 = (int) (CommonUtil.dip2px(context, 2.0f) + 0.5f);
        LayoutInflater.from(context).inflate(R.layout.layout_g30_parameter_panel, this, true);

        tvPm25 = findViewById(R.id.tv_pm25);
        tvCo2 = findViewById(R.id.tv_co2);
        tvTemp = findViewById(R.id.tv_temp);
        tvHumidity = findViewById(R.id.tv_humidity);

        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ico_arrow_up);
        arrowVisibility = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int oldArrowRangeTop = arrowRangeTop;
        int oldArrowRangeBottom = arrowRangeBottom;

        // Arrow height, subtracted so the arrow's bottom edge stays inside the panel.
        int inc = arrowDrawable.getIntrinsicHeight();

        arrowRangeTop = 0;
        // The band starts below the lowest child so the arrow does not overlap the readings.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            arrowRangeTop = Math.max(arrowRangeTop, child.getBottom());
        }

        arrowRangeBottom = Math.max(0, arrowRangeBottom = getHeight() - inc);

        // Clamping keeps top at or above bottom when the children fill the panel, which leaves an
        // empty band.
        arrowRangeTop = Math.min(arrowRangeTop, arrowRangeBottom);

        // Keeps the arrow at the same relative position when the band changes size. With an old
        // band of 100 to 200, an offset of 150 and a new band of 120 to 320, the offset becomes
        // 120 + 50 × 200 / 100 = 220. With no previous band, as on the first layout, it starts at
        // the bottom.
        if (oldArrowRangeBottom != oldArrowRangeTop) {
            arrowOffset = (int) (arrowRangeTop
                    + (((arrowOffset - oldArrowRangeTop) * (arrowRangeBottom - arrowRangeTop) * 1.0f)
                    / (oldArrowRangeBottom - oldArrowRangeTop)));
        } else {
            arrowOffset = arrowRangeBottom;
        }
    }

    /**
     * Removing callbacks before posting keeps a single copy of the runnable queued, so repeated
     * starts do not speed the arrow up.
     */
    public void startArrowAnimation(boolean start) {
        isStop = !start;
        if (start) {
            removeCallbacks(arrowRunnable);
            post(arrowRunnable);
        } else {
            removeCallbacks(arrowRunnable);
        }
    }

    public void setArrowVisibility(boolean visibility) {
        arrowVisibility = visibility;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so the runnable is not left reposting itself after the view leaves the
        // window.
        startArrowAnimation(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Drawn after the children so the arrow sits on top of them.
        super.dispatchDraw(canvas);
        // The band check also keeps the alpha calculation below from dividing by zero.
        if (arrowVisibility && !isStop && arrowRangeBottom != arrowRangeTop) {
            int x = getWidth() / 2;
            int w = arrowDrawable.getIntrinsicWidth();
            int h = arrowDrawable.getIntrinsicHeight();
            arrowDrawable.setBounds(x - w / 2, arrowOffset, x + w / 2, arrowOffset + h);
            // Opacity follows position, fully opaque at the bottom and transparent at the top;
            // with a band of 100 to 200 and an offset of 150, alpha is 0.5 × 255 = 127.
            float alphaPercent = arrowOffset - arrowRangeTop;
            float alphaRange = arrowRangeBottom - arrowRangeTop;

            alphaPercent = alphaPercent * 1.0f / alphaRange;
            int intAlpha = (int) (alphaPercent * 255);
            arrowDrawable.setAlpha(intAlpha);

            arrowDrawable.draw(canvas);
        }
    }

    public void updateParameters(AirCleanerRunningState state,
                                 boolean ptcChanged,
                                 boolean modeChanged) {
        if (state == null) {
            return;
        }
        // When powered off, all four fields show the same placeholder string with no animation.
        if (!state.isPower()) {
            tvPm25.setText(R.string.power_off_parameter);
            tvCo2.setText(R.string.power_off_parameter);
            tvTemp.setText(R.string.power_off_parameter);
            tvHumidity.setText(R.string.power_off_parameter);
        } else {
            // flashFlag stays raised for this update only, and in modes "02" and "03" change()
            // clears it after the first animation, so later fields in the same update cannot
            // animate.
            flashFlag = true;
            //CO2
            String oldCo2 = tvCo2.getText().toString();
            String newCo2 = state.getCo2() + getContext().getString(R.string.unit_ppm);
            change(tvCo2, oldCo2, newCo2, modeChanged);
            // With both mode and ptc changed, PM2.5 follows tempSpeedFlag, which is set only when
            // the mode code equals otherFlash and the CO2 text stayed the same. In mode "03" with
            // a new CO2 value, change() animates CO2, clears flashFlag and switches the code to
            // otherFlash; the CO2 text differs, so PM2.5 does not animate.
            if (modeChanged && ptcChanged) {
                if (TextUtils.equals(tempFlash, otherFlash) && TextUtils.equals(oldCo2, newCo2)) {
                    tempSpeedFlag = true;
                }
            }
            //PM2.5
            String oldPm25 = tvPm25.getText().toString();
            String newPm25 = state.getPm25() + getContext().getString(R.string.unit_pm);
            if (modeChanged && ptcChanged) {
                if (TextUtils.equals(tempFlash, otherFlash)) {
                    change(tvPm25, oldPm25, newPm25, tempSpeedFlag);
                } else {
                    change(tvPm25, oldPm25, newPm25, ptcChanged);
                }
            } else {
                change(tvPm25, oldPm25, newPm25, ptcChanged);
            }
            // Reset so the flag does not carry into the next update.
            tempSpeedFlag = false;
            //Temp
            String oldTemp = tvTemp.getText().toString();
            String newTemp = state.getTemp() + getContext().getString(R.string.unit_temp);
            // Temperature and humidity always take the new text without animation.
            change(tvTemp, oldTemp, newTemp, false);
            //Humidity
            String oldHumidity = tvHumidity.getText().toString();
            String newHumidity = state.getHumidity() + getContext().getString(R.string.unit_rh);
            change(tvHumidity, oldHumidity, newHumidity, false);
            flashFlag = false;
        }
    }

    /**
     * Flash mode code read by change(): "01" animates every flagged change while flashFlag is set,
     * "02" animates PM2.5 once and "03" animates CO2 once.
     */
    public String tempFlash = "01";//默认co2
    public String speedFlash = "02";//spd由co2推动
    public String modeFlash = "03";//modeFlash,pm25

    /**
     * Code that the one-shot modes "02" and "03" fall back to after firing.
     */
    private String otherFlash = "01";//只使能co2
    /**
     * Raised only during a powered-on updateParameters call; change() animates only while it is
     * set.
     */
    private boolean flashFlag = false;//co2的改变

    private boolean tempSpeedFlag = false;//tempFlash,pm25依赖co2变化而变化的标志

    /**
     * Always sets the text, and animates only when the value differs, isFlash is true and the mode
     * code allows it for this view. The three animators run together for 800 ms, growing the text
     * to 1.3 times on both axes and lifting it 50 px before returning.
     */
    private synchronized void change(TextView textView, String oldValue, String newValue, boolean isFlash) {
        if (newValue != null && !newValue.equals(oldValue)) {
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(textView, "scaleY", 1.0F, 1.3F, 1.0F);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(textView, "translationY", 0.0F, -50.0F, 0.0F);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(textView, "scaleX", 1.0F, 1.3F, 1.0F);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(800);
            animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
            textView.setText(newValue);
            if (isFlash) {
                // Any code other than the three cases leaves flagged changes unanimated.
                switch (tempFlash) {
                    case "01":
                        if (flashFlag) {//只有co2控制
                            //动画执行
                            animatorSet.start();
                        }
                        break;
                    case "02":
                        if (textView.equals(tvPm25)) {
                            if (flashFlag) {//由co2推动，co2控制
                                //动画执行
                                animatorSet.start();
                                // Clearing the flag and dropping to otherFlash keeps this one-shot
                                // from repeating until the mode is set back.
                                flashFlag = false;
                                //变为自我控制
                                tempFlash = otherFlash;
                            }
                        }
                        break;
                    case "03":
                        if (textView.equals(tvCo2)) {
                            if (flashFlag) {//只有co2控制
                                //动画执行
                                animatorSet.start();
                                flashFlag = false;
                                //变为自我控制
                                tempFlash = otherFlash;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            textView.setText(newValue);
        }
    }

    /**
     * Accepts any string; see tempFlash for the codes change() recognises.
     */
    public void setFlashMode(String flashMode) {
        tempFlash = flashMode;
    }

}
