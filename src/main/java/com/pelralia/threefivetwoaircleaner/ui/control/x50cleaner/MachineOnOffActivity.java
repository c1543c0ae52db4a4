/*
 * Lists the on/off timer groups of one device and lets the user add, edit, switch on or off, or
 * delete them. The device is found by the long "mac" extra. At start, onCreate loads the device
 * into the presenter and queries it. showData then copies the device's groups into two places: the
 * adapter's backing list and SpStore, which is the shared copy that onActivityResult reloads from
 * after the editor page returns. Toggling or deleting a row changes both copies at the same
 * position, then builds one command from the whole remaining list and sends it to the device. A
 * progress dialog shown at start is dismissed by a three-second timer.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.R2;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.MachineOnOffTask;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.MachineOnOffPresenter;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MachineOnOffActivity extends BaseActivity implements View.OnClickListener,
        MachineOnOffTask.View {
    private static final String TAG = "MachineOnOffActivity";

    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * onActivityResult checks this code, so only results from the group editor cause a reload.
     */
    private static final int ADD_TIMER_GROUP_REQUEST_CODE = 1;

    /**
     * The adapter is given this same instance, so the list is only ever changed in place (clear,
     * addAll, remove). If it were replaced, the adapter would keep showing the old list.
     */
    private List<OnOffMachineGroup> mOnOffMachineGroups;
    private RecyclerView mRecyclerView;

    private ImageView mIvBack;
    private ImageView mIvAddTimerGroup;
    private OnOffMachineGroupAdapter mMachineGroupAdapter;
    /**
     * Passed to the presenter to load the device, and forwarded to the editor so it works on the
     * same device.
     */
    private long mDeviceMac;
    private MachineOnOffPresenter mMachineOnOffPresenter;

    //Device model
    private Device mDevice;

    //Position of the clicked timing group
    private int mClickPosition = -1;

    //Whether the next page should show the saved data of the clicked group
    private boolean mNeedShowInitialData;

    /**
     * Set by showDialog and cleared when the delayed task runs, so the dismissal only happens
     * while the flag is still set.
     */
    private boolean mDialogIsShowing;
    private Handler mDelayHandler;
    private static final int DELAY_MILLIS = 3 * 1000;


    public MachineOnOffActivity() {
        mOnOffMachineGroups = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_on_off);
        ButterKnife.bind(this);
        //Modify the color of the status bar
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        Intent intent = getIntent();
        mDeviceMac = intent.getLongExtra("mac", 4L);
        mDelayHandler = new Handler();
        initView();
        initRecyclerView();

        // The dialog is shown before the presenter is created and queried, so it covers the first
        // load.
        showDialog();

        mMachineOnOffPresenter = MachineOnOffTask.creat(this);
        //Initial presenter data
        mMachineOnOffPresenter.loadDevice(this, mDeviceMac);
        // Read once, after loadDevice, and kept for the page's life. showData and both send paths
        // use this same object, so a later query must update it rather than replace it.
        mDevice = mMachineOnOffPresenter.getDevice();
        mMachineOnOffPresenter.queryOnOffMachine();
        // Listeners go last because they use the adapter built in initRecyclerView and the
        // presenter created above.
        initListener();

    }

    private void showDialog() {
        showProgressDialog();
        mDialogIsShowing = true;
        // After DELAY_MILLIS (3000 ms) the dialog is dismissed if the flag is still set. onDestroy
        // removes this task if the page closes first.
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialogIsShowing) {
                    dismissProgressDialog();
                }
                mDialogIsShowing = false;
            }
        }, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending dismissal and the device callback so neither runs after the activity is
        // gone.
        mDelayHandler.removeCallbacksAndMessages(null);
        mMachineOnOffPresenter.onDestroy();
    }

    private void initRecyclerView() {
        mMachineGroupAdapter = new OnOffMachineGroupAdapter(mOnOffMachineGroups);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only so the empty view gets layout params. With attachToRoot false
        // it is not added there, and the adapter shows it whenever the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_on_off_machine_group, (ViewGroup) mRecyclerView.getParent(), false);
        mMachineGroupAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mMachineGroupAdapter);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvAddTimerGroup.setOnClickListener(this);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // showData stops the refresh spinner when the query result arrives.
                mMachineOnOffPresenter.queryOnOffMachine();
            }
        });
        mMachineGroupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Tapping the row body opens the editor for that group. The position and the flag
                // tell the editor which saved group to show.
                if (id == R.id.content_container) {
                    mNeedShowInitialData = true;
                    mClickPosition = position;
                    jumpToNext();
                } else if (id == R.id.btn_delete) {
                    // The group is removed at the same position from the local list and the
                    // SpStore list, which relies on both holding the groups in the same order, as
                    // showData and onActivityResult set them.
                    mOnOffMachineGroups.remove(position);
                    SpStore.getInstance().getOnOffMachineGroups().remove(position);
                    mMachineGroupAdapter.notifyItemRemoved(position);
                    // The command carries the whole remaining list. For example, deleting position
                    // 1 of three groups sends a command holding groups 0 and 2.
                    byte[] bytes = DeviceCommandBuilder.openOrCloseMachineOnTime(mDevice, mOnOffMachineGroups, false, null, null, null);
                    SenderController.sendData(mDevice, bytes);
                } else if (id == R.id.switch_of_power_off) {
                    // The switch has already flipped when its click callback runs, so isChecked is
                    // the new state, copied into both lists before the command is rebuilt.
                    mOnOffMachineGroups.get(position).setValid(((Switch) mMachineGroupAdapter.getViewByPosition(position, R.id.switch_of_power_off)).isChecked());
                    SpStore.getInstance().getOnOffMachineGroups().get(position).setValid(((Switch) mMachineGroupAdapter.getViewByPosition(position, R.id.switch_of_power_off)).isChecked());
                    // Rebinding runs convert, which sets the switch from isValid, so the row
                    // matches the stored value.
                    mMachineGroupAdapter.notifyItemChanged(position);
                    byte[] bytes = DeviceCommandBuilder.openOrCloseMachineOnTime(mDevice, mOnOffMachineGroups, false, null, null, null);
                    SenderController.sendData(mDevice, bytes);
                }

            }
        });

    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.timer_for_on_off_machine));
        mIvAddTimerGroup = findViewById(R.id.iv_add);
        mIvAddTimerGroup.setVisibility(View.VISIBLE);
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();

        } else if (vId == R.id.iv_add) {
            addTimeGroup();
        }
    }

    //Add a timing group
    private void addTimeGroup() {
        // At most four groups are allowed. With four present, only a toast is shown and the editor
        // does not open.
        if (mOnOffMachineGroups.size() >= 4) {
            Toast.makeText(this, getString(R.string.time_group_max), Toast.LENGTH_SHORT).show();
            return;
        }
        // False tells the editor to start with an empty group instead of loading the group at the
        // passed position.
        mNeedShowInitialData = false;
        jumpToNext();
    }

    //Open the timing group editor
    private void jumpToNext() {
        // position is mClickPosition as last set, -1 until a row has been tapped.
        // needShowInitialData decides whether the editor uses it.
        Intent intent = new Intent(this, AddTimerGroupActivity.class);
        intent.putExtra("mac", mDeviceMac);
        intent.putExtra("position", mClickPosition);
        intent.putExtra("needShowInitialData", mNeedShowInitialData);
        startActivityForResult(intent, ADD_TIMER_GROUP_REQUEST_CODE);
    }

    //If returned correctly, reload the groups from the store and refresh the list
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_TIMER_GROUP_REQUEST_CODE) {
            if (!mOnOffMachineGroups.isEmpty()) {
                mOnOffMachineGroups.clear();
            }
            // The editor is expected to have saved its changes into SpStore, so the list is
            // rebuilt from there, not from the device.
            mOnOffMachineGroups.addAll(SpStore.getInstance().getOnOffMachineGroups());
            mMachineGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Close this page
     */
    @Override
    public void exit() {
        finish();
    }


    /**
     * Get on / shutdown group
     * Show the latest data
     */
    @Override
    public void showData() {
        Log.d(TAG, "showData() called");
        // The spinner is stopped first, so it ends even when the device is null and nothing else
        // changes.
        swipe.setRefreshing(false);
        if (mDevice == null) {
            return;
        }
        if (!mOnOffMachineGroups.isEmpty()) {
            mOnOffMachineGroups.clear();
        }
        LogUtils.e(TAG, "onCreate: " + new Gson().toJson(mDevice));
        List<OnOffMachineGroup> onOffGroups = mDevice.getOnOffMachineGroups();
        // When the device has no group list, the local list stays empty and SpStore keeps its
        // previous groups.
        if (onOffGroups != null) {
            SpStore.getInstance().setOnOffMachineGroups(onOffGroups);
            mOnOffMachineGroups.addAll(onOffGroups);
        }
        LogUtils.e(TAG, "mOnOffMachineGroups.size():" + mOnOffMachineGroups.size());
        mMachineGroupAdapter.notifyDataSetChanged();
    }


    /**
     * Binds each group to a row. The three child ids are routed to the listener set in
     * initListener.
     */
    private class OnOffMachineGroupAdapter extends BaseQuickAdapter<OnOffMachineGroup, BaseViewHolder> {
        public OnOffMachineGroupAdapter(List<OnOffMachineGroup> data) {
            super(R.layout.item_on_off_machine_layout, data);
            addChildClickViewIds(R.id.switch_of_power_off, R.id.btn_delete, R.id.content_container);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnOffMachineGroup item) {
            if (item != null) {
                String openMachineTime = item.getStartingUpTime();
                String closeMachineTime = item.getPowerOffTime();
                List<String> repeatTimes = item.getRepeatTime();
                StringBuilder builder = new StringBuilder();
                String repeatTime = null;
                // The repeat entries are joined with no separator, e.g. ["A", "B"] becomes "AB".
                // Exactly seven entries are replaced by a single fixed label. A null or empty
                // result shows the not_repeat string.
                if (repeatTimes != null) {
                    for (String repeat : repeatTimes) {
                        builder.append(repeat);
                    }
                    repeatTime = builder.toString();
                    if (repeatTimes.size() == 7) {
                        repeatTime = "每天";
                    }
                }
                // The row text depends on which times are set: both, start only, or stop only.
                // When both are empty, this call does not set the text.
                if (!TextUtils.isEmpty(openMachineTime) && !TextUtils.isEmpty(closeMachineTime)) {
                    helper.setText(R.id.tv_on_or_off_time, "开启时段 " + item.getStartingUpTime() + "-"
                            + item.getPowerOffTime());
                }
                if (!TextUtils.isEmpty(openMachineTime) && TextUtils.isEmpty(closeMachineTime)) {
                    helper.setText(R.id.tv_on_or_off_time, getString(R.string.open_machine
                            , item.getStartingUpTime()));
                }
                if (TextUtils.isEmpty(openMachineTime) && !TextUtils.isEmpty(closeMachineTime)) {
                    helper.setText(R.id.tv_on_or_off_time, getString(R.string.close_machine
                            , item.getPowerOffTime()));
                }
                Switch aSwitch = helper.getView(R.id.switch_of_power_off);
                aSwitch.setChecked(item.isValid());
                helper.setText(R.id.tv_repeat_time, TextUtils.isEmpty(repeatTime) ? getString(R.string.not_repeat) : repeatTime);
            }
        }
    }

    @Override
    public String getDescription() {
        return "访问X50定时开关机页面";
    }
}
