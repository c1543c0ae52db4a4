/*
 * Shows and edits the settings of one device, found by its MAC address held as a long. onCreate
 * takes the MAC from the launching intent or from saved state. initData then creates the
 * AirCleanerSettingTask presenter, loads the device and sets up the rows for the device type byte.
 * Rows are greyed out and made unclickable when the device is neither online nor locally
 * connected. The presenter reports back through the View callbacks (refreshSettingDisplays,
 * updateDetectorModeOpen, updateAutoMinWind, updateLinkageDeviceList, exit), which fill in row
 * values. onViewClicked opens bottom sheets or other screens, or sends commands. The
 * mNeedReminderUpgrade flag, set in refreshSettingDisplays from the MCU versions, blocks some
 * timer rows and the detector switch until the firmware is upgraded.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.model.NavigateToMainBean;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.utils.ObjectsUtil;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.WebViewActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.G30LinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetLinkageActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.SetNameActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.ui.control.data.AirCleanerSetting;
import com.pelralia.threefivetwoaircleaner.ui.control.task.AirCleanerSettingTask;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.MachineOnOffActivity;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.DeviceUtil;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.SystemLinkManager;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.ChooseHourPopup;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomAutoMinFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.ElectricalHeatingSettingFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.ScreenDisplaySettingFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.X83TimingFragment;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EquipmentSettingActivity extends BaseActivity implements AirCleanerSettingTask.View {

    private static final String TAG = "EquipmentSettingActivit";


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.toolbar)
    FrameLayout toolbar;
    @BindView(R2.id.tv_device_mac)
    TextView tvDeviceMac;
    @BindView(R2.id.fl_equipment_name)
    FrameLayout flEquipmentName;
    @BindView(R2.id.item_top)
    FrameLayout itemTop;
    @BindView(R2.id.item_top_name)
    TextView itemTopName;
    @BindView(R2.id.item_top_switch)
    Switch itemTopSwitch;
    @BindView(R2.id.item_top_divider)
    View itemTopDivider;
    @BindView(R2.id.item_top_01)
    FrameLayout itemTop01;
    @BindView(R2.id.item_top_01_name)
    TextView itemTop01Name;
    @BindView(R2.id.item_top_01_divider)
    View itemTop01Divider;
    @BindView(R2.id.item_top_01_value)
    TextView itemTop01Value;
    @BindView(R2.id.item_top_01_switch)
    Switch itemTop01Switch;
    @BindView(R2.id.item_top_02)
    FrameLayout itemTop02;
    @BindView(R2.id.item_top_02_name)
    TextView itemTop02Name;
    @BindView(R2.id.item_top_02_value)
    TextView itemTop02Value;
    @BindView(R2.id.fl_declare)
    FrameLayout flDeclare;
    @BindView(R2.id.fl_check_update)
    FrameLayout flCheckUpdate;
    @BindView(R2.id.delete_equipment)
    TextView deleteEquipment;
    @BindView(R2.id.fl_equipment_share)
    FrameLayout flEquipmentShare;
    @BindView(R2.id.et_equipment_name)
    TextView etEquipmentName;
    @BindView(R2.id.ll_main)
    LinearLayout llMain;
    @BindView(R2.id.iv_update_notice)
    ImageView ivUpdateNotice;
    @BindView(R2.id.item_top_01_arrow)
    TextView itemTop01Arrow;
    @BindView(R2.id.item_change_filter)
    FrameLayout itemChangeFilter;
    @BindView(R2.id.item_change_filter_divider)
    View itemChangeFilterDivider;
    @BindView(R2.id.item_change_filter_name)
    TextView itemChangeFilterName;
    @BindView(R2.id.item_on_off_value)
    TextView itemOnOffValue;
    @BindView(R2.id.item_on_off_name)
    TextView itemOnOffName;
    @BindView(R2.id.item_on_off)
    FrameLayout itemOnOff;
    @BindView(R2.id.item_top_auto_min_divider)
    View itemTopAutoMinDivider;
    @BindView(R2.id.item_top_auto_min_value)
    TextView itemTopAutoMinValue;
    @BindView(R2.id.item_top_auto_min_name)
    TextView itemTopAutoMinName;
    @BindView(R2.id.item_top_auto_min)
    FrameLayout itemTopAutoMin;
    @BindView(R2.id.item_top_on_off_divider)
    View itemTopOnOffDivider;
    @BindView(R2.id.item_top_on_off_value)
    TextView itemTopOnOffValue;
    @BindView(R2.id.item_top_on_off_name)
    TextView itemTopOnOffName;
    @BindView(R2.id.item_top_on_off)
    FrameLayout itemTopOnOff;

    private long mac;//当前mac地址
    private Device device; //当前设备
    private AirCleanerSettingTask.Presenter settingPresenter;

    /**
     * Set true by refreshSettingDisplays when the current MCU version fails the version check but
     * the new version passes it. While true, the timer rows show an upgrade toast instead of
     * opening, and the detector switch is not synced or sent.
     */
    private boolean mNeedReminderUpgrade;
    /**
     * Last auto-min wind speed, taken from updateAutoMinWind or from the bottom sheet choice. It
     * is passed back to BottomAutoMinFragment as the preselected value.
     */
    private int mAutoMinSpeed;

    /**
     * Puts the MAC under the "mac" key, which is the key onCreate reads back.
     */
    public static void jumpToThis(Activity activity, long mac) {
        Intent intent = new Intent(activity, EquipmentSettingActivity.class);
        intent.putExtra("mac", mac);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_setting);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        // Without the extra, mac falls back to 4. A value saved in onSaveInstanceState then
        // overrides the intent value when the activity is recreated.
        this.mac = getIntent().getLongExtra("mac", 4);
        // The containsKey check keeps the intent value when the bundle exists but holds no MAC.
        if (savedInstanceState!=null && savedInstanceState.containsKey("mac")){
            this.mac=savedInstanceState.getLong("mac");
        }
        initData();
    }

    /**
     * Both save overloads write the same key, so the restore in onCreate finds the MAC whichever
     * one the platform calls.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac",mac);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @Nullable PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putLong("mac",mac);
    }

    /**
     * Order matters: loadDevice must run before getDevice, or the device field stays unset. The
     * device can still be null. Then deviceType is 0, no case matches, and the rows keep their
     * layout defaults.
     */
    private void initData() {
        settingPresenter = AirCleanerSettingTask.create(this);
        settingPresenter.loadDevice(this, mac);
        settingPresenter.getFilters(this);
        device = settingPresenter.getDevice();
        // The long MAC is turned into bytes, then into a hex string without colons, then formatted
        // by StringUtil.getMACAddress for the label.
        String deviceAddress = NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac));
        tvDeviceMac.setText("无线局域网地址 " + StringUtil.getMACAddress(deviceAddress));

        byte deviceType = device != null ? device.getDeviceType() : 0;
        switch (deviceType) {
            case 4:
                itemTop.setVisibility(View.GONE);
                itemTopDivider.setVisibility(View.GONE);
                itemTop01Name.setText("电加热");
                itemTop01Value.setVisibility(View.VISIBLE);
                itemTop01Arrow.setVisibility(View.VISIBLE);
                itemTop01Switch.setVisibility(View.GONE);
                itemTop02Name.setText("极净模式");
                itemTop02Value.setText("");
                // Only devices that DeviceUtil.isG45 accepts get the auto-min wind row and the
                // timed on/off row. The current auto-min value is queried only when the device is
                // reachable. The reply arrives in updateAutoMinWind.
                if (device.getDeviceType() == 4 && DeviceUtil.isG45(device)) {
                    itemTopAutoMinDivider.setVisibility(View.VISIBLE);
                    itemTopAutoMin.setVisibility(View.VISIBLE);
                    itemTopOnOffDivider.setVisibility(View.VISIBLE);
                    itemTopOnOff.setVisibility(View.VISIBLE);
                    //查询自动极净
                    if (isDeviceEnable(device)) {
                        settingPresenter.queryAutoMinWind();
                    }
                }
                break;
            case 3:
                itemTop.setVisibility(View.VISIBLE);
                itemTopDivider.setVisibility(View.VISIBLE);
                itemTop01Name.setText("童锁");
                itemTop01Value.setVisibility(View.GONE);
                itemTop01Arrow.setVisibility(View.GONE);
                itemTop01Switch.setVisibility(View.VISIBLE);
                itemTop02Value.setText("");

                // For type 3 the second row and its divider are hidden. itemTop (the detector
                // switch row) is shown, though refreshSettingDisplays may hide it again based on
                // the MCU version.
                itemTop01Divider.setVisibility(View.GONE);
                itemTop02.setVisibility(View.GONE);
                break;
            case 1: {
                itemTop.setVisibility(View.GONE);
                itemTopDivider.setVisibility(View.GONE);
                itemTop01Name.setText("屏幕显示");
                itemTop01Value.setText("5分钟关背光");
                itemTop01Value.setVisibility(View.VISIBLE);
                itemTop01Arrow.setVisibility(View.VISIBLE);
                itemTop01Switch.setVisibility(View.GONE);

                itemTop02Name.setText("联动设置");
                itemTop02Value.setText("");
            }
            break;
            case 2: {
                itemTop.setVisibility(View.GONE);
                itemTopDivider.setVisibility(View.GONE);
                itemTop01Name.setText("童锁");
                itemTop01Value.setVisibility(View.GONE);
                itemTop01Arrow.setVisibility(View.GONE);
                itemTop01Switch.setVisibility(View.VISIBLE);
                itemTop02Value.setText("");

                // Type 2 is the only type that shows the change-filter row here.
                itemChangeFilterDivider.setVisibility(View.VISIBLE);
                itemChangeFilter.setVisibility(View.VISIBLE);
            }
            break;
        }

        //离线状态下不可用
        boolean enable = isDeviceEnable(device);
        // Only these rows are greyed and disabled. The name, instructions and delete rows keep
        // working while the device is offline.
        if (enable) {
            itemTop.setBackgroundColor(getResources().getColor(R.color.white));
            itemTop01.setBackgroundColor(getResources().getColor(R.color.white));
            itemTop02.setBackgroundColor(getResources().getColor(R.color.white));
            itemTopOnOff.setBackgroundColor(getResources().getColor(R.color.white));
            itemTopAutoMin.setBackgroundColor(getResources().getColor(R.color.white));
            flEquipmentShare.setBackgroundColor(getResources().getColor(R.color.white));
            flCheckUpdate.setBackgroundColor(getResources().getColor(R.color.white));
            itemChangeFilter.setBackgroundColor(getResources().getColor(R.color.white));

            itemTop.setClickable(true);
            itemTop01.setClickable(true);
            itemTop02.setClickable(true);
            itemTopOnOff.setClickable(true);
            itemTopAutoMin.setClickable(true);
            flEquipmentShare.setClickable(true);
            flCheckUpdate.setClickable(true);
            itemTopSwitch.setClickable(true);
            itemTop01Switch.setClickable(true);
            itemChangeFilter.setClickable(true);
        } else {
            itemTop.setBackgroundColor(getResources().getColor(R.color.grayness));
            itemTop01.setBackgroundColor(getResources().getColor(R.color.grayness));
            itemTop02.setBackgroundColor(getResources().getColor(R.color.grayness));
            itemTopOnOff.setBackgroundColor(getResources().getColor(R.color.grayness));
            itemTopAutoMin.setBackgroundColor(getResources().getColor(R.color.grayness));
            flEquipmentShare.setBackgroundColor(getResources().getColor(R.color.grayness));
            flCheckUpdate.setBackgroundColor(getResources().getColor(R.color.grayness));
            itemChangeFilter.setBackgroundColor(getResources().getColor(R.color.grayness));

            itemTop.setClickable(false);
            itemTop01.setClickable(false);
            itemTop02.setClickable(false);
            itemTopOnOff.setClickable(false);
            itemTopAutoMin.setClickable(false);
            flEquipmentShare.setClickable(false);
            flCheckUpdate.setClickable(false);
            itemTopSwitch.setClickable(false);
            itemTop01Switch.setClickable(false);
            itemChangeFilter.setClickable(false);
        }

        // The detector switch is set up only for type 3, using the cached device value. A later
        // presenter query refreshes it through updateDetectorModeOpen.
        if (device == null || device.getDeviceType() != 3) {
            return;
        }
        setDetectorStatus(device.isDetectorModeOpen());
    }

    /**
     * A null device counts as unreachable. Otherwise either a cloud-online state or a local
     * connection is enough.
     */
    private boolean isDeviceEnable(Device device){
        if (device == null) {
            return false;
        }
        return device.isOnline() || device.isLocalConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        settingPresenter.checkMcuVersion();

        device = settingPresenter.getDevice();
        if (device != null && device.getDeviceType() == 4) {
            updatePTC();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingPresenter != null) {
            settingPresenter.onDestroy();
        }
    }

    @Override
    public String getDescription() {
        if (device != null) {
            String deviceType = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (!TextUtils.isEmpty(deviceType)) {
                return "访问" + deviceType + "设置页面";
            }
        }
        return "访问设备设置页面";
    }

    @OnClick({R2.id.iv_back, R2.id.item_top_01, R2.id.item_top_02, R2.id.item_change_filter, R2.id.fl_declare, R2.id.fl_check_update, R2.id.delete_equipment, R2.id.fl_equipment_share, R2.id.fl_equipment_name, R2.id.item_top_switch, R2.id.item_on_off, R2.id.item_top_auto_min, R2.id.item_top_on_off})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_equipment_name) {
            // The new name comes back through onActivityResult with request code SET_NAME. The
            // analytics event is sent only if the MAC is still in DeviceCollection and the type
            // name is not empty.
            SetNameActivity.toSetName(this, mac);
            Device curr = DeviceCollection.getInstance().getDevice(mac);
            if (curr == null) {
                return;
            }
            String deviceType = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (TextUtils.isEmpty(deviceType)) {
                return;
            }
            TalkingDataUtil.modifyDeviceName(deviceType);
        } else if (id == R.id.item_top_01) {
            // Type 1 opens the screen display sheet and passes the chosen position to backLight.
            // Type 4 opens the heating sheet, which also updates the label at once.
            switch (device.getDeviceType()) {
                case 1: {
                    ScreenDisplaySettingFragment fragment = new ScreenDisplaySettingFragment();
                    fragment.show(getSupportFragmentManager(), "ScreenDisplaySettingFragment");
                    fragment.setOnBottomItemClickListener(new ScreenDisplaySettingFragment.OnBottomItemClickListener() {
                        @Override
                        public void onItemSelect(int position) {
                            LogUtils.e(TAG, "onItemSelect: " + position);
                            settingPresenter.backLight(position);
                        }
                    });
                    break;
                }
                case 4: {
                    ElectricalHeatingSettingFragment fragment = new ElectricalHeatingSettingFragment();
                    fragment.show(getSupportFragmentManager(), "ElectricalHeatingSettingFragment");
                    fragment.setOnBottomItemClickListener(new ElectricalHeatingSettingFragment.OnBottomItemClickListener() {
                        @Override
                        public void onItemSelect(int position) {
                            // The label changes before the device confirms. For example, position
                            // 2 shows the level-2 text from getPtcFromLevel, and then setPtc sends
                            // the level.
                            itemTop01Value.setText(getPtcFromLevel(position));
                            settingPresenter.setPtc(EquipmentSettingActivity.this, position);
                            TalkingDataUtil.setPTC(position);
                        }
                    });
                    break;
                }
            }
        } else if (id == R.id.item_top_auto_min) {
            // The sheet opens preselected with mAutoMinSpeed. A choice updates the field and the
            // label, for example 300 shows "300m³/h", then sends the command directly through
            // SenderController rather than through the presenter.
            BottomAutoMinFragment fragment = BottomAutoMinFragment.newInstance(mAutoMinSpeed);
            fragment.show(getSupportFragmentManager(), "ConnectGuideBottomDialogFragment");
            fragment.setListener(new BottomAutoMinFragment.OnBottomSelectFragmentListener() {
                @Override
                public void onItemSelect(int autoMinSpeed) {
                    mAutoMinSpeed = autoMinSpeed;
                    itemTopAutoMinValue.setText(String.format("%dm³/h", autoMinSpeed));
                    //发送自动极净指令
                    SenderController.sendData(device, DeviceCommandBuilder.autoMinSpeedControlCommand(device, autoMinSpeed));
                }
            });
        } else if (id == R.id.item_on_off) {
            // The timed on/off screen is blocked here while an upgrade is pending. The
            // item_top_on_off branch below opens the same screen without this check.
            if (mNeedReminderUpgrade) {
                new CustomToastUtils(this, "请先进入“检查固件更新”中升级MCU固件");
                return;
            }

            Intent intent = new Intent(this, MachineOnOffActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            TalkingDataUtil.onEvent(this, TalkingDataUtil.getDeviceType(device.getDeviceType()) + "定时开关机", "定时开关机");
        } else if (id == R.id.item_top_on_off) {
            Intent intent = new Intent(this, MachineOnOffActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            TalkingDataUtil.onEvent(this, TalkingDataUtil.getDeviceType(device.getDeviceType()) + "定时开关机", "定时开关机");
        } else if (id == R.id.item_top_02) {
            // Types route to different screens: 1 opens linkage setup, 3 opens timed on/off
            // (blocked while an upgrade is pending), 2 opens the timing sheet, and 4 opens the G30
            // linkage screen.
            switch (device.getDeviceType()) {
                case 1: {
                    SetLinkageActivity.toLinkage(this, mac);
                }
                break;
                case 3: {
                    if (mNeedReminderUpgrade) {
                        new CustomToastUtils(this, "请先进入“检查固件更新”中升级MCU固件");
                        return;
                    }

                    Intent intent2 = new Intent(this, MachineOnOffActivity.class);
                    intent2.putExtra("mac", mac);
                    startActivity(intent2);
                    TalkingDataUtil.onEvent(this, TalkingDataUtil.getDeviceType(device.getDeviceType()) + "定时开关机", "定时开关机");
                }
                break;
                case 2: {
                    final X83TimingFragment fragment2 = new X83TimingFragment();
                    // The listener is set before show. The chosen position indexes
                    // X83TimingFragment.HOURS for the label and analytics, while timeDevice
                    // receives the position itself, not the hour count.
                    fragment2.setOnBottomItemClickListener(new X83TimingFragment.OnBottomItemClickListener() {
                        @Override
                        public void onItemSelect(int position) {
                            itemTop02Value.setText(X83TimingFragment.HOURS[position] + "h");
                            settingPresenter.timeDevice(position);
                            TalkingDataUtil.setTimer(X83TimingFragment.HOURS[position]);
                        }
                    });
                    fragment2.show(getSupportFragmentManager(), "X83TimingFragment");
                    // This event is logged when the sheet opens, whether or not an hour is chosen.
                    TalkingDataUtil.onEvent(this, TalkingDataUtil.getDeviceType(device.getDeviceType()) + "定时开关机", "定时开关机");
                }
                break;
                case 4:
                    G30LinkageActivity.toLinkage(this, mac);
                    break;
            }
        } else if (id == R.id.item_change_filter) {
            X83ChangeFilterActivity.toX83ChangeFilterActivity(this, mac);
        } else if (id == R.id.fl_declare) {
            // With no device, exit() broadcasts the deletion and returns to the main screen.
            // Otherwise the device type picks the guide URL, and the same type code is passed to
            // WebViewActivity.
            if (device == null) {
                exit();
                return;
            }
            if (device.getDeviceType() == 2) {
                WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlCleanerGuide(), 2);
                return;
            }
            if (device.getDeviceType() == 4) {
                WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlDraughtGuide(), 4);
                return;
            }
            if (device.getDeviceType() == 1) {
                WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlDetectorGuide(), 1);
                return;
            }
            if (device.getDeviceType() == 3) {
                // For type 3 devices that DeviceUtil.isX50s accepts, nothing opens when that guide
                // URL is empty.
                if (DeviceUtil.isX50s(device)) {
                    if (!TextUtils.isEmpty(SystemLinkManager.getInstance(this).getUrlX50sGuide())) {
                        WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlX50sGuide(), 3);
                        return;
                    }
                } else {
                    WebViewActivity.toWeb(this, getString(R.string.detector_direction), SystemLinkManager.getInstance(this).getUrlX50Guide(), 3);
                    return;
                }
            }
        } else if (id == R.id.fl_check_update) {
            //检查固件更新
            EquipmentHardwareUpdateActivity.toThis(this, mac);
        } else if (id == R.id.delete_equipment) {   //弹出删除设备提示框
            // The dialog shows the name currently on screen. After OK, the deletion is posted 100
            // ms later on this thread's Handler, so it runs after the click callback has returned.
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setEquipmenTitle("确认要删除");
            commonDialog.setEquipmentName(etEquipmentName.getText().toString());
            commonDialog.show();
            commonDialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
                @Override
                public void clickOk() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            settingPresenter.deleteDevice(EquipmentSettingActivity.this, device);
                        }
                    }, 100);
                }
            });
        } else if (id == R.id.fl_equipment_share) {   //分享设备
            // Sharing is started through the presenter. Analytics follow the same guards as the
            // rename branch.
            settingPresenter.shareDevice(this);
            Device curr = DeviceCollection.getInstance().getDevice(mac);
            if (curr == null) {
                return;
            }
            String deviceType = TalkingDataUtil.getDeviceType(device.getDeviceType());
            if (TextUtils.isEmpty(deviceType)) {
                return;
            }
            TalkingDataUtil.shareDevice(deviceType);
        }
    }

    @Override
    public void next(boolean isSynchro) {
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
    public void updateLinkageDeviceList(List<LinkageDevice> list) {
        if (list == null || list.isEmpty()) {
            itemTop02Value.setText("无");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                LinkageDevice device = list.get(i);
                if (device.isLink()) {
                    sb.append(device.getDeviceName()).append(" ");
                }
            }
            itemTop02Value.setText(sb.toString());
        }
    }

    @Override
    public void refreshSettingDisplays(AirCleanerSetting setting) {
        if (ObjectsUtil.nonNull(device)) {
            //小液晶V1.16版本及之后添加侦测模式
            if (device.getDeviceType() == 3) {
                mNeedReminderUpgrade = false;
                String current = device.getCurrentMcuVersion();
                String newMcu = device.getNewMcuVersion();
                // Both version strings must be non-empty. Otherwise the flag stays false and the
                // row visibility from initData is kept.
                if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(newMcu)) {
                    LogUtils.e("EquipmentSettingActivit", "device.tostring" + device.toString());
                    //MCU版本
                    if (Util.compareVersion(current, "1.16")) {
                        itemOnOff.setVisibility(View.VISIBLE);
                        itemTop.setVisibility(View.VISIBLE);
                        settingPresenter.queryDetectorMode();
                    } else if (Util.compareVersion(newMcu, "1.16")) {
                        //新MCU版本
                        mNeedReminderUpgrade = true;
                        itemOnOff.setVisibility(View.VISIBLE);
                        itemTop.setVisibility(View.VISIBLE);
                        settingPresenter.queryDetectorMode();
                    } else {
                        itemOnOff.setVisibility(View.GONE);
                        itemTop.setVisibility(View.GONE);
                    }
                }
            } else if (device.getDeviceType() == 2) { //2.20版本时，显示定时开关机
                mNeedReminderUpgrade = false;
                String currentV = device.getCurrentMcuVersion();
                String newV = device.getNewMcuVersion();
                // Only the current version must be non-empty here. newV may still be empty when it
                // is compared with 2.20.
                if (!TextUtils.isEmpty(currentV)) {
                    //MCU版本
                    LogUtils.e("EquipmentSettingActivit", "device.tostring" + device.toString());
                    if (Util.compareVersion(currentV, "2.20")) {
                        itemOnOff.setVisibility(View.VISIBLE);
                    } else if (Util.compareVersion(newV, "2.20")) {
                        //新MCU版本
                        mNeedReminderUpgrade = true;
                        itemOnOff.setVisibility(View.VISIBLE);
                    } else {
                        itemOnOff.setVisibility(View.GONE);
                    }
                }
            }

            byte deviceType = device.getDeviceType();
            switch (deviceType) {
                case 2:
                    initX83Setting(setting);
                    break;
                case 1:
                    initM25Setting(setting);
                    break;
                case 3:
                    initX50Setting(setting);
                    break;
                case 4: {
                    initG30Setting(setting);
                }
                break;
            }
        }
        setName(setting.getName());
        ivUpdateNotice.setVisibility(setting.isVersionUpdate() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void updateDetectorModeOpen(AirCleanerSetting setting) {
        setDetectorStatus(setting.isDetectorModeOpen());
    }

    /**
     * When an upgrade is pending the switch keeps its position. Any toggle then shows a toast and
     * is forced back to off instead of sending a command.
     */
    private void setDetectorStatus(boolean isDetectorModeOpen){
        //取消自己的监听，防止循环请求
        itemTopSwitch.setOnCheckedChangeListener(null);

        if (!mNeedReminderUpgrade) {
            LogUtils.e(TAG, "AirCleaner50DataParser refreshSettingDisplays: " + isDetectorModeOpen);
            itemTopSwitch.setChecked(isDetectorModeOpen);
        }
        itemTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //发送指令
                LogUtils.e(TAG, "initX50Setting: change " + isChecked + "->" + mNeedReminderUpgrade);
                if (mNeedReminderUpgrade) {
                    new CustomToastUtils(EquipmentSettingActivity.this, "请先进入“检查固件更新”中升级MCU固件");
                    itemTopSwitch.setChecked(false);
                    return;
                }

                TalkingDataUtil.onEvent(EquipmentSettingActivity.this, "X50传感器常开", itemTopSwitch.isChecked() ? "常开打开" : "常开关闭");
                LogUtils.e(TAG, "onCheckedChanged setting 2: " + (itemTopSwitch.isChecked() ? 1 : 0));
                LogUtils.e(TAG, "onCheckedChanged setting 3: " + isChecked);
                // The command carries 1 when the switch is checked and 0 otherwise. It is sent
                // directly through SenderController.
                SenderController.sendData(device, DeviceCommandBuilder.detectorModeControlCommand(device, itemTopSwitch.isChecked() ? 1 : 0));
            }
        });
    }

    @Override
    public void updateAutoMinWind(Device device) {
        mAutoMinSpeed = device.getAutoMinWind();
        itemTopAutoMinValue.setText(String.format("%dm³/h", mAutoMinSpeed));
    }

    private void initX50Setting(AirCleanerSetting setting) {
        LogUtils.e(TAG, "initX50Setting: ");
        // Any listener from an earlier refresh is removed first, so this setChecked sends nothing.
        itemTop01Switch.setOnCheckedChangeListener(null);
        itemTop01Switch.setChecked(setting.isLock());
        itemTop01Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置童锁
                settingPresenter.lockDevice(isChecked);
                TalkingDataUtil.switchChildLock(3, isChecked);
            }
        });
        // The on/off machine groups are only logged here and are not shown in any row.
        List list = device.getOnOffMachineGroups();
        LogUtils.e(TAG, "initX50Setting: " + new Gson().toJson(list));
    }

    /**
     * Same child lock handling as initX50Setting, with type 2 passed to the analytics call.
     */
    private void initX83Setting(AirCleanerSetting setting) {

        itemTop01Switch.setOnCheckedChangeListener(null);
        itemTop01Switch.setChecked(setting.isLock());
        itemTop01Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置童锁
                settingPresenter.lockDevice(isChecked);
                TalkingDataUtil.switchChildLock(2, isChecked);
            }
        });

        // A time of 0 shows the closed text. Otherwise HOURS is indexed from its end, at length -
        // 1 - time. For example, with 5 entries and time 1, HOURS[3] is shown with the hour unit.
        if (setting.getTime() != 0) {
            String unit_time = getString(R.string.unit_time);
            String hour = String.format(Locale.getDefault(),
                    "%d" + unit_time, ChooseHourPopup.HOURS[ChooseHourPopup.HOURS.length - 1 - setting.getTime()]);
            itemTop02Value.setText(hour);
        } else {
            itemTop02Value.setText(getString(R.string.setting_time_close));
        }

    }

    private void initM25Setting(AirCleanerSetting setting) {
        // With linkage on, the list is fetched and the label is filled later by
        // updateLinkageDeviceList. A backlight of 0 selects screen_close, and any other value
        // selects screen_on.
        if (setting.isLinkage()) {
            settingPresenter.getLinkageDeviceList(this);
        } else {
            itemTop02Value.setText("无");
        }
        itemTop01Value.setText(setting.getBackLight() == 0 ? R.string.screen_close : R.string.screen_on);
    }


    private void initG30Setting(AirCleanerSetting setting) {
        // setting is not used. The PTC level is read from the presenter's device instead.
        updatePTC();
    }


    @Override
    public void exit() {
        LocalBroadcastManager.getInstance(Air352App.get()).sendBroadcast(new Intent("com.pelralia.air352.main.device.delete"));
        EventBus.getDefault().post(new NavigateToMainBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the name only when SetNameActivity returns RESULT_OK for its SET_NAME request. A
        // cancelled rename leaves the label as it was.
        if (requestCode == SetNameActivity.SET_NAME && resultCode == RESULT_OK) {
            String name = SetNameActivity.parseResult(data);
            setName(name);
        }
    }

    private void updatePTC() {
        // Any exception, including one from a null device, is printed and leaves the label
        // unchanged.
        try {
            Device d = settingPresenter.getDevice();
            int ptc = d.getPtc();
            itemTop01Value.setText(getPtcFromLevel(ptc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setName(String name) {
        // The null guard covers calls that arrive when the view is not bound.
        if (etEquipmentName == null) {
            return;
        }
        String nameStr = name;
        // Names longer than 15 characters are cut to 15 plus "…". For example, a 20-character name
        // shows its first 15. A null name is passed to setText unchanged.
        if (name != null && name.length() > 15) {
            nameStr = name.substring(0, 15)+"…";
        }
        etEquipmentName.setText(nameStr);
    }

    private String getPtcFromLevel(int level) {
        // Levels 1 and 2 map to their level labels. 0 and any other value, for example 5, show
        // "关闭".
        switch (level) {
            case 0:
                return "关闭";
            case 1:
                return "1档";
            case 2:
                return "2档";
            default:
                return "关闭";
        }
    }

    private String getScreenLightFromLevel(int state) {
        // 1 maps to "常亮". 0 and every other value map to the 5-minute backlight-off text.
        switch (state) {
            case 0:
                return "5分钟关背光";
            case 1:
                return "常亮";
            default:
                return "5分钟关背光";
        }
    }
}
