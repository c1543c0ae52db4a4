/*
 * Lists the devices that can be linked to a given device in two sections, linked and unlinked, and
 * lets the user toggle a device's link, acting as the view for a SetLinkageTask presenter.
 * onCreate builds the presenter, binds views, reads the mac and builds a four-adapter
 * RecyclerView. Only then does it ask the presenter for the device and its linkage list; pull to
 * refresh asks again. updateDeviceList refills the title and device lists handed to the adapters
 * and notifies each adapter. A tap asks the presenter to link or unlink, a non-cancelable dialog
 * counts down the seconds, and both success and failure reload the list.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.LinkageDevice;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.adapter.LinkageSelectedContentAdapter;
import com.pelralia.threefivetwoaircleaner.ui.control.adapter.LinkageSelectedTitleAdapter;
import com.pelralia.threefivetwoaircleaner.ui.control.adapter.LinkageUnselectedContentAdapter;
import com.pelralia.threefivetwoaircleaner.ui.control.adapter.LinkageUnselectedTitleAdapter;
import com.pelralia.threefivetwoaircleaner.ui.control.task.SetLinkageTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SetLinkageActivity extends BaseActivity implements SetLinkageTask.View {

    private static final String TAG = "SetLinkageActivity";

    private SetLinkageTask.Presenter linkagePresenter;
    
    DelegateAdapter adapter;
    VirtualLayoutManager layoutManager;
    /**
     * Kept in display order: linked title, linked devices, unlinked title, unlinked devices;
     * updateDeviceList notifies them by these indexes.
     */
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * These four lists are handed to the adapters at construction and are only cleared and
     * refilled, never reassigned. Each title list holds at most one heading, added only when its
     * device list is non-empty.
     */
    private List<String> linkedTitle = new ArrayList<>();
    private List<LinkageDevice> linkedList = new ArrayList<>();

    private List<LinkageDevice> unlinkedList = new ArrayList<>();
    private List<String> unlinkedTitle = new ArrayList<>();

    private ProgressDialog linkageProgressDialog;


    private long mac;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before the views, but it is first called only after the views
        // and adapters exist.
        linkagePresenter = SetLinkageTask.create(this);
        setContentView(R.layout.activity_set_linkage);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this,findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        // The value 4 is used when the extra is absent; a saved value takes precedence after
        // recreation.
        mac = getIntent().getLongExtra("mac", 4);
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
        
        initData();
        initRecyclerView();
        initListener();
        linkagePresenter.loadDevice(mac);
        linkagePresenter.obtainLinkageDeviceList(this);

    }



    private void initData() {
        linkageProgressDialog = new ProgressDialog(this);
        linkageProgressDialog.setIndeterminate(true);
        // Non-cancelable, so the countdown stays until the presenter reports success or failure.
        linkageProgressDialog.setCancelable(false);

        swipeRefresh.setColorSchemeResources(R.color.blue);
    }

    private void initListener() {

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                linkagePresenter.refreshLinkageDeviceList(SetLinkageActivity.this);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Pool sizes are set per view type: one view for each title type (0 and 2) and five for
        // each device type (1 and 3), matching the type ids given to the adapters below.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1,5);
        viewPool.setMaxRecycledViews(2,1);
        viewPool.setMaxRecycledViews(3,5);

        LinearLayoutHelper helper1 = new LinearLayoutHelper();
        helper1.setItemCount(1);
        LinearLayoutHelper helper2 = new LinearLayoutHelper();
        helper2.setItemCount(1);
        LinearLayoutHelper helper3 = new LinearLayoutHelper();
        helper3.setItemCount(1);
        LinearLayoutHelper helper4 = new LinearLayoutHelper();
        helper4.setItemCount(1);


        // Each adapter gets its own linear helper and view type id. Titles and devices read the
        // shared lists directly.
        LinkageSelectedTitleAdapter adapter1 = new LinkageSelectedTitleAdapter(this, linkedTitle, helper1, 0);
        LinkageSelectedContentAdapter adapter2 = new LinkageSelectedContentAdapter(this, linkedList, true, helper2, 1);
        LinkageUnselectedTitleAdapter adapter3 = new LinkageUnselectedTitleAdapter(this, unlinkedTitle, helper3, 2);
        LinkageUnselectedContentAdapter adapter4 = new LinkageUnselectedContentAdapter(this, unlinkedList, false, helper4, 3);

        // A tap in the linked section asks to unlink (false); a tap in the unlinked section asks
        // to link (true).
        adapter2.setListener(new LinkageSelectedContentAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(LinkageDevice linkageDevice) {
                linkagePresenter.linkage(SetLinkageActivity.this,linkageDevice,false);
            }
        });

        adapter4.setListener(new LinkageUnselectedContentAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(LinkageDevice linkageDevice) {
                linkagePresenter.linkage(SetLinkageActivity.this, linkageDevice,true);
            }
        });

        adapters.add(adapter1);
        adapters.add(adapter2);
        adapters.add(adapter3);
        adapters.add(adapter4);

        // Joins the four adapters into one list in the order they were added.
        adapter = new DelegateAdapter(layoutManager, false);
        adapter.setAdapters(adapters);

        recyclerView.setAdapter(adapter);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed, so it is not left attached to a destroyed activity.
        if (linkageProgressDialog != null && linkageProgressDialog.isShowing()) {
            linkageProgressDialog.dismiss();
        }
        super.onDestroy();

    }


    @Override
    public void updateLinkageDeviceList(List<LinkageDevice> list) {

        // A null or empty result keeps the sections as they were and sends no TalkingData event.
        if(list == null || list.isEmpty()){
            return;
        }

        updateDeviceList(list);

        TalkingDataUtil.linkage();

    }

    private void updateDeviceList(List<LinkageDevice> list) {

        if(list == null || list.isEmpty()){
            return;
        }

        linkedTitle.clear();
        unlinkedTitle.clear();
        linkedList.clear();
        unlinkedList.clear();

        // Splits by isLink and keeps the input order within each section. For example, A linked, B
        // unlinked and C linked give linked [A, C] and unlinked [B].
        for(int i = 0; i<list.size(); i++){
            LinkageDevice device = list.get(i);
            if(device.isLink()){
                linkedList.add(device);
            }else {
                unlinkedList.add(device);
            }

        }

        if(!linkedList.isEmpty()){
            linkedTitle.add("已关联M25的设备");
        }

        if(!unlinkedList.isEmpty()){
            unlinkedTitle.add("未关联M25的设备");
        }

        // All four adapters are notified, since both headings and both device lists may have
        // changed.
        adapters.get(0).notifyDataSetChanged();
        adapters.get(1).notifyDataSetChanged();
        adapters.get(2).notifyDataSetChanged();
        adapters.get(3).notifyDataSetChanged();
        LogUtils.e(TAG, "updateDeviceList: " + adapter.getItemCount());
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog(true);
    }

    @Override
    public void dismissLoadingDialog() {
        // The empty view is chosen when loading ends, from the lists as they now stand. An empty
        // load keeps earlier content, so the empty view appears only if nothing was ever loaded.
        if (linkedList.isEmpty() && unlinkedList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        }else {
            llEmpty.setVisibility(View.GONE);
        }
        dismissProgressDialog();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void onLinkageStart(int linkageTime) {
        // The message carries the remaining seconds; onLinkageProgressUpdate rewrites it in the
        // same format as the count falls.
        linkageProgressDialog.setMessage(String.format(Locale.getDefault(), "联动进行中，剩余%ds", linkageTime));
        linkageProgressDialog.show();
    }

    @Override
    public void onLinkageProgressUpdate(int linkageTime) {
        linkageProgressDialog.setMessage(String.format(Locale.getDefault(), "联动进行中，剩余%ds", linkageTime));
    }

    @Override
    public void onLinkageSuccess() {
        linkageProgressDialog.dismiss();
        // Success and failure both reload the list, so the sections show the state the presenter
        // reports afterwards.
        linkagePresenter.refreshLinkageDeviceList(this);
    }

    @Override
    public void onLinkageFailed() {
        linkageProgressDialog.dismiss();
        linkagePresenter.refreshLinkageDeviceList(this);

    }

    @Override
    public void exit() {
        // An exit requested by the presenter goes through normal back handling.
        onBackPressed();
    }

    /**
     * Starts without a result; SINGLE_TOP reuses an instance already on top.
     */
    public static void toLinkage(Context context, long mac) {
        Intent intent = new Intent(context, SetLinkageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }


    /**
     * TalkingData
     * @return string
     */
    @Override
    public String getDescription() {
        return "访问联动设备页面";
    }

    @Override
    public void onLinkageSuccess(int position) {}

}
