/*
 * Checks a device's firmware in up to three chained stages (Wi-Fi module, MCU, then screen UI) and
 * drives one shared set of views through update-available, updating, success or failure states.
 * Each stage asks the cloud API for the current and latest versions. If they differ, it fetches
 * upgrade progress and the chain stops there; otherwise the next stage starts, and the last one
 * ends at the success view. updateType records which stage the views describe. The
 * hasWifiNewVersion and hasMcuNewVersion flags let an upgrade-finished event resume the chain at
 * the following stage.
 */
package com.belderix.project352.activity.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DeviceHardUpdateActivity extends BaseToolbarActivity {
    @BindView(R.id.ivNewVersion)
    ImageView ivNewVersion;
    @BindView(R.id.tvVersionNew)
    TextView tvVersionNew;
    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tvVersionMsg1)
    TextView tvVersionMsg1;
    @BindView(R.id.tvVersionDesc)
    TextView tvVersionDesc;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.llUpdatingHint)
    LinearLayout llUpdatingHint;
    @BindView(R.id.tvUpdating1)
    TextView tvUpdating1;
    @BindView(R.id.tvUpdating2)
    TextView tvUpdating2;

    /**
     * Device id from the INTENT_IOT_ID extra; it keys every API call and is matched against
     * incoming upgrade events.
     */
    private String iotId;
    /**
     * Chooses the MCU and UI module names and decides whether a UI stage runs at all.
     */
    private String productKey;

    /**
     * Filled by the check stages. A null new-version means the stage found nothing to install, and
     * showUpdateSuccess then lists the current version instead.
     */
    private String wifiCurrentVersion;
    private String wifiNewVersion;
    private String wifiVersionDesc;
    private String mcuVersion;
    private String mcuNewVersion;
    private String mcuVersionDesc;
    private String uiVersion;
    private String uiNewVersion;
    private String uiVersionDesc;

    /**
     * hasWifiNewVersion is set when the Wi-Fi stage shows an update or an upgrade in progress.
     * hasMcuNewVersion is set only when the MCU stage shows an available update.
     * forwardUpgradeState consumes one of them per completion event.
     */
    private Boolean hasWifiNewVersion = false;
    private Boolean hasMcuNewVersion = false;

    //0为wifi模块 1为mcu模块 2为UI模块
    private int updateType = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_version;
    }

    @Override
    protected void onInit() {
        super.onInit();

        tvTitle.setText(R.string.setting_check_hard);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productKey = getIntent().getStringExtra("productKey");
    }

    @Override
    protected void onInitData() {
        // Only the Wi-Fi stage starts here. The MCU and UI stages run after an earlier stage finds
        // no update or fails, or after a completion event.
        checkWifi();
    }


    //检查主程序升级信息
    private void checkWifi() {
        // Reads the current Wi-Fi firmware version from the device info, then chains to the OTA
        // info request for the latest version. bindUntilEvent disposes the whole chain when the
        // activity is destroyed.
        AliAPI.getInstance().getDeviceInfo(iotId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        DeviceModel deviceModel = JSONObject.parseObject(s, DeviceModel.class);
                        wifiCurrentVersion = deviceModel.getFirmwareVersion();
                        return AliAPI.getInstance().getOTAInfoByIotId(iotId);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> {
                    JSONObject json = JSON.parseObject(s);
                    // 固件最新版本
                    try {
                        wifiNewVersion = json.getString("version");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing "version" key leaves wifiNewVersion null and is handled like an
                    // up-to-date module. Example: current "1.2" and latest "1.3" request progress;
                    // current and latest both "1.2" move on to the MCU stage.
                    if (wifiNewVersion != null && !TextUtils.equals(wifiCurrentVersion, wifiNewVersion)) {
                        wifiVersionDesc = json.getString("desc");
                        tvCurrentVersion.setText("当前版本 " + wifiCurrentVersion);
                        // The progress response reaches onNext, which chooses between the updating
                        // view and the update-available view.
                        return AliAPI.getInstance().getOTAProgress(iotId, wifiNewVersion);
                    } else {
                        // Cleared so the success summary lists the current Wi-Fi version rather
                        // than the latest.
                        wifiNewVersion = null;
                        checkMcu();
                        // An observable that completes without emitting, so onNext does not run
                        // for this branch while checkMcu proceeds on its own.
                        return (ObservableSource<String>) observer -> observer.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        JSONObject json = JSON.parseObject(value);
                        // upgradeStatus 1 selects the updating view; any other value shows the
                        // update as available.
                        int status = json.getInteger("upgradeStatus");

                        // Set before showUpdatingView so its title names the Wi-Fi program.
                        updateType = 0;
                        if (status == 1) {
                            hasWifiNewVersion = true;
                            showUpdatingView();
                        } else {
                            showHasWifiNewVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        // A failure anywhere in the chain (device info, OTA info or progress)
                        // drops the Wi-Fi stage and moves on to the MCU check.
                        wifiNewVersion = null;
                        checkMcu();
                    }
                });
    }

    private void checkMcu() {
        String module = "mcu";
        // The module name depends on the product and on whether the Wi-Fi version contains
        // "EMC6063". Example: an Air_Z90 reporting a version with that marker queries "Z90Q", and
        // a Humidifier_H301 with it queries "1.0_H301Q". Every other case, including a null Wi-Fi
        // version after a failed device-info request, uses "mcu".
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_Z90.getProductKey())&&wifiCurrentVersion != null&&wifiCurrentVersion.contains("EMC6063")) {
            module = "Z90Q";
        }else if (TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H301.getProductKey())&&wifiCurrentVersion != null&&wifiCurrentVersion.contains("EMC6063")){
            module = "1.0_H301Q";
        }else {
            module = "mcu";
        }
        // Effectively final copy, required so the lambda below can capture the chosen module.
        String finalModule = module;
        AliAPI.getInstance().getVersionByModule(iotId, module)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> {
                    // An unparsable response is only logged and leaves the earlier field values in
                    // place.
                    try {
                        JSONObject json = JSONObject.parseObject(s);
                        mcuVersion = json.getString("currentVersion");// 当前版本
                        mcuNewVersion = json.getString("firmwareVersion");// 固件最新版本
                        mcuVersionDesc = json.getString("details");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both versions must be present and differ to count as an update. Example:
                    // currentVersion "V1" and firmwareVersion "V2" request progress for
                    // finalModule; equal or missing versions go on to the UI check.
                    if (mcuNewVersion != null && mcuVersion != null && !TextUtils.equals(mcuNewVersion, mcuVersion)) {
                        tvCurrentVersion.setText("当前版本 " + mcuVersion);
                        return AliAPI.getInstance().getOTAProgress(iotId, mcuNewVersion,finalModule);
                    } else {
                        LogUtil.e("mcu 已是最新版本，mcuVersion = " + mcuVersion);
                        checkUIVersion();
                        return (ObservableSource<String>) observer -> observer.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String value) {

                        // Marks the views as MCU first. "UPGRADING" shows progress, while "FAILED"
                        // and any other status show the update as available so it can be started
                        // again.
                        updateType = 1;
                        JSONObject json = JSON.parseObject(value);
                        String status = json.getString("status");
                        if (status.equals("UPGRADING")) {
                            showUpdatingView();
                        } else if (status.equals("FAILED")) {
                            showHasMcuNewVersion();
                        } else {
                            showHasMcuNewVersion();
                        }

                    }

                    @Override
                    public void onError(Throwable tr) {
                        // Clearing mcuNewVersion makes the success summary fall back to the
                        // current MCU version, and the UI stage still runs.
                        LogUtil.e("mcuCheck error---:" + tr.toString());
                        mcuNewVersion = null;
                        checkUIVersion();
                    }
                });
    }


    private void checkUIVersion() {
        // Products without UI firmware, and H301 humidifiers whose Wi-Fi version lacks "EMC6063",
        // finish at the success view without a UI query.
        if (!DeviceConstant.hasUIFirmware(productKey)) {
            showUpdateSuccess();
            return;
        }
        if (TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H301.getProductKey())&&(wifiCurrentVersion == null || !wifiCurrentVersion.contains("EMC6063"))){
            showUpdateSuccess();
            return;
        }
        String module;
        // Air_Z70 uses "1.0_Z70_UI" and H301 uses "FS"; every other product with UI firmware uses
        // "1.0_Q80_UI".
        if (TextUtils.equals(productKey, DeviceConstant.Device.Air_Z70.getProductKey())) {
            module = "1.0_Z70_UI";
        } else if (TextUtils.equals(productKey, DeviceConstant.Device.Humidifier_H301.getProductKey())) {
            module = "FS";
        } else {
            module = "1.0_Q80_UI";
        }
        // Same compare-then-progress pattern as the MCU stage. As the last stage, an up-to-date UI
        // ends at the success view.
        AliAPI.getInstance().getVersionByModule(iotId, module)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> {
                    try {
                        JSONObject json = JSONObject.parseObject(s);
                        uiVersion = json.getString("currentVersion");// 当前版本
                        uiNewVersion = json.getString("firmwareVersion");// 固件最新版本
                        uiVersionDesc = json.getString("details");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (uiNewVersion != null && uiVersion != null && !TextUtils.equals(uiNewVersion, uiVersion)) {
                        tvCurrentVersion.setText("当前屏幕UI版本：" + uiVersion);
                        return AliAPI.getInstance().getOTAProgress(iotId, uiNewVersion,module);
                    } else {
                        LogUtil.e("ui 已是最新版本，uiVersion = " + uiVersion);
                        showUpdateSuccess();
                        return (ObservableSource<String>) observer -> observer.onComplete();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        JSONObject json = JSON.parseObject(value);
                        String status = json.getString("status");
                        updateType = 2;
                        if (status.equals("UPGRADING")) {
                            showUpdatingView();
                        } else if (status.equals("FAILED")) {
                            showHasUINewVersion();
                        } else {
                            showHasUINewVersion();
                        }

                    }

                    @Override
                    public void onError(Throwable tr) {
                        LogUtil.e("uiCheck error---:" + tr.toString());
                        // A UI check error is shown as the success view, not the failure view.
                        showUpdateSuccess();
                    }
                });
    }

    /**
     * Receives upgrade status pushes on the main thread and acts only when the activity is not
     * finishing and the event's iotId matches this device. Status 1 shows progress. Status 4
     * resumes the chain after the stage just updated: Wi-Fi leads to MCU, MCU leads to UI, and
     * otherwise the success view is shown. Statuses 2 and 3 show failure, and other values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardUpgradeState(ForwardEvent event) {
        if (!isFinishing()) {
            if (iotId.equals(event.getIotId())) {
                if (event.getUpgradeStatus() == 1) {
                    showUpdatingView();
                } else if (event.getUpgradeStatus() == 4) {

                    // Only one flag is consumed per event, so a pending Wi-Fi stage takes
                    // precedence over MCU.
                    if (hasWifiNewVersion){
                        checkMcu();
                        hasWifiNewVersion = false;
                    }else if (hasMcuNewVersion){
                        checkUIVersion();
                        hasMcuNewVersion = false;
                    }else {
                        showUpdateSuccess();
                    }


                } else if (event.getUpgradeStatus() == 3 || event.getUpgradeStatus() == 2) {
                    showUpdateFailed();
                }
            }
        }
    }

    /**
     * Update-available view for Wi-Fi. It sets the flag so a later completion event continues with
     * the MCU check.
     */
    private void showHasWifiNewVersion() {
        updateType = 0;
        llUpdatingHint.setVisibility(View.GONE);
        hasWifiNewVersion = true;
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionNew.setText("");
        tvVersionMsg.setText("最新Wi-Fi版本：" + wifiNewVersion);
        tvCurrentVersion.setText("当前Wi-Fi版本：" + wifiCurrentVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(wifiVersionDesc)){
            tvVersionDesc.setText(wifiVersionDesc);
        }

    }

    /**
     * Setting hasMcuNewVersion lets a completion event continue with the UI check.
     */
    private void showHasMcuNewVersion() {
        updateType = 1;
        llUpdatingHint.setVisibility(View.GONE);
        hasMcuNewVersion = true;
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionNew.setText("");
        tvVersionMsg.setText("最新MCU版本：" + mcuNewVersion);
        tvCurrentVersion.setText("当前MCU版本：" + mcuVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mcuVersionDesc)){
            tvVersionDesc.setText(mcuVersionDesc);
        }

    }

    /**
     * UI is the last stage, so no flag is set and a completion event leads straight to the success
     * view.
     */
    private void showHasUINewVersion() {
        updateType = 2;
        llUpdatingHint.setVisibility(View.GONE);
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionNew.setText("");
        tvVersionMsg.setText("最新屏幕UI版本：" + uiNewVersion);
        tvCurrentVersion.setText("当前屏幕UI版本：" + uiVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(uiVersionDesc)){
            tvVersionDesc.setText(uiVersionDesc);
        }

    }

    /**
     * The title follows updateType: 1 is MCU, 2 is screen UI, and 0 or any other value is Wi-Fi,
     * so callers set updateType first. Only the UI stage shows the long-wait hint panel.
     */
    private void showUpdatingView() {

        String title = "Wi-Fi程序";
        if (updateType == 1) {
            title = "MCU程序";
        } else if (updateType == 2) {
            title = "屏幕UI程序";
        }

        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionMsg.setText(title + "更新中...");

        String s = title + "升级需要较长时间，您不必一直停留在此页面等待升级进程，离开此页面不影响正常升级结果。";
        if (updateType == 2) {
            llUpdatingHint.setVisibility(View.VISIBLE);
            tvUpdating2.setText(s);
            tvVersionMsg1.setVisibility(View.GONE);

        } else {
            llUpdatingHint.setVisibility(View.GONE);
            tvVersionMsg1.setVisibility(View.GONE);
        }

        tvCurrentVersion.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
        tvVersionDesc.setText("");
        tvVersionNew.setText("");

    }

    /**
     * Posts UpdatenotificationEveBus on every call, then lists each module's version, preferring
     * the latest version when known and the current one otherwise. The UI line appears only for
     * products with UI firmware. Example: with mcuNewVersion null, mcuVersion "M1", wifiNewVersion
     * null and wifiCurrentVersion "W2", the text lists MCU M1, then Wi-Fi W2, then the up-to-date
     * line.
     */
    private void showUpdateSuccess() {
        llUpdatingHint.setVisibility(View.GONE);
        EventBus.getDefault().post(new UpdatenotificationEveBus());
        ivNewVersion.setImageResource(R.mipmap.upgrade_success);
        tvVersionDesc.setText("");
        tvVersionMsg.setText("");
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mcuNewVersion)) {
            sb.append("当前MCU版本：").append(mcuNewVersion).append("\n");
        } else if (!TextUtils.isEmpty(mcuVersion)) {
            sb.append("当前MCU版本：").append

                    (mcuVersion).append("\n");
        }
        if (!TextUtils.isEmpty(wifiNewVersion)) {
            sb.append("当前Wi-Fi版本：").append(wifiNewVersion).append("\n");
        } else if (!TextUtils.isEmpty(wifiCurrentVersion)) {
            sb.append("当前Wi-Fi版本：").append(wifiCurrentVersion).append("\n");
        }
        if (DeviceConstant.hasUIFirmware(productKey)) {
            if (!TextUtils.isEmpty(uiNewVersion)) {
                sb.append("当前屏幕UI版本：").append(uiNewVersion).append("\n");
            } else if (!TextUtils.isEmpty(uiVersion)) {
                sb.append("当前屏幕UI版本：").append

                        (uiVersion).append("\n");
            }
        }
        sb.append("您当前已是最新版本\n");
        tvVersionNew.setText(sb.toString());

        tvEnter.setVisibility(View.GONE);
        tvVersionMsg1.setVisibility(View.GONE);
        tvCurrentVersion.setVisibility(View.GONE);
    }

    /**
     * Leaves tvEnter visible with retry text so the user can request the upgrade again.
     */
    private void showUpdateFailed() {
        llUpdatingHint.setVisibility(View.GONE);
        ivNewVersion.setImageResource(R.mipmap.upgrade_fail);
        tvVersionMsg.setText("更新失败");
        tvVersionNew.setText("");
        tvEnter.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.GONE);
        tvEnter.setText("再次更新");
    }

    /**
     * Bound to both the back icon and the enter button; any click that is not ivBack starts an OTA
     * request.
     */
    @OnClick({R.id.tvEnter, R.id.ivBack})
    void click(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            updateOTA();
        }
    }

    /**
     * The request carries only this device's id; updateType affects only the title shown
     * afterwards.
     */
    private void updateOTA() {

        List<String> iotIds = new ArrayList<>();
        iotIds.add(iotId);

        AliAPI.getInstance().updateOTA(iotIds)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    // The updating view is shown on completion, so no response body is inspected.
                    @Override
                    public void onComplete() {
                        showUpdatingView();
                    }

                    @Override
                    public void onError(Throwable tr) {
                        showUpdateFailed();
                    }
                });
    }

    private void updateOTANew(){
        List<Map<String,String>> listMaps = new ArrayList<>();
        Map<String,String> map = new HashMap<>();
        map.put("iotId",iotId);
        listMaps.add(map);

        AliAPI.getInstance().updateMcuOTA(listMaps).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<String>() {
            @Override
            public void onComplete() {
                showUpdatingView();
            }

            @Override
            public void onError(Throwable tr) {
                showUpdateFailed();
            }
        });
    }
}
