/*
 * Coordinates one backlight change per device. start cancels any task for the same MAC, stores a
 * new BacklightTask in a map keyed by MAC, and runs it. The task subscribes to the device's
 * property changes, sends the command at once, schedules four more sends 150 ms apart on the
 * main-thread handler, and arms a 3-second timeout. The first backLight change that matches the
 * expected value is saved to BacklightStateStore and reported as onConfirmed; if none arrives, the
 * timeout reports the current value. Every ending path goes through finish, which cancels queued
 * sends, removes the listener and drops the map entry.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.BacklightStateStore;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 背光设置协调器：
 *
 * <p>策略：
 * <ul>
 *   <li>连续发送5次背光命令（每次间隔150ms），并订阅Device属性变化</li>
 *   <li>设备回报 backLight == 期望值：保存状态并视为确认成功，停止重试</li>
 *   <li>3秒内未确认：回调超时</li>
 * </ul>
 */
public final class BacklightSettingCoordinator {

    private static final String TAG = "BacklightCoordinator";

    private static final int SEND_COUNT = 5;
    private static final long SEND_INTERVAL_MS = 150L;
    private static final long CONFIRM_TIMEOUT_MS = 3000L;

    /**
     * Lazily created singleton: volatile plus double-checked locking in get lets concurrent
     * callers share one fully built instance.
     */
    private static volatile BacklightSettingCoordinator instance;

    /**
     * Main-looper handler, so the retries, the timeout and the confirmation callback all run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 按设备 mac 地址隔离任务
    private final Map<Long, BacklightTask> tasks = new ConcurrentHashMap<>();

    /**
     * At most one of these methods is called per task, because each path finishes the task and the
     * others then see cancelled.
     */
    public interface Callback {
        /**
         * 设备确认成功。
         */
        void onConfirmed(int lightState);

        /**
         * 超时未确认（设备回执未收到或未回到期望值）。
         *
         * @param currentLightState 超时后设备的当前值
         */
        void onTimeout(int currentLightState);

        /**
         * 发送失败。
         */
        void onSendFailed(String message);
    }

    public static BacklightSettingCoordinator get() {
        if (instance == null) {
            synchronized (BacklightSettingCoordinator.class) {
                if (instance == null) {
                    instance = new BacklightSettingCoordinator();
                }
            }
        }
        return instance;
    }

    private BacklightSettingCoordinator() {
    }

    /**
     * 为指定设备启动一次背光设置任务。
     */
    public void start(Device device, int expectedLightState, Callback callback) {
        // A null device or callback is ignored silently and no task is created.
        if (device == null || callback == null) {
            return;
        }

        long mac = device.getMacAddress();
        // An earlier task for the same MAC is cancelled and removed first, so its queued sends and
        // timeout never fire.
        cancel(mac);

        BacklightTask task = new BacklightTask(device, expectedLightState, callback);
        tasks.put(mac, task);
        task.execute();
    }

    /**
     * 取消指定设备的背光任务。
     */
    public void cancel(long macAddress) {
        BacklightTask task = tasks.remove(macAddress);
        if (task != null) {
            task.cancel();
        }
    }

    private final class BacklightTask {

        private final Device device;
        private final int expectedState;
        private final Callback callback;

        private Observable.OnPropertyChangedCallback propertyCallback;
        /**
         * Every posted runnable and the listener check this flag, so work already queued becomes a
         * no-op after cancel or finish.
         */
        private boolean cancelled;

        /**
         * Kept in a field so the same instance can be removed from the handler in cancel.
         */
        private final Runnable timeoutRunnable = this::onTimeout;

        BacklightTask(Device device, int expectedState, Callback callback) {
            this.device = device;
            this.expectedState = expectedState;
            this.callback = callback;
        }

        void cancel() {
            cancelled = true;
            handler.removeCallbacks(timeoutRunnable);
            // 取消尚未执行的重试任务
            for (int i = 1; i < SEND_COUNT; i++) {
                // Retries are posted with this task as token, so removing by token drops all
                // pending retries in a single call.
                handler.removeCallbacksAndMessages(this);
            }
            removePropertyListener();
        }

        void execute() {
            if (cancelled) {
                return;
            }

            // The device is reachable if it is locally connected with a nonzero IP, or if it
            // reports itself online.
            if (!canSend()) {
                callback.onSendFailed("设备离线，无法设置背光");
                finish();
                return;
            }

            LogUtils.i(TAG, "发送背光命令，期望=" + expectedState + "，连续发送" + SEND_COUNT + "次");

            // 订阅设备变化：一旦backLight命中期望值，立即确认
            registerPropertyListener();

            // 连续发送 SEND_COUNT 次
            Bundle params = new Bundle();
            params.putInt("blackLightMode", expectedState);
            byte[] cmd = DeviceCommandBuilder.setBlackLightMode(device, params);

            // The first send runs synchronously; the other four are posted at uptime +150, +300,
            // +450 and +600 ms with this task as token.
            boolean firstSendOk = sendLocalFirst(cmd);
            for (int i = 1; i < SEND_COUNT; i++) {
                handler.postAtTime(() -> {
                    if (cancelled) {
                        return;
                    }
                    sendLocalFirst(cmd);
                }, this, SystemClock.uptimeMillis() + SEND_INTERVAL_MS * i);
            }

            // 第一次发送及再次 TCP 发送都失败时，直接提示发送失败
            if (!firstSendOk && !SenderController.sendTcpData(device, cmd)) {
                // Reached only when the immediate send failed and one extra TCP attempt also
                // failed; finish then drops the queued retries.
                LogUtils.w(TAG, "所有发送通道均失败");
                callback.onSendFailed("发送失败，请检查网络连接");
                finish();
                return;
            }

            // The timeout starts when execute ends, so the last retry at +600 ms still falls well
            // inside the 3000 ms window.
            handler.postDelayed(timeoutRunnable, CONFIRM_TIMEOUT_MS);
        }

        private boolean canSend() {
            return (device.isLocalConnect() && device.getIp() != 0) || device.isOnline();
        }

        /**
         * UDP is tried only with a local connection and a nonzero IP, and TCP is the fallback; the
         * result is true if either send succeeds.
         */
        private boolean sendLocalFirst(byte[] data) {
            boolean ok = false;
            if (device.isLocalConnect() && device.getIp() != 0) {
                ok = SenderController.sendUdpData(device, data);
            }
            if (!ok) {
                ok = SenderController.sendTcpData(device, data);
            }
            return ok;
        }

        private void registerPropertyListener() {
            propertyCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    if (cancelled) {
                        return;
                    }
                    if (propertyId != BR.backLight) {
                        return;
                    }
                    // Reads the current value from the device rather than from the event, which
                    // carries only the property id.
                    int actual = device.getBackLight();
                    LogUtils.i(TAG, "收到设备背光变化通知，actual=" + actual + "，期望=" + expectedState);
                    if (actual == expectedState) {
                        LogUtils.i(TAG, "设备确认背光设置成功");
                        // The value is saved at once on the notifying thread, while the callback
                        // is posted and skipped if the task was cancelled or timed out meanwhile.
                        BacklightStateStore.get().save(device.getMacAddress(), actual);
                        handler.post(() -> {
                            if (!cancelled) {
                                callback.onConfirmed(actual);
                                finish();
                            }
                        });
                    }
                }
            };
            device.addOnPropertyChangedCallback(propertyCallback);
        }

        private void removePropertyListener() {
            // This guard makes removal idempotent, because cancel can run both through finish and
            // through cancel(mac).
            if (propertyCallback != null && device != null) {
                device.removeOnPropertyChangedCallback(propertyCallback);
                propertyCallback = null;
            }
        }

        private void onTimeout() {
            if (cancelled) {
                return;
            }
            // The value reported may still be the old state, or any value other than the expected
            // one.
            int actual = device.getBackLight();
            LogUtils.w(TAG, "背光设置超时，设备当前值=" + actual + "，期望=" + expectedState);
            callback.onTimeout(actual);
            finish();
        }

        private void finish() {
            cancel();
            // The entry is removed by MAC, so lookups in cancel(mac) no longer find this task.
            tasks.remove(device.getMacAddress());
        }
    }
}
