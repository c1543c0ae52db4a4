/*
 * Stand-in for Telink's OTA controller (com.telink.ota, not served): sends the firmware file of the
 * OtaSetting over the GattConnection to the stand-in device (StandInOtaDevice) packet by packet (format
 * there), a batch of packets per percent every BATCH_DELAY_MS, reporting progress 0..100 and the status:
 * 1 started, 0 success, 2 failure (unreadable file, lost connection, or a packet the device refused).
 * Callbacks run on the main thread.
 */
package com.telink.ota.ble;

import android.os.Handler;
import android.os.Looper;

import com.telink.ota.foundation.OtaSetting;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Batches hold max(1, packetCount/100) packets. A 1000-byte file makes (1000+15)/16 = 63 packets,
 * sent one per batch, so progress reads 0, 1, 3, 4 … 100. The end packet then names index 62, with
 * check 62 ^ 0xFFFF = 0xFFC1. The first refused write reports STATUS_FAILED and posts no further
 * batch.
 */
public class OtaController {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_FAILED = 2;
    public static final long BATCH_DELAY_MS = 10;

    public interface GattOtaCallback {
        void onOtaStatusChanged(int statusCode, String info, GattConnection connection, OtaController controller);

        void onOtaProgressUpdate(int progress, GattConnection connection, OtaController controller);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GattConnection mConnection;
    private GattOtaCallback mCallback;
    private byte[] mFirmware;
    private int mPacketCount;
    private int mNextPacket;
    private int mLastProgress;

    public OtaController(GattConnection connection) {
        mConnection = connection;
    }

    public void setOtaCallback(GattOtaCallback callback) {
        mCallback = callback;
    }

    public void startOta(OtaSetting setting) {
        try {
            mFirmware = Files.readAllBytes(new File(setting.firmwarePath).toPath());
        } catch (IOException | RuntimeException e) {
            mHandler.post(() -> status(STATUS_FAILED, "cannot read firmware " + setting.firmwarePath));
            return;
        }
        if (mFirmware.length == 0) {
            mHandler.post(() -> status(STATUS_FAILED, "empty firmware " + setting.firmwarePath));
            return;
        }
        mPacketCount = (mFirmware.length + 15) / 16;
        mNextPacket = 0;
        mLastProgress = -1;
        StandInOtaDevice.begin();
        mHandler.post(() -> {
            status(STATUS_STARTED, "ota started");
            progress(0);
            sendBatch();
        });
    }

    static byte[] packet(byte[] firmware, int index) {
        byte[] packet = new byte[20];
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
        Arrays.fill(packet, 2, 18, (byte) 0xFF);
        int from = index * 16;
        System.arraycopy(firmware, from, packet, 2, Math.min(16, firmware.length - from));
        int crc = StandInOtaDevice.crc16(packet, 18);
        packet[18] = (byte) crc;
        packet[19] = (byte) (crc >> 8);
        return packet;
    }

    static byte[] endPacket(int lastIndex) {
        int check = lastIndex ^ 0xFFFF;
        return new byte[]{0x02, (byte) 0xFF, (byte) lastIndex, (byte) (lastIndex >> 8), (byte) check, (byte) (check >> 8)};
    }

    private void sendBatch() {
        int batchEnd = Math.min(mPacketCount, mNextPacket + Math.max(1, mPacketCount / 100));
        while (mNextPacket < batchEnd) {
            String refused = mConnection.write(packet(mFirmware, mNextPacket));
            if (refused != null) {
                status(STATUS_FAILED, "ota failed: " + refused);
                return;
            }
            mNextPacket++;
        }
        progress(mNextPacket * 100 / mPacketCount);
        if (mNextPacket < mPacketCount) {
            mHandler.postDelayed(this::sendBatch, BATCH_DELAY_MS);
            return;
        }
        String refused = mConnection.write(endPacket(mPacketCount - 1));
        if (refused != null) {
            status(STATUS_FAILED, "ota failed: " + refused);
        } else {
            status(STATUS_SUCCESS, "ota success");
        }
    }

    private void progress(int percent) {
        if (percent != mLastProgress) {
            mLastProgress = percent;
            if (mCallback != null) {
                mCallback.onOtaProgressUpdate(percent, mConnection, this);
            }
        }
    }

    private void status(int code, String info) {
        if (mCallback != null) {
            mCallback.onOtaStatusChanged(code, info, mConnection, this);
        }
    }
}
