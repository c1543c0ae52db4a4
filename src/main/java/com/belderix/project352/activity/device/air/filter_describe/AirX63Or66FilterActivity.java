/*
 * Shows the remaining life of a purifier's single filter as a percentage on a band-coloured
 * background, with a fixed description and a buy link. onInit reads the percentage, defaulting to
 * -1, and the link from the intent. When MyApplication's isQueryFirmware flag is set, initRefresh
 * makes ivHandle a spinning refresh button that writes ResearchAllFilter to the device named by
 * the iotId extra. Matching device events either close the screen or feed JSON to
 * updateDeviceProperties, which stores the new value and repaints through onInitData.
 */
package com.belderix.project352.activity.device.air.filter_describe;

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
import com.belderix.project352.utils.LogUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空气净化器滤芯信息页面（包含 X63, X66）
 * 这类设备的滤芯只有一个
 */
public class AirX63Or66FilterActivity extends BaseToolbarActivity {

    @BindView(R.id.filter)
    View filterBg;
    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;

    private int filterPercentLeft;
    private String link;
    private String iotId;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.purifier_filter_info);

        tvFilterInfo.setText(R.string.filter_des_x66_x63);
        // A missing extra yields -1, which onInitData shows as "--" while still choosing the first
        // colour band, since -1 <= 5.
        filterPercentLeft = getIntent().getIntExtra("INTENT_KEY1", -1);
        link = getIntent().getStringExtra("INTENT_KEY3");

        initRefresh();
    }

    private void initRefresh() {
        if (!MyApplication.getInstance().isQueryFirmware)
            return;

        // iotId is set only under the flag; with the flag off it stays null and updateDevice
        // returns before using it.
        iotId = getIntent().getStringExtra("iotId");
        Map<String, Object> map = new HashMap<>();
        // The same single-entry map is reused on every click.
        map.put("ResearchAllFilter", 0);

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
        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) ivHandle).setImageResource(R.drawable.svg_refresh_gray);
        // 点击触发旋转和刷新
        ivHandle.setOnClickListener(v -> {
            animator.start();
            AliAPI.getInstance().setDeviceProperties(iotId, map)
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        public void onError(Throwable e) {
                            // Only failures are handled here, by logging; the spin runs to its end
                            // either way.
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
     * Only filter 1 is read; a payload without it leaves the value and the screen unchanged.
     */
    private void updateDeviceProperties(String jsonData) {
        AirPropertiesModel model = JSONObject.parseObject(jsonData, AirPropertiesModel.class);
        if (model.getFilterLifeTimePercent_1() != null) {

            filterPercentLeft = model.getFilterLifeTimePercent_1().getValue();
            onInitData();
        }
    }

    @Override
    protected void onInitData() {

        // Bands: up to 5 takes the first style, 6 to 15 the second, above 15 the third; 5 lands in
        // the first, 15 in the middle and 16 in the last.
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
        // 65535 and -1 are both shown as "--"; any other value, 0 included, is formatted into
        // device_filter_percent.
        if (filterPercentLeft == 65535 || filterPercentLeft == -1) {
            tvFilterLifeFraction.setText("--");
        } else {
            tvFilterLifeFraction.setText(String.format(getString(R.string.device_filter_percent),
                    filterPercentLeft));
        }
    }

    @OnClick({R.id.ivBack, R.id.tvFilterBuy})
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
        // This layout holds one filter view, unlike the two-filter Y100 screen.
        return R.layout.activity_air_filter_detail_x66_x63;
    }
}
