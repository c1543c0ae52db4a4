/*
 * Shows the remaining life, as a percentage, of three filter elements in an air purifier, and lets
 * the user pick one of them. onInit reads the product key and the three filter serial numbers from
 * the intent, dims all three panels and clears their text, then calls initRefresh. When the
 * app-wide isQueryFirmware flag is set, initRefresh sends a ResearchAllFilter property write to
 * the device and makes the toolbar handle resend it. New percentages arrive either as
 * DeviceUpdateEvent property reports or as the result of FilterElementSnAty, and both go through
 * DeviceUtil.showPercent with the matching serial number. Tapping a panel selects it by setting
 * full alpha, and the buy button uses that alpha to choose a link.
 */
package com.belderix.project352.activity.device.air;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_verify.FilterElementSnAty;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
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

public class AirX83cPlusFilterActivity extends BaseToolbarActivity {



    @BindView(R.id.filter)
    View filterBg;
    @BindView(R.id.filter2)
    View filterBg2;
    @BindView(R.id.filter3)
    View filterBg3;

    @BindView(R.id.tvFilterLifeFraction)
    TextView tvFilterLifeFraction;
    @BindView(R.id.tvFilterLifeFraction2)
    TextView tvFilterLifeFraction2;
    @BindView(R.id.tvFilterLifeFraction3)
    TextView tvFilterLifeFraction3;

    @BindView(R.id.tvFilterType)
    TextView tvFilterType;
    @BindView(R.id.tvFilterInfo)
    TextView tvFilterInfo;
    @BindView(R.id.tvFilterBuy)
    TextView tvFilterBuy;
    @BindView(R.id.tvFilterChange)
    TextView tvFilterChange;

    /**
     * Request code for FilterElementSnAty, launched from filterTypeSwitch; onActivityResult uses
     * it to recognise that screen's reply.
     */
    private int reqCodeX83 = 1;
    /**
     * True only when productKey equals the Air_X83_PLUS key; in that case the change button
     * replaces the buy button.
     */
    private boolean x83cPlusAir = false;


    /**
     * Purchase links for panels 1, 2 and 3, chosen in click by the selected panel; a null or empty
     * link shows a toast instead of opening a view intent.
     */
    private String link1, link2, link3;

    /**
     * Read from the intent in initRefresh; used as the target of property writes and to ignore
     * events from other devices.
     */
    private String iotId;

    private String productKey;
    /**
     * 是否为X86C空气净化器
     */
    private boolean isX86C;
    /**
     * Serial numbers of the three filters, passed to showPercent together with the percent of
     * panels 1, 2 and 3 in that order.
     */
    private String aboveFilterSN;
    private String middleFilterSN;
    private String lowerFilterSN;

    private int defPer = -1;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.purifier_filter_info);

        String name = getIntent().getStringExtra("INTENT_PRODUCT_NAME");
        productKey = getIntent().getStringExtra("productKey");
        // TextUtils.equals also treats a null productKey as a mismatch, so a missing extra shows
        // the buy button.
        x83cPlusAir = TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey());
        if (x83cPlusAir) {
            tvFilterChange.setVisibility(View.VISIBLE);
            tvFilterBuy.setVisibility(View.GONE);
        } else {
            tvFilterChange.setVisibility(View.GONE);
            tvFilterBuy.setVisibility(View.VISIBLE);
        }

        isX86C = "X86C空气净化器".equals(name);


        aboveFilterSN = getIntent().getStringExtra("aboveFilterSN");
        middleFilterSN = getIntent().getStringExtra("middleFilterSN");
        lowerFilterSN = getIntent().getStringExtra("lowerFilterSN");

        tvFilterLifeFraction.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);

        tvFilterLifeFraction2.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg2.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);

        tvFilterLifeFraction3.setBackgroundResource(R.drawable.gradient_00dfde_00b2de_15dp);
        filterBg3.setBackgroundResource(R.drawable.gradient_c8f0f8_alpha30);

        // All panels start at 0.3 alpha, so none is selected; 1.0 later marks the selected one,
        // and the buy button relies on that.
        filterBg.setAlpha(0.3f);
        tvFilterLifeFraction.setAlpha(0.3f);
        filterBg2.setAlpha(0.3f);
        tvFilterLifeFraction2.setAlpha(0.3f);
        filterBg3.setAlpha(0.3f);
        tvFilterLifeFraction3.setAlpha(0.3f);


        // Left blank until a property report or the serial number screen supplies a percent.
        tvFilterLifeFraction.setText("");
        tvFilterLifeFraction2.setText("");
        tvFilterLifeFraction3.setText("");
        initRefresh();
    }


    private void initRefresh() {
        // With the flag off, iotId is not read, the refresh handle is not set up and no request is
        // sent.
        if (!MyApplication.getInstance().isQueryFirmware) {
            return;
        }
        iotId = getIntent().getStringExtra("iotId");
        ObjectAnimator animator;
        // The same single-entry map, ResearchAllFilter set to 0, is reused for the first request
        // and for every tap.
        Map<String, Object> webDiv = new HashMap<>();
        webDiv.put("ResearchAllFilter", 0);
        animator = ViewUtil.getRotationAnimator((ImageView) ivHandle, 1000L, 2);
        // The icon turns blue while the rotation runs and gray when it ends; cancel and repeat
        // need no change.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Skips the icon change once the activity is finishing.
                if (!isFinishing()) {
                    ((ImageView) (ivHandle)).setImageResource(R.drawable.svg_refresh_blue);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    ((ImageView) (ivHandle)).setImageResource(R.drawable.svg_refresh_gray);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ivHandle.setVisibility(View.VISIBLE);
        ivHandle.setContentDescription(getString(R.string.filter_refresh));
        ((ImageView) (ivHandle)).setImageResource(R.drawable.svg_refresh_gray);

        // Each tap restarts the spin and resends the same write; the call only logs errors, so
        // shown percentages come from later DeviceUpdateEvent reports.
        ivHandle.setOnClickListener(view -> {
            animator.start();
            setProperties(iotId, webDiv);
        });
        // One request is sent on opening, without the animation.
        setProperties(iotId, webDiv);
    }


    private void setProperties(String iotId, Map<String, Object> items) {
        // Success is ignored; only a failure is logged, under the ResearchAllFilter message.
        AliAPI.getInstance().setDeviceProperties(iotId, items)
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("BELDERIX", "ResearchAllFilter", e);
                    }
                });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_air_filter_detail_x86;
    }

    @OnClick({R.id.ivBack, R.id.filter, R.id.filter2, R.id.filter3, R.id.tvFilterBuy})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.filter:
                filterTypeSwitch(true, 1);
                break;
            case R.id.filter2:
                filterTypeSwitch(true, 2);
                break;
            case R.id.filter3:
                filterTypeSwitch(true, 3);
                break;
            case R.id.tvFilterBuy:
                Intent data = new Intent(Intent.ACTION_VIEW);
                // Exact float comparison works because alpha is only ever set to the literals 1.0f
                // or 0.3f. The else branch covers panel 3 and also no selection: right after
                // onInit all panels are at 0.3, so link3 is used.
                if (filterBg.getAlpha() == 1.0f) {
                    if (TextUtils.isEmpty(link1)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    data.setData(Uri.parse(link1));
                } else if (filterBg2.getAlpha() == 1.0f) {
                    if (TextUtils.isEmpty(link2)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    data.setData(Uri.parse(link2));
                } else {
                    if (TextUtils.isEmpty(link3)) {
                        ToastUtil.showShortToast(activity, R.string.common_link_null);
                        return;
                    }
                    data.setData(Uri.parse(link3));
                }
                startActivity(data);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights panel 1, 2 or 3 and dims the other two; any other value changes no alpha. All
     * callers pass click as true.
     */
    private void filterTypeSwitch(boolean click, int filterType) {
        switch (filterType) {
            case 1:
                filterBg.setAlpha(1.0f);
                tvFilterLifeFraction.setAlpha(1.0f);
                filterBg2.setAlpha(0.3f);
                tvFilterLifeFraction2.setAlpha(0.3f);
                filterBg3.setAlpha(0.3f);
                tvFilterLifeFraction3.setAlpha(0.3f);

                break;
            case 2:
                filterBg.setAlpha(0.3f);
                tvFilterLifeFraction.setAlpha(0.3f);
                filterBg2.setAlpha(1.0f);
                tvFilterLifeFraction2.setAlpha(1.0f);
                filterBg3.setAlpha(0.3f);
                tvFilterLifeFraction3.setAlpha(0.3f);

                break;
            case 3:
                filterBg.setAlpha(0.3f);
                tvFilterLifeFraction.setAlpha(0.3f);
                filterBg2.setAlpha(0.3f);
                tvFilterLifeFraction2.setAlpha(0.3f);
                filterBg3.setAlpha(1.0f);
                tvFilterLifeFraction3.setAlpha(1.0f);
                break;
            default:
                break;
        }
        Bundle bundle = getIntent().getExtras();
        // Only the X83 Plus key with non-null extras opens FilterElementSnAty, sending the other
        // extras plus INTENT_KEY4 holding the chosen filter index.
        if (click && bundle != null && (TextUtils.equals(productKey, DeviceConstant.Device.Air_X83_PLUS.getProductKey()))) {
            bundle.putInt("INTENT_KEY4", filterType);
            toActivity(FilterElementSnAty.class, bundle, reqCodeX83);
        }
    }

    //X83c替换滤网回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data is handled. A missing filterIndex gives -1, which matches
        // no case, and a missing percent defaults to 100.
        if (requestCode == reqCodeX83 && resultCode == 2 && data != null) {
            int filterIndex = data.getIntExtra("filterIndex", -1);
            int percent = data.getIntExtra("percent", 100);
            switch (filterIndex) {
                case 1:
                    DeviceUtil.showPercent(tvFilterLifeFraction, percent, aboveFilterSN);
                    break;
                case 2:
                    DeviceUtil.showPercent(tvFilterLifeFraction2, percent, middleFilterSN);
                    break;
                case 3:
                    DeviceUtil.showPercent(tvFilterLifeFraction3, percent, lowerFilterSN);
                    break;
            }

        }
    }

    /**
     * Delivered on the main thread, so the handler can update views and finish the activity
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDevice(DeviceUpdateEvent event) {
        if (!MyApplication.getInstance().isQueryFirmware) {
            return;
        }
        String iotId = event.getIotId();
        // Events for other devices are ignored.
        if (this.iotId.equals(iotId)) {
            int eventCode = event.getType();
            switch (eventCode) {
                // device removed
                case EventConstant.DEVICE_DELETE:
                    // Removal of the device closes this screen.
                    activity.finish();
                    break;
                // properties updated
                case EventConstant.DEVICE_PROPERTIES:
                    updateDeviceProperties(event.getData());
                    break;
                default:
                    break;
            }
        }
    }


    private void updateDeviceProperties(String properties) {
        // Parses the JSON report into the model; each filter percent field may be absent.
        AirPropertiesModel deviceModel = JSONObject.parseObject(properties,  AirPropertiesModel.class);
        // The first percentage is taken to mean the report carries filter data; the second and
        // third values are read when present.
        if (deviceModel.getFilterLifeTimePercent_1() != null) {

            // For example, a value of 40 for the first filter is shown on the top panel together
            // with aboveFilterSN.
            int percent1 = deviceModel.getFilterLifeTimePercent_1().getValue();

            DeviceUtil.showPercent(tvFilterLifeFraction,percent1,aboveFilterSN);
            if (deviceModel.getFilterLifeTimePercent_2() != null) {
                int percent2 = deviceModel.getFilterLifeTimePercent_2().getValue();
                DeviceUtil.showPercent(tvFilterLifeFraction2,percent2,middleFilterSN);
            }
            if (deviceModel.getFilterLifeTimePercent_3() != null) {
                int percent3 = deviceModel.getFilterLifeTimePercent_3().getValue();
                DeviceUtil.showPercent(tvFilterLifeFraction3,percent3,lowerFilterSN);
            }
        }
    }
}
