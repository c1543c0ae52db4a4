/*
 * Shows the MCU firmware update state as a text label plus a cloud image, and draws an icon over
 * the cloud in dispatchDraw after the children are drawn. Callers switch states through download,
 * reset, canUpdate and complete. Each of these changes the label and requests a redraw only when
 * the state actually changes. While downloading, the arrow icon slides down through the cloud in a
 * loop. onLayout records the travel range, download and the first layout while downloading set the
 * starting progress, and each draw advances progress and schedules the next frame.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * MCU 固件升级状态的自定义控件
 */
public class McuUpdateView extends RelativeLayout {

    /**
     * These four values are the only ones ever assigned to state, and dispatchDraw picks the icon
     * by them.
     */
    public static final int STATE_RESET = 0;
    public static final int STATE_CAN_UPDATE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETED = 3;

    private TextView tvText;
    private ImageView ivCloud;

    private Drawable downloadingDrawable;
    private Drawable completedDrawable;

    /**
     * Range for the arrow's bottom edge, in this view's coordinates, running from the cloud's top
     * to its bottom plus one arrow height. At 0 the arrow sits fully above the cloud, and near 1
     * it sits fully below it.
     */
    private int arrowTopStart;
    private int arrowTopEnd;

    // 当前滚动点坐标和速度
    private float progress;
    /**
     * Fraction of the travel range added per frame, so one full pass takes about 50 frames.
     */
    private static final float SLOP = 0.02f;

    /**
     * Lets onLayout set the start position once, on the first layout that runs while downloading,
     * because download() may be called before the cloud has a size.
     */
    private boolean firstLayout = true;

    private int state = STATE_RESET;

    public McuUpdateView(Context context) {
        this(context, null);
    }

    public McuUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout directly to this view, so tv_text and iv_cloud can be found
        // right after.
        LayoutInflater.from(context).inflate(R.layout.layout_mcu_update, this, true);
        tvText = findViewById(R.id.tv_text);
        ivCloud = findViewById(R.id.iv_cloud);
        tvText.setText(R.string.mcu_update_no);


        // Loaded once and reused, with bounds set again on every draw.
        downloadingDrawable = ContextCompat.getDrawable(context, R.drawable.ico_update_downloading);
        completedDrawable = ContextCompat.getDrawable(context, R.drawable.ico_update_completed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed on every layout so the arrow path follows the cloud if it moves or resizes.
        arrowTopStart = ivCloud.getTop();
        arrowTopEnd = ivCloud.getBottom() + downloadingDrawable.getIntrinsicHeight();
        if(firstLayout && state == STATE_DOWNLOADING){
            firstLayout = false;
            // The start places the arrow's center on the cloud's center. For a 100px cloud at top
            // 0 and a 40px arrow, the range is 0..140 and progress = (50 + 20) / 140 = 0.5, giving
            // a bottom edge of 70 and an arrow spanning 30..70.
            int cloudHalfHeight = ivCloud.getHeight() / 2;
            int arrowHalfHeight = downloadingDrawable.getIntrinsicHeight() / 2;
            // Avoids dividing by zero when both bounds are equal.
            if(arrowTopEnd != arrowTopStart){
                progress = 1.0f * (cloudHalfHeight + arrowHalfHeight) / (arrowTopEnd - arrowTopStart);
            } else {
                progress = 0f;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the icon lands on top of the cloud image.
        super.dispatchDraw(canvas);
        int l = ivCloud.getLeft();
        int r = ivCloud.getRight();
        int t = ivCloud.getTop();
        int b = ivCloud.getBottom();
        int ch = (t + b) / 2;
        int cw = (l + r) / 2;
        // Idle states show a still arrow centered on the cloud.
        if(state == STATE_RESET || state == STATE_CAN_UPDATE){
            int dw = downloadingDrawable.getIntrinsicWidth() / 2;
            int dh = downloadingDrawable.getIntrinsicHeight() / 2;
            downloadingDrawable.setBounds(cw - dw, ch - dh, cw + dw, ch + dh);
            downloadingDrawable.draw(canvas);
        } else if(state == STATE_COMPLETED){
            int comW = completedDrawable.getIntrinsicWidth() / 2;
            int comH = completedDrawable.getIntrinsicHeight() / 2;
            completedDrawable.setBounds(cw - comW, ch - comH, cw + comW, ch + comH);
            completedDrawable.draw(canvas);
        } else if(state == STATE_DOWNLOADING){
            // Progress maps to the arrow's bottom edge, so the bounds end at centerY instead of
            // being centered on it.
            int centerY = (int) (arrowTopStart + (arrowTopEnd - arrowTopStart) * progress);
            int w = downloadingDrawable.getIntrinsicWidth() / 2;
            downloadingDrawable.setBounds(cw - w, centerY - downloadingDrawable.getIntrinsicHeight(), cw + w, centerY);
            // Clipping to the cloud makes the arrow visible only inside it while it enters and
            // leaves.
            canvas.clipRect(ivCloud.getLeft(), ivCloud.getTop(), ivCloud.getRight(), ivCloud.getBottom());
            downloadingDrawable.draw(canvas);
            // Wraps past 1 back to near 0, restarting the arrow above the cloud. Posting the next
            // frame only in this branch means any other state ends the loop.
            progress = (progress + SLOP) % 1.0f;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void download(){
        // Repeated calls while already downloading do nothing, so the animation is not restarted.
        if(state != STATE_DOWNLOADING){
            state = STATE_DOWNLOADING;
            int cloudHalfHeight = ivCloud.getHeight() / 2;
            int arrowHalfHeight = downloadingDrawable.getIntrinsicHeight() / 2;
            // Before the first layout both bounds are still 0, so progress falls back to 0 here
            // and onLayout sets the real start later.
            if(arrowTopEnd != arrowTopStart){
                progress = 1.0f * (cloudHalfHeight + arrowHalfHeight) / (arrowTopEnd - arrowTopStart);
            } else {
                progress = 0f;
            }
            tvText.setText(R.string.mcu_update_ing);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void reset(){
        // The state is always stored, but the text and redraw happen only on a change. A plain
        // invalidate is enough because these states draw a still icon.
        boolean needInvalidate = state != STATE_RESET;
        state = STATE_RESET;
        if(needInvalidate){
            tvText.setText(R.string.mcu_update_no);
            invalidate();
        }
    }

    public void canUpdate(){
        boolean needInvalidate = state != STATE_CAN_UPDATE;
        state = STATE_CAN_UPDATE;
        if(needInvalidate){
            tvText.setText(R.string.mcu_update_new);
            invalidate();
        }
    }

    public void complete(){
        boolean needInvalidate = state != STATE_COMPLETED;
        state = STATE_COMPLETED;
        if(needInvalidate){
            tvText.setText(R.string.mcu_update_completed);
            invalidate();
        }
    }
}
