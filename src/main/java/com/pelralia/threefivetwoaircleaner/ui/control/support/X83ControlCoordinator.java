/*
 * Sends X83 control commands for light, power, wind speed and mode, each paired with a state-query
 * command, then writes the new value to the local Device optimistically. Each send method cancels
 * pending work, builds the command and the query, and passes them to sendMultiple. sendMultiple
 * sends both at t=0, 150 and 300 ms, then runs the local update and the callback at 1050 ms. The
 * local state is set whether or not the device replies. A new send on the same instance cancels
 * the previous sequence, including its pending update.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.util.LogUtils;

/**
 * X83 型号乐观更新协调器 — 控制命令与状态查询命令一起发送 3 次（t=0/150/300ms），
 * 之后延迟更新本地状态并回调。
 *
 * <p>发送序列（每次间隔 150ms，重复 3 次）：</p>
 * <ol>
 *   <li>t=0: 发送控制命令 + 发送轮询状态</li>
 *   <li>t=150ms、t=300ms: 重复上述步骤</li>
 * </ol>
 */
public final class X83ControlCoordinator {

    private static final String TAG = "X83ControlCoord";
    private static final int SEND_COUNT = 3;
    private static final long SEND_INTERVAL_MS = 150L;
    private static final long CONFIRM_DELAY_MS = 600L;

    public interface Callback {
        void onComplete();
    }

    /**
     * One handler per instance, so clearing every message on it in cancel affects only this
     * coordinator's sends and pending update.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from the start of sendMultiple until the update runs; cancel acts only while it is
     * set.
     */
    private Runnable pendingTask;

    public void cancel() {
        if (pendingTask != null) {
            // A null token removes every callback and message on this handler: the remaining sends
            // and the delayed update alike.
            handler.removeCallbacksAndMessages(null);
            pendingTask = null;
        }
    }

    public void sendLight(Device device, final boolean newLightState, final Callback callback) {
        cancel();
        Bundle p = new Bundle();
        // true is sent as lightControl 0 and false as 1, while setAcLightState below stores true
        // as 1.
        p.putInt("lightControl", newLightState ? 0 : 1);
        byte[] cmd = DeviceCommandBuilder.controlACLight(device, p);
        byte[] query = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        sendMultiple(device, cmd, query, new Runnable() {
            @Override
            public void run() {
                device.setAcLightState(newLightState ? 1 : 0);
                LogUtils.i(TAG, "light optimistic update: " + (newLightState ? "ON" : "OFF"));
                if (callback != null) callback.onComplete();
            }
        });
    }

    public void sendPower(Device device, final boolean newSwitchState, final Callback callback) {
        cancel();
        Bundle p = new Bundle();
        // onOff uses the same encoding: true becomes 0 in the command, while the local switch
        // state stores it as 1.
        p.putInt("onOff", newSwitchState ? 0 : 1);
        byte[] cmd = DeviceCommandBuilder.controlACOnOff(device, p);
        byte[] query = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        sendMultiple(device, cmd, query, new Runnable() {
            @Override
            public void run() {
                device.setAcSwitchState(newSwitchState ? 1 : 0);
                LogUtils.i(TAG, "power optimistic update: " + (newSwitchState ? "ON" : "OFF"));
                if (callback != null) callback.onComplete();
            }
        });
    }

    public void sendSpeed(Device device, final int speed, final Callback callback) {
        cancel();
        Bundle p = new Bundle();
        // The speed value goes unchanged into both the command and setAcWindSpeed.
        p.putInt("windSpeed", speed);
        byte[] cmd = DeviceCommandBuilder.controlACWindGear(device, p);
        byte[] query = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        sendMultiple(device, cmd, query, new Runnable() {
            @Override
            public void run() {
                device.setAcWindSpeed(speed);
                LogUtils.i(TAG, "speed optimistic update: " + speed);
                if (callback != null) callback.onComplete();
            }
        });
    }

    public void sendMode(Device device, final int mode, final Callback callback) {
        cancel();
        Bundle p = new Bundle();
        p.putInt("modeType", mode);
        byte[] cmd = DeviceCommandBuilder.controlACMode(device, p);
        byte[] query = DeviceCommandBuilder.buildReadDeviceStateCommand(device);
        sendMultiple(device, cmd, query, new Runnable() {
            @Override
            public void run() {
                device.setAcMode(mode);
                LogUtils.i(TAG, "mode optimistic update: " + mode);
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 每次间隔 150ms 发送一次混合命令，共 3 次（t=0/150/300ms），
     * 从开始起 600ms + 3 × 150ms 后执行 onDone 回调。
     */
    private void sendMultiple(final Device device, final byte[] cmd, final byte[] query,
                              final Runnable onDone) {
        // A single-element array acts as a mutable counter that the anonymous Runnable can update.
        final int[] count = {0};
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // Guards against running more than SEND_COUNT times if the runnable is invoked
                // again.
                if (count[0] >= SEND_COUNT) return;
                count[0]++;
                LogUtils.i(TAG, "send command, count=" + count[0] + "/" + SEND_COUNT);
                // 每次先发送命令，再发送轮询状态
                sendLocalFirst(device, cmd);
                if (query != null) {
                    sendLocalFirst(device, query);
                }
                // Reposts itself after sends 1 and 2 only, giving sends at 0, 150 and 300 ms.
                if (count[0] < SEND_COUNT) {
                    handler.postDelayed(this, SEND_INTERVAL_MS);
                }
            }
        };
        // The first send runs synchronously on the caller's thread, before any delay.
        pendingTask.run();

        // 发送结束后延迟执行确认回调
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 600 + 3 × 150 = 1050 ms after the start, which is 750 ms after the last
                // send; clearing pendingTask first makes a later cancel a no-op.
                pendingTask = null;
                if (onDone != null) onDone.run();
            }
        }, CONFIRM_DELAY_MS + SEND_COUNT * SEND_INTERVAL_MS);
    }

    /**
     * Same UDP-then-TCP order as elsewhere, but the TCP result is discarded, so a failed send is
     * neither retried nor reported.
     */
    private void sendLocalFirst(Device device, byte[] data) {
        boolean ok = false;
        if (device.isLocalConnect() && device.getIp() != 0) {
            ok = SenderController.sendUdpData(device, data);
        }
        if (!ok) {
            SenderController.sendTcpData(device, data);
        }
    }
}
