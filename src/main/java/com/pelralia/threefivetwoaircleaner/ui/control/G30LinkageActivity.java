/*
 * Lists the devices that can be linked with one device, identified by a long MAC, and lets the
 * user switch each link and edit its clean-mode settings. The activity creates a G30SetLinkageTask
 * presenter, asks it to load the device and fetch the list, and gets results through the
 * G30SetLinkageTask.View callbacks, which copy rows into mList and redraw the single list adapter.
 * Check toggles go to the presenter, and the countdown dialog is shown through the onLinkage
 * callbacks. Threshold and speed pickers call setCleanMode, which posts the new values and reloads
 * the list on success. A MAC returned from the clean-mode settings screen waits in resultMac until
 * the next list update hands it to the presenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.adapter.QuickQuietDevicesAdapter;
import com.pelralia.threefivetwoaircleaner.ui.control.g30fan.G30CleanModeSettingActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.task.G30SetLinkageTask;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.threefivetwoaircleaner.util.StringUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.bottom.PM25ThresholdSettingFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.X50LowerLevelFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.X50UpperLevelFragment;
import com.pelralia.threefivetwoaircleaner.widget.bottom.X83UpperLevelFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the G30SetLinkageTask view: the presenter changes the screen through the overridden
 * callbacks below, and the activity drives the presenter through linkagePresenter.
 */
public class G30LinkageActivity extends BaseActivity implements G30SetLinkageTask.View {
    private static final String TAG = "G30LinkageActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.rv_shares)
    RecyclerView rvShares;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created first in onCreate, before any view is bound, so every listener set up later can call
     * it.
     */
    private G30SetLinkageTask.Presenter linkagePresenter;
    /**
     * Separate from the base class progress dialog: it shows the linkage countdown, is
     * indeterminate, cannot be cancelled by the user, and is closed by the linkage success or
     * failure callback or in onDestroy.
     */
    private ProgressDialog linkageProgressDialog;
    /**
     * MAC of the device whose linkage list is shown; it defaults to 4 when the intent has no extra
     * and is restored from saved state after recreation.
     */
    private long mac ;
    // 4 means no clean mode result is pending
    private long resultMac = 4;
    VirtualLayoutManager layoutManager;
    DelegateAdapter adapter;
    /**
     * Holds one sub-adapter, the QuickQuietDevicesAdapter added in initRecyclerView, which is why
     * later code reaches it as adapters.get(0).
     */
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Rows shown by the list. updateLinkageDeviceList refills this list in place, so the object
     * handed to the adapter stays the same.
     */
    private List<LinkageDevice> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkagePresenter=G30SetLinkageTask.create(this);
        setContentView(R.layout.activity_g30_set_linkage);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        mac = getIntent().getLongExtra("mac", 4L);
        // The saved value takes precedence over the intent extra, so a recreated activity keeps
        // the device it was showing.
        if (savedInstanceState != null && savedInstanceState.containsKey("mac")) {
            mac = savedInstanceState.getLong("mac");
        }
        linkageProgressDialog = new ProgressDialog(this);
        linkageProgressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot close the countdown while a linkage is running.
        linkageProgressDialog.setCancelable(false);
        initRecyclerView();
        swipeRefresh.setColorSchemeResources(R.color.blue);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                linkagePresenter.refreshLinkageDeviceList(G30LinkageActivity.this);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loads the device before asking for its linkage list. onResume asks for the list again,
        // so the first display makes two list requests.
        linkagePresenter.loadDevice(mac);
        linkagePresenter.obtainLinkageDeviceList(this);
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this);
        rvShares.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvShares.setRecycledViewPool(viewPool);
        // Keeps up to ten recycled views of view type 0 in the pool given to this RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setItemCount(5);
        QuickQuietDevicesAdapter subAdapter = new QuickQuietDevicesAdapter(this, mList,
                layoutHelper);
        subAdapter.setOnItemClickListener(new QuickQuietDevicesAdapter.OnItemClickListener() {
            @Override
            public void onCheck(int position, boolean isChecked) {
                // The presenter handles the toggle for this adapter row; the onLinkage callbacks
                // below are the view's side of that work.
                linkagePresenter.linkage(G30LinkageActivity.this,position,isChecked);
            }

            @Override
            public void onPm25Click(LinkageDevice device) {
                showThresholdSetting(device);
            }

            @Override
            public void onUpperClick(LinkageDevice device) {
                // Device type 2 opens the X83 upper-speed picker and type 3 the X50 one; any other
                // type opens nothing. The lower-speed picker is shared by all types.
                switch (Integer.parseInt(device.getDeviceType())) {
                    case 2:
                        showX83UpperLevel(device);
                        break;
                    case 3:
                        showX50UpperLevel(device);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLowerClick(LinkageDevice device) {
                showLowerLevel(device);
            }
        });
        adapters.add(subAdapter);
        adapter = new DelegateAdapter(layoutManager, false);
        adapter.setAdapters(adapters);
        rvShares.setAdapter(adapter);
    }
    /**
     * Each picker sends a request only when the choice changes a value. setCleanMode always gets
     * the full set of threshold, upper speed and lower speed, with the untouched ones copied from
     * the device.
     */
    private void showThresholdSetting(final LinkageDevice device) {
        PM25ThresholdSettingFragment thresholdSettingFragment = PM25ThresholdSettingFragment.newInstance();
        thresholdSettingFragment.setOnBottomTPM25ThresholdSettingListener(new PM25ThresholdSettingFragment.OnBottomTPM25ThresholdSettingListener() {
            @Override
            public void onItemSelect(int target) {
                // Choosing the current upper threshold, compared as an int after the cast, sends
                // nothing.
                if (target == (int) device.getUpperThreshold()) {
                    return;
                }
                setCleanMode(NetUtil.macAddressStringToLong(device.getMacAddress()), target, device.getUpperSpeed(), device.getLowerSpeed());
            }
        });
        thresholdSettingFragment.show(getSupportFragmentManager(), "PM25ThresholdSettingFragment");
    }

    private void showX50UpperLevel(final LinkageDevice device) {
        X50UpperLevelFragment workModeSettingFragment = X50UpperLevelFragment.newInstance();
        workModeSettingFragment.setListener(new X50UpperLevelFragment.OnBottomListener() {
            @Override
            public void onItemSelect(int target) {
                if (target == device.getUpperSpeed()) {
                    return;
                }
                // Upper speed must stay strictly above lower speed. With lower speed 2, choosing 2
                // shows the toast and sends nothing, while choosing 3 sends the threshold, 3 and
                // 2.
                if (target <= device.getLowerSpeed()) {
                    CustomToastUtils.showDefaultToast("上档位需高于下档位");
                    return;
                }
                setCleanMode(NetUtil.macAddressStringToLong(device.getMacAddress()), (int) device.getUpperThreshold(), target, device.getLowerSpeed());
            }
        });
        workModeSettingFragment.show(getSupportFragmentManager(), "X50UpperLevelFragment");
    }


    private void showLowerLevel(final LinkageDevice device) {
        X50LowerLevelFragment workModeSettingFragment = X50LowerLevelFragment.newInstance();
        workModeSettingFragment.setListener(new X50LowerLevelFragment.OnBottomListener() {
            @Override
            public void onItemSelect(int target) {
                if (target == device.getLowerSpeed()) {
                    return;
                }
                // Mirrors the upper check. With upper speed 3, a choice of 3 or more is rejected,
                // while choosing 1 sends the threshold, 3 and 1.
                if (target >= device.getUpperSpeed()) {
                    CustomToastUtils.showDefaultToast("下档位需低于上档位");
                    return;
                }
                setCleanMode(NetUtil.macAddressStringToLong(device.getMacAddress()), (int) device.getUpperThreshold(), device.getUpperSpeed(), target);
            }
        });
        workModeSettingFragment.show(getSupportFragmentManager(), "X50LowerLevelFragment");
    }

    private void showX83UpperLevel(final LinkageDevice device) {
        // Builds the same request as the X50 upper picker; only the picker fragment differs.
        X83UpperLevelFragment workModeSettingFragment = X83UpperLevelFragment.newInstance();
        workModeSettingFragment.setListener(new X83UpperLevelFragment.OnBottomListener() {
            @Override
            public void onItemSelect(int target) {
                if (target == device.getUpperSpeed()) {
                    return;
                }
                if (target <= device.getLowerSpeed()) {
                    CustomToastUtils.showDefaultToast("上档位需高于下档位");
                    return;
                }
                setCleanMode(NetUtil.macAddressStringToLong(device.getMacAddress()), (int) device.getUpperThreshold(), target, device.getLowerSpeed());
            }
        });
        workModeSettingFragment.show(getSupportFragmentManager(), "X83UpperLevelFragment");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("mac", mac);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog window stays attached to the
        // destroyed activity.
        linkageProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void updateLinkageDeviceList(List<LinkageDevice> mList) {
        // A null list leaves the current rows and any pending resultMac unchanged.
        if (mList != null){
            this.mList.clear();
            this.mList.addAll(mList);
            adapters.get(0).notifyDataSetChanged();
            // The clean-mode result is forwarded only after fresh rows are in place. It is then
            // reset to 4 so that it is forwarded once.
            if (resultMac != 4) {
                linkagePresenter.refreshLinkage(resultMac);
                resultMac = 4;
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog(true);
    }

    @Override
    public void dismissLoadingDialog() {
        // The empty view is decided here, after loading ends, from the adapter's item count: zero
        // rows show it and any row hides it.
        llEmpty.setVisibility(adapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
        dismissProgressDialog();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public void onLinkageStart(int countDown) {
        // countDown is the number of seconds left in the message; onLinkageProgressUpdate rewrites
        // the same text while the dialog stays open.
        linkageProgressDialog.setMessage(String.format(Locale.getDefault(), "联动进行中，剩余%ds", countDown));
        linkageProgressDialog.show();
    }

    @Override
    public void onLinkageProgressUpdate(int countDown) {
        linkageProgressDialog.setMessage(String.format(Locale.getDefault(), "联动进行中，剩余%ds", countDown));
    }

    @Override
    public void onLinkageFailed() {
        linkageProgressDialog.dismiss();
        // Reloads the list so the toggles match the server state again after a failed linkage.
        linkagePresenter.refreshLinkageDeviceList(this);
    }

    @Override
    public void onLinkageSuccess(int clickedPosition) {
        linkageProgressDialog.dismiss();
        // Skips a position that no longer exists, for example a click on row 4 after the list has
        // shrunk to 3 rows.
        if (clickedPosition < adapter.getItemCount()) {
            adapters.get(0).notifyItemChanged(clickedPosition);
        }
        linkagePresenter.refreshLinkageDeviceList(this);
        TalkingDataUtil.setCleanModeLinkage();
    }

    @Override
    public void exit() {
        onBackPressed();
    }

    @Override
    public String getDescription() {
        return null;
    }

    public static void toLinkage(Context context, long mac) {
        Intent intent = new Intent(context, G30LinkageActivity.class);
        // SINGLE_TOP reuses an instance that is already on top of the stack instead of starting
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("mac", mac);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        linkagePresenter.obtainLinkageDeviceList(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK stores the MAC reported by G30CleanModeSettingActivity.
        // The list request made in onResume then delivers it in updateLinkageDeviceList.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resultMac = G30CleanModeSettingActivity.getMac(data);
            Log.i(TAG, "CLEAN_MODE_SETTING" + resultMac);
        }
    }

    /**
     * Sends one clean-mode update. The long MAC is turned into bytes and then a string without
     * colons, and the single threshold fills both upperThreshold and lowerThreshold.
     */
    private void setCleanMode(Long mac, int threshold, int shangdangwei, int xiadangwei) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(mac)));
        params.put("upperThreshold", threshold);
        params.put("lowerThreshold", threshold);
        params.put("upperSpeed", shangdangwei);
        params.put("lowerSpeed", xiadangwei);
        // The signature is computed over the five entries already in the map and is added last, so
        // it does not cover itself.
        params.put("sign", MySignature.getSign(params));
        // Runs the request on the io scheduler, handles the result on the main thread and drops it
        // once the activity is destroyed.
        ServiceGenerator.createService(this, DeviceService.class).setCleanMode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Success reloads the list so the rows show the values just saved.
                        linkagePresenter.refreshLinkageDeviceList(G30LinkageActivity.this);
                        TalkingDataUtil.setCleanModeParams();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Redraws the rows from the unchanged data so the picker values shown
                        // return to the stored ones, then hides the progress and reports the
                        // failure.
                        adapters.get(0).notifyDataSetChanged();
                        dismissProgressDialog();
                        CustomToastUtils.showDefaultToast("设置失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
