/*
 * Runs a step-by-step firmware check for one device: the Wi-Fi firmware first, then each module
 * item, and stops at the first item that has a newer version to show either an update prompt or an
 * in-progress state. Results from the device-info, OTA and module-version requests go into shared
 * fields and into versionRecords, which the success screen reads to list every known version.
 * Module items come from a product-level module list, with MCU, UI and TYPE_LONG_TOU placed first,
 * and checkNextItem walks them one index at a time. Upgrade-status events on the main thread
 * resume the chain after an upgrade finishes, and the update button starts an OTA request for this
 * device.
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
import com.belderix.project352.event.ForwardEvent;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.model.device.OtaModuleBean;
import com.belderix.project352.model.device.OtaModulesRes;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.Network;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceHardUpdateModulesActivity extends BaseToolbarActivity
{
    private static final String TYPE_MCU = "MCU";
    private static final String TYPE_UI = "UI";
    private static final String TYPE_LONG_TOU = "龙头UI";
    private static final int UPDATE_TYPE_WIFI = 0;
    private static final int UPDATE_TYPE_MODULE = 1;
    /**
     * Module types that buildCheckItems places first, in this order; names are matched
     * case-insensitively.
     */
    private static final String[] PREFERRED_MODULE_ORDER = {TYPE_MCU, TYPE_UI, TYPE_LONG_TOU};

    private String iotId;
    private String productKey;
    private String wifiCurrentVersion;
    private String wifiNewVersion;
    private String wifiVersionDesc;
    private boolean hasWifiNewVersion = false;
    /**
     * One entry for each valid custom name of each module; its index is the cursor for the
     * step-by-step check.
     */
    private final List<ModuleCheckItem> checkItems = new ArrayList<>();
    /**
     * Normalized type names in check order, with no duplicates; showUpdateSuccess uses it to list
     * module versions after the Wi-Fi line.
     */
    private final List<String> moduleVersionKeys = new ArrayList<>();
    /**
     * Stays -1 until the first module check starts; a completion event uses it to move on to the
     * following item.
     */
    private int checkingItemIndex = -1;
    private boolean hasModuleNewVersion = false;
    private String currentApiModuleName;
    private String currentModuleDisplayName;
    private String currentModuleTypeName;
    private String moduleCurrentVersion;
    private String moduleNewVersion;
    private String moduleVersionDesc;
    /**
     * Keyed by "wifi" or a normalized module type, so items that share a type share one record;
     * insertion order is kept.
     */
    private final Map<String, VersionRecord> versionRecords = new LinkedHashMap<>();
    private int updateType = UPDATE_TYPE_WIFI;
    /**
     * Set after the first load attempt, even a failed one, so later restarts reuse checkItems
     * instead of fetching the list again.
     */
    private boolean modulesLoaded = false;

    @BindView(R.id.tvCurrentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.tvVersionMsg1)
    TextView tvVersionMsg1;
    @BindView(R.id.tvVersionNew)
    TextView tvVersionNew;
    @BindView(R.id.tvVersionDesc)
    TextView tvVersionDesc;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.ivNewVersion)
    ImageView ivNewVersion;
    @BindView(R.id.llUpdatingHint)
    LinearLayout llUpdatingHint;
    @BindView(R.id.tvUpdating1)
    TextView tvUpdating1;
    @BindView(R.id.tvUpdating2)
    TextView tvUpdating2;

    @Override
    protected void onInit() {
        super.onInit();
        tvTitle.setText(R.string.setting_check_hard);
        iotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // If the first extra is absent or empty, the key is read from the alternate extra name.
        if (TextUtils.isEmpty(productKey)) {
            productKey = getIntent().getStringExtra("productKey");
        }
    }

    @Override
    protected void onInitData() {
        // Modules are checked only after Wi-Fi is found current or its check fails, so the chain
        // always begins here.
        checkWifi();
    }

    private void checkWifi()
    {
        // Chain: device info, then OTA info, then OTA progress. Each step observes on the main
        // thread because it writes fields and views.
        AliAPI.getInstance().getDeviceInfo(iotId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap((Function<String, ObservableSource<String>>) s -> {
                    DeviceModel deviceModel = JSONObject.parseObject(s, DeviceModel.class);
                    wifiCurrentVersion = deviceModel.getFirmwareVersion();
                    // Stores the current Wi-Fi version with no new version, so the success screen
                    // can still list it if later steps fail.
                    putVersionRecord("wifi", "Wi-Fi", wifiCurrentVersion, null);
                    return AliAPI.getInstance().getOTAInfoByIotId(iotId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<String, Observable<String>>) s -> {
                    final JSONObject object = JSON.parseObject(s);
                    // If parsing fails, wifiNewVersion keeps its earlier value, which is null on a
                    // first pass.
                    try {
                        wifiNewVersion = object.getString("version");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An OTA version that differs from the current one means an update exists. For
                    // example, current "1.0" and OTA "1.1" leads to the progress query, while
                    // "1.0" and "1.0" is treated as latest.
                    if (wifiNewVersion != null && !TextUtils.equals(wifiCurrentVersion, wifiNewVersion)) {
                        wifiVersionDesc = object.getString("desc");
                        putVersionRecord("wifi", "Wi-Fi", wifiCurrentVersion, wifiNewVersion);
                        tvCurrentVersion.setText("当前版本 " + wifiCurrentVersion);
                        return AliAPI.getInstance().getOTAProgress(iotId, wifiNewVersion);
                    }
                    markWifiAlreadyLatest();
                    loadOtaModulesThenCheck();
                    // Returning an empty observable means onNext is never called for this branch;
                    // the module check has already been started above.
                    return Observable.empty();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        final JSONObject object = JSON.parseObject(s);
                        int upgradeStatus = object.getInteger("upgradeStatus");
                        updateType = UPDATE_TYPE_WIFI;
                        hasWifiNewVersion = true;
                        // A status of 1 means an upgrade is running, the same code
                        // forwardUpgradeState uses; any other value shows the update prompt.
                        if (upgradeStatus == 1) {
                            showUpdatingView();
                        } else {
                            showHasWifiNewVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain, including the first two requests, is treated
                        // as "Wi-Fi is current" so the module check still runs.
                        markWifiAlreadyLatest();
                        loadOtaModulesThenCheck();
                    }
                });
    }

    private void markWifiAlreadyLatest() {
        // Clearing the pending version makes the success screen show the installed Wi-Fi version
        // instead of an unapplied one.
        wifiNewVersion = null;
        VersionRecord record = versionRecords.get("wifi");
        if (record != null) {
            record.newVersion = null;
        }
    }

    private void loadOtaModulesThenCheck() {
        // After a Wi-Fi upgrade completes, this restarts the module check from the first item
        // without fetching the list again.
        if (modulesLoaded) {
            checkNextItem(0);
            return;
        }
        // Without a product key the modules cannot be listed, so the success screen shows only
        // what has already been recorded.
        if (TextUtils.isEmpty(productKey)) {
            LogUtil.e("ota_modules skipped: productKey empty");
            showUpdateSuccess();
            return;
        }
        Network.createMxAPIService().getOtaModules(productKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult())
                .subscribe(new CommonObserver<OtaModulesRes>() {
                    @Override
                    public void onNext(@NonNull OtaModulesRes res) {
                        modulesLoaded = true;
                        buildCheckItems(res);
                        checkNextItem(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("ota_modules error---:" + e.toString());
                        // With checkItems cleared, any later restart through checkNextItem(0) also
                        // goes straight to the success screen.
                        modulesLoaded = true;
                        checkItems.clear();
                        showUpdateSuccess();
                    }
                });
    }

    private void buildCheckItems(OtaModulesRes res) {
        checkItems.clear();
        moduleVersionKeys.clear();
        if (res == null || res.getData() == null) {
            return;
        }
        // Keyed by module name so that server order is kept; a repeated name replaces the earlier
        // bean but keeps its position.
        Map<String, OtaModuleBean> orderedModules = new LinkedHashMap<>();
        for (OtaModuleBean bean : res.getData()) {
            if (bean == null || TextUtils.isEmpty(bean.getModule_name())) {
                continue;
            }
            orderedModules.put(bean.getModule_name(), bean);
        }
        // Preferred types are removed as they are appended, so the next loop does not add them
        // twice. For example, server order [UI, X, mcu] becomes MCU, UI, X.
        for (String preferredType : PREFERRED_MODULE_ORDER) {
            String matchedKey = null;
            for (String moduleName : orderedModules.keySet()) {
                if (preferredType.equalsIgnoreCase(moduleName)) {
                    matchedKey = moduleName;
                    break;
                }
            }
            if (matchedKey != null) {
                appendCustomNames(orderedModules.remove(matchedKey), normalizeTypeName(matchedKey));
            }
        }
        for (Map.Entry<String, OtaModuleBean> entry : orderedModules.entrySet()) {
            appendCustomNames(entry.getValue(), normalizeTypeName(entry.getKey()));
        }
    }

    /**
     * Maps case variants of the three known types to the constant spelling, so record keys and
     * TYPE_MCU comparisons match. For example, "mcu" becomes "MCU"; other names are returned
     * unchanged.
     */
    private static String normalizeTypeName(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return moduleName;
        }
        if (TYPE_MCU.equalsIgnoreCase(moduleName)) {
            return TYPE_MCU;
        }
        if (TYPE_UI.equalsIgnoreCase(moduleName)) {
            return TYPE_UI;
        }
        if (TYPE_LONG_TOU.equalsIgnoreCase(moduleName)) {
            return TYPE_LONG_TOU;
        }
        return moduleName;
    }

    private void appendCustomNames(OtaModuleBean bean, String typeName) {
        if (bean == null || TextUtils.isEmpty(typeName)) {
            return;
        }
        List<String> customNames = bean.validCustomNames();
        // A module with no valid custom names adds no check items and no version key, so it never
        // shows on the success screen.
        if (customNames.isEmpty()) {
            return;
        }
        if (!moduleVersionKeys.contains(typeName)) {
            moduleVersionKeys.add(typeName);
        }
        for (String customName : customNames) {
            // Each custom name becomes its own check item with the module's type and remark.
            checkItems.add(new ModuleCheckItem(customName, typeName, bean.getRemark()));
        }
    }

    private void checkNextItem(int index) {
        // Running past the last item, or an empty list, ends the check on the success screen.
        if (index < 0 || index >= checkItems.size()) {
            showUpdateSuccess();
            return;
        }
        checkModuleItem(checkItems.get(index), index);
    }

    private void checkModuleItem(final ModuleCheckItem item, final int itemIndex) {
        // Per-item state is reset before the request so that values from the previous item cannot
        // reach the display or the comparison.
        checkingItemIndex = itemIndex;
        final String apiModuleName = item.apiModuleName;
        final String displayName = item.displayName();
        final String typeName = item.typeName;
        currentApiModuleName = apiModuleName;
        currentModuleDisplayName = displayName;
        currentModuleTypeName = typeName;
        moduleCurrentVersion = null;
        moduleNewVersion = null;
        moduleVersionDesc = null;
        hasModuleNewVersion = false;
        AliAPI.getInstance().getVersionByModule(iotId, apiModuleName)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(@NonNull String s) throws Exception {
                        // If parsing fails, the versions stay null and the item is logged as
                        // latest and skipped.
                        try {
                            JSONObject object = JSONObject.parseObject(s);
                            moduleCurrentVersion = object.getString("currentVersion");
                            moduleNewVersion = object.getString("firmwareVersion");
                            moduleVersionDesc = object.getString("details");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Records the current version even when there is no update, so the success
                        // screen can list this type.
                        putVersionRecord(typeName, displayName, moduleCurrentVersion, null);
                        // Both versions are required; a missing current version is treated as
                        // already latest.
                        if (moduleNewVersion != null && moduleCurrentVersion != null
                                && !TextUtils.equals(moduleNewVersion, moduleCurrentVersion)) {
                            putVersionRecord(typeName, displayName, moduleCurrentVersion, moduleNewVersion);
                            tvCurrentVersion.setText("当前版本 " + moduleCurrentVersion);
                            return AliAPI.getInstance().getOTAProgress(iotId, moduleNewVersion, apiModuleName);
                        }
                        LogUtil.e(apiModuleName + " 已是最新版本，version = " + moduleCurrentVersion);
                        // This starts the next item's request from inside this chain; the empty
                        // return keeps this subscriber's onNext from running.
                        checkNextItem(itemIndex + 1);
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        updateType = UPDATE_TYPE_MODULE;
                        hasModuleNewVersion = true;
                        final JSONObject object = JSON.parseObject(s);
                        // Modules report a text status, unlike the integer upgradeStatus used for
                        // Wi-Fi.
                        boolean upgrading = "UPGRADING".equals(object.getString("status"));
                        if (upgrading) {
                            showUpdatingView();
                        } else {
                            showHasModuleNewVersion();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(apiModuleName + " check error---:" + e.toString());
                        // Clears the pending version so the success line shows the current one,
                        // then continues with the next item.
                        VersionRecord record = versionRecords.get(typeName);
                        if (record != null) {
                            record.newVersion = null;
                        }
                        checkNextItem(itemIndex + 1);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardUpgradeState(ForwardEvent event) {
        // Ignores events for other devices and events that arrive while the activity is finishing.
        if (isFinishing() || !iotId.equals(event.getIotId())) {
            return;
        }
        final int status = event.getUpgradeStatus();
        // Status 1 shows progress, 2 or 3 shows failure, 4 means completion; other values change
        // nothing.
        if (status == 1) {
            showUpdatingView();
        } else if (status == 2 || status == 3) {
            showUpdateFailed();
        } else if (status == 4) {
            // After a Wi-Fi upgrade, the module check restarts; after a module upgrade, it
            // continues with the next item. Clearing the flag sends a repeated completion event to
            // the success branch.
            if (hasWifiNewVersion) {
                hasWifiNewVersion = false;
                loadOtaModulesThenCheck();
            } else if (hasModuleNewVersion) {
                hasModuleNewVersion = false;
                checkNextItem(checkingItemIndex + 1);
            } else {
                showUpdateSuccess();
            }
        }
    }

    private void showHasWifiNewVersion() {
        updateType = UPDATE_TYPE_WIFI;
        llUpdatingHint.setVisibility(View.GONE);
        hasWifiNewVersion = true;
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionNew.setText("");
        tvVersionMsg.setText("最新Wi-Fi版本：" + wifiNewVersion);
        tvCurrentVersion.setText("当前Wi-Fi版本：" + wifiCurrentVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        tvEnter.setText("立即更新");
        tvVersionMsg1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(wifiVersionDesc)) {
            tvVersionDesc.setText(wifiVersionDesc);
        } else {
            tvVersionDesc.setText("");
        }
    }

    private void showHasModuleNewVersion() {
        updateType = UPDATE_TYPE_MODULE;
        llUpdatingHint.setVisibility(View.GONE);
        hasModuleNewVersion = true;
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionNew.setText("");
        tvVersionMsg.setText("最新" + currentModuleDisplayName + "版本：" + moduleNewVersion);
        tvCurrentVersion.setText("当前" + currentModuleDisplayName + "版本：" + moduleCurrentVersion);
        tvCurrentVersion.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        tvEnter.setText("立即更新");
        tvVersionMsg1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(moduleVersionDesc)) {
            tvVersionDesc.setText(moduleVersionDesc);
        } else {
            tvVersionDesc.setText("");
        }
    }

    private void showUpdatingView() {
        // The title uses the current module's display name only in module mode; otherwise it says
        // Wi-Fi.
        final String title = updateType == UPDATE_TYPE_MODULE ? currentModuleDisplayName + "程序" : "Wi-Fi程序";
        ivNewVersion.setImageResource(R.mipmap.upgrade);
        tvVersionMsg.setText(title + "更新中...");
        final String typeText = title
                + "升级需要较长时间，您不必一直停留在此页面等待升级进程，离开此页面不影响正常升级结果。";
        // The extra hint shows only for module types whose name contains "UI" in any case, such as
        // UI and TYPE_LONG_TOU, and never for MCU.
        if (updateType == UPDATE_TYPE_MODULE && !TextUtils.isEmpty(currentModuleTypeName)
                && currentModuleTypeName.toUpperCase().contains("UI")) {
            llUpdatingHint.setVisibility(View.VISIBLE);
            tvUpdating2.setText(typeText);
        } else {
            llUpdatingHint.setVisibility(View.GONE);
        }
        tvCurrentVersion.setVisibility(View.GONE);
        tvEnter.setVisibility(View.GONE);
        tvVersionMsg1.setVisibility(View.GONE);
        tvVersionDesc.setText("");
        tvVersionNew.setText("");
    }

    private void showUpdateSuccess() {
        llUpdatingHint.setVisibility(View.GONE);
        // Posts a notification every time the success screen is shown.
        EventBus.getDefault().post(new UpdatenotificationEveBus());
        ivNewVersion.setImageResource(R.mipmap.upgrade_success);
        tvVersionDesc.setText("");
        tvVersionMsg.setText("");
        StringBuilder builder = new StringBuilder();
        // The MCU line comes first, then Wi-Fi, then the other modules in check order; MCU is
        // skipped in the loop so it is not listed twice.
        appendVersionLine(builder, TYPE_MCU);
        // A Wi-Fi version that is still pending here comes from a completed upgrade, because
        // markWifiAlreadyLatest clears it in the other paths, so it is shown as the current
        // version.
        if (!TextUtils.isEmpty(wifiNewVersion)) {
            builder.append("当前Wi-Fi版本：").append(wifiNewVersion).append("\n");
        } else if (!TextUtils.isEmpty(wifiCurrentVersion)) {
            builder.append("当前Wi-Fi版本：").append(wifiCurrentVersion).append("\n");
        }
        for (String moduleKey : moduleVersionKeys) {
            if (TYPE_MCU.equals(moduleKey)) {
                continue;
            }
            appendVersionLine(builder, moduleKey);
        }
        builder.append("您当前已是最新版本").append("\n");
        tvVersionNew.setText(builder.toString());
        tvEnter.setVisibility(View.GONE);
        tvVersionMsg1.setVisibility(View.GONE);
        tvCurrentVersion.setVisibility(View.GONE);
    }

    private void appendVersionLine(StringBuilder builder, String typeKey) {
        VersionRecord record = versionRecords.get(typeKey);
        if (record == null) {
            return;
        }
        // A new version still on the record comes from a finished upgrade, since the error paths
        // clear it. For example, current "1.0" and new "1.1" prints "1.1".
        String version = !TextUtils.isEmpty(record.newVersion)
                ? record.newVersion : record.currentVersion;
        if (TextUtils.isEmpty(version)) {
            return;
        }
        builder.append("当前").append(record.displayName).append("版本：")
                .append(version).append("\n");
    }

    private void showUpdateFailed() {
        llUpdatingHint.setVisibility(View.GONE);
        ivNewVersion.setImageResource(R.mipmap.upgrade_fail);
        tvVersionMsg.setText("更新失败");
        tvVersionNew.setText("");
        // The button is shown again with a retry label; clicking it calls updateOTA again.
        tvEnter.setVisibility(View.VISIBLE);
        tvVersionMsg1.setVisibility(View.GONE);
        tvEnter.setText("再次更新");
    }

    private void putVersionRecord(String typeKey, String displayName, String current, String newVersion) {
        // The record is created on first use, and its display name is fixed by that first call. An
        // empty current version does not overwrite the stored one, and a null new version does not
        // clear it; clearing is done by assigning directly.
        VersionRecord record = versionRecords.get(typeKey);
        if (record == null) {
            record = new VersionRecord(displayName);
            versionRecords.put(typeKey, record);
        }
        if (!TextUtils.isEmpty(current)) {
            record.currentVersion = current;
        }
        if (newVersion != null) {
            record.newVersion = newVersion;
        }
    }

    private static class VersionRecord {
        final String displayName;
        String currentVersion;
        String newVersion;

        VersionRecord(String displayName) {
            this.displayName = displayName;
        }
    }

    private static class ModuleCheckItem {
        final String apiModuleName;
        final String typeName;
        final String remark;

        ModuleCheckItem(String apiModuleName, String typeName, String remark) {
            this.apiModuleName = apiModuleName;
            this.typeName = typeName;
            this.remark = remark;
        }

        /**
         * A remark takes priority over the defaults; unknown types show the raw type name.
         */
        String displayName() {
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
            if (TYPE_UI.equals(typeName)) {
                return "屏幕UI";
            }
            if (TYPE_LONG_TOU.equals(typeName)) {
                return "龙头UI";
            }
            return typeName;
        }
    }

    @OnClick({R.id.ivBack, R.id.tvEnter})
    void click(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            updateOTA();
        }
    }

    /**
     * The request carries only this device's id. Success shows the in-progress view, and later
     * progress arrives through forwardUpgradeState.
     */
    private void updateOTA() {
        List<String> list = new ArrayList<>();
        list.add(iotId);
        AliAPI.getInstance().updateOTA(list)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    public void onComplete() {
                        // The in-progress title depends on updateType, which the last prompt shown
                        // has set.
                        showUpdatingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showUpdateFailed();
                    }
                });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_version;
    }
}
