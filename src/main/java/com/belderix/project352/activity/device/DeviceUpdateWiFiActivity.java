/*
 * Shows a device's current Wi-Fi signal strength as one of four icons and lets the user go on to
 * pair the device with a network again. After the base init sets the title, onInitData asks AliAPI
 * for the device's properties, parses the JSON into PurifierPropertiesModel and turns the
 * WiFI_RSSI1 value into an icon through wifiResId. An auth or binding error posts a DEVICE_DELETE
 * event for that device and closes the screen, and other MxException errors appear as a toast.
 * Tapping next passes the intent's extras, with a pair-source flag added, on to PairWiFiActivity
 * and then leaves this screen.
 */
package com.belderix.project352.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.EventConstant;
import com.belderix.project352.event.DeviceUpdateEvent;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceUpdateWiFiActivity extends BaseToolbarActivity {

    @BindView(R.id.ivWiFi)
    ImageView ivWiFi;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_update_wifi;
    }

    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.device_setting_wifi);
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        getProperties();
    }

    private void getProperties() {
        // The id comes from the launching intent; onFail also uses it to name the device in the
        // delete event.
        String iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        AliAPI.getInstance().getDeviceProperties(iotId)
                .compose(applySchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        PurifierPropertiesModel model = JSONObject.parseObject(s,
                                PurifierPropertiesModel.class);
                        // If the model or its WiFI_RSSI1 property is missing, the icon set by the
                        // layout stays in place.
                        if (model == null
                                || model.getWiFI_RSSI1() == null) {
                            return;
                        }

                        ivWiFi.setImageResource(wifiResId(model.getWiFI_RSSI1().getValue()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof MxException) {
                            MxException exception = (MxException) e;
                            int code = exception.getCode();
                            // Either code means this account can no longer reach the device, so
                            // listeners are told to remove it and the screen closes instead of
                            // showing an error.
                            if (code == AliResponseCode.ERR_AUTH || code == AliResponseCode.INVALID_DEVICE_BIND) {
                                EventBus.getDefault().post(new DeviceUpdateEvent(EventConstant.DEVICE_DELETE,
                                        iotId));
                                activity.finish();
                                return;
                            }

                            // Failures that are not MxException end here without any message to
                            // the user.
                            ToastUtil.showLongToast(activity, exception.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvNext})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvNext:
                Bundle bundle = getIntent().getExtras();
                // The extras this screen was opened with, including the iot id, go on to
                // PairWiFiActivity with source 1 added.
                bundle.putInt("INTENT_PAIR_SOURCE", 1);
                toActivity(PairWiFiActivity.class, bundle);

                // Leaves this screen right after pairing starts.
                onBackPressed();
                break;
        }
    }

    /**
     * Each threshold is strict. 91 and above gives five bars, 81 to 90 gives four, 71 to 80 gives
     * three, and 70 or below, negative values included, gives two. For example, 85 fails the test
     * > 90 and passes > 80, so it gives wifi_four.
     */
    private int wifiResId(int power) {
        if (power > 90) {
            return R.mipmap.wifi_five;
        } else if (power > 80) {
            return R.mipmap.wifi_four;
        } else if (power > 70) {
            return R.mipmap.wifi_three;
        } else {
            return R.mipmap.wifi_two;
        }
    }
}
