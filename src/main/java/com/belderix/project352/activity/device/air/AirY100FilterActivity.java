/*
 * Shows the remaining life of the purifier's two filters as percentages on band-coloured
 * backgrounds, with a description picked by product name and a buy link. onInit reads both
 * percentages and the link from the intent extras. When MyApplication's isQueryFirmware flag is
 * set, initRefresh also turns the toolbar's ivHandle into a refresh button that spins and writes
 * ResearchAllFilter to the device named by the iotId extra. Device events for that iotId either
 * close the screen or pass JSON to updateDeviceProperties, which stores the new percentages and
 * repaints through onInitData. The two percent fields are the state shared by the intent, the
 * events and the drawing.
 */
package com.belderix.project352.activity.device.air;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.device.air.AirPropertiesModel;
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

/**
 * 空气净化器滤芯信息页面（包含 Y100C）
 */
public class AirY100FilterActivity extends BaseToolbarActivity {

    @BindView(R.id.filter)
    View filterBg;
    @BindView(R.id.filter2)
    View filterBg2;
    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;
    @BindView(R.id.tvFilterLifeFraction2)
    TextView tvFilterLifeFraction2;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;

    /**
     * Remaining life of the first and second filter as whole percents; set from the intent, then
     * overwritten by property events.
     */
    private int filterPercentLeft;
    private int filterPercentRight;
    /**
     * Purchase URL from INTENT_KEY3; may be null or empty, which click checks before opening it.
     */
    private String link;
    /**
     * Assigned only in initRefresh, so it stays null when isQueryFirmware is false; updateDevice
     * returns before reading it in that case.
     */
    private String iotId;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.purifier_filter_info);

        // The literal is compared against the extra, so a missing name is not an error; any
        // unmatched name gets the generic description.
        String productName = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        if ("Y100C空气净化器".equals(productName)) {
            tvFilterInfo.setText(R.string.air_filter_description_y100c);
        } else if ("Y106空气净化器".equals(productName)) {
            tvFilterInfo.setText(R.string.air_filter_description_Y106);
        } else {
            tvFilterInfo.setText(R.string.air_filter_description);
        }

        // A missing extra reads as 0, which onInitData paints in the lowest band because 0 <= 5.
        filterPercentLeft = getIntent().getIntExtra("INTENT_KEY1", 0);
        filterPercentRight = getIntent().getIntExtra("INTENT_KEY2", 0);
        link = getIntent().getStringExtra("INTENT_KEY3");


        initRefresh();
    }


    private void initRefresh() {
        // Without the flag the refresh button is never shown and no device is targeted.
        if (!MyApplication.getInstance().isQueryFirmware)
            return;

        // 初始化刷新按钮
        ObjectAnimator animator = ViewUtil.getRotationAnimator((ImageView) ivHandle, 1000L, 2);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isFinishing()) {
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_blue);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        iotId = getIntent().getStringExtra("iotId");
        // The same single-entry map is sent on every click.
        Map<String, Object> map = new HashMap<>();
        map.put("ResearchAllFilter", 0);
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        ivHandle.setOnClickListener(v -> {
            animator.start();
            // Only onError is overridden here, so a failed write is just logged and the animation
            // still runs to its end.
            AliAPI.getInstance().setDeviceProperties(iotId, map)
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("BELDERIX", "ResearchAllFilter", e);
                        }
                    });
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        if (!MyApplication.getInstance().isQueryFirmware)
            return;

        String iotId0 = event.getIotId();

        // Events for other devices are ignored.
        if (iotId.equals(iotId0)) {
            int type = event.getType();
            switch (type) {
                case EventConstant.DEVICE_DELETE:
                    activity.finish();
                    break;
                case EventConstant.DEVICE_PROPERTIES:
                    String jsonData = event.getData();
                    updateDeviceProperties(jsonData);
                    break;
            }
        }
    }

    /**
     * Only filter 1's presence starts an update; filter 2 is read only when the payload carries it,
     * since the cloud reports only the changed properties. A payload without filter 1 leaves the
     * screen unchanged.
     */
    private void updateDeviceProperties(String jsonData) {
        AirPropertiesModel model = JSONObject.parseObject(jsonData, AirPropertiesModel.class);
        if (model.getFilterLifeTimePercent_1() != null) {

            filterPercentLeft = model.getFilterLifeTimePercent_1().getValue();
            // Example: a payload with filter 1 at 40 and no filter 2 sets the left value to 40 and
            // keeps the previous right value.
            if (model.getFilterLifeTimePercent_2() != null) {
                filterPercentRight = model.getFilterLifeTimePercent_2().getValue();
            }
            onInitData();
        }
    }

    @Override
    protected void onInitData() {

        // Bands: up to 5 takes the first style, 6 to 15 the second, above 15 the third; 15 lands
        // in the middle branch and 16 in the last, and negative values in the first.
        if (filterPercentLeft <= 5) {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_ffecec_alpha30_left);
        } else if (filterPercentLeft <= 15) {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30_left);
        } else {
            tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_left);
        }
        DeviceUtil.showPercent(tvFilterLifeFraction, filterPercentLeft, null);

        // The second filter uses the same thresholds but the right-side background drawables.
        if (filterPercentRight <= 5) {
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ff5490_ff6060_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_ffecec_alpha30_right);
        } else if (filterPercentRight <= 15) {
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_ffa40d_ffd081_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_fff2c9_alpha30_right);
        } else {
            tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
            filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30_right);
        }
        DeviceUtil.showPercent(tvFilterLifeFraction2, filterPercentRight, null);
    }

    @OnClick({R.id.tvFilterBuy, R.id.ivBack,})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvFilterBuy:
                // A null or empty link shows a toast and opens nothing.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }

                // The link is handed to whichever app handles ACTION_VIEW for its URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        // The layout must hold every id bound for this screen, including filter2 and
        // tvFilterLifeFraction2.
        return R.layout.activity_air_filter_detail_y100;
    }
}
