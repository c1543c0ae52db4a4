/*
 * Shows the user's devices in a swipeable expandable list, builds it from the local database
 * cache, and refreshes it through a presenter. Reloads come from onCreateView, onResume,
 * pull-to-refresh and three local broadcast actions. The presenter answers through updateListView,
 * setRefreshing and onDeleteDevice. Tapping a device stores its display MAC and opens the control
 * screen for its type. Share is gated by the device's share flag, and delete goes to the presenter
 * after a short delay. Page-visit tracking is switched on and off in onResume, onPause and
 * onHiddenChanged.
 */
package com.pelralia.threefivetwoaircleaner.ui.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.cleaner.X83MainActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.detector.M25MainActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.g30fan.G30MainActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.X50MainActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.adapter.DeviceListAdapter;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.DeviceTask;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.listview.ExpandableListViewDividerAdapter;
import com.pelralia.threefivetwoaircleaner.widget.listview.SwipeExpandableListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceFragment extends Fragment implements DeviceTask.View, View.OnClickListener {

    private static final String TAG = "DeviceFragment";

    private DeviceTask.Presenter devicePresenter;
    private SwipeExpandableListView lvDevices;
    private SwipeRefreshLayout swipeRefresh;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Each of the actions registered in registerRefreshBroadcastReceiver triggers a non-initial
     * reload. The receiver stays registered from onCreate to onDestroy, so it also fires while the
     * fragment is paused or hidden.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            devicePresenter.findDeviceList((RxBaseActivity) getActivity(), false);
        }
    };

    /**
     * When true, the next non-empty list expands every group once. It is set again in onCreateView
     * and onResume.
     */
    private boolean firstDisplay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);

        lvDevices = view.findViewById(R.id.lv_devices);
        deviceListAdapter = new DeviceListAdapter();
        // The list uses a divider wrapper around the device adapter. Group counts in
        // updateListView are read from the wrapper returned by getExpandableListAdapter.
        lvDevices.setAdapter(new ExpandableListViewDividerAdapter(deviceListAdapter));
        lvDevices.setEmptyView(view.findViewById(R.id.ll_empty));
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once. The presenter can show it again through
                // setRefreshing.
                swipeRefresh.setRefreshing(false);
                devicePresenter.findDeviceList((RxBaseActivity) getActivity(), false);
            }
        });
        deviceListAdapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onCheckDetail(Device device) {
                // The MAC long is converted to bytes and then to a string without colons. onResume
                // clears this value again.
                SpStore.get().setDisplayMac(NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
                // open the control screen that matches the device type
                if (device.getDeviceType() == 2) {
                    // Type 2 opens the X83 screen, 1 the M25, 3 the X50 and 4 the G30. Any other
                    // type opens nothing, but the display MAC above has already been stored.
                    X83MainActivity.toX83MainActivity(getActivity(), device.getMacAddress());
                } else if (device.getDeviceType() == 1) {
                    M25MainActivity.toM25MainActivity(getActivity(), device.getMacAddress());
                } else if (device.getDeviceType() == 3) {
                    X50MainActivity.toX50MainActivity(getActivity(), device.getMacAddress());
                } else if (device.getDeviceType() == 4) {
                    G30MainActivity.toG30MainActivity(getActivity(), device.getMacAddress());
                }
            }

            @Override
            public void onShare(Device device) {
                if (device.isShare()) {
                    ShareDevicesListActivity.toShare(getContext(), device.getMacAddress());
                } else {
                    Toast.makeText(getContext(), "您没有共享权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDelete(final int groupPos, final int childPos, final Device device) {
                // Open swipe rows are closed first. The delete runs 100 ms later on this thread's
                // looper, with the group and child positions captured at tap time.
                lvDevices.closeAllItems();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        devicePresenter.deleteDevice((RxBaseActivity) getActivity(), groupPos, childPos, device);
                    }
                }, 100);//延迟100毫秒
            }
        });
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.iv_add).setOnClickListener(this);
        firstDisplay = true;
        // The database cache is loaded before the first request, which is the only call that
        // passes true.
        DeviceCollection.getInstance().loadFromSql();
        devicePresenter.findDeviceList((RxBaseActivity) getActivity(),true);

        return view;
    }

    private void registerRefreshBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelralia.air352.devicelistchanged");
        intentFilter.addAction("com.pelralia.air352.main.devices");
        intentFilter.addAction("com.pelralia.air352.main.device.delete");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadcastReceiver, intentFilter);
    }

    /**
     * Unregisters the refresh receiver registered in onCreate, despite the name.
     */
    private void unregisterLoginBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadcastReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView runs, because onCreateView calls it.
        devicePresenter = DeviceTask.create(this);
        registerRefreshBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show, onCreateView and onResume both request the list. The auto-expand is
        // re-armed and the stored display MAC cleared each time the tab resumes.
        firstDisplay = true;
        SpStore.get().setDisplayMac("");
        devicePresenter.findDeviceList((RxBaseActivity) getActivity(),false);

        LogUtils.e(TAG, "onResume() called");
        //页面的访问统计
        TalkingDataUtil.visitDeviceTab(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause() called");
        //页面的访问统计
        TalkingDataUtil.visitDeviceTab(false);
    }

    @Override
    public void onDestroy() {
        unregisterLoginBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    public void updateListView(List<DeviceListItem> items, boolean autoRefresh) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A null list leaves the adapter contents as they were. The spinner is still stopped.
        if (items != null) {
            deviceListAdapter.setDeviceListItems(items);
            // Groups are expanded only once per display and only when the list has at least one
            // item. The rows are then closed so no swipe menu starts open.
            if (firstDisplay && items.size() > 0) {
                firstDisplay = false;
                ExpandableListAdapter listAdapter =  lvDevices.getExpandableListAdapter();
                for(int i= 0 ;i < listAdapter.getGroupCount();i++){
                    lvDevices.expandGroup(i);
                }
                lvDevices.closeAllItems();
            }
        }
        if (autoRefresh) {
            // A one-shot 5-second timer observed on the main thread resets the presenter's devices
            // and redraws the adapter. Each call with autoRefresh true schedules another timer.
            Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                            devicePresenter.resetDevices();
                            if (deviceListAdapter != null) {
                                deviceListAdapter.notifyDataSetChanged();
                            }
                    });
        }
    }

    @Override
    public void onDeleteDevice(int groupPos, int childPos) {
        deviceListAdapter.delete(groupPos, childPos);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void showLoadingDialog() {
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        ((BaseActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            // The text and the icon both open the add-device screen.
            case R.id.tv_add:
            case R.id.iv_add:
                Intent intent = new Intent(getContext(), AddDeviceBottomActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * True until the first onHiddenChanged call, which is then skipped for tracking. onResume
     * already records the first visit.
     */
    private boolean loadInitially = true;

    @Override
    public void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> datas, int position) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After the first call, showing the tab starts visit tracking and hiding it stops it.
        if (!loadInitially) {
            //页面的访问统计
            TalkingDataUtil.visitDeviceTab(!hidden);
        }
        loadInitially = false;
    }
}
