/*
 * Lets the user create or edit one timed on/off group for a device, with a start time and an end
 * time picked in a bottom time picker and repeat days held in SpStore's checked-week list.
 * onCreate reads the device mac, a list position and an edit flag from the intent, loads the group
 * list from SpStore and, in edit mode, fills the form from the chosen group. On save, addTime
 * checks that at least one time is set, that the end is after the start, and that the range does
 * not overlap another valid group. It then replaces or appends the group in the list, sends the
 * whole list to the device and finishes with RESULT_OK. The checked-week list is shared state:
 * initView fills or clears it, onActivityResult reads it back after the repeat screen returns, and
 * the save stores it in the group.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomTimeSelectFragment;

import java.util.List;

public class AddTimerGroupActivity extends AppCompatActivity {

    private static final String TAG = "AddTimerGroupActivity";
    /**
     * Request code for the repeat-day screen; onActivityResult only updates the repeat label when
     * the result carries this code and RESULT_OK.
     */
    private static final int REPETITION_INTENT = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    TextView ivAdd;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tv_start_content)
    TextView tvStartContent;
    @BindView(R.id.fl_start_layout)
    FrameLayout flStartLayout;
    @BindView(R.id.tv_end_content)
    TextView tvEndContent;
    @BindView(R.id.fl_end_layout)
    FrameLayout flEndLayout;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_repeat_content)
    TextView tvRepeatContent;
    @BindView(R.id.fl_repeat_layout)
    FrameLayout flRepeatLayout;
    @BindView(R.id.switch_of_starting_up)
    Switch switchOfStartingUp;
    @BindView(R.id.starting_up_time_setting_container)
    LinearLayout startingUpTimeSettingContainer;
    @BindView(R.id.switch_of_power_off)
    Switch switchOfPowerOff;
    @BindView(R.id.power_off_time_setting_container)
    LinearLayout powerOffTimeSettingContainer;
    @BindView(R.id.repeat_setting_container)
    LinearLayout repeatSettingContainer;
    @BindView(R.id.tv_repeat_time)
    TextView tvRepeatTime;
    @BindView(R.id.tv_starting_up_time)
    TextView tvStartingUpTime;
    @BindView(R.id.tv_power_off_time)
    TextView tvPowerOffTime;
    @BindView(R.id.tv_repeat_title)
    TextView tvRepeatTitle;
    @BindView(R.id.tv_start_title)
    TextView tvStartTitle;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    private Device mDevice;
    /**
     * Group list returned by SpStore; addTime replaces or appends an entry in this list before
     * sending it to the device.
     */
    private List<OnOffMachineGroup> mOnOffMachineGroups;
    private boolean mNeedShowInitialData;
    /**
     * Index of the group being edited, or -1 when the intent has none; it is only read when
     * mNeedShowInitialData is true, so edit mode needs a valid position.
     */
    private int mClickPosition=-1;
    /**
     * Set from the loaded group in initView and set to true when a picker returns a start time.
     */
    private boolean mHaveOpenTime;
    private boolean mHaveCloseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timer_group);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        long mac=getIntent().getLongExtra("mac",4);
        mClickPosition=getIntent().getIntExtra("position",-1);
        mDevice=DeviceCollection.getInstance().getDevice(mac);
        // The group list must be loaded before initView runs, because edit mode reads the entry at
        // mClickPosition.
        mOnOffMachineGroups=SpStore.getInstance().getOnOffMachineGroups();
        mNeedShowInitialData=getIntent().getBooleanExtra("needShowInitialData",false);
        initView();
        initListener();
    }

    private void initView(){
        if (mNeedShowInitialData){
            String startTime=mOnOffMachineGroups.get(mClickPosition).getStartingUpTime();
            mHaveOpenTime=!TextUtils.isEmpty(startTime);
            if (!TextUtils.isEmpty(startTime)){
                tvStartContent.setText(startTime);
            }
            String endTime=mOnOffMachineGroups.get(mClickPosition).getPowerOffTime();
            mHaveCloseTime=!TextUtils.isEmpty(endTime);
            if (!TextUtils.isEmpty(endTime)){
                tvEndContent.setText(endTime);
            }
            List<String> timeList=mOnOffMachineGroups.get(mClickPosition).getRepeatTime();
            String timeStr=null;
            StringBuilder sb=new StringBuilder();
            if (timeList!=null){
                // Copies the group's days into the shared checked-week list so that the repeat
                // screen and a later save start from them.
                SpStore.getInstance().setCheckedWeek(timeList);
                for (String s:timeList){
                    sb.append(s);
                }
                timeStr=sb.toString();
                // A list with seven entries shows the every-day label instead of the joined days,
                // and an empty list leaves timeStr empty, so the not-repeat label is shown.
                if (timeList.size()==7){
                    timeStr="每天";
                }
            }
            tvRepeatContent.setText(TextUtils.isEmpty(timeStr)?getString(R.string.not_repeat):timeStr);
        }else {
            mHaveOpenTime=false;
            mHaveCloseTime=false;
            // Clears the shared checked-week list so that days left from an earlier group are not
            // saved into a new one.
            SpStore.getInstance().getCheckedWeek().clear();
            tvRepeatContent.setText(getString(R.string.not_repeat));
        }
    }

    private void addTimer(){
        // Sends the full group list, not only the changed group, so the device receives every
        // timer at once.
        SenderController.sendData(mDevice,DeviceCommandBuilder.openOrCloseMachineOnTime(mDevice,mOnOffMachineGroups,false,null,null,null));
    }

    private void initListener(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Joins the chosen days with no separator, and an empty choice leaves the label blank
        // rather than showing the not-repeat text.
        if (resultCode==Activity.RESULT_OK&&requestCode==REPETITION_INTENT){
            List<String> timeList=SpStore.getInstance().getCheckedWeek();
            if (timeList.size()>0){
                StringBuilder sb=new StringBuilder();
                for (int i=0;i<timeList.size();i++){
                    sb.append(timeList.get(i));
                }
                tvRepeatContent.setText(sb.toString());
            }else {
                tvRepeatContent.setText("");
            }
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private String getTime(int time){
        StringBuilder sb=new StringBuilder();
        if (time<10){
            sb.append(0);
        }
        sb.append(time);
        return sb.toString();
    }

    private void showStartTimeDialog(){
        BottomTimeSelectFragment fragment=BottomTimeSelectFragment.newInstance();
        fragment.setListener(new BottomTimeSelectFragment.OnBottomSelectTimeFragmentListener() {
            @Override
            public void onTimeSelect(int hour, int minute) {
                LogUtils.e(TAG,"onTimeSelect: "+hour+": "+minute);
                // The picker values are lowered by one before formatting, so hour 9 and minute 1
                // are shown as "08:00".
                String hourStr=getTime(hour-1);
                String minuteStr=getTime(minute-1);
                tvStartContent.setText(hourStr+":"+minuteStr);
                mHaveOpenTime=true;
            }
        });
        fragment.show(getSupportFragmentManager(),"BottomTimeSelectFragment");
    }

    private void showEndTimeDialog(){
        BottomTimeSelectFragment fragment=BottomTimeSelectFragment.newInstance();
        fragment.setListener(new BottomTimeSelectFragment.OnBottomSelectTimeFragmentListener() {
            @Override
            public void onTimeSelect(int hour, int minute) {
                LogUtils.e(TAG,"onTimeSelect: "+hour+": "+minute);
                String hourStr=getTime(hour-1);
                String minuteStr=getTime(minute-1);
                tvEndContent.setText(hourStr+":"+minuteStr);
                mHaveCloseTime=true;
            }
        });
        fragment.show(getSupportFragmentManager(),"BottomTimeSelectFragment");
    }

    /**
     * The binding class wires these five ids to this method through debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.iv_add, R.id.fl_repeat_layout, R.id.fl_start_layout, R.id.fl_end_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_add) {
            addTime();
        } else if (id == R.id.fl_repeat_layout) {
            Intent repeatIntent=new Intent(this,RepetitionPeriodActivity.class);
            startActivityForResult(repeatIntent,REPETITION_INTENT);
        } else if (id == R.id.fl_start_layout) {
            showStartTimeDialog();
        } else if (id == R.id.fl_end_layout) {
            showEndTimeDialog();
        }
    }

    private void addTime(){
        String startStr=tvStartContent.getText().toString();
        String endStr=tvEndContent.getText().toString();
        // Both texts empty means no time was picked, so nothing is saved.
        if (TextUtils.isEmpty(startStr)&&TextUtils.isEmpty(endStr)){
            CustomToastUtils.showIconToast("未选择时间",R.mipmap.toast_failed_icon);
            return;
        }
// 验证关机时间是否晚于开机时间
        if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
            int openTotalMinutes = parseTimeToMinutes(startStr);
            int closeTotalMinutes = parseTimeToMinutes(endStr);
            // The comparison runs only when both texts parse; equal times such as 08:00 and 08:00
            // give 480 <= 480 and are rejected, and a range such as 22:00 to 06:00 is rejected
            // because 360 <= 1320.
            if (openTotalMinutes >= 0 && closeTotalMinutes >= 0 && closeTotalMinutes <= openTotalMinutes) {
                CustomToastUtils.showIconToast("关机时间必须晚于开机时间", R.mipmap.toast_failed_icon);
                return;
            }
        }
        // 验证时间是否重叠
        String overlapResult = checkTimeOverlap(startStr, endStr);
        if (overlapResult != null) {
            CustomToastUtils.showIconToast(overlapResult, R.mipmap.toast_failed_icon);
            return;
        }
        OnOffMachineGroup timerOnOffGroup=new OnOffMachineGroup();
        timerOnOffGroup.setValid(true);
        // An empty side is stored as null rather than as an empty string.
        timerOnOffGroup.setStartingUpTime(TextUtils.isEmpty(startStr)?null:startStr);
        timerOnOffGroup.setPowerOffTime(TextUtils.isEmpty(endStr)?null:endStr);
        timerOnOffGroup.setRepeatTime(SpStore.getInstance().getCheckedWeek());
        if (mNeedShowInitialData){
            // Edit mode replaces the group in place, so its number in overlap messages stays the
            // same; a new group goes to the end.
            mOnOffMachineGroups.set(mClickPosition,timerOnOffGroup);
        }else{
            mOnOffMachineGroups.add(timerOnOffGroup);
        }
        addTimer();
        TalkingDataUtil.onEvent(this,"定时开关机","保存定时");
        // Returns the launching intent as the result data.
        setResult(Activity.RESULT_OK,getIntent());
        finish();
    }
    /**
     * Converts "HH:MM" to minutes after midnight, for example "08:30" gives 510; empty text, text
     * without a colon, or non-numeric parts give -1, which the callers treat as no time set.
     */
    private int parseTimeToMinutes(String timeStr) {
        int parsedMinutes = -1;
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(":")) {
            try {
                String[] split = timeStr.split(":");
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                parsedMinutes = hour * 60 + minute;
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return parsedMinutes;
    }

    /**
     * Returns a message naming the first conflicting group by its 1-based position, or null when
     * there is none. For example, an existing 08:00–10:00 (480–600) and a new 09:00–11:00
     * (540–660) conflict because 540 < 600 and 660 > 480. Ranges that only touch, such as a new
     * 10:00–12:00, pass because 600 < 600 is false. An existing group with only one time set
     * matches none of the three cases, and neither does a new group that parses to neither time.
     */
    private String checkTimeOverlap(String newOpenTime, String newCloseTime) {
        if (TextUtils.isEmpty(newOpenTime) && TextUtils.isEmpty(newCloseTime)) return null;
        int newOpenMinutes = parseTimeToMinutes(newOpenTime);
        int newCloseMinutes = parseTimeToMinutes(newCloseTime);
        for (int i = 0; i < mOnOffMachineGroups.size(); i++) {
            // 编辑模式下跳过当前正在编辑的组
            if (mNeedShowInitialData && i == mClickPosition) continue;
            OnOffMachineGroup group = mOnOffMachineGroups.get(i);
            // 无效的组跳过
            if (!group.isValid()) continue;
            int oldOpenMinutes = parseTimeToMinutes(group.getStartingUpTime());
            int oldCloseMinutes = parseTimeToMinutes(group.getPowerOffTime());
            // 两组都有开始和结束时间：检查区间是否重叠
            if (newOpenMinutes >= 0 && newCloseMinutes >= 0 && oldOpenMinutes >= 0 && oldCloseMinutes >= 0) {
                if (newOpenMinutes < oldCloseMinutes && newCloseMinutes > oldOpenMinutes) {
                    return "与第" + (i + 1) + "组定时时间重叠";
                }
            }
            // 当前组只有开机时间，旧组有开始和结束时间：检查开机时间是否包含在旧组区间内
            if (newOpenMinutes >= 0 && newCloseMinutes < 0 && oldOpenMinutes >= 0 && oldCloseMinutes >= 0) {
                // A lone start time equal to an existing end time, for example 10:00 against
                // 08:00–10:00, is allowed because the end is exclusive.
                if (newOpenMinutes >= oldOpenMinutes && newOpenMinutes < oldCloseMinutes) {
                    return "开机时间与第" + (i + 1) + "组定时时间重叠";
                }
            }
            // 当前组只有关机时间，旧组有开始和结束时间：检查关机时间是否包含在旧组区间内
            if (newOpenMinutes < 0 && newCloseMinutes >= 0 && oldOpenMinutes >= 0 && oldCloseMinutes >= 0) {
                // A lone end time equal to an existing start time is allowed because the start is
                // exclusive.
                if (newCloseMinutes > oldOpenMinutes && newCloseMinutes <= oldCloseMinutes) {
                    return "关机时间与第" + (i + 1) + "组定时时间重叠";
                }
            }
        }
        return null;
    }
}
