/*
 * Shows the firmware update state of one device, checking the Wi-Fi module first and the MCU
 * second, and starts an over-the-air update when the user taps tvEnter. onInitData calls
 * checkWifi, which reads the current Wi-Fi firmware from the device info, then the OTA info, and
 * either queries update progress or hands over to checkMcu; checkMcu does the same for the MCU
 * module. The version fields are filled by these network callbacks and read by the show* methods
 * that render the page. ForwardEvent posts drive the page while an update runs, and a Wi-Fi
 * success moves on to the MCU check when hasWifiNewVersion is set.
 */
package com.belderix.project352.activity.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.evebus.UpdatenotificationEveBus;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceHardUpdateActivity1 extends BaseToolbarActivity {

    /**
     * Device id from the intent extras; every API call uses it, and forwardUpgradeState drops
     * events carrying a different id.
     */
    private String iotId;
    /**
     * Only compared with the Air_Z90 product key in checkMcu to pick the version module.
     */
    private String productKey;


    @BindView(R.id.ivNewVersion)
    ImageView ivNewVersion;
    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.tvVersionDesc)
    TextView tvVersionDesc;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;

    /**
     * Version strings written by the network callbacks; null means unknown, and checkWifi resets
     * wifiNewVersion to null when no newer Wi-Fi version exists, so showUpdateSuccess falls back
     * to the current version.
     */
    private String wifiVersionDesc;
    private String wifiCurrentVersion;
    private String wifiNewVersion;
    private String mcuVersion;
    private String mcuNewVersion;
    private String mcuVersionDesc;
    /**
     * True while a Wi-Fi update is offered or running; a success event (status 4) then triggers
     * the MCU check instead of the success page.
     */
    private Boolean hasWifiNewVersion = false;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.setting_check_hard);
        // Read once here, before onInitData starts the checks that depend on it.
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productKey = getIntent().getStringExtra("productKey");
    }

    /**
     * Asks for the MCU version, compares the current and offered versions, and queries progress
     * only when they differ; otherwise it shows the up-to-date page.
     */
    private void checkMcu(){
        String module = "mcu";
        // For the Air_Z90 product whose Wi-Fi firmware string contains "EMC6063", the module
        // "1.0_Z90Q" is queried instead of "mcu"; wifiCurrentVersion is set by checkWifi
        // beforehand, but stays null if device info failed, giving "mcu".
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_Z90.getProductKey())) {
           if (wifiCurrentVersion != null && wifiCurrentVersion.contains("EMC6063")) {
               module = "1.0_Z90Q";
           }
        }
        // The lambda below needs an effectively final variable, and module may be reassigned
        // above.
        final String module_copy = module;
        AliAPI.getInstance().getVersionByModule(iotId, module).
                compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<String, ObservableSource<String>>) s -> {
                    // A parse failure is only printed, so the three MCU fields keep any values
                    // from an earlier call.
                    try {
                        JSONObject jObject = JSONObject.parseObject(s);
                        mcuVersion = jObject.getString("currentVersion");
                        mcuNewVersion = jObject.getString("firmwareVersion");
                        mcuVersionDesc = jObject.getString("details");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: current "1.0.2" and offered "1.0.3" differ, so progress is queried
                    // for "1.0.3" on the same module; equal versions or either one null count as
                    // up to date.
                    if (mcuNewVersion != null && mcuVersion != null && !TextUtils.equals(mcuNewVersion, mcuVersion)) {
                        tvCurrentVersion.setText("当前版本 " + mcuVersion);
                        return AliAPI.getInstance().getOTAProgress(iotId, mcuNewVersion,module_copy);
                    } else {
                        LogUtil.e("mcu 已是最新版本，mcuVersion = " + mcuVersion);
                        showUpdateSuccess();
                        // An observable that completes at once without items, so onNext is not
                        // called for this branch.
                        return o -> o.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // "UPGRADING" shows the updating page; any other status, FAILED included,
                        // shows the MCU new-version prompt.
                        String status = JSON.parseObject(s).getString("status");
                        if (status.equals("UPGRADING")) {
                            showUpdatingView();
                        } else if (status.equals("FAILED")) {
                            showHasMcuNewVersion();
                        }else {
                            showHasMcuNewVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing mcuNewVersion makes showUpdateSuccess print mcuVersion instead
                        // of an offered version that was not installed.
                        LogUtil.e("mcuCheck error---:" + e.toString());
                        mcuNewVersion = null;
                        showUpdateSuccess();
                    }
                });
    }

    /**
     * Entry point of the version check; any failure or the absence of a newer Wi-Fi version passes
     * control to checkMcu.
     */
    private void checkWifi(){
        AliAPI.getInstance().getDeviceInfo(iotId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // The device's reported firmware version is taken as the current Wi-Fi
                        // version.
                        DeviceModel deviceModel = JSONObject.parseObject(s, DeviceModel.class);
                        wifiCurrentVersion = deviceModel.getFirmwareVersion();
                        return AliAPI.getInstance().getOTAInfoByIotId(iotId);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        JSONObject jObject = JSON.parseObject(s);
                        try {
                            wifiNewVersion = jObject.getString("version");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // No offered version, or the offered one equals the installed one: the
                        // Wi-Fi step is done and the MCU check takes over, while this chain
                        // completes empty.
                        if (wifiNewVersion == null || TextUtils.equals(wifiCurrentVersion, wifiNewVersion)) {
                            wifiNewVersion = null;
                            checkMcu();
                            return o -> o.onComplete();
                        }
                        // The description is only read once a newer version is known, for
                        // showHasWifiNewVersion.
                        wifiVersionDesc = jObject.getString("desc");
                        tvCurrentVersion.setText("当前版本 " + wifiCurrentVersion);
                        return AliAPI.getInstance().getOTAProgress(iotId, wifiNewVersion);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Status 1 means upgrading (see the status comment in
                        // forwardUpgradeState); the flag is set so a later success event goes on
                        // to the MCU check.
                        int upgradeStatus = JSON.parseObject(s).getInteger("upgradeStatus");
                        if (upgradeStatus == 1) {
                            hasWifiNewVersion = true;
                            showUpdatingView();
                        } else {
                            showHasWifiNewVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the Wi-Fi chain is treated as no Wi-Fi update, so the MCU
                        // is still checked.
                        wifiNewVersion = null;
                        checkMcu();
                    }
                });
    }

    @Override
    protected void onInitData() {
        // Starts the Wi-Fi then MCU check chain once data loading begins.
        checkWifi();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_version1;
    }

    /**
     * Delivered on the main thread; events are ignored while finishing or when they belong to
     * another device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardUpgradeState(ForwardEvent event) {
        if (!isFinishing()) {
            if (!iotId.equals(event.getIotId())) {
                return;
            }
            // 1: upgrading, 2/3: failed, 4: succeeded
            switch (event.getUpgradeStatus()) {
                // After a Wi-Fi success the MCU may still need an update, so it is checked next
                // and the flag cleared; otherwise the whole update is done. Codes other than 1 to
                // 4 change nothing.
                case 4:
                    if (hasWifiNewVersion) {
                        checkMcu();
                        hasWifiNewVersion = false;
                    } else {
                        showUpdateSuccess();
                    }
                    break;
                case 2:
                case 3:
                    showUpdateFailed();
                    break;
                case 1:
                    showUpdatingView();
                    break;
            }
        }
    }

    /**
     * 展示更新提示
     */
    private void showHasWifiNewVersion(){
        // Marks the pending update as Wi-Fi so its later success event leads to the MCU check.
        hasWifiNewVersion = true;
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        StringBuilder stringBuilder = new StringBuilder();
        // The current-version line is added only when known, e.g. "V1" gives two lines, current
        // then latest; otherwise only the latest line.
        if (!TextUtils.isEmpty(wifiCurrentVersion)) {
            stringBuilder.append("当前固件版本").append(wifiCurrentVersion).append("\n");
        }
        stringBuilder.append("最新固件版本").append(wifiNewVersion);
        tvVersionMsg.setText(stringBuilder.toString());
        tvEnter.setVisibility(View.VISIBLE);
        // An empty description leaves the previous text in tvVersionDesc.
        if (!TextUtils.isEmpty(wifiVersionDesc)) {
            tvVersionDesc.setText(wifiVersionDesc);
        }
    }

    /**
     * Same layout as the Wi-Fi prompt but built from the MCU fields; hasWifiNewVersion is left
     * unchanged.
     */
    private void showHasMcuNewVersion(){
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mcuVersion)) {
            stringBuilder.append("当前固件版本").append(mcuVersion).append("\n");
        }
        stringBuilder.append("最新固件版本").append(mcuNewVersion);
        tvVersionMsg.setText(stringBuilder.toString());
        tvEnter.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mcuVersionDesc)) {
            tvVersionDesc.setText(mcuVersionDesc);
        }
    }

    /**
     * 展示升级中页面
     */
    private void showUpdatingView() {
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionMsg.setText("更新中...");
        tvEnter.setVisibility(View.GONE);
        // Clears any description shown by a new-version prompt.
        tvVersionDesc.setText("");
    }

    /**
     * 展示升级成功页面
     */
    private void showUpdateSuccess() {
        // Posts an update notification on the default EventBus each time the success page is
        // shown.
        EventBus.getDefault().post(new UpdatenotificationEveBus());
        ivNewVersion.setImageResource(R.mipmap.upgrade_success);
        tvVersionDesc.setText("");
        StringBuilder stringBuilder = new StringBuilder();
        // The offered version is preferred over the current one, for MCU and Wi-Fi alike; after an
        // MCU error mcuNewVersion is null, so mcuVersion is printed.
        if (!TextUtils.isEmpty(mcuNewVersion)) {
            stringBuilder.append("当前MCU版本").append(mcuNewVersion).append("\n");
        }else if (!TextUtils.isEmpty(mcuVersion)) {
            stringBuilder.append("当前MCU版本").append(mcuVersion).append("\n");
        }

        if (!TextUtils.isEmpty(wifiNewVersion)) {
            stringBuilder.append("当前Wi-Fi版本").append(wifiNewVersion).append("\n");
        }else if (!TextUtils.isEmpty(wifiCurrentVersion)) {
            stringBuilder.append("当前Wi-Fi版本").append(wifiCurrentVersion).append("\n");
        }
        stringBuilder.append("您当前已是最新版本").append("\n");
        tvVersionMsg.setText(stringBuilder.toString());
        tvEnter.setVisibility(View.GONE);
        // The current-version label set by the checks is hidden, as the message already lists the
        // versions.
        tvCurrentVersion.setVisibility(View.GONE);
    }

    /**
     * 展示升级失败页面
     */
    private void showUpdateFailed() {
        ivNewVersion.setImageResource(R.mipmap.upgrade_fail);
        tvVersionMsg.setText("更新失败");
        tvEnter.setVisibility(View.VISIBLE);
        // The enter button is shown again, relabelled so the user can start the update once more.
        tvEnter.setText("再次更新");
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        // Both ivBack and tvEnter are bound to this method; anything other than ivBack is treated
        // as tvEnter.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
            return;
        }
            updateOTA();
    }

    /**
     * Requests the update for this single device; completion only means the request was accepted,
     * and later progress arrives through forwardUpgradeState.
     */
    private void updateOTA() {
        List<String> iotIds = new ArrayList<>();
        iotIds.add(iotId);
        AliAPI.getInstance().updateOTA(iotIds)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        showUpdateFailed();
                    }

                    @Override
                    public void onComplete() {
                        showUpdatingView();
                    }
                });
    }


    /**
     * Same completion and error handling as updateOTA, but sends the device as a list of maps
     * keyed by "iotId" to the MCU update call.
     */
    private void updateOTANew() {
        List<Map<String,String>> listMap = new ArrayList<>();
        Map<String,String> map = new HashMap<>();
        map.put("iotId",iotId);
        listMap.add(map);
        AliAPI.getInstance().updateMcuOTA(listMap)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        showUpdateFailed();
                    }

                    @Override
                    public void onComplete() {
                        showUpdatingView();
                    }
                });
    }
}
