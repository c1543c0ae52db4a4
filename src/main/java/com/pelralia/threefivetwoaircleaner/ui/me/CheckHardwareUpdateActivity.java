/*
 * Shows whether newer firmware exists for each stored device and lets the user start an upgrade.
 * Reachable devices are queued and checked one at a time: a version query is sent to the device, a
 * property listener waits for the version reply, and then a signed web request decides the
 * device's status, which is stored in mUpdateMap by MAC address. When the queue is empty, the
 * statuses are copied into the list rows and the header switches between the new-version view and
 * the latest view. An upgrade runs a 90 s watcher that keeps querying the device and, when the
 * versions match or time runs out, rechecks with failure reporting. Listener work is posted to the
 * main looper, and onDestroy detaches the listeners and timers it tracks.
 */
package com.pelralia.threefivetwoaircleaner.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.NetUtil;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.utils.MySignature;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.BaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.Util;
import com.pelralia.threefivetwoaircleaner.ui.me.adapter.HardwareUpdateAdapter;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil;
import com.pelralia.threefivetwoaircleaner.widget.CommonDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//检查硬件更新
public class CheckHardwareUpdateActivity extends BaseActivity {

    /**
     * Log tag for the queue-size log in checkMcuUpdate.
     */
    private static final String TAG = "CheckHardwareUpdateActi";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_latest)
    LinearLayout llLatest;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.ll_new_version)
    LinearLayout llNewVersion;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    VirtualLayoutManager layoutManager;
    DelegateAdapter adapter;
    /**
     * Sub-adapters given to the DelegateAdapter; index 0 is mAdapter, which checkHasUpdate
     * refreshes through adapters.get(0).
     */
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private HardwareUpdateAdapter mAdapter;

    /**
     * The same list object is passed to HardwareUpdateAdapter, so checkHasUpdate edits the entries
     * in place and then notifies.
     */
    private List<HardwareInfo> mList = new ArrayList<>();//检查更新信息

    /**
     * Holds HardwareInfo status codes; only devices that got a web result, a network error or a
     * started upgrade are present, and a later put for the same MAC replaces the earlier status.
     */
    private Map<Long, Integer> mUpdateMap = new HashMap<>();//是否有更新 map <macAddress,hasUpdateInfo>
    /**
     * Last listener built by mucUpdateCallback; checkMcuUpdate reads it right after that call to
     * arm the timeout for that same listener.
     */
    private Observable.OnPropertyChangedCallback callback;
    /**
     * Reachable devices still to be checked, consumed from the head by checkMcuUpdate.
     */
    private LinkedList<Device> mDeviceList = new LinkedList<>();
    /**
     * Version listeners still waiting, mapped to their device. Whichever of the reply handler or
     * the 10 s timeout removes an entry first is the one that acts, so each queued device advances
     * the queue only once.
     */
    private Map<Observable.OnPropertyChangedCallback, Device> mCheckCallbacks = new HashMap<>();
    /**
     * Every upgrade watcher started on this page; entries stay until onDestroy stops their timers
     * and detaches them.
     */
    private List<McuUpdateCallback> mUpdateCallbacks = new ArrayList<>();

    @Override
    protected void onDestroy() {
        for (McuUpdateCallback c : mUpdateCallbacks) {
            c.device.removeOnPropertyChangedCallback(c);
            // Cancelled is set and started is cleared before cancel, so an event already posted to
            // the main looper sees the watcher as stopped and returns.
            c.timer.setCancelled(true);
            c.timer.setStarted(false);
            c.timer.cancel();
        }
        for (Map.Entry<Observable.OnPropertyChangedCallback, Device> e : mCheckCallbacks.entrySet()) {
            e.getValue().removeOnPropertyChangedCallback(e.getKey());
        }
        // Clearing the map turns any pending 10 s timeout and any posted reply handler into
        // no-ops, because both check membership first.
        mCheckCallbacks.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_hardware_update);
        ButterKnife.bind(this);
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        // The recycler and its adapter must exist before loadDeviceMessage, because an empty queue
        // makes checkHasUpdate run at once and notify adapters.get(0).
        initRecycler();
        loadDeviceMessage();
    }

    private void initRecycler() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // set the RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Allows up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setItemCount(5);

        mAdapter = new HardwareUpdateAdapter(this, mList, helper);
        // A tapped row opens the upgrade confirmation for its device.
        mAdapter.setListener(new HardwareUpdateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Device model) {
                showUpdateDialog(model);
            }
        });

        adapters.add(mAdapter);

        adapter = new DelegateAdapter(layoutManager, false);
        adapter.setAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }

    private void showUpdateDialog(Device model) {
        CommonDialog dialog = new CommonDialog(CheckHardwareUpdateActivity.this);
        dialog.setEquipmenTitle(getString(R.string.mcu_update_title));
        dialog.setEquipmentName("确定要升级" + model.getDeviceName());
        dialog.show();
        dialog.setOnClickOkListener(new CommonDialog.OnClickOkListener() {
            @Override
            public void clickOk() {
                startMcuUpdate(model);
                // Mirrors the guard in startMcuUpdate: the row is marked IS_UPDATE and the header
                // refreshed only when the upgrade really started, that is unless the device is
                // type 1 with no new firmware version on record.
                if (model.getDeviceType() != 1 || !TextUtils.isEmpty(model.getNewMcuVersion())) {
                    mUpdateMap.put(model.getMacAddress(), HardwareInfo.IS_UPDATE);
                    checkHasUpdate();
                }
                dialog.dismiss();
            }
        });
    }

    public void startMcuUpdate(Device device) {
        if (device == null) {
            return;
        }
        // A type 1 device needs a new firmware version on record; without one a toast is shown and
        // nothing is sent.
        if (device.getDeviceType() == 1 && TextUtils.isEmpty(device.getNewMcuVersion())) {
            CustomToastUtils.showDefaultToast("服务器没有放置最新固件");
            return;
        }

        TalkingDataUtil.startOTA(device.getDeviceType());
        // The watcher is registered and its 90 s timer started before the confirm command goes
        // out, so a property change caused by the command already finds it listening.
        new McuUpdateCallback(device).start();
        sendCommandConfirmMcuUpdate(device);
    }

    private void sendCommandConfirmMcuUpdate(Device device) {
        if (device != null) {
            byte[] data = CleanerWifiCommandBuilder.confirmMcuUpdate(device);
            SenderController.sendData(device, data);
        }
    }

    @Override
    public String getDescription() {
        return "检查硬件更新页面";
    }

    @OnClick({R.id.iv_back, R.id.ll_check, R.id.ll_latest, R.id.ll_new_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back icon acts; the other three views are bound for clicks but do nothing.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_check:
                break;
            case R.id.ll_latest:
                break;
            case R.id.ll_new_version:
                break;
        }
    }

    private void loadDeviceMessage() {
        List<Device> deviceList = DeviceCollection.getInstance().getDeviceLists();
        mDeviceList.clear();
        // Every stored device gets a row starting at NONE_UPDATE, but only online or locally
        // connected ones are queued, so offline devices keep NONE_UPDATE. Example: three devices,
        // one of them offline, give three rows and two checks.
        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            HardwareInfo info = new HardwareInfo();
            info.macAddress = device.getMacAddress();
            info.device = device;
            info.hasUpdateInfo = HardwareInfo.NONE_UPDATE;
            mList.add(info);
            if (device.isOnline() || device.isLocalConnect()) {
                mDeviceList.add(device);
            }
        }

        checkMcuUpdate();
    }

    /**
     * Checks devices one at a time: take the head of the queue, listen for its version reply, then
     * query it. The web result handler, or the timeout of a device that does not answer, calls
     * this again for the next device. When the queue is empty the summary is shown; with no
     * reachable devices that happens at once.
     */
    private void checkMcuUpdate() {
        LogUtils.e(TAG, "checkMcuUpdate: " + mDeviceList.size());
        if (!mDeviceList.isEmpty()) {
            // remove(0) takes the head, so each queued device is checked at most once.
            Device device = mDeviceList.remove(0);
            boolean check_update = false;
            // The listener is registered before the query is sent, and the call sets the callback
            // field read just below. check_update false means an outdated device is reported as
            // HAS_UPDATE.
            mucUpdateCallback(device, check_update);
            sendCommandQueryMcuVersion(device);
            // A device that has not answered within 10 s is skipped, so the next one is still checked.
            final Observable.OnPropertyChangedCallback waiting = callback;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // remove returns null when the reply handler has already taken this listener,
                    // so the queue is advanced only once per device.
                    if (mCheckCallbacks.remove(waiting) != null) {
                        device.removeOnPropertyChangedCallback(waiting);
                        checkMcuUpdate();
                    }
                }
            }, 10 * 1000);
        } else {
            // Queue empty, so the summary is shown.
            checkHasUpdate();
        }
    }

    //检测是否有更新
    private void checkHasUpdate() {
        //任一设备状态不为无更新时显示新版本提示
        boolean hasUpdate = false;
        for (int i : mUpdateMap.values()) {
            // IS_UPDATE and FAILED_UPDATE count too, so a started or failed upgrade keeps the
            // new-version banner.
            if (i != HardwareInfo.NONE_UPDATE) {
                hasUpdate = true;
                break;
            }
        }

        if (hasUpdate) {
            llCheck.setVisibility(View.GONE);
            llNewVersion.setVisibility(View.VISIBLE);
            llLatest.setVisibility(View.GONE);
        } else {
            llCheck.setVisibility(View.GONE);
            llNewVersion.setVisibility(View.GONE);
            llLatest.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < mList.size(); i++) {
            HardwareInfo hardwareInfo = mList.get(i);
            // Rows whose MAC is not in the map keep their current status; for example offline
            // devices stay NONE_UPDATE.
            if (mUpdateMap.containsKey(hardwareInfo.macAddress)) {
                hardwareInfo.hasUpdateInfo = mUpdateMap.get(hardwareInfo.macAddress);
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The rows were changed in place, so a full refresh of adapter 0 redraws them.
        adapters.get(0).notifyDataSetChanged();
    }

    private void sendCommandQueryMcuVersion(Device device) {
        if (device == null) {
            return;
        }
        byte[] data = CleanerWifiCommandBuilder.buildQueryDeviceMCUMessagesCommand(device);
        SenderController.sendData(device, data);

    }

    private void mucUpdateCallback(Device device, boolean check_update) {
        if (device == null) {
            return;
        }
        //监听设备的属性变化
        callback = new Observable.OnPropertyChangedCallback() {
            // Set on the first qualifying event, so later events cannot start a second web
            // request.
            private boolean handled;

            @Override
            public void onPropertyChanged(Observable observable, final int propertyId) {
                final Observable.OnPropertyChangedCallback self = this;
                // The check runs on the main looper, the same thread as the timeout in
                // checkMcuUpdate, so the two cannot both act on one listener.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the current or new firmware version property counts. Membership
                        // fails once the timeout or onDestroy has dropped this listener.
                        if (!handled && mCheckCallbacks.containsKey(self) && (propertyId == BR.currentMcuVersion ||
                                propertyId == BR.newMcuVersion)) {
                            handled = true;
                            device.removeOnPropertyChangedCallback(self);
                            mCheckCallbacks.remove(self);
                            getWebMcuVersion(device, check_update);
                        }
                    }
                });
            }
        };
        device.addOnPropertyChangedCallback(callback);
        mCheckCallbacks.put(callback, device);
    }

    public void getWebMcuVersion(final Device device, final boolean check_update) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpStore.get().getToken());
        // The long MAC is turned into bytes and then into a colon-free string for the request.
        map.put("macAddress", NetUtil.convertMacAddressWithoutColon(NetUtil.longToMacAddressBytes(device.getMacAddress())));
        // The signature covers token and macAddress and is computed before sign itself is added.
        String sign = MySignature.getSign(map);
        map.put("sign", sign);
        DeviceService service = ServiceGenerator.createService(this, DeviceService.class);
        service.getMcuVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetMcuVersionResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<GetMcuVersionResult>() {
                    @Override
                    public void onNext(GetMcuVersionResult getMcuVersionResult) {
                        if (getMcuVersionResult != null && getMcuVersionResult.isSuccess()) {
                            int status;
                            // Types 3 and 4 are also compared with the server's version; other
                            // types compare only the device's own current and new versions.
                            if (isServerCheckDevice(device)) {
                                if (checkServerUpdate(device, getMcuVersionResult)) {
                                    // check_update is true only for the recheck after an upgrade,
                                    // where a still-outdated device means FAILED_UPDATE. For
                                    // example, the first check of differing versions gives
                                    // HAS_UPDATE, while the recheck of the same versions gives
                                    // FAILED_UPDATE.
                                    status = check_update ? HardwareInfo.FAILED_UPDATE : HardwareInfo.HAS_UPDATE;
                                    if (check_update) {
                                        CustomToastUtils.showIconToast("请稍后刷新重试", R.mipmap.toast_failed_icon);
                                    }
                                } else {
                                    status = HardwareInfo.NONE_UPDATE;
                                }
                            } else {
                                if (checkDeviceUpdate(device)) {
                                    status = check_update ? HardwareInfo.FAILED_UPDATE : HardwareInfo.HAS_UPDATE;
                                    if (check_update) {
                                        CustomToastUtils.showIconToast("请稍后刷新重试", R.mipmap.toast_failed_icon);
                                    }
                                } else {
                                    status = HardwareInfo.NONE_UPDATE;
                                }
                            }

                            // A null or unsuccessful result records nothing.
                            mUpdateMap.put(device.getMacAddress(), status);
                        }
                        // Called in every case, so the queue moves on or, once it is empty, the
                        // summary is refreshed.
                        checkMcuUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error counts as no update, so the error alone does not show
                        // the banner.
                        mUpdateMap.put(device.getMacAddress(), HardwareInfo.NONE_UPDATE);
                        checkMcuUpdate();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //判断当前版本是否要更新
    private boolean checkDeviceUpdate(Device device) {
        return Util.checkUpdate(device.getCurrentMcuVersion(), device.getNewMcuVersion());
    }

    //判断当前版本是否要更新
    private boolean checkServerUpdate(Device device, GetMcuVersionResult result) {
        return Util.checkCleanerMcuVersion(device.getCurrentMcuVersion(), device.getNewMcuVersion(), result.getNewMcuVersion());
    }

    //是否由服务器版本判断升级的设备类型
    private boolean isServerCheckDevice(Device device) {
        return device.getDeviceType() == 3 || device.getDeviceType() == 4;
    }

    private boolean isVersionExist(Device device) {
        return !TextUtils.isEmpty(device.getCurrentMcuVersion()) &&
                !TextUtils.isEmpty(device.getNewMcuVersion());
    }

    //设备为空时关闭页面
    private boolean checkFields(Device device) {
        if (device == null) {
            // finish below also sets the result returned to the caller.
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // Tells the caller, under the extra "update", whether any device has a status other than
        // NONE_UPDATE; the result code is always RESULT_OK.
        boolean hasUpdate = false;
        for (int i : mUpdateMap.values()) {
            if (i != HardwareInfo.NONE_UPDATE) {
                hasUpdate = true;
                break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("update", hasUpdate);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    // 设备列表vlayout数据适配
    public class HardwareInfo {
        /**
         * Row status codes kept in hasUpdateInfo and mUpdateMap: no update, update available,
         * upgrade started, and upgrade not taken effect after the recheck.
         */
        public static final int NONE_UPDATE = 0;
        public static final int HAS_UPDATE = 1;
        public static final int IS_UPDATE = 2;
        public static final int FAILED_UPDATE = 3;
        public Device device;
        /**
         * Key used to find this row's status in mUpdateMap.
         */
        public long macAddress;
        public int hasUpdateInfo = 0;   //是否有更新
    }

    /**
     * Drives one upgrade: it ticks every second for 90 s, re-querying the device's version, and
     * when time runs out it switches to a final recheck.
     */
    private class McuCountDownTimer extends CountDownTimer {

        private boolean cancelled;
        /**
         * Whole seconds remaining; starts at 90 for the 90 000 ms timer.
         */
        private int time;
        private boolean started;
        /**
         * The watcher to detach when time runs out.
         */
        private Observable.OnPropertyChangedCallback owner;

        private Device device;

        public McuCountDownTimer(long millisInFuture, long countDownInterval, Device device) {
            super(millisInFuture, countDownInterval);
            this.time = (int) (millisInFuture / 1000);
            this.device = device;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            time = (int) (millisUntilFinished / 1000);
            // Integer division makes this true on ticks whose remaining time floors to a multiple
            // of 10. For example, 80 400 ms gives 80 and sends a query, while 79 400 ms gives 79
            // and does not.
            if (millisUntilFinished > 0 && time % 10 == 0) {
                sendCommandQueryMcuVersion(device);
            }
        }

        @Override
        public void onFinish() {
            // Marks the watcher stopped so its pending events are ignored, then starts the same
            // recheck as a completed upgrade; if the versions still differ, the web result becomes
            // FAILED_UPDATE.
            cancelled = true;
            started = false;
            device.removeOnPropertyChangedCallback(owner);
            boolean check_update = true;
            mucUpdateCallback(device, check_update);
            sendCommandQueryMcuVersion(device);
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    // mcu升级回调
    private class McuUpdateCallback extends Observable.OnPropertyChangedCallback {

        private McuCountDownTimer timer;
        private Device device;

        public McuUpdateCallback(Device device) {
            this.device = device;
            // The timer points back to this watcher so onFinish can detach it.
            this.timer = new McuCountDownTimer(90 * 1000, 1000, device);
            this.timer.owner = this;
        }

        public void start() {
            // Kept in mUpdateCallbacks so onDestroy can cancel the timer and detach the watcher.
            mUpdateCallbacks.add(this);
            device.addOnPropertyChangedCallback(this);
            timer.start();
            timer.setStarted(true);
        }

        @Override
        public void onPropertyChanged(Observable observable, final int propertyId) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted work can run after the page has closed; in that case it is dropped.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    //设备为空时关闭页面
                    if (checkFields(device)) {
                        return;
                    }

                    // Only version and connectivity properties lead to a comparison.
                    if (propertyId != BR.currentVersion &&
                            propertyId != BR.currentMcuVersion &&
                            propertyId != BR.newMcuVersion &&
                            propertyId != BR.localConnect &&
                            propertyId != BR.online) {
                        return;
                    }
                    // Ignores events after the timer has expired or the upgrade has already
                    // completed.
                    if (!timer.isStarted() || timer.isCancelled()) {
                        return;
                    }
                    String current = device.getCurrentMcuVersion();
                    String newVersion = device.getNewMcuVersion();
                    //版本仍不一致时继续等待
                    if (current != null && newVersion != null && !current.equals(newVersion)) {
                        return;
                    }
                    // Reaching here means both versions are equal or one is null. The elapsed time
                    // is 90 minus the seconds left; for example, time 63 gives 27 s.
                    TalkingDataUtil.finishOTA(device.getDeviceType(), 90 - timer.getTime());
                    device.removeOnPropertyChangedCallback(McuUpdateCallback.this);
                    timer.setCancelled(true);
                    timer.setStarted(false);
                    timer.cancel();
                    boolean check_update = true;
                    // The recheck uses check_update true, so an outdated result is reported as
                    // FAILED_UPDATE. It goes through getWebMcuVersion, which then calls
                    // checkMcuUpdate again.
                    mucUpdateCallback(device, check_update);
                    sendCommandQueryMcuVersion(device);
                }
            });
        }
    }
}
