/*
 * Uploads devices that exist locally but are not yet synced to the server, one at a time on a
 * private handler thread. The public addDevice() counts unsynced devices in DeviceCollection and
 * queues one UPLOAD_NEW_DEVICE message per device. Each message runs the private
 * addDevice(Device), which posts an edit request and marks the device synced when the request
 * succeeds, when the server rejects it, or when it fails with an ApiException. Every upload path
 * ends by scheduling RESUBMIT_DEVICE 5 s later, which reruns addDevice(). The loop stops once that
 * pass finds zero unsynced devices.
 */
package com.pelralia.threefivetwoaircleaner.network.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.event.events.NewDeviceAddedEvent;
import com.pelralia.threefivetwoaircleaner.network.event.manager.CommonEventManager;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.core.ApiException;
import com.pelralia.threefivetwoaircleaner.network.http.core.ServiceGenerator;
import com.pelralia.threefivetwoaircleaner.network.http.device.DeviceService;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.EditDeviceRequest;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class UploadDeviceController2 {

    private static final String TAG = "UploadDeviceController";
    private final static String HANDLER_THREAD_NAME = UploadDeviceController2.class.getCanonicalName() + ".HANDLER_THREAD_NAME";
    private static UploadDeviceController2 instance;
    /**
     * Window inside which an identical unsynced count is not rescheduled while upload or resubmit
     * messages are still queued.
     */
    private static final long ADD_DEVICE_SCHEDULE_MIN_INTERVAL_MS = 10_000L;
    private final Handler handler;
    /**
     * Elapsed-realtime timestamp of the last pass that queued uploads, compared against the window
     * above.
     */
    private long lastAddDeviceScheduleAt;
    /**
     * Starts at -1 so the first pass, which always has a count above zero here, can never match
     * the skip check.
     */
    private int lastUnsyncedDeviceCount = -1;

    private UploadDeviceController2() {
        HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new UploadHandler(looper);
    }

    /**
     * The next getInstance builds a new controller with its own thread. Messages still pending on
     * this controller's handler are dropped and its thread ends.
     */
    public void finishInstance() {
        instance = null;
        handler.getLooper().quit();
    }

    /**
     * Creates the controller lazily. The class lock makes concurrent first calls share one
     * instance and one handler thread.
     */
    public synchronized static UploadDeviceController2 getInstance() {
        if (instance == null) {
            instance = new UploadDeviceController2();
        }
        return instance;
    }

    /**
     * Runs both from callers and from RESUBMIT_DEVICE on the handler thread. It is synchronized on
     * the instance together with the private overload.
     */
    public synchronized void addDevice() {
        Log.i(TAG, "主动检查添加设备 ");
        try {
            DeviceCollection deviceCollection = DeviceCollection.getInstance();
            List<Device> deviceLists = deviceCollection.getDeviceLists();
            int unsyncedCount = 0;
            for (Device d : deviceLists) {
                if (d != null) {
                    if (!d.getSynchroned()) {
                        unsyncedCount++;
                    }
                }
            }

            // With nothing to upload, no messages are queued and no resubmit follows, so the retry
            // loop ends here. Resetting to 0 also keeps the next nonzero count from matching the
            // skip check.
            if (unsyncedCount <= 0) {
                lastUnsyncedDeviceCount = 0;
                return;
            }

            // Skip scheduling again if nothing changed recently and uploads are still pending
            long now = SystemClock.elapsedRealtime();
            // All three must hold to skip. For example, a count of 2 seen again 4 s after the last
            // pass, with an upload still queued, returns here. The same count after 12 s queues
            // again.
            if (unsyncedCount == lastUnsyncedDeviceCount
                    && (now - lastAddDeviceScheduleAt) < ADD_DEVICE_SCHEDULE_MIN_INTERVAL_MS
                    && (handler.hasMessages(UploadHandler.UPLOAD_NEW_DEVICE)
                    || handler.hasMessages(UploadHandler.RESUBMIT_DEVICE))) {
                Log.i(TAG, "跳过重复设备同步调度 unsyncedCount=" + unsyncedCount);
                return;
            }

            lastAddDeviceScheduleAt = now;
            lastUnsyncedDeviceCount = unsyncedCount;
            // Drops queued uploads so this pass does not duplicate them. A pending RESUBMIT_DEVICE
            // is left in place.
            handler.removeMessages(UploadHandler.UPLOAD_NEW_DEVICE);

            for (int i = 0; i < deviceLists.size(); i++) {
                Device device = deviceLists.get(i);
                if (device != null) {
                    if (!device.getSynchroned()) {
                        // The delay uses the device's index in the full list, not its rank among
                        // unsynced devices. For a list [synced, unsynced, null, unsynced], uploads
                        // run at 1000 ms and 3000 ms.
                        handler.sendMessageDelayed(
                                Message.obtain(null, UploadHandler.UPLOAD_NEW_DEVICE, device),
                                i * 1000);
                    }
                }
            }
        } catch (Exception e) {
            // Failures while reading the collection are only printed, and no resubmit is scheduled
            // from here.
            e.printStackTrace();
        }
    }

    /**
     * The message carries the device as it was when queued. Looking it up again by MAC skips
     * devices removed or synced since then, but a resubmit is still scheduled.
     */
    private synchronized void addDevice(Device d) {
        if (d == null) {
            resubmitDevices();
            return;
        }

        Device device = DeviceCollection.getInstance().getDevice(d.getMacAddress());
        if (null == device || device.getSynchroned()) {
            resubmitDevices();
            return;
        }

        Log.i(TAG, "开始提交设备 " + d.toString());
        // The MAC stored as a long is converted to bytes and then to a string without colons. The
        // auth code is sent as its decimal string.
        Map<String, Object> map = new EditDeviceRequest()
                .token(SpStore.get().getToken())
                .macAddress(com.pelralia.threefivetwoaircleaner.network.NetUtil.convertMacAddressWithoutColon(
                        com.pelralia.threefivetwoaircleaner.network.NetUtil.longToMacAddressBytes(device.getMacAddress())))
                .authCode("" + device.getAuthCode())
                .deviceName(device.getDeviceName())
                .label(device.getLabel())
                .pmLimit(device.getPmLimitValue(), device.getPmLimitActivated())
                .address(device.getProvince(), device.getCity(), device.getDistrict())
                .locate(device.getLng(), device.getLat())
                .sign()
                .map();
        // The request runs on the io scheduler and its callbacks on the main thread. They fire
        // after this method has returned and released the lock.
        ServiceGenerator.createService(null, DeviceService.class)
                .editDevice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Success marks the device synced and announces it as REMOTE_FOUND.
                        if (result.isSuccess()) {
                            device.setSynchroned(true);
                            CommonEventManager.getInstance().sendResponse(new NewDeviceAddedEvent(NewDeviceAddedEvent.NewDeviceAddType.REMOTE_FOUND, device));
                        } else {
                            // A non-success reply also marks the device synced and removes it, so
                            // it is not retried.
                            device.setSynchroned(true);
                            DeviceCollection.getInstance().removeDevice(device);
                        }
                        LogUtils.e(TAG, "refreshDeviceInfo: 设备添加结果" + result.toString());
                        resubmitDevices();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "refreshDeviceInfo: 设备添加结果" + e.toString());
                        // Only an ApiException drops the device. Other errors, such as network
                        // failures, leave it unsynced so the next resubmit pass queues it again.
                        if (e instanceof ApiException) {
                            device.setSynchroned(true);
                            DeviceCollection.getInstance().removeDevice(device);
                        }
                        resubmitDevices();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clearing before posting keeps at most one resubmit pending. Completions at 0 s and 2 s yield
     * a single addDevice() pass at 7 s.
     */
    private void resubmitDevices() {
        handler.removeMessages(UploadHandler.RESUBMIT_DEVICE);
        handler.sendEmptyMessageDelayed(UploadHandler.RESUBMIT_DEVICE, 5_000);
    }

    /**
     * A non-static inner class, so its messages call the outer addDevice overloads on the handler
     * thread's looper.
     */
    private class UploadHandler extends Handler {
        static final int UPLOAD_NEW_DEVICE = 0x0001;
        static final int RESUBMIT_DEVICE = 0x0002;

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_NEW_DEVICE:
                    addDevice((Device) msg.obj);
                    break;
                case RESUBMIT_DEVICE:
                    addDevice();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
