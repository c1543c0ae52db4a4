/*
 * Full-width popup holding an airflow seek bar and a PTC seek bar; changes the user makes on them
 * reach one OnActionListener. Bar progress and airflow are linked by speed = progress × UNIT +
 * LOWER. That formula labels the bar and gives the reported speed, and it is reversed when device
 * state arrives through updateValue. After each reported drag, startClick raises isClick for one
 * second so state updates arriving in that window do not snap the bars back; the handler then
 * clears it. setDeviceType sets the bar's range for a model, and show displays the popup at the
 * bottom of the window.
 */
package com.pelralia.threefivetwoaircleaner.widget.newfan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerRunningState;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.OnSeekChangeListener;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.SeekParams;
import com.google.gson.Gson;

public class G30DrawerPopup extends PopupWindow {
    private static final String TAG  = "G30DrawerPopup";

    public static final int ACTION_SPEED = 0x01;

    private final int popupHeight;
    private TextView tvSpeed;
    private SeekBar sbSpeed;
    private IndicatorSeekBar ptcSeek;
    private TextView ptcValue;
    private boolean isClick;

    // 风速范围
    private final int LOWER = 40;
    private final int MAX = 300;
    private final int UNIT = 5;
    // 当前风速对应的进度
    private int speed = 1;
    // 0 1 2 分别代表：关闭、1档、2档
    private int ptc = 0;
    // 机型
    private int deviceType = 0;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        switch (deviceType){
            case 0:
                // 52 steps top out at 52*5+40 = 300, equal to MAX, while 82 steps reach 450. Other
                // device types keep the max set by the layout.
                sbSpeed.setMax(52);
                break;
            case 3:
                sbSpeed.setMax(82);
                break;
            default :
                break;
        }
    }

    public interface OnActionListener {
        /**
         * 回调参数
         * @param actionType 动作类型
         * @param actionParam 参数
         */
        void onAction(int actionType, int actionParam);
    }
    private OnActionListener onActionListener;

    public G30DrawerPopup(Context context, OnActionListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(144));
        View aroundView = LayoutInflater.from(context).inflate(R.layout.layout_g30_drawer_panel, null);
        setContentView(aroundView);
        tvSpeed = aroundView.findViewById(R.id.tv_newaircleaner_speedvalue);
        sbSpeed = aroundView.findViewById(R.id.sb_newaircleaner_speed);
        ptcSeek = aroundView.findViewById(R.id.ptc_seekbar);
        ptcValue = aroundView.findViewById(R.id.ptc_value);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        // Being focusable, with a transparent background and outside touches enabled, lets a tap
        // outside the popup close it.
        setFocusable(true);
        setOnActionListener(listener);

        // 传递(0,0)自动推导contentView的宽高
        aroundView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 得到contentView的高
        popupHeight =  aroundView.getMeasuredHeight();
        initListener();
    }

    private void initListener() {
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls, so the label follows every
                // bar change.
                int speed = seekBar.getProgress() * UNIT + LOWER;
                showProgress(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // speed is not changed here, so a later drag back to the last device value sends
                // nothing until updateValue runs again.
                if(seekBar.getProgress() != speed){
                    if (onActionListener != null) {
                        int realSpeed = seekBar.getProgress() * UNIT + LOWER;
                        onActionListener.onAction(G30ControlPanel.SPEED, realSpeed);
                        // The guard starts only when a listener exists, since it sits inside the
                        // null check.
                        startClick();
                    }
                }

            }
        });
        ptcSeek.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Progress is compared with ptc, which only updateValue sets; the label is then
                // refreshed right away instead of waiting for device state.
                if(seekBar.getProgress() != ptc){
                    int value = seekBar.getProgress();
                    if (onActionListener != null) {
                        onActionListener.onAction(G30ControlPanel.PTC, value);
                        showPtc(value);
                        startClick();
                    }

                }
            }
        });
    }


    public void show(View currentView) {
        // Clearing the guard here lets state pushed while the popup opens refresh the bars at
        // once, even within a second of the last drag.
        isClick = false;
        int[] location = new int[2];
        // 获取该控件在屏幕中的的x，y坐标
        currentView.getLocationOnScreen(location);

        // Anchored to the bottom-left of the window that holds currentView, with no offset.
        super.showAtLocation(currentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This is skipped while the 1s guard is on. Unlike the other overload, it also sets the PTC
     * bar.
     */
    public void updateValue(boolean isPowerOn, int speed, int ptc){
        if(isClick){
            return;
        }
        // 恢复可滑动
        sbSpeed.setEnabled(isPowerOn);
        ptcSeek.setEnabled(isPowerOn);
        // Integer division truncates. Speed 37 gives (37-40)/5 = 0, 30 gives -2 and is clamped to
        // 0, and 500 with a max of 52 gives 92, clamped to 52.
        int realSpeed = (speed - LOWER) / UNIT;
        if(realSpeed < 0){
            realSpeed = 0;
        } else if(realSpeed > sbSpeed.getMax()){
            // 避免超过最大值
            realSpeed = sbSpeed.getMax();
        }
        this.speed = realSpeed;
        sbSpeed.setProgress(realSpeed);
        this.ptc = ptc;
        ptcSeek.setProgress(ptc);
        // The label shows the raw speed, so it can show a value outside the bar's range while the
        // bar sits at an end.
        showProgress(speed);
        showPtc(ptc);
    }

    public void updateValue(AirCleanerRunningState data){
        LogUtils.e(TAG, "updateValue: " + new Gson().toJson(data));
        if(data == null || isClick){
            return;
        }
        boolean isPowerOn = data.isPower();
        // When off, the speed and PTC bars are disabled; their progress and the label stay
        // as they were.
        if(!isPowerOn){
            sbSpeed.setEnabled(false);
            ptcSeek.setEnabled(false);
            return;
        }
        // 恢复可滑动
        sbSpeed.setEnabled(true);
        ptcSeek.setEnabled(true);

        // This uses the same mapping and clamping as the other overload, but the PTC bar and label
        // are left unchanged.
        speed = (data.getSpeed() - LOWER) / UNIT;
        if(speed < 0){
            speed = 0;
        } else if(speed > sbSpeed.getMax()){
            // 避免超过最大值
            speed = sbSpeed.getMax();
        }
        sbSpeed.setProgress(speed);
        showProgress(data.getSpeed());
    }

    private void showProgress(int speed){
        tvSpeed.setText(speed + "m³/h");
    }

    private void showPtc(int ptc){

        // Any value other than 1 or 2 keeps this off label.
        String ptcShow = "关闭";
        if(ptc == 1){
            ptcShow = "1档";
        }else if(ptc == 2){
            ptcShow = "2档";
        }else if(ptc == 0){
            ptcShow = "关闭";
        }
        ptcValue.setText(ptcShow);
    }

    private void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * 滑动滑动条之后，等待1s时间数据才获取，此时反馈已经接收到报文数据了，因此加一个开关控制，
     * 在点击之后1s之内，不把获取到最新值的数据的引用
     */
    private Handler speedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what){
                case 11:
                    isClick = false;
                    break;
                default:
                    break;
            }
        }
    };

    private void startClick(){
        isClick = true;
        // Removing the pending message first restarts the one-second window, so the guard ends one
        // second after the latest drag, not the first.
        speedHandler.removeMessages(11);
        speedHandler.sendEmptyMessageDelayed(11, 1000);
    }

}
