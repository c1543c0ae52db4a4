/*
 * Settings screen for a water purifier that mirrors the device's reported properties onto switches
 * and labels and sends user changes back through setDeviceProperties. Property JSON arrives
 * through deviceProperties as a full snapshot, which replaces purifierCloud, or through
 * updateDeviceProperties as a partial update. Both go to notify, which refreshes the views and
 * recomputes the enhanceEnable, manualEnable and extremeEnable gates. The ViewModel observers and
 * switch listeners registered in setValueToCloud check those gates before sending a property.
 * notify itself sends commands to turn extreme or enhanced mode off when the current settings no
 * longer allow them, and row taps go through click to detail screens, dialogs or help pages.
 */
package com.belderix.project352.activity.device.purifier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceSettingActivity;
import com.belderix.project352.activity.device.purifier.filter.PurifierFilterS130Activity;
import com.belderix.project352.activity.device.purifier.map.DeviceMapInfoActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.common.WheelBean;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.utils.SystemUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.utils.log.LogPet;
import com.belderix.project352.widget.dialog.CommonDialog;
import com.belderix.project352.widget.dialog.OnDialogListener;

import java.util.HashMap;

public class PurifierS130SettingActivity extends DeviceSettingActivity {
    @BindView(R.id.tvProduceValue)
    TextView tvProduceValue;
    @BindView(R.id.tv_see_filter)
    TextView tvFilterStatus;
    @BindView(R.id.rl_water)
    RelativeLayout rlWater;
    @BindView(R.id.tv_water_count)
    TextView tvWaterCount;
    @BindView(R.id.tv_hand_title)
    TextView tvHandTitle;
    @BindView(R.id.switch_hand)
    SwitchCompat switchHand;
    @BindView(R.id.rl_proportion)
    RelativeLayout rlProportion;
    @BindView(R.id.tv_proportion)
    TextView tvProportion;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_extreme_title)
    TextView tvExtremeTitle;
    @BindView(R.id.switch_extreme)
    SwitchCompat switchExtreme;
    @BindView(R.id.tv_enhance_title)
    TextView tvEnhanceTitle;
    @BindView(R.id.rl_mode_mode_enhance)
    RelativeLayout rlModeEnhance;
    @BindView(R.id.rl_mode_mode_heat)
    RelativeLayout rlModeHeat;
    @BindView(R.id.switch_enhance)
    SwitchCompat switchEnhance;
    @BindView(R.id.switch_heat)
    SwitchCompat switchHeat;

    /**
     * Standby flag passed in by the caller; read once in onInit and used only to seed
     * manualEnable.
     */
    private Boolean workStatusStandby;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last full property snapshot, replaced on each deviceProperties call and patched by partial
     * updates; it is null until the first snapshot arrives, so the proportion row ignores taps
     * until then.
     */
    private PurifierPropertiesModel purifierCloud;
    private PurifierSettingVM settingVM;
    /**
     * Latest TDS_ALERT value, forwarded to the TDS setting screen; it stays 0 until a report
     * carries that property.
     */
    private int producePureTds;
    private String pk;
    /**
     * Help-page links delivered through systemLink; the title and instruction taps in click read
     * their URLs from it.
     */
    private LinkResponseModel.LinkModel linkModel;

    @Override
    protected void onInit() {
        super.onInit();
        // The ViewModel must exist before setValueToCloud runs, because that method subscribes to
        // its LiveData and its switch listeners call checkedValue on it.
        settingVM = new ViewModelProvider(this).get(PurifierSettingVM.class);
        setValueToCloud();
        Intent intent = getIntent();
        this.workStatusStandby = intent.getBooleanExtra("workStatusStandby", false);
        this.pk = intent.getStringExtra("INTENT_PRODUCT_KEY");
        // Only these two product keys are handled; for any other key the enhance row keeps the
        // visibility set in the layout.
        if (TextUtils.equals(pk, DeviceConstant.Device.Purifier_S106.getProductKey())) {
            rlModeEnhance.setVisibility(View.GONE);
        } else if (TextUtils.equals(pk, DeviceConstant.Device.Purifier_S130.getProductKey())) {
            rlModeEnhance.setVisibility(View.VISIBLE);
        }
        // Overrides the field's initial true, so with no extra in the intent manual flushing
        // starts blocked until notify sees WorkState 0 or 2.
        manualEnable = workStatusStandby;
        intervalSearch = false;
    }

    @Override
    protected void systemLink(LinkResponseModel.LinkModel model) {
        this.linkModel = model;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_purifier_130_setting;
    }

    /**
     * Treats status 3 as offline: it shows a toast and returns true so callers stop before sending
     * anything to the device.
     */
    private Boolean deviceOffline() {
        if (status == 3) {
            ToastUtil.showShortToast(activity, R.string.device_status_offline_tips);
            return true;
        }
        return false;
    }

    @OnClick({R.id.tvUseExplain, R.id.layoutProduce, R.id.tv_see_filter, R.id.rl_water,
            R.id.tv_hand_title, R.id.rl_proportion, R.id.rl_map, R.id.tv_extreme_title, R.id.tv_enhance_title,
            R.id.tv_proportion_title})
    void click(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layoutProduce:
                if (deviceOffline()) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("INTENT_IOT_ID", iotId);
                // Passes the last known TDS threshold so the next screen can start from it.
                bundle.putInt("INTENT_KEY1", producePureTds);
                toActivity(PurifierSettingPureTDSActivity.class, bundle);
                break;
            case R.id.tv_see_filter:
                bundle = new Bundle();
                // Hands over the current snapshot, which is still null if no properties have
                // arrived yet.
                bundle.putSerializable("model", purifierCloud);
                bundle.putString("iotId", iotId);
                toActivity(PurifierFilterS130Activity.class, bundle);
                break;
            case R.id.rl_water:
                if (deviceOffline()) {
                    return;
                }
                settingVM.showDialogWater(getSupportFragmentManager());
                break;
            case R.id.rl_proportion:
                if (deviceOffline() || purifierCloud == null) {
                    return;
                }
                // Uses the model's default ratio when that property is present, otherwise null;
                // the dialog also receives WasteWaterAdjustIsAuto().
                Integer defaultPureWasteRatio = purifierCloud.getDefaultPureWasteRatio() != null
                        ? Integer.valueOf(purifierCloud.getDefaultPureWasteRatio().getValue()) : null;

                settingVM.showDialogPWR(getSupportFragmentManager(), defaultPureWasteRatio,
                        purifierCloud.WasteWaterAdjustIsAuto());
                break;
            case R.id.rl_map:
                Intent intent = new Intent(this, DeviceMapInfoActivity.class);
                intent.putExtra("param_show_drink", true);
                startActivity(intent);
                break;

            // The help links come from linkModel, which is set in systemLink.
            case R.id.tv_proportion_title:
                seeDescribe(linkModel.getLink_s130_pure_waste_ratio(),
                        getString(R.string.purifier_waste_ratio));
                break;
            case R.id.tv_hand_title:
                seeDescribe(linkModel.getLink_s130_manual_flush(),
                        getString(R.string.manual_handle));
                break;
            case R.id.tv_extreme_title:
                seeDescribe(linkModel.getLink_s130_very_quiet_mode(),
                        getString(R.string.mode_extreme));
                break;
            case R.id.tv_enhance_title:
                seeDescribe(linkModel.getLink_s130_enhanced_mode(),
                        getString(R.string.mode_enhance));
                break;
            case R.id.tvUseExplain:
                // The instructions page is opened with an empty title.
                seeDescribe(linkModel.getLink_s130_instructions(), "");
                break;
        }
    }

    /**
     * Opens the link in WebViewActivity with the title as the second extra, or only shows a toast
     * when the link is null or empty.
     */
    private void seeDescribe(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast(activity, R.string.common_link_null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY1", url);
        bundle.putString("INTENT_KEY2", title);
        toActivity(WebViewActivity.class, bundle);

    }

    /**
     * Gates for the enhance, manual-flush and extreme switches, recomputed by notify from device
     * state; while a gate is false, a tap on the matching switch forces it off and shows a hint
     * instead of sending a command.
     */
    private Boolean enhanceEnable = true;
    private Boolean manualEnable = true;
    private Boolean extremeEnable = true;

    /**
     * Full property report: notify replaces purifierCloud with it.
     */
    @Override
    protected void deviceProperties(String message) {
        notify(message, false);
    }

    /**
     * Partial report: notify merges it into the existing purifierCloud.
     */
    @Override
    protected void updateDeviceProperties(String message) {
        notify(message, true);
    }

    private void setValueToCloud() {
        // Each choice from the ratio or water dialog updates the label at once and sends the
        // chosen value; notify rewrites the label when the device reports back.
        settingVM.getPwrSelectBean().observe(this, item -> {
            tvProportion.setText(item.getLabel());

            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("SetPureWasteRatio", item.getValue());
                }
            });
        });
        settingVM.getWaterSelectBean().observe(this, item -> {
            tvWaterCount.setText(item.getLabel());
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("OneTimeProducedWater",
                            item.getValue());
                }
            });
        });
        // SwitchCompat has already flipped its checked state when this listener runs, so isChecked
        // is the requested state and flipping it again restores what was shown.
        switchHand.setOnClickListener(v -> {
            if (deviceOffline()) {
                // Offline: undo the toggle and send nothing.
                switchHand.setChecked(!switchHand.isChecked());
                return;
            }

            // Blocked while manualEnable is false, for example while extreme mode is reported on.
            if (!manualEnable) {
                switchHand.setChecked(false);
                ToastUtil.showCusToast(this, getString(R.string.manual_enable_hint));
                return;
            }
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("ManualFlushing",
                            settingVM.checkedValue(switchHand.isChecked()));
                }
            });
        });
        switchExtreme.setOnClickListener(v -> {
            if (deviceOffline()) {
                switchExtreme.setChecked(!switchExtreme.isChecked());
                return;
            }

            if (!extremeEnable) {
                switchExtreme.setChecked(false);
                ToastUtil.showCusToast(this, getString(R.string.extreme_enable_hint));
            } else {
                // Turning extreme mode on needs confirmation in a dialog; turning it off is sent
                // at once.
                if (switchExtreme.isChecked()) {
                    new CommonDialog(SystemUtil.getString(R.string.mode_extreme),
                            SystemUtil.getString(R.string.mode_extreme_hint),
                            new OnDialogListener() {
                                @Override
                                public void onEnsure() {
                                    setDeviceProperties(null, new HashMap<String, Object>() {
                                        {
                                            put("ExtremelyClean",
                                                    settingVM.checkedValue(true));
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling puts the switch back off, so nothing is sent.
                                    switchExtreme.setChecked(false);
                                }
                            }).show(getSupportFragmentManager(), "switchExtreme");
                } else {
                    setDeviceProperties(null, new HashMap<String, Object>() {
                        {
                            put("ExtremelyClean",
                                    settingVM.checkedValue(switchExtreme.isChecked()));
                        }
                    });
                }
            }
        });
        switchEnhance.setOnClickListener(v -> {
            if (deviceOffline()) {
                switchEnhance.setChecked(!switchEnhance.isChecked());
                return;
            }

            // enhanceEnable comes from the model's enhancedModeEnable and is refreshed only when a
            // SetPureWasteRatio value is present.
            if (!enhanceEnable) {
                switchEnhance.setChecked(false);
                ToastUtil.showCusToast(this, getString(R.string.enhance_enable_hint));
            } else {
                setDeviceProperties(null, new HashMap<String, Object>() {
                    {
                        put("EnhancedMode",
                                settingVM.checkedValue(switchEnhance.isChecked()));
                    }
                });
            }
        });
        // The heat switch has no gate beyond the offline check.
        switchHeat.setOnClickListener(v -> {
            if (deviceOffline()) {
                switchHeat.setChecked(!switchHeat.isChecked());
                return;
            }
            setDeviceProperties(null, new HashMap<String, Object>() {
                {
                    put("HeatSwitch",
                            settingVM.checkedValue(switchHeat.isChecked()));
                }
            });
        });
    }

    /**
     * appUpdate false means the message is a full snapshot and true means a partial update. On a
     * snapshot the JSON is parsed twice: once to replace purifierCloud and once into update, so
     * the merge below works on a separate source object.
     */
    private void notify(String message, Boolean appUpdate) {
        LogPet.Companion.e("isUpdate:" + appUpdate, ",data:" + message);
        if (!appUpdate) {
            purifierCloud = JSONObject.parseObject(message, PurifierPropertiesModel.class);
        }

        PurifierPropertiesModel update = JSONObject.parseObject(message,
                PurifierPropertiesModel.class);
        // Stops when parsing yields null or the activity is finishing, so no views are touched
        // during teardown.
        if (update == null || activity.isFinishing()) {
            return;
        }

        // On a partial update WorkState is copied into purifierCloud explicitly, ahead of the
        // general merge.
        if (appUpdate) {
            if (update.getWorkState() != null) {
                purifierCloud.setWorkState(update.getWorkState());
            }
        }

        // Every view update below reads only purifierCloud, so a partial update reaches the screen
        // through this merge and the WorkState copy above.
        SystemUtil.mergeObject(update, purifierCloud);

        // Stays null when the device has not reported OneTimeProducedWater; the extreme-mode check
        // below then treats extreme mode as not allowed.
        WheelBean waterBean = null;
        if (purifierCloud.getOneTimeProducedWater() != null) {
            int oneTimeProducedWater = purifierCloud.getOneTimeProducedWater().getValue();
            waterBean = settingVM.getWaterBeanByValue(oneTimeProducedWater);
            tvWaterCount.setText(waterBean.getLabel());
        }
        if (purifierCloud.getTDS_ALERT() != null) {
            int waterQuality = purifierCloud.getTDS_ALERT().getValue();
            producePureTds = waterQuality;
            // A threshold of 0 is shown as the not-set text instead of a number.
            if (waterQuality == 0) {
                tvProduceValue.setText(R.string.purifier_produce_pure_not_setting);
            } else {
                tvProduceValue.setText(String.valueOf(waterQuality));
            }
        }
        boolean extremeOpen = false;
        if (purifierCloud.getExtremelyClean() != null) {
            extremeOpen = purifierCloud.extremelyCleanIsOpen();

            // Extreme mode is allowed only when the water option's value is 0. For example, with
            // water value 0 and extreme on, the switch shows on and stays usable. With any other
            // value, or no water property, the switch is forced off and gated, and if the device
            // still reports extreme on, a command turns it off.
            if (waterBean != null && waterBean.getValue() == 0) {
                switchExtreme.setChecked(extremeOpen);
                extremeEnable = true;
            } else {
                switchExtreme.setChecked(false);
                extremeEnable = false;
                if (extremeOpen) {
                    setDeviceProperties(null, new HashMap<String, Object>() {
                        {
                            put("ExtremelyClean",
                                    settingVM.checkedValue(false));
                        }
                    });
                }
            }
        }

        if (purifierCloud.getWorkState() != null) {
            // While extreme mode is on, manual flushing is blocked through manualEnable but the
            // switch stays enabled, so a tap shows the hint instead of the switch being greyed
            // out.
            if (extremeOpen) {
                switchHand.setChecked(false);
                switchHand.setEnabled(true);
                manualEnable = false;
            } else {
                // WorkState 0 and 2 allow manual flushing, with the switch shown off and on; 1 and
                // 3 disable the switch and leave manualEnable as it was, and any other value
                // leaves the switch untouched.
                switch (purifierCloud.getWorkState().getValue()) {
                    case 0:
                        switchHand.setChecked(false);
                        switchHand.setEnabled(true);
                        manualEnable = true;
                        break;
                    case 1:
                        switchHand.setChecked(false);
                        switchHand.setEnabled(false);
                        break;
                    case 2:
                        switchHand.setChecked(true);
                        switchHand.setEnabled(true);
                        manualEnable = true;
                        break;
                    case 3:
                        switchHand.setChecked(false);
                        switchHand.setEnabled(false);
                        break;
                }
            }
        }

        if (purifierCloud.getEnhancedMode() != null) {
            boolean enhancedModeCleanOpen = purifierCloud.enhancedModeCleanIsOpen();
            switchEnhance.setChecked(enhancedModeCleanOpen);
        }

        if (purifierCloud.getHeatSwitch() != null) {
            boolean heatModeOpen = purifierCloud.heatModeIsOpen();
            switchHeat.setChecked(heatModeOpen);
        }

        // The label lookup depends on both the ratio value and the automatic-adjust flag.
        if (purifierCloud.getSetPureWasteRatio() != null) {
            int zoneOrSetRatio = purifierCloud.getSetPureWasteRatio().getValue();
            WheelBean waterBeanByValue = settingVM.getPWDBeanByValue(zoneOrSetRatio,
                    purifierCloud.WasteWaterAdjustIsAuto());
            tvProportion.setText(waterBeanByValue.getLabel());

            // If enhanced mode is no longer allowed but is still reported on, it is switched off
            // by sending EnhancedMode 0 directly.
            enhanceEnable = purifierCloud.enhancedModeEnable();
            if (!enhanceEnable) {
                if (purifierCloud.enhancedModeCleanIsOpen()) {
                    setDeviceProperties(null, new HashMap<String, Object>() {
                        {
                            put("EnhancedMode", 0);
                        }
                    });
                }
            }
        }
    }
}
