/*
 * Screen for creating or editing one scheduled device action. The user picks a start time, a
 * weekly repeat pattern and a power or mode setting, and the result is sent through AliAPI as a
 * cron-timer scene. onInitData reads the device id, product key and optional scene id from the
 * intent, builds the hour and minute lists and three bottom popups, and loads the existing timing
 * when a scene id is present. The popups and the repeat-day screen write into shared fields
 * (beginHour, beginMin, mCronWeek, actionName, actionValue). submitTiming turns those fields into
 * trigger and action maps, and both it and onBackPressed compare them with the copies kept when
 * the timing was loaded.
 */
package com.belderix.project352.activity.device;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.contrarywind.view.WheelView;
import com.belderix.project352.R;
import com.belderix.project352.adapter.ArrayWheelAdapter;
import com.belderix.project352.base.BaseToolbarActivity;
import com.belderix.project352.constants.AliResponseCode;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.event.TimingUpdateEvent;
import com.belderix.project352.model.timing.ActionModel;
import com.belderix.project352.model.timing.CronModel;
import com.belderix.project352.model.timing.SceneDetailModel;
import com.belderix.project352.model.timing.TriggerModel;
import com.belderix.project352.network.CommonObserver;
import com.belderix.project352.network.MxException;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.CronUtils;
import com.belderix.project352.utils.DateTimeUtil;
import com.belderix.project352.utils.StringUtil;
import com.belderix.project352.utils.ToastUtil;
import com.belderix.project352.widget.HandleDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * A value of -1 in beginMin, selectHour, selectMin and actionValue means nothing has been chosen
 * yet; a null or empty mCronWeek means the timing runs once.
 */
public class DeviceTimingDetailActivity extends BaseToolbarActivity {

    /**
     * Request code for the repeat-day screen; onActivityResult only reads days back when this code
     * returns with RESULT_OK.
     */
    private static final int REQUEST_TO_GET_TIME_REPEAT = 0x01;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvRepeat)
    TextView tvRepeat;
    /**
     * The old* fields are set only in getTimingInfo when an existing scene loads, and are the
     * baseline for change detection in submitTiming and onBackPressed.
     */
    private int oldBeginHour, oldBeginMin;
    private int[] oldCronWeek;
    /**
     * actionName holds the device property name to set, either loaded from the scene or chosen in
     * the action popup; it always matches one of the power or mode names below when set from the
     * popup.
     */
    private String actionName, oldActionName;
    private int oldActionValue;
    /**
     * Last wheel index scrolled to or seeded from the clock, kept apart from beginHour and
     * beginMin so a cancelled popup leaves the chosen time unchanged.
     */
    private int selectMin = -1, selectHour = -1;
    /**
     * Only beginMin carries the -1 sentinel; beginHour starts at 0, so every "time chosen?" check
     * tests beginMin alone.
     */
    private int beginMin = -1, beginHour;
    /**
     * Week day numbers 1 to 7 for the cron, with null meaning run once. The array is always
     * replaced, never written into, which is why oldCronWeek can share the loaded array and still
     * detect changes with Arrays.equals.
     */
    private int[] mCronWeek;
    private String mIotId;
    private String sceneId;
    private PopupWindow windowRepeat, windowTime, windowAction;
    /**
     * Check markers inside the repeat popup for the once, every-day and custom rows, toggled by
     * repeatSelectedIcon and repeatText.
     */
    private View repeatAS1, repeatAS2, repeatAS3;
    private RadioGroup rgAction;
    private String productKey;


    /**
     * Property names differ by product: PowerSwitch and WorkMode are the defaults, and onInitData
     * swaps in the lowercase pair for Air_X63 and Air_X86_Pro.
     */
    private final String actionNamePower1 = "powerstate";
    private String actionNamePower = "PowerSwitch";

    private final String actionNameMode1 = "mode";
    private String actionNameMode = "WorkMode";

    /**
     * Property value sent with actionName: 0 or 1 for power, and 1, 2, 3 or 5 for mode.
     */
    private int actionValue = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_timing_detail;
    }

    private WheelView wheelView, wheelView2;
    private List<String> hourItems = new ArrayList<>();
    private List<String> minuteItems = new ArrayList<>();

    @Override
    protected void onInit() {
        super.onInit();
        // The toolbar handle button acts as save; its click reaches submitTiming through onClick.
        tvHandle.setText(R.string.common_enter);
        tvHandle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitData() {
        mIotId = getIntent().getStringExtra("INTENT_IOT_ID");
        productKey = getIntent().getStringExtra("INTENT_PRODUCT_KEY");
        // The name swap must run before any action is read or chosen, because showPopupAction,
        // actionText, timingName and getAction compare against these fields.
        if (TextUtils.equals(DeviceConstant.Device.Air_X63.getProductKey(), productKey) ||
                TextUtils.equals(DeviceConstant.Device.Air_X86_Pro.getProductKey(), productKey)) {
            actionNamePower = actionNamePower1;
            actionNameMode = actionNameMode1;
        }
        sceneId = getIntent().getStringExtra("INTENT_KEY2");
        // Wheel index equals the number shown, so index 7 is the hour labelled by addZero(7) and
        // can be used directly as beginHour.
        for (int i = 0; i < 24; i++) {
            hourItems.add(DateTimeUtil.addZero(i));
        }
        for (int i = 0; i < 60; i++) {
            minuteItems.add(DateTimeUtil.addZero(i));
        }
        // Popups are built after the lists because the wheel adapters wrap them, and before
        // getTimingInfo because its callback moves the wheels and reads the repeat markers.
        initPopupWindow();
        if (!TextUtils.isEmpty(sceneId)) {
            getTimingInfo();
            tvTitle.setText(getString(R.string.timing_setting_update));
        } else {
            tvTitle.setText(getString(R.string.timing_setting));
        }
    }

    /**
     * Dims the activity window to 0.8 alpha while the popup is open; the dismiss listener set in
     * initPopupWindow restores full alpha.
     */
    private void showPopupRepeat() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        windowRepeat.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopupTime() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        windowTime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopupAction() {
        // Preselects the radio button for the current action so the popup opens on it. Mode value
        // 2 means keep-wet for Humidifier_Skin and speed for other products.
        if (actionNamePower.equals(actionName)) {
            if (1 == actionValue) {
                rgAction.check(R.id.rbActionPowerOn);
            } else {
                rgAction.check(R.id.rbActionPowerOff);
            }
        } else if (actionNameMode.equals(actionName)) {
            switch (actionValue) {
                case 1:
                    rgAction.check(R.id.rbActionModeAuto);
                    break;
                case 2:
                    if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(productKey)) {
                        rgAction.check(R.id.rbActionModeKeepWet);
                    } else {
                        rgAction.check(R.id.rbActionModeSpeed);
                    }
                    break;
                case 3:
                    rgAction.check(R.id.rbActionModeSleep);
                    break;
                case 5:
                    rgAction.check(R.id.rbActionModeClear);
                    break;
                default:
                    break;
            }
        }
        // Same dimming as the other popups, undone by this popup's dismiss listener.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        windowAction.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        /*重复*/
        View viewRepeat = LayoutInflater.from(activity).inflate(R.layout.pop_timing_repeat, null, false);
        windowRepeat = new PopupWindow(viewRepeat,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowRepeat.setBackgroundDrawable(new ColorDrawable());
        windowRepeat.setOutsideTouchable(true);
        // The once row clears the days, so the cron is built without weekdays and onBackPressed no
        // longer counts repeat as changed for a new timing.
        viewRepeat.findViewById(R.id.action1).setOnClickListener(v -> {
            windowRepeat.dismiss();
            tvRepeat.setText("执行一次");
            mCronWeek = null;
        });
        repeatAS1 = viewRepeat.findViewById(R.id.actionSelect1);
        viewRepeat.findViewById(R.id.action2).setOnClickListener(v -> {
            windowRepeat.dismiss();
            tvRepeat.setText("每天");
            // Every day is stored as all seven day numbers, which repeatText and
            // repeatSelectedIcon detect by length 7.
            mCronWeek = new int[]{1, 2, 3, 4, 5, 6, 7};
        });
        repeatAS2 = viewRepeat.findViewById(R.id.actionSelect2);
        viewRepeat.findViewById(R.id.action3).setOnClickListener(v -> {
            windowRepeat.dismiss();
            // The custom row passes the current days only when there are some, so the repeat
            // screen opens with them checked; the chosen days come back in onActivityResult under
            // the same key.
            Bundle mBundle = null;
            if (mCronWeek != null && mCronWeek.length > 0) {
                mBundle = new Bundle();
                mBundle.putIntArray("INTENT_KEY1", mCronWeek);
            }
            toActivity(DeviceTimingRepeatActivity.class, mBundle, REQUEST_TO_GET_TIME_REPEAT);
        });
        repeatAS3 = viewRepeat.findViewById(R.id.actionSelect3);
        windowRepeat.setFocusable(true);
        windowRepeat.setAnimationStyle(R.style.popup_anim);
        // The window attributes are captured once here and reused by the listener to put alpha
        // back to 1 after the popup closes.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        windowRepeat.setOnDismissListener(() -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
        /*时间*/
        View viewTime = LayoutInflater.from(activity).inflate(R.layout.pop_wheelview, null, false);
        windowTime = new PopupWindow(viewTime,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowTime.setBackgroundDrawable(new ColorDrawable());
        windowTime.setOutsideTouchable(true);
        // Confirm copies only wheel values that were scrolled or seeded; a wheel still at -1
        // leaves the previous begin value in place, and the label is rebuilt from the list
        // entries, for example index 7 and 5 give 07:05.
        viewTime.findViewById(R.id.dialogConfirm).setOnClickListener(v -> {
            windowTime.dismiss();
            if (selectHour > -1) {
                beginHour = selectHour;
            }
            if (selectMin > -1) {
                beginMin = selectMin;
            }
            tvBeginTime.setText(timeText(hourItems.get(beginHour), minuteItems.get(beginMin)));
        });
        //小时
        wheelView = viewTime.findViewById(R.id.wheelview1);
        // Cyclic wheels wrap around, so scrolling past 23 returns to 00.
        wheelView.setCyclic(true);
        wheelView.setLabel(" 时");
        wheelView.setAdapter(new ArrayWheelAdapter(hourItems));
        wheelView.setOnItemSelectedListener(index -> selectHour = index);
        //分钟
        wheelView2 = viewTime.findViewById(R.id.wheelview2);
        wheelView2.setCyclic(true);
        wheelView2.setLabel(" 分");
        wheelView2.setAdapter(new ArrayWheelAdapter(minuteItems));
        wheelView2.setOnItemSelectedListener(index -> selectMin = index);

        windowTime.setFocusable(true);
        windowTime.setAnimationStyle(R.style.popup_anim);
        final WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        windowTime.setOnDismissListener(() -> {
            lp2.alpha = 1f;
            getWindow().setAttributes(lp2);
        });
        /*操作*/
        View viewAction = LayoutInflater.from(activity).inflate(R.layout.pop_timing_action, null, false);
        windowAction = new PopupWindow(viewAction,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowAction.setBackgroundDrawable(new ColorDrawable());
        windowAction.setOutsideTouchable(true);
        rgAction = viewAction.findViewById(R.id.rgAction);
        // At most one product group changes the mode options: Humidifier_Skin shows keep-wet, the
        // Air_X86 family and Air_X83_PLUS show speed, and G30_G45 shows clear while hiding sleep.
        if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(productKey)) {
            rgAction.findViewById(R.id.rbActionModeKeepWet).setVisibility(View.VISIBLE);
        } else if (DeviceConstant.Device.Air_X86.getProductKey().equals(productKey)
                || DeviceConstant.Device.Air_X86_Pro.getProductKey().equals(productKey)
                || TextUtils.equals(DeviceConstant.Device.Air_X83_PLUS.getProductKey(), productKey)) {
            rgAction.findViewById(R.id.rbActionModeSpeed).setVisibility(View.VISIBLE);
        } else if (DeviceConstant.Device.G30_G45.getProductKey().equals(productKey)) {
            rgAction.findViewById(R.id.rbActionModeClear).setVisibility(View.VISIBLE);
            rgAction.findViewById(R.id.rbActionModeSleep).setVisibility(View.GONE);
        }
        // Each radio id sets the label, the property name and the value together; keep-wet and
        // speed both send 2, and product visibility decides which of them the user can pick.
        rgAction.setOnCheckedChangeListener((group, checkedId) -> {
            windowAction.dismiss();
            switch (checkedId) {
                case R.id.rbActionModeAuto:
                    tvAction.setText(R.string.device_timing_action_auto);
                    actionName = actionNameMode;
                    actionValue = 1;
                    break;
                case R.id.rbActionModeClear:
                    tvAction.setText(R.string.mode_extreme);
                    actionName = actionNameMode;
                    actionValue = 5;
                    break;
                case R.id.rbActionModeKeepWet:
                    tvAction.setText(R.string.device_timing_action_keep_wet);
                    actionName = actionNameMode;
                    actionValue = 2;
                    break;
                case R.id.rbActionModeSleep:
                    tvAction.setText(R.string.device_timing_action_sleep);
                    actionName = actionNameMode;
                    actionValue = 3;
                    break;
                case R.id.rbActionModeSpeed:
                    tvAction.setText(R.string.device_timing_action_speed);
                    actionName = actionNameMode;
                    actionValue = 2;
                    break;
                case R.id.rbActionPowerOff:
                    tvAction.setText(R.string.device_power_off);
                    actionName = actionNamePower;
                    actionValue = 0;
                    break;
                case R.id.rbActionPowerOn:
                    tvAction.setText(R.string.device_power_on);
                    actionName = actionNamePower;
                    actionValue = 1;
                    break;
            }
        });
        windowAction.setFocusable(true);
        windowAction.setAnimationStyle(R.style.popup_anim);
        final WindowManager.LayoutParams lp3 = getWindow().getAttributes();
        windowAction.setOnDismissListener(() -> {
            lp3.alpha = 1f;
            getWindow().setAttributes(lp3);
        });
    }

    /**
     * Loads the stored scene for editing; the DESTROY binding drops the result if the screen has
     * already closed.
     */
    private void getTimingInfo() {
        AliAPI.getInstance().getSceneTimingInfo(mIotId, sceneId).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String data) {
                SceneDetailModel detailModel = JSON.parseObject(data, SceneDetailModel.class);
                // Only the first trigger item and the first action are read, and the cron is
                // parsed back into hour, minute and week days.
                CronModel cronModel = CronUtils.cron2CronBean(detailModel.getTriggerBean().getItems().get(0).getParams().getCron());
                mCronWeek = cronModel.getWeeks();
                // Both fields point at the same array; later repeat choices assign new arrays, so
                // the comparison in submitTiming still sees the change.
                oldCronWeek = mCronWeek;
                repeatText();
                oldBeginHour = cronModel.getBeginHour();
                oldBeginMin = cronModel.getBeginMin();
                beginHour = oldBeginHour;
                beginMin = oldBeginMin;
                // Positions the wheels so that opening the time popup starts at the loaded time
                // instead of the current clock.
                wheelView.setCurrentItem(oldBeginHour);
                wheelView2.setCurrentItem(oldBeginMin);
                tvBeginTime.setText(timeText(DateTimeUtil.addZero(oldBeginHour), DateTimeUtil.addZero(oldBeginMin)));
                // Loaded values go into both the working and the old fields, so an untouched
                // screen compares as unchanged.
                oldActionName = actionName = detailModel.getActionBeans().get(0).getParams().getPropertyName();
                // The stored property value is cast straight to Integer to match the int action
                // values used by the popup.
                oldActionValue = actionValue = (Integer) (detailModel.getActionBeans().get(0).getParams().getPropertyValue());
                actionText();
            }

            @Override
            public void onFail(Throwable e) {
                if (e instanceof MxException) {
                    int code = ((MxException) e).getCode();
                    // ERR_PARAM is treated as the scene no longer existing: the list is told to
                    // refresh through TimingUpdateEvent and this screen closes.
                    if (code == AliResponseCode.ERR_PARAM) {
                        ToastUtil.showShortToast(activity, "该定时任务已被删除");
                        EventBus.getDefault().post(new TimingUpdateEvent());
                        activity.finish();
                    } else {
                        ToastUtil.showShortToast(activity, ((MxException) e).getMsg());
                    }
                } else {
                    ToastUtil.showShortToast(activity, e.getMessage());
                }
            }
        });
    }

    /**
     * Mirrors the mapping in showPopupAction but writes the label; a mode value outside 1, 2, 3
     * and 5 leaves the label as it was.
     */
    private void actionText() {
        if (actionNamePower.equals(actionName)) {
            if (1 == actionValue) {
                tvAction.setText(R.string.device_power_on);
            } else {
                tvAction.setText(R.string.device_power_off);
            }
        } else if (actionNameMode.equals(actionName)) {
            switch (actionValue) {
                case 1:
                    tvAction.setText(R.string.device_timing_action_auto);
                    break;
                case 2:
                    if (DeviceConstant.Device.Humidifier_Skin.getProductKey().equals(productKey)) {
                        tvAction.setText(R.string.device_timing_action_keep_wet);
                    } else {
                        tvAction.setText(R.string.device_timing_action_speed);
                    }
                    break;
                case 3:
                    tvAction.setText(R.string.device_timing_action_sleep);
                    break;
                case 5:
                    tvAction.setText(R.string.mode_extreme);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins already zero-padded parts, so callers pass list entries or addZero results.
     */
    private String timeText(String hour, String min) {
        return hour + ":" + min;
    }

    private void submitTiming() {
        // Time and action are required only for a new timing; in edit mode they were filled by
        // getTimingInfo.
        if (TextUtils.isEmpty(sceneId)) {
            if (beginMin == -1) {
                ToastUtil.showShortToast(activity, "未选择时间");
                return;
            }
            if (actionValue == -1) {
                ToastUtil.showShortToast(activity, "未选择操作");
                return;
            }
        }
        // The fast-click guard runs after validation, so the missing-field toasts still appear on
        // every tap.
        if (AppUtil.isFastClick()) return;
        // The cron is built from minute, hour and days, with null days producing the run-once form
        // handled inside CronUtils.
        String triggerStr = CronUtils.getCronByMinHourWeek(beginMin, beginHour, mCronWeek);
        Map trigger = CronUtils.toMapTriggerList(getTrigger(triggerStr));
        List<Map<String, Object>> mapActions = CronUtils.toMapActionList(getAction());

        if (TextUtils.isEmpty(sceneId)) {
            addTiming(timingName(), timingDescription(), trigger, mapActions);
        } else {
            // When nothing differs from the loaded timing the screen closes without a network
            // call; the same five-field test is used in onBackPressed.
            if (oldBeginHour == beginHour && oldBeginMin == beginMin
                    && Arrays.equals(oldCronWeek, mCronWeek)
                    && oldActionValue == actionValue
                    && TextUtils.equals(oldActionName, actionName)) {
                activity.finish();
            } else {
                updateTiming(trigger, mapActions, timingName(), timingDescription());
            }
        }
    }

    /**
     * The name comes from the visible labels, so it must run after tvAction and tvBeginTime are
     * set; power actions add a fixed word before the time while mode actions add only a space.
     */
    private String timingName() {
        String timingName;
        if (actionName.equals(actionNamePower)) {
            timingName = tvAction.getText() + "时间 " + tvBeginTime.getText();
        } else {
            timingName = tvAction.getText() + " " + tvBeginTime.getText();
        }
        return timingName;
    }

    /**
     * The description stores the repeat label exactly as shown to the user.
     */
    private String timingDescription() {
        return tvRepeat.getText().toString();
    }

    private void addTiming(String name, String description, Map trigger, List<Map<String, Object>> mapActions) {
        // Create call for a new scene with the flag true; on success the list is refreshed through
        // EventBus and the screen closes.
        AliAPI.getInstance().createTimeSetting(mIotId, true, name, description, trigger, mapActions)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        EventBus.getDefault().post(new TimingUpdateEvent());
                        ToastUtil.showShortToast(activity, "添加成功");
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                        // Paired with the isFastClick guard in submitTiming so that the user can
                        // retry right after a failure.
                        AppUtil.clearClickTime();
                    }
                });
    }

    private void updateTiming(Map trigger, List<Map<String, Object>> mapActions, String name, String description) {
        // Same flow as addTiming but updates the scene identified by sceneId.
        AliAPI.getInstance().sceneTimingUpdate(mIotId, sceneId, true, name, description, trigger, mapActions)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        EventBus.getDefault().post(new TimingUpdateEvent());
                        ToastUtil.showShortToast(activity, "更新成功");
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(activity, R.string.common_fail);
                        AppUtil.clearClickTime();
                    }
                });
    }

    /**
     * Builds a logical-or trigger holding a single timer item with a quartz cron and an empty
     * params bean.
     */
    public TriggerModel getTrigger(String triggerStr) {
        TriggerModel.ItemModel.ParamsModelX paramsModel = new TriggerModel.ItemModel.ParamsModelX();
        paramsModel.setCron(triggerStr);
        paramsModel.setCronType("quartz_cron");
        // The phone's current time zone ID is sent with the cron.
        paramsModel.setTimezoneID(TimeZone.getDefault().getID());
        TriggerModel.ItemModel model = new TriggerModel.ItemModel();
        model.setUri("trigger/timer");
        model.setParams(paramsModel);
        TriggerModel triggerModel = new TriggerModel();
        triggerModel.setUri("logical/or");
        List<TriggerModel.ItemModel> items = new ArrayList<>();
        items.add(model);
        triggerModel.setItems(items);
        triggerModel.setParams(new TriggerModel.ParamsBean());
        return triggerModel;
    }

    /**
     * Builds a one-element list with a setProperty action on this device, using the current
     * property name and value.
     */
    public List<ActionModel> getAction() {
        List<ActionModel> items = new ArrayList<>();
        ActionModel.ParamsBean paramsBean = new ActionModel.ParamsBean();
        paramsBean.setIotId(mIotId);
        paramsBean.setPropertyName(actionName);
        paramsBean.setPropertyValue(actionValue);
        ActionModel model = new ActionModel();
        model.setUri("action/device/setProperty");
        model.setParams(paramsBean);
        items.add(model);
        return items;
    }

    @OnClick({R.id.ivBack, R.id.tvHandle, R.id.lay_set_repeat, R.id.lay_set_begin_time, R.id.layTimingAction})
    public void onClick(View v) {
        // Each handled view id routes to one action; back goes through onBackPressed so unsaved
        // changes are checked.
        switch (v.getId()) {
            case R.id.ivBack:
                this.onBackPressed();
                break;
            case R.id.tvHandle:
                submitTiming();
                break;
            case R.id.layTimingAction:
                showPopupAction();
                break;
            case R.id.lay_set_repeat:
                // Markers are refreshed before the popup shows, because repeatText only updates
                // them for the every-day case.
                repeatSelectedIcon();
                showPopupRepeat();
                break;
            case R.id.lay_set_begin_time:
                // With no time chosen yet the wheels are seeded from the clock and the select
                // fields set, so confirming without scrolling still stores that time.
                if (beginMin == -1) {
                    String currentTime = DateTimeUtil.getCurrentTime();
                    if (!TextUtils.isEmpty(currentTime)) {
                        // The current time is split on the colon, for example 08:05 gives hour 8
                        // and minute 5, which are also the wheel indexes.
                        String[] array = currentTime.split(":");
                        if (!TextUtils.isEmpty(array[0]) && !TextUtils.isEmpty(array[1])) {
                            selectHour = Integer.parseInt(array[0]);
                            selectMin = Integer.parseInt(array[1]);
                            wheelView.setCurrentItem(selectHour);
                            wheelView2.setCurrentItem(selectMin);
                        }
                    }
                } else {
                    // With a time already chosen the wheels reopen on it; selectHour and selectMin
                    // keep their last values.
                    wheelView.setCurrentItem(beginHour);
                    wheelView2.setCurrentItem(beginMin);
                }
                showPopupTime();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled repeat screen leaves the days as they were.
        if (requestCode == REQUEST_TO_GET_TIME_REPEAT && resultCode == RESULT_OK) {
            mCronWeek = data.getIntArrayExtra("INTENT_KEY1");
            repeatText();
        }
    }

    /**
     * Writes the repeat label from the days: seven days give the every-day label, other non-empty
     * sets use StringUtil.weekNumberToChinese, and null or empty gives the once label.
     */
    private void repeatText() {
        if (mCronWeek != null && mCronWeek.length > 0) {
            // Only this branch moves the markers here; other cases rely on repeatSelectedIcon
            // before the popup opens.
            if (mCronWeek.length == 7) {
                tvRepeat.setText("每天");
                repeatAS1.setVisibility(View.GONE);
                repeatAS2.setVisibility(View.VISIBLE);
                repeatAS3.setVisibility(View.GONE);
            } else {
                tvRepeat.setText(StringUtil.weekNumberToChinese(mCronWeek));
            }
        } else {
            tvRepeat.setText("执行一次");
        }
    }

    /**
     * Shows exactly one marker: once for null or empty days, every day for seven, custom for any
     * other count.
     */
    private void repeatSelectedIcon() {
        if (mCronWeek != null && mCronWeek.length > 0) {
            if (mCronWeek.length == 7) {
                repeatAS1.setVisibility(View.GONE);
                repeatAS2.setVisibility(View.VISIBLE);
                repeatAS3.setVisibility(View.GONE);
            } else {
                repeatAS1.setVisibility(View.GONE);
                repeatAS2.setVisibility(View.GONE);
                repeatAS3.setVisibility(View.VISIBLE);
            }
        } else {
            repeatAS1.setVisibility(View.VISIBLE);
            repeatAS2.setVisibility(View.GONE);
            repeatAS3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(sceneId)) {
            // For a new timing any chosen time, repeat days or action counts as unsaved input.
            if (beginMin > -1 || mCronWeek != null || actionValue > -1) {
                showDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            // For an edit, leaving quietly needs all five values to match those loaded from the
            // scene.
            if (oldBeginHour == beginHour && oldBeginMin == beginMin
                    && Arrays.equals(oldCronWeek, mCronWeek)
                    && oldActionValue == actionValue
                    && TextUtils.equals(oldActionName, actionName)) {
                super.onBackPressed();
            } else {
                showDialog();
            }
        }
    }

    private HandleDialog handleDialog;

    /**
     * The dialog is created on first use and reused; its confirm closes the screen without saving.
     */
    private void showDialog() {
        if (handleDialog == null) {
            handleDialog = new HandleDialog(activity, getString(R.string.common_timing_save_no));
            handleDialog.setDialogClickListener(() -> activity.finish());
        }
        handleDialog.show();
    }

}
