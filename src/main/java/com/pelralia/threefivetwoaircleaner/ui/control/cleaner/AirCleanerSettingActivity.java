/*
 * Settings screen for one air cleaner, picked by the long `mac` value passed in the launching
 * intent. onCreate reads `mac`, preferring a value kept in saved state, looks up the views,
 * attaches the click listeners and then creates the presenter, which loads the device and its
 * filters. The presenter reports back through the View callbacks, chiefly refreshSettingDisplays,
 * next and exit. onResume copies the presenter's device into the `device` field, and the device
 * type (2 or 3) then chooses which rows are shown and what a tap does. Firmware version checks
 * decide whether the on/off row appears; `mNeedReminderUpgrade` then blocks its taps with an
 * upgrade prompt.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.cleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.HostInfoActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetNameActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerSettingTask;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.MachineOnOffActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.X50FilterInfoActivity;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.ChooseHourPopup;

import java.util.List;
import java.util.Locale;

public class AirCleanerSettingActivity extends BaseActivity implements AirCleanerSettingTask.View, View.OnClickListener {

    /**
     * Log tag passed to LogUtils when the device is dumped during version checks.
     */
    private static final String TAG = "AirCleanerSettingActivi";
    private TextView tvTime, tvName;
    private ImageView ivFilterNotice, ivHostNotice;
    private ChooseHourPopup hourPopup;
    private Switch shLock;
    /**
     * Key to the device for every presenter call, child screen and DeviceCollection lookup; stored
     * in instance state so recreation keeps it.
     */
    private long mac;
    private RelativeLayout rlTime, rlFilter;
    /**
     * Null until the first onResume copies it from the presenter, so each handler that
     * dereferences it first checks for null or relies on the screen being resumed.
     */
    private Device device;

    private AirCleanerSettingTask.Presenter settingPresenter;
    private Switch mDetectorModeSwitch;
    private LinearLayout mOnOffContainer;
    /**
     * True only when the device's current MCU firmware fails the version check but its newest
     * firmware passes; while true, the on/off and detector-mode taps show a prompt instead of
     * acting.
     */
    private boolean mNeedReminderUpgrade;
    private LinearLayout mDetectorMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aircleaner_setting);
        // Falls back to 4 when the intent has no "mac" extra; a value from saved state then
        // overrides the intent.
        mac = getIntent().getLongExtra("mac", 4);
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
        // Views and listeners are set before the presenter exists, so any view callback it makes
        // finds its fields assigned.
        initView();
        initListener();
        settingPresenter = AirCleanerSettingTask.create(this);
        settingPresenter.loadDevice(this, mac);
        settingPresenter.getFilters(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingPresenter.checkMcuVersion();
        // Reassigned on every resume so device type and version data follow the presenter's
        // current copy.
        device = settingPresenter.getDevice();
        if (device != null) {
            // The timer row is shown only for type 2, matching the rl_time click check, which
            // opens the popup only for that type.
            rlTime.setVisibility(device.getDeviceType() == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both overloads store `mac` under the key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    private void initView() {
        mDetectorModeSwitch = findViewById(R.id.detector_mode);
        shLock = findViewById(R.id.sh_lock);
        tvTime = findViewById(R.id.tv_time);
        tvName = findViewById(R.id.tv_name);
        ivFilterNotice = findViewById(R.id.iv_filter_notice);
        ivHostNotice = findViewById(R.id.iv_host_notice);
        rlTime = findViewById(R.id.rl_time);
        rlFilter = findViewById(R.id.rl_filter);
        mOnOffContainer = findViewById(R.id.on_off_container);
        mDetectorMode = findViewById(R.id.lin_detector_mode);
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_time).setOnClickListener(this);
        findViewById(R.id.rl_filter).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        findViewById(R.id.rl_host).setOnClickListener(this);
        findViewById(R.id.rl_direction).setOnClickListener(this);
        findViewById(R.id.tv_on_off_machine).setOnClickListener(this);

        mDetectorModeSwitch.setOnClickListener(this);
        shLock.setOnClickListener(this);
        // The popup index counts from the end of HOURS: the presenter receives the raw index,
        // while analytics gets the hour value; with five entries, index 0 logs HOURS[4].
        hourPopup = new ChooseHourPopup(this, new ChooseHourPopup.OnChooseListener() {
            @Override
            public void onChoose(int index) {
                settingPresenter.timeDevice(index);
                TalkingDataUtil.setTimer(ChooseHourPopup.HOURS[ChooseHourPopup.HOURS.length - 1 - index]);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void refreshSettingDisplays(AirCleanerSetting setting) {
        // Version gating runs only after onResume has set `device`. Type 3 needs both version
        // strings and threshold "1.16": a passing current version shows the on/off row and queries
        // detector mode; if only the newest passes, the same happens but the reminder flag is set;
        // otherwise the row is hidden. Empty strings leave visibility untouched.
        if (device != null){
            if (device.getDeviceType() == 3){
                // Cleared before each check so a flag from an earlier refresh cannot outlive a
                // firmware upgrade.
                mNeedReminderUpgrade = false;
                String currentVersion = device.getCurrentMcuVersion();
                String newestVersion = device.getNewMcuVersion();
                if(!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(newestVersion)){
                    LogUtils.e(TAG,"device.tostring" + device.toString());
                    if (Util.compareVersion(currentVersion, "1.16")){
                        mOnOffContainer.setVisibility(View.VISIBLE);
                        settingPresenter.queryDetectorMode();
                    } else if (Util.compareVersion(newestVersion,"1.16")){
                        mNeedReminderUpgrade = true;
                        mOnOffContainer.setVisibility(View.VISIBLE);
                        settingPresenter.queryDetectorMode();
                    } else {
                        mOnOffContainer.setVisibility(View.GONE);
                    }
                }
            } else if (device.getDeviceType() == 2){
                mNeedReminderUpgrade = false;
                String currentVersion = device.getCurrentMcuVersion();
                String newestVersion = device.getNewMcuVersion();
                if(!TextUtils.isEmpty(currentVersion)){
                    LogUtils.e(TAG,"device.tostring" + device.toString());
                    if (Util.compareVersion(currentVersion, "2.20")){
                        mOnOffContainer.setVisibility(View.VISIBLE);
                        mDetectorMode.setVisibility(View.GONE);
                    } else if (Util.compareVersion(newestVersion,"2.20")){
                        mNeedReminderUpgrade = true;
                        mOnOffContainer.setVisibility(View.VISIBLE);
                        mDetectorMode.setVisibility(View.GONE);
                    } else {
                        mOnOffContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                mOnOffContainer.setVisibility(View.GONE);
            }

        }
        shLock.setChecked(setting.isLock());
        // Time 0 means the timer is off. Otherwise it indexes HOURS from the end, as the popup
        // does; with five entries, time 1 shows HOURS[3] plus the unit string.
        if (setting.getTime() != 0) {
            String unit = getString(R.string.unit_time);
            tvTime.setText(String.format(Locale.getDefault(), "%d" + unit, ChooseHourPopup.HOURS[ChooseHourPopup.HOURS.length - 1 - setting.getTime()]));
        } else {
            tvTime.setText(R.string.setting_time_close);
        }
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift.
        ivFilterNotice.setVisibility(setting.isFilterNotice() ? View.VISIBLE : View.INVISIBLE);
        setName(setting.getName());
        ivHostNotice.setVisibility(setting.isVersionUpdate() ? View.VISIBLE : View.INVISIBLE);

        mDetectorModeSwitch.setChecked(setting.isDetectorModeOpen());
    }

    private void setName(String name) {
        if (tvName == null)
            return;
        // Names over 15 characters are cut to the first 15 plus an ellipsis, so a 20-character
        // name shows 16 characters; null is passed straight to the TextView.
        if (name != null && name.length() > 15)
            name = name.substring(0, 15) + "…";
        tvName.setText(name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_on_off_machine){
            // The prompt sends the user to the about-device page to upgrade MCU firmware before
            // this feature can be used.
            if (mNeedReminderUpgrade){
                Toast.makeText(AirCleanerSettingActivity.this,"请先进入“关于本机”中升级MCU固件", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(AirCleanerSettingActivity.this, MachineOnOffActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
        } else if (id == R.id.detector_mode){
            if (mNeedReminderUpgrade){
                Toast.makeText(AirCleanerSettingActivity.this,"请先进入“关于本机”中升级MCU固件", Toast.LENGTH_SHORT).show();
                return;
            }
            // A Switch has already toggled when its click listener runs, so isChecked() is the new
            // state; it is logged and sent as 1 (on) or 0 (off).
            TalkingDataUtil.onEvent(AirCleanerSettingActivity.this, "X50传感器常开", mDetectorModeSwitch.isChecked() ? "常开打开" : "常开关闭");
            SenderController.sendData(device,
                    DeviceCommandBuilder.detectorModeControlCommand(device,
                            mDetectorModeSwitch.isChecked() ? 1 : 0));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_time) {
            // Device types other than 2 ignore the tap, as does a device not yet loaded.
            if (device != null && device.getDeviceType() == 2)
                hourPopup.show(tvTime);
        } else if (id == R.id.rl_filter) {
            // Without a loaded device the screen leaves through exit().
            if (device == null) {
                exit();
                return;
            }
            // Type 2 first asks the presenter to check filter sync, and the answer arrives in
            // next(); type 3 opens the filter info screen directly.
            if (device.getDeviceType() == 2)
                settingPresenter.checkFilterSnych(this, mac);
            else if (device.getDeviceType() == 3){
                X50FilterInfoActivity.showFilter(this, mac);
            }
        } else if (id == R.id.rl_name) {
            SetNameActivity.toSetName(this, mac);
            // Analytics are recorded after launching the rename screen and only when
            // DeviceCollection knows the device and its type has an analytics name.
            Device d = DeviceCollection.getInstance().getDevice(mac);
            if (d != null) {
                String type = TalkingDataUtil.getDeviceType(d.getDeviceType());
                if (!TextUtils.isEmpty(type)) {
                    TalkingDataUtil.modifyDeviceName(type);
                }
            }
        } else if (id == R.id.rl_share) {
            settingPresenter.shareDevice(this);
            Device d = DeviceCollection.getInstance().getDevice(mac);
            if (d != null) {
                String type = TalkingDataUtil.getDeviceType(d.getDeviceType());
                if (!TextUtils.isEmpty(type)) {
                    TalkingDataUtil.shareDevice(type);
                }
            }
        } else if (id == R.id.rl_host) {
            // Whether an update is pending is passed on, so the host info screen gets the same
            // flag that drives the badge.
            AirCleanerSetting setting = settingPresenter.getCleanerSetting();
            HostInfoActivity.toHostInfo(this, mac, setting.isVersionUpdate());
        } else if (id == R.id.rl_direction) {
            if (device == null) {
                exit();
                return;
            }
            if (device.getDeviceType() == 2) {
                WebViewActivity.toWeb(this, getString(R.string.detector_direction),
                        SystemLinkManager.getInstance(this).getUrlCleanerGuide(), 2);
            } else if (device.getDeviceType() == 3) { // x50
                WebViewActivity.toWeb(this, getString(R.string.detector_direction),
                        SystemLinkManager.getInstance(this).getUrlX50Guide(), 3);
            }
        } else if(id == R.id.sh_lock) {
            // Sends the toggled state, read after the switch has flipped, to the presenter.
            settingPresenter.lockDevice(shLock.isChecked());
        }
    }

    @Override
    public void next(boolean success) {
        // On success the filter choice screen opens; otherwise a toast says the filter life data
        // has not yet synced with the server.
        if (success)
            AirCleanerFilterChooseActivity.toChooseFilter(this, mac);
        else {
            Toast.makeText(this, "机器的滤芯寿命信息尚未和服务器同步，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void exit() {
        // Leaving goes through normal back handling rather than a direct finish().
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from SetNameActivity updates the label, and it goes through setName so
        // the length limit applies.
        if (requestCode == SetNameActivity.SET_NAME && resultCode == RESULT_OK) {
            setName(SetNameActivity.parseResult(data));
        }
    }

    public static void toSetting(Context context, long mac) {
        Intent intent = new Intent(context, AirCleanerSettingActivity.class);
        // SINGLE_TOP makes Android reuse an instance already at the top of the task instead of
        // stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case onCreate ended before the presenter was assigned.
        if (settingPresenter != null) {
            settingPresenter.onDestroy();
        }
    }

    @Override
    public void updateDetectorModeOpen(AirCleanerSetting setting) {

    }

    @Override
    public void updateLinkageDeviceList(List<LinkageDevice> linkageDeviceList) {

    }

    @Override
    public void updateAutoMinWind(Device device) {

    }

    @Override
    public String getDescription() {
        // Builds a page description from the analytics type name; returns null when the device is
        // not loaded yet or its type has no name.
        if (device != null) {
            String type = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if ( ! TextUtils.isEmpty(type)) {
                return "访问" + type + "设置页面";
            }
        }

        return null;
    }
}
