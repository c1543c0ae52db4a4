/*
 * A LinearLayout that shows an air cleaner's speed, mode, timer and lock values in four inflated
 * text fields, and paints a fading upward arrow in the free space below them. updateParameters
 * turns raw device values into display text and passes each field to change(), which sets the text
 * and may play a scale-and-lift animation. Whether it plays depends on the flash code in tempFlash
 * and on flashFlag, which updateParameters raises for one update. The arrow moves on
 * arrowRunnable, posted every 160 ms while startArrowAnimation(true) is in effect; onLayout sets
 * its vertical range and dispatchDraw fades it by position.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;

import java.util.Locale;

public class AirCleanerParameterPanel extends LinearLayout {

    private Animation animation;
    private TextView tvSpeed;
    private TextView tvMode;
    private TextView tvTime;
    private TextView tvLock;

    private LinearLayout llTimer;
    private View viewLine;

    /**
     * Flash code read by change(): "01" lets every changed field called with tempFlag animate,
     * "02" only the speed field, "03" only the mode field; after a "02" or "03" flash it is reset
     * to otherFlash.
     */
    public String tempFlash = "01";
    public String speedFlash= "02";
    public String modeFlash = "03";
    private String otherFlash = "01";
    /**
     * True only while updateParameters runs; change() clears it after a "02" or "03" flash, so
     * only one field flashes per update.
     */
    private boolean flashFlag = false;
    private boolean timerFlag = false;

    /**
     * Top y of the arrow in pixels, kept between arrowRangeTop (lowest child bottom) and
     * arrowRangeBottom (view height minus arrow height).
     */
    private int arrowOffset;
    private int arrowRangeBottom;
    private int arrowRangeTop;
    private Drawable arrowDrawable;
    private boolean arrowVisibility;
    /**
     * Starts true, so no arrow is drawn or stepped until startArrowAnimation(true).
     */
    private boolean isStop = true;
    /**
     * Static, so each constructed panel overwrites it; it is the pixel step the arrow moves per
     * tick.
     */
    private static int DP_2;

    public static int[] SPEED_0 = { 0, 140, 240, 360, 500, 610, 760 };
    public static String[] SPEED_X50 = { "150", "220", "300", "400", "510", "600" };
    public static String[] SPEED_X60 = { "120", "170", "240", "330", "430", "540" };
    public static int[] SPEED_1 = { 0, 60, 140, 220, 330, 390, 500 };
    public static int[] SPEED_2 = { 0, 130, 220, 330, 430, 500, 640 };
    /**
     * Indexed by the device mode code; updateParameters reads only indexes 1 to 3.
     */
    public static int[] MODE = {R.string.mode_manual, R.string.mode_auto, R.string.mode_sleep, R.string.mode_speed, R.string.mode_manual};

    /**
     * Set by setTimerLayoutGone and not cleared here; when true, speeds come from the string
     * tables.
     */
    private boolean x50SpeedFlag;

    public AirCleanerParameterPanel(Context context) {
        this(context, null);
    }

    public AirCleanerParameterPanel(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adding 0.5 before the int cast rounds the converted 2dp value to the nearest pixel.
        DP_2 = (int) (CommonUtil.dip2px(context, 2) + 0.5f);
        // attachToRoot is true, so the layout's views become children of this panel and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_aircleaner_parameter_panel, this, true);
        animation = AnimationUtils.loadAnimation(context, R.anim.panel_cleaner_parameter);
        tvSpeed = findViewById(R.id.tv_speed);
        tvMode = findViewById(R.id.tv_mode);
        tvTime = findViewById(R.id.tv_time);
        tvLock = findViewById(R.id.tv_lock);
        llTimer = findViewById(R.id.ll_timer);
        viewLine = findViewById(R.id.v_timer_line);
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ico_arrow_up);
        arrowVisibility = true;
    }

    public void setTimerLayoutGone () {
        llTimer.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        x50SpeedFlag = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The previous range is kept so the current offset can be rescaled into the new range.
        int oldRangeTop = arrowRangeTop;
        int oldRangeBottom = arrowRangeBottom;
        int height = arrowDrawable.getIntrinsicHeight();
        arrowRangeTop = 0;

        // The range starts at the lowest child bottom, so the arrow never overlaps the text
        // fields.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            arrowRangeTop = Math.max(arrowRangeTop, child.getBottom());
        }
        arrowRangeBottom =  getHeight() - height;
        arrowRangeBottom = Math.max(0, arrowRangeBottom);
        // Clamping keeps the range non-negative; an empty range stops dispatchDraw from drawing
        // the arrow.
        arrowRangeTop = Math.min(arrowRangeTop, arrowRangeBottom);

        if (oldRangeBottom != oldRangeTop) {
            // We were already in flight, interpolate to get to our new expected value.
            final int offSet = oldRangeTop;
            // Keeps the arrow's relative position: old range 100..300 with offset 200 and new
            // range 120..520 give 120 + 100 * 400 / 200 = 320, still the midpoint.
            arrowOffset = (int) (arrowRangeTop + (arrowOffset - offSet) * (arrowRangeBottom - arrowRangeTop) * 1.0f
                    / (oldRangeBottom - offSet));
        } else {
            // First layout? then start from the bottom.
            arrowOffset = arrowRangeBottom;
        }
    }

    public void startArrowAnimation(boolean start) {
        // isStop must be updated before posting, because the runnable reposts itself only while it
        // is false.
        isStop = !start;
        if(start) {
            // Removing first keeps a second start call from running two chains of the runnable at
            // once.
            removeCallbacks(arrowRunnable);
            post(arrowRunnable);
        }else {
            removeCallbacks(arrowRunnable);
        }
    }

    public void setArrowVisibility(boolean arrowVisibility) {
        this.arrowVisibility = arrowVisibility;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting loop so no callback stays queued for a detached view.
        startArrowAnimation(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (arrowVisibility && !isStop && arrowRangeBottom != arrowRangeTop) {
            final int width = getWidth();
            final int middle = width / 2;
            final int drawWidth = arrowDrawable.getIntrinsicWidth();
            final int drawHeight = arrowDrawable.getIntrinsicHeight();
            arrowDrawable.setBounds(middle - drawWidth / 2, arrowOffset,
                    middle + drawWidth / 2, arrowOffset + drawHeight);

            // ratio is 0 at the top and 1 at the bottom, so the arrow fades as it rises: range
            // 100..300 with offset 150 gives ratio 0.25 and alpha 63.
            float ratio = (arrowOffset - arrowRangeTop) * 1.0f / (arrowRangeBottom - arrowRangeTop);
            arrowDrawable.setAlpha((int) (ratio * 255));
            arrowDrawable.draw(canvas);
        }
    }

    public String getModeString() {
        return tvMode.getText().toString();
    }

    private Runnable arrowRunnable = new Runnable() {
        @Override
        public void run() {
            // When the step carries the arrow above the range, it is pushed down by whole range
            // lengths: top 100, bottom 300, offset 95 gives yDiff 5, rounded up to one range, so
            // offset becomes 295.
            arrowOffset -= DP_2;
            if (arrowOffset < arrowRangeTop) {
                if (arrowRangeBottom != arrowRangeTop) {
                    final int yDiff = arrowRangeTop - arrowOffset;
                    final int rangeDiff = arrowRangeBottom - arrowRangeTop;
                    int offset = yDiff / rangeDiff;
                    if (yDiff % rangeDiff != 0) {
                        offset++;
                    }

                    arrowOffset += rangeDiff * offset;
                }
            }
            ViewCompat.postInvalidateOnAnimation(AirCleanerParameterPanel.this);
            if (!isStop) {
                // Reposting continues until startArrowAnimation(false) sets isStop.
                postDelayed(this, 160);
            }
        }
    };

    /**
     * 设置风扇
     */
    public void updateParameters(int powerSpeed, boolean power, int speed, int mode, int time, boolean lock, boolean speedChanged, boolean modeChanged) {
        // With power off all four fields show the power-off text and no animation or flash state
        // is touched.
        if(!power) {
            tvSpeed.setText(R.string.power_off_parameter);
            tvMode.setText(R.string.power_off_parameter);
            tvTime.setText(R.string.power_off_parameter);
            tvLock.setText(R.string.power_off_parameter);
            return;
        }
        // Raised so change() may animate during this update; lowered at the end.
        flashFlag = true;
        /***mode*/
        String tempMode = tvMode.getText().toString();
        String strMode = getContext().getString(R.string.mode_manual);//默认为manual：0）手动 1）自动 2）睡眠
        // Codes 0, 4 and any other value outside 1 to 3 show the manual mode text.
        if(mode > 0 && mode < 4) {
            strMode = getContext().getString(MODE[mode]);
        }
        change(tvMode, tempMode, strMode, modeChanged);//批量修改时，会闪烁时间和风速执行一样操作

        // Marks the speed for flashing only when both changed, the flash code equals "01" and the
        // mode text is unchanged.
        if(modeChanged && speedChanged && TextUtils.equals(tempFlash, otherFlash) && tempMode.equals(strMode)) { //模式没有变化时，风速按闪烁处理
            tempSpeedFlag = true;
        }
        /*speed*/
        String tempSpeed = tvSpeed.getText().toString();
        // 没有可用的风速值时沿用模式文字
        String strSpeed = strMode;
        // Speed is capped to 6 and used as a 1-based index; powerSpeed values other than 0 and 1,
        // or speed 0 or below, leave the mode text in place.
        if(x50SpeedFlag) {
            if(speed > 0) { //手动风速
                speed = speed > 6 ? 6 : speed;
                switch(powerSpeed) {    // 风机型号  0 2.0  1 1.6    2 1.0
                    case 0:
                        strSpeed = SPEED_X50[speed - 1];
                        break;
                    case 1:
                        strSpeed = SPEED_X60[speed - 1];
                        break;
                }
            }
        }else {
            // For an unknown powerSpeed SPEED stays null and the raw speed number is shown.
            int[] SPEED = null;
            switch(powerSpeed) {    // 风机型号  0 2.0  1 1.6    2 1.0
                case 0:
                    SPEED = SPEED_0;
                    break;
                case 1:
                    SPEED = SPEED_1;
                    break;
                case 2:
                    SPEED = SPEED_2;
                    break;
            }
            // Sleep mode always shows the second table entry and mode 3 the last one, ignoring the
            // speed argument.
            if(mode == 2) { /*睡眠*/
                if(SPEED != null) {
                    speed = SPEED[1];
                }
                strSpeed = String.format(Locale.getDefault(), "%d", speed);
            } else if(mode == 3) {/*speed*/
                if(SPEED != null) {
                    speed = SPEED[SPEED.length - 1];
                }
                strSpeed = String.format(Locale.getDefault(), "%d", speed);
            } else if(speed > 0) { //手动风速
                if(SPEED != null) {
                    // Speed above 6 is capped to the last table entry.
                    speed = SPEED[Math.min(speed, SPEED.length - 1)];
                }
                strSpeed = String.format(Locale.getDefault(), "%d", speed);
            }
        }
        // In that case the speed field animates only if tempSpeedFlag was set above; otherwise it
        // follows modeChanged.
        if(modeChanged && speedChanged && TextUtils.equals(tempFlash, otherFlash)) {
            change(tvSpeed, tempSpeed, strSpeed, tempSpeedFlag);
        }else {
            change(tvSpeed, tempSpeed, strSpeed, modeChanged);
        }
        // Cleared so the next update decides again from its own arguments.
        tempSpeedFlag = false;

        /**time*/
        String tempTime = tvTime.getText().toString();
        String strTime;
        if(time != 0) {
            String unit = getContext().getString(R.string.unit_time);
            // The unit string is appended to the format, so a time of 0 shows the closed text
            // instead.
            strTime = String.format(Locale.getDefault(), "%d" + unit, time);
        }else {
            strTime = getContext().getString(R.string.setting_time_close);
        }
        // The timer and lock fields are updated without any animation.
        change(tvTime, tempTime, strTime, false);

        /**lock*/
        String tempLock = tvLock.getText().toString();
        String strLock;
        if(lock) {
            strLock = getContext().getString(R.string.lock_on);
        }else {
            strLock = getContext().getString(R.string.lock_off);
        }
        change(tvLock, tempLock, strLock, false);
        flashFlag = false;
    }

    private boolean tempSpeedFlag = false;

    /***文字变化时更新，tempFlag为true时按tempFlash决定是否闪烁**/
    private synchronized void change(TextView textView, String a, String b, boolean tempFlag) {
        // Text is set whether or not it changed; the animation is built only for a change and
        // played only if tempFlag and the flash code allow it.
        if(b != null && !b.equals(a)) {
            // Grows the field to 1.3 times and lifts it 50 pixels, then returns it, all over 800
            // ms.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", 1, 1.3f, 1);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(textView, "translationY", 0, -50, 0);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", 1, 1.3f, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(800);
            animatorSet.playTogether(animatorY, animatorY2, animatorX);
            textView.setText(b);
            if(tempFlag) {
                switch(tempFlash) {
                    case "01":
                        // With "01" flashFlag is not cleared, so each changed field passed with
                        // tempFlag in the same update animates.
                        if(flashFlag) {
                            animatorSet.start();
                        }
                        break;
                    case "02":
                        if(textView.equals(tvSpeed)) {/**剧烈闪烁为风速闪烁**/
                            if(flashFlag) {
                                animatorSet.start();
                                flashFlag = false;
                                tempFlash = otherFlash;
                            }
                        }
                        break;
                    case "03":
                        if(textView.equals(tvMode)) {/**剧烈闪烁为模式闪烁**/
                            if(flashFlag) {
                                animatorSet.start();
                                flashFlag = false;
                                tempFlash = otherFlash;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }else {
            textView.setText(b);
        }
    }

    /**
     * Sets the code that change() reads for the following updates.
     */
    public void setFlashMode(String flashMode) {
        tempFlash = flashMode;
    }
}
