/*
 * Shows how much life is left in a humidifier filter, as a percent and a day count that the caller
 * passes in through skipFrom, and opens a purchase link. onInit copies the extras into fields, and
 * onInitData paints the views from those fields, switching to a red palette when the percent is
 * below 3. When the app-wide isQueryFirmware flag is on, initRefresh adds a refresh button that
 * writes ResearchAllFilter to the device. In that mode updateDevice takes property events for the
 * same iotId, stores the new values and calls onInitData again, and a delete event for that device
 * closes the screen.
 */
package com.belderix.project352.activity.device.humidifier;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.device.humidity.HumidityPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.DeviceUtil;
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HumidityFilterActivity extends BaseToolbarActivity {
    /**
     * Device id used for the refresh request and to filter events; it is read from the intent only
     * in initRefresh, after the isQueryFirmware check, and updateDevice makes the same check
     * before comparing against it.
     */
    private String iotId;
    @BindView(R.id.filter)
    View filterBg;
    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;
    @BindView(R.id.tvFilterLife)
    TextView tvFilterLife;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;

    /**
     * Purchase URL from the third extra; it may be null, which the buy click turns into a toast.
     */
    private String link;
    private int mHumidityFilterLeftPercent;// 滤芯寿命剩余%
    private int remain;//滤芯剩余天数

    /**
     * Starts this screen; the four extra keys written here must match the keys read back in onInit
     * and initRefresh.
     */
    public static final void skipFrom(Activity source, int mHumidityFilterLeftPercent, int remain, String link, String iotId) {
        Intent i = new Intent(source, HumidityFilterActivity.class);
        i.putExtra("INTENT_KEY1", mHumidityFilterLeftPercent);
        i.putExtra("INTENT_KEY2", remain);
        i.putExtra("INTENT_KEY3", link);
        i.putExtra("iotId", iotId);
        source.startActivity(i);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_humidity_filter;
    }

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.humidifier_filter_info);
        link = getIntent().getStringExtra("INTENT_KEY3");
        // Missing extras fall back to 0, so a screen opened without a percent shows 0 with the red
        // palette.
        remain = getIntent().getIntExtra("INTENT_KEY2", 0);
        mHumidityFilterLeftPercent = getIntent().getIntExtra("INTENT_KEY1", 0);
        initRefresh();
    }

    // region 刷新功能
    private void initRefresh(){
        // With the flag off, the refresh icon is never set up and updateDevice ignores every
        // event, so the screen only shows the values it was started with.
        if (!MyApplication.getInstance().isQueryFirmware) return;
        ObjectAnimator animator = ViewUtil.getRotationAnimator((ImageView) ivHandle, 1000l, 2);
        // The listener swaps the icon to blue while spinning and back to gray at the end; the
        // isFinishing checks skip the swap once the activity is closing.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (isFinishing()) return;
                ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_blue);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing()) return;
                ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        iotId = getIntent().getStringExtra("iotId");
        Map<String, Object> params = new HashMap<>();
        // One map with the single entry ResearchAllFilter = 0 is built here and sent unchanged on
        // every click.
        params.put("ResearchAllFilter", 0);
        //补充刷新
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        // Each tap spins the icon and sends the request; only failures are logged here, and new
        // values arrive later as a DeviceUpdateEvent rather than from this response.
        ivHandle.setOnClickListener(v -> {
            animator.start();
            AliAPI.getInstance().setDeviceProperties(iotId, params)
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("BELDERIX", "ResearchAllFilter", e);
                        }
                    });
        });
    }

    /**
     * Runs on the main thread via EventBus; events for other devices are dropped by the iotId
     * comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        if (!MyApplication.getInstance().isQueryFirmware) return;
        String iotId = event.getIotId();
        if (this.iotId.equals(iotId)) {
            int type = event.getType();
            switch (type) {
                case EventConstant.DEVICE_DELETE:
                    activity.finish();
                    break;
                case EventConstant.DEVICE_PROPERTIES:
                    updateDeviceProperties(event.getData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any failure while parsing or reading the payload is printed and swallowed, leaving the
     * current values on screen.
     */
    private void updateDeviceProperties(String data) {
        try {
            HumidityPropertiesModel model = JSONObject.parseObject(data, HumidityPropertiesModel.class);
            // Updates without the percent property leave the screen unchanged. If the percent is
            // present but the days property is missing, the previous day count is kept and the
            // view is redrawn with the new percent.
            if(model.getFilterLifeTimePercent_1()!=null) {
                mHumidityFilterLeftPercent = model.getFilterLifeTimePercent_1().getValue();
                if (model.getFilterLifeTimeDays_1() != null) {
                    remain = model.getFilterLifeTimeDays_1().getValue();
                }
                onInitData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // endregion

    @Override
    protected void onInitData() {
        // The threshold is strict: for example 2 selects the red gradient and colour FF6060, while
        // 3 already selects the blue 00B2DE palette.
        if (mHumidityFilterLeftPercent < 3) {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30);
            tvFilterLife.setTextColor(ContextCompat.getColor(activity, R.color.colorFF6060));
        } else {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);
            tvFilterLife.setTextColor(ContextCompat.getColor(activity, R.color.color00B2DE));
        }
        DeviceUtil.showPercent(tvFilterLifeFraction, mHumidityFilterLeftPercent);
        // The day count is formatted into the humidifier_filter_left_time string, so that resource
        // must hold one integer placeholder.
        tvFilterLife.setText(String.format(getString(R.string.humidifier_filter_left_time), remain));
        tvFilterInfo.setText(getString(R.string.humidifier_filter_description));
    }

    /**
     * Five views route here, but only the back arrow and the buy button have a case; taps on the
     * filter area and the two life labels fall through and do nothing.
     */
    @OnClick({R.id.ivBack, R.id.filter, R.id.tvFilterLifeFraction, R.id.tvFilterLife, R.id.tvFilterBuy})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFilterBuy:
                // A null or empty link shows the common_link_null toast and never builds an
                // intent.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                break;
        }
    }
}
