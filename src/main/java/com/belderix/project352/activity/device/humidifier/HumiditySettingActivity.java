/*
 * Device settings screen for a humidifier, built on DeviceSettingActivity, whose overridden hooks
 * deliver the instruction link and property payloads. Every property payload, first load or
 * update, goes through notifyUI, which mirrors the child-lock, standby-screen and air-dry switches
 * and remembers the power state. Taps on those switches send the opposite of the switch's current
 * checked state through the inherited setDeviceProperties. They are refused while status is 3, and
 * the child lock also needs power on. onStart recounts the enabled timing scenes each time the
 * screen becomes visible.
 */
package com.belderix.project352.activity.device.humidifier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.activity.TipActivity;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceSettingActivity;
import com.belderix.project352.activity.device.DeviceTimingActivity;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.device.humidity.HumidityPropertiesModel;
import com.belderix.project352.model.timing.SceneBean;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.SwitchButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

public class HumiditySettingActivity extends DeviceSettingActivity {
    @BindView(R.id.switchBtn_lock)
    SwitchButton mSwitchBtnLock;
    @BindView(R.id.switchBtn_air_dry)
    SwitchButton mSwitchBtnAirDry;
    @BindView(R.id.switchBtnStandbyScreen)
    SwitchButton switchBtnStandbyScreen;

    @BindView(R.id.tvTimingCount)
    TextView tvTimingCount;
    /**
     * False until a payload carries PowerSwitch, so the child lock cannot be toggled before the
     * first power value arrives.
     */
    private boolean currentPowerState;

    private String link;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_humidity_setting;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The inherited WiFi row is hidden on this screen.
        layoutWiFi.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        // Running in onStart means the count is refreshed whenever the user comes back, for
        // example from the timing screen; results are observed on the main thread and dropped on
        // DESTROY, so the label is only touched on the UI thread of a live activity.
        super.onStart();
        //统计定时开启的任务数量
        AliAPI.getInstance().findSceneTimingList(iotId, 1, 50)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        JSONObject object = JSON.parseObject(data);
                        // A reply without a scenes key leaves the previous text in place.
                        if (!object.containsKey("scenes")) return;
                        List<SceneBean> mScenes = JSONArray.parseArray(object.getString("scenes"), SceneBean.class);
                        // Only scenes in this one reply are counted; for example three scenes with
                        // two enabled shows 已开启2条定时, and none enabled shows 未设置定时任务.
                        int enableCount = 0;
                        for (SceneBean scene : mScenes) {
                            if (scene.isEnable()) {
                                enableCount++;
                            }
                        }
                        if (enableCount > 0) {
                            tvTimingCount.setText("已开启" + enableCount + "条定时");
                        } else {
                            tvTimingCount.setText("未设置定时任务");
                        }
                    }
                });
    }

    @Override
    protected void systemLink(LinkResponseModel.LinkModel model) {
        // Only the link_skin_instructions value is kept; it backs the usage-instructions entry.
        link = model.getLink_skin_instructions();
    }

    /**
     * Initial payloads and later updates go through the same notifyUI path.
     */
    @Override
    protected void deviceProperties(String data) {
        notifyUI(data);
    }

    @Override
    protected void updateDeviceProperties(String data) {
        notifyUI(data);
    }

    private void notifyUI(String data) {
        HumidityPropertiesModel model = JSONObject.parseObject(data, HumidityPropertiesModel.class);
        // A null parse result or a closing activity skips every view update.
        if (model == null || activity.isFinishing()) {
            return;
        }

        // Each property is applied only when present, so a partial update leaves the other
        // switches as they are; only the value 1 counts as on.
        if (model.getPowerSwitch() != null) {
            currentPowerState = model.getPowerSwitch().getValue() == 1;
        }

        //童锁
        if (model.getChildLockSwitch() != null) {
            mSwitchBtnLock.setChecked(model.getChildLockSwitch().getValue() == 1);
        }
        //待机屏幕
        if (model.getStandbySensorSwitch() != null) {
            switchBtnStandbyScreen.setChecked(model.getStandbySensorSwitch().getValue() == 1);
        }

        if (model.getAirDringMode() != null) {
            mSwitchBtnAirDry.setChecked(model.getAirDringMode().getValue() == 1);
        }
    }

    // region 用户事件
    @OnClick({R.id.tvUseExplain, R.id.layoutTiming, R.id.icon_wind_dry_info, R.id.switchBtn_lock, R.id.switchBtnStandbyScreen, R.id.switchBtn_air_dry})
    void click(final View view) {
        switch (view.getId()) {
            case R.id.switchBtnStandbyScreen:
                // Status 3 shows the offline-tips toast and sends nothing; the same check guards
                // all three switches.
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                // The sent value inverts the switch's current checked state: checked sends 0,
                // unchecked sends 1.
                setDeviceProperties(switchBtnStandbyScreen, new HashMap<String, Object>() {{
                    put("StandbySensorSwitch", switchBtnStandbyScreen.isChecked() ? 0 : 1);
                }});
                break;
            case R.id.switchBtn_air_dry:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }

                setDeviceProperties(mSwitchBtnAirDry, new HashMap<String, Object>() {{
                    put("AirDringMode", mSwitchBtnAirDry.isChecked() ? 0 : 1);
                }});
                break;
            case R.id.switchBtn_lock:
                if (status == 3) {
                    ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
                    return;
                }
                // The child lock is the only switch that also requires the last known power state
                // to be on.
                if (!currentPowerState) {
                    ToastUtil.showShortToast(activity, "设备已关机");
                    return;
                }

                setDeviceProperties(mSwitchBtnLock, new HashMap<String, Object>() {{
                    put("ChildLockSwitch", mSwitchBtnLock.isChecked() ? 0 : 1);
                }});
                break;
            case R.id.tvUseExplain:
                //使用说明
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showShortToast(activity, R.string.common_link_null);
                    return;
                }
                // The link handed to WebViewActivity under INTENT_KEY1 comes from systemLink;
                // until that hook has supplied one, the tap only shows a toast.
                Bundle bundle3 = new Bundle();
                bundle3.putString("INTENT_KEY1", link);
                toActivity(WebViewActivity.class, bundle3);
                break;
            case R.id.layoutTiming:
                // The timing screen receives the same extras this screen was started with.
                toActivity(DeviceTimingActivity.class, getIntent().getExtras());
                break;
            case R.id.icon_wind_dry_info:
                Bundle bundle = new Bundle();
                bundle.putInt("INTENT_DEVICE_FUNCTION_EXPLAIN", 1);
                toActivity(TipActivity.class, bundle);
                break;
        }
    }
    // endregion
}
