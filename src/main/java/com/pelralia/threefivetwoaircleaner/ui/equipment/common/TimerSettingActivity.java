/*
 * Lists a device's timer groups for switching it on and off, and lets the user add, edit, enable,
 * disable and delete them. onCreate reads the device mac extra, shows one fixed sample group,
 * opens a progress dialog with a 3 s timeout, and then has TimerSettingPresenter load the device
 * and query its groups. showData, the TimerSettingTask.View callback, replaces the list with the
 * device's groups and stores them in SpStore. Switch and delete change both lists at one index.
 * Adding or editing opens AddTimerGroupActivity for a result, and on success the list is reloaded
 * from SpStore.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.AddTimerGroupActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.adapter.TimerSettingAdapter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.presenter.TimerSettingPresenter;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.task.TimerSettingTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TimerSettingActivity extends BaseActivity implements View.OnClickListener, TimerSettingTask.View {


    private static final String TAG = "MachineOnOffActivity";
    /**
     * Matched in onActivityResult to reload the list after AddTimerGroupActivity returns.
     */
    private static final int ADD_TIMER_GROUP_REQUEST_CODE = 1;
    private ImageView ivAddTimerGroup;
    private TimerSettingAdapter mAdapter;
    private Device mDevice;
    private static final int DELAY_MILLIS = 3000;
    private Handler mDelayHandler;
    /**
     * True from showDialog until showData or the timeout clears it; tells the timeout whether the
     * groups have arrived.
     */
    private boolean mDialogIsShowing;
    private TimerSettingPresenter mTimerSettingPresenter;
    private long mDeviceMac;
    /**
     * Sent as the position extra; stays -1 until an item is clicked.
     */
    private int mClickPosition = -1;
    /**
     * Sent as the needShowInitialData extra: true when an existing group is clicked, false from
     * the add button.
     */
    private boolean mNeedShowInitialData;

    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    VirtualLayoutManager layoutManager;
    DelegateAdapter adapter;

    /**
     * Backs mAdapter; every change here is followed by a notify call so the rows match.
     */
    private List<OnOffMachineGroup> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_setting);
        ButterKnife.bind(this);
        // 4 is used when the extra is missing.
        mDeviceMac = getIntent().getLongExtra("mac", 4);
        // Created on the main thread, so the timeout runnable runs there and may touch views.
        mDelayHandler = new Handler();
        initView();
        initRecyclerView();
        // Called before the presenter starts, so mDialogIsShowing is already true by the time
        // showData can clear it.
        showDialog();
        mTimerSettingPresenter = TimerSettingTask.creat(this);
        mTimerSettingPresenter.loadDevice(this, mDeviceMac);
        // Read after loadDevice; showData does nothing while it is null.
        mDevice = mTimerSettingPresenter.getDevice();
        mTimerSettingPresenter.queryOnOffMachine();
        // Runs last: it needs mAdapter from initRecyclerView and ivAddTimerGroup from initView.
        initListener();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        initListData();
    }

    private void initListData() {
        //线性布局
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setItemCount(5);
        //添加数据
        OnOffMachineGroup onOffMachineGroup = new OnOffMachineGroup();
        onOffMachineGroup.setPowerOffTime("20:35");
        List<String> repeatTime = new ArrayList<>();
        repeatTime.add("周一");
        repeatTime.add("周三");
        repeatTime.add("周五");
        onOffMachineGroup.setRepeatTime(repeatTime);
        onOffMachineGroup.setStartingUpTime("08:30");
        onOffMachineGroup.setValid(true);
        mList.add(onOffMachineGroup);
        //设置适配器
        mAdapter = new TimerSettingAdapter(this, mList, linearLayoutHelper);
        adapters.add(mAdapter);
        // mAdapter is the only sub-adapter, so its positions equal the RecyclerView's positions.
        adapter = new DelegateAdapter(layoutManager, false);
        adapter.setAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }

    private void initRecyclerView3() {

    }


    /**
     * showData clears the flag when the device's groups arrive. If the flag is still set after
     * DELAY_MILLIS (3000 ms), the dialog is dismissed and the list is hidden. The flag is cleared
     * either way.
     */
    private void showDialog() {
        showProgressDialog();
        mDialogIsShowing = true;
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialogIsShowing) {
                    dismissProgressDialog();
                    recyclerView.setVisibility(View.GONE);
                }
                mDialogIsShowing = false;
            }
        }, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "onDestroy: ");
        // Removes the pending dialog timeout and the device callback so neither can touch views
        // after the activity is destroyed.
        mDelayHandler.removeCallbacksAndMessages(null);
        mTimerSettingPresenter.onDestroy();
    }

    private void initListener() {
        // A view keeps one click listener, so these calls, made after ButterKnife.bind, send back
        // and add clicks to onClick.
        ivBack.setOnClickListener(this);
        ivAddTimerGroup.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new TimerSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Editing: the clicked position and the true flag go to AddTimerGroupActivity as
                // extras.
                mNeedShowInitialData = true;
                mClickPosition = position;
                jumpToNext();
            }

            @Override
            public void onItemSwitch(boolean isOpen, int position) {
                // Both lists are changed at the same index, so they must stay in the same order.
                // An index beyond the stored list only changes mList.
                mList.get(position).setValid(isOpen);
                List<OnOffMachineGroup> storedGroups = SpStore.getInstance().getOnOffMachineGroups();
                if (position < storedGroups.size()) {
                    storedGroups.get(position).setValid(isOpen);
                }
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemDelete(int position) {
                // Removing shifts later items down by one; with three groups, deleting position 1
                // moves the last group to index 1 in each list that held it.
                mList.remove(position);
                List<OnOffMachineGroup> storedList = SpStore.getInstance().getOnOffMachineGroups();
                if (position < storedList.size()) {
                    storedList.remove(position);
                }
                // Updates only the removed row instead of rebinding the whole list.
                mAdapter.notifyItemRemoved(position);
            }
        });
    }

    private void initView() {
        // Finds the same views ButterKnife has bound; ivAddTimerGroup gets its value only here.
        ivBack = findViewById(R.id.iv_back);
        TextView mTitle = findViewById(R.id.tv_title);
        mTitle.setText(getString(R.string.timer_for_on_off_machine));
        ivAddTimerGroup = findViewById(R.id.iv_add);
        // The add button is made visible here.
        ivAddTimerGroup.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recycler_view);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                addTimeGroup();
                break;
            default:
                break;
        }
    }

    /**
     * 添加时间组
     */
    private void addTimeGroup() {
        // Four groups is the limit: with four listed, a toast is shown and nothing opens.
        if (mList.size() >= 4) {
            Toast.makeText(this, getString(R.string.time_group_max), Toast.LENGTH_SHORT).show();
            return;
        }
        // False for a new group, unlike the true set by an item click; it is sent with the extras
        // in jumpToNext.
        mNeedShowInitialData = false;
        jumpToNext();
    }

    private void jumpToNext() {
        Intent intent = new Intent(this, AddTimerGroupActivity.class);
        intent.putExtra("mac", mDeviceMac);
        intent.putExtra("position", mClickPosition);
        intent.putExtra("needShowInitialData", mNeedShowInitialData);
        startActivityForResult(intent, ADD_TIMER_GROUP_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled screen, leaves the list as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_TIMER_GROUP_REQUEST_CODE:
                    // The result Intent is not read: the list is rebuilt from the groups SpStore
                    // holds.
                    mList.clear();
                    mList.addAll(SpStore.getInstance().getOnOffMachineGroups());
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void exit() {
        // Presenter callback that closes the screen.
        finish();
    }

    @Override
    public void showData() {
        Log.d(TAG, "showData() called");
        if (mDevice == null) {
            return;
        }
        // The groups have arrived: the dialog closes, and the list shows even if the timeout hid it.
        mDialogIsShowing = false;
        dismissProgressDialog();
        recyclerView.setVisibility(View.VISIBLE);
        // Cleared first, so the sample group goes, and a device with null groups leaves an empty
        // list and SpStore unchanged.
        mList.clear();
        List<OnOffMachineGroup> onOffMachineGroups = mDevice.getOnOffMachineGroups();
        if (onOffMachineGroups != null) {
            // Stored so the switch, delete and result handlers, which read SpStore, see these
            // groups in mList's order.
            SpStore.getInstance().setOnOffMachineGroups(onOffMachineGroups);
            mList.addAll(onOffMachineGroups);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getDescription() {
        return "定时设置页面";
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                Intent addTimerIntent = new Intent();
                startActivity(addTimerIntent);
                break;
        }
    }
}
