package com.brarilor.lib.ti.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.brarilor.lib.blue.core.Peripheral;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Firmware update of a device with a TI chip over its OAD service.
 *
 * startOta() reads the image file, connects, writes the image header to the identify
 * characteristic and then the image in ordered blocks to the block characteristic: each block is
 * the block index (2 bytes, little-endian) followed by up to {@link #BLOCK_SIZE} image bytes, and
 * the next block is written only after the device accepted the previous one. The header is the
 * image length (4 bytes LE), the block count (2 bytes LE) and the block size (2 bytes LE).
 * Progress is the share of accepted blocks; DONE follows the last block, ERROR any refused write,
 * unreadable image or lost link.
 */
public class TiOtaController {

    public static final UUID OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID IMAGE_IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID IMAGE_BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    public static final int BLOCK_SIZE = 16;

    private final Context context;
    private final TI_OtaSetting setting;
    private final Handler handler;
    private final Peripheral peripheral;
    private TiOtaCallback listener;

    private byte[] image;
    private int blockCount;
    private int nextBlock;
    private int lastProgress = -1;
    private boolean running;

    public TiOtaController(Context context, BluetoothDevice device, TI_OtaSetting setting, Handler handler) {
        this.context = context.getApplicationContext();
        this.setting = setting;
        this.handler = handler;
        this.peripheral = new Peripheral(device);
    }

    public void setProgressListener(TiOtaCallback listener) {
        this.listener = listener;
    }

    public void startOta() {
        if (running) {
            return;
        }
        try {
            image = readImage(setting.getFirmwarePath());
        } catch (IOException e) {
            fail();
            return;
        }
        if (image.length == 0) {
            fail();
            return;
        }
        blockCount = (image.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        nextBlock = 0;
        lastProgress = -1;
        running = true;
        peripheral.setOnWriteListener(this::onWrite);
        peripheral.connect(context, new Peripheral.OnConnectionStatusCallback() {
            @Override
            public void onPeripheralConnected(Peripheral p) {
                if (!running) {
                    return;
                }
                if (!peripheral.hasCharacteristic(OAD_SERVICE, IMAGE_BLOCK)
                        || !peripheral.hasCharacteristic(OAD_SERVICE, IMAGE_IDENTIFY)) {
                    fail();
                    return;
                }
                report(UpdateState.PROGRESS);
                progress(0);
                if (!peripheral.write(OAD_SERVICE, IMAGE_IDENTIFY, header())) {
                    fail();
                }
            }

            @Override
            public void onPeripheralDisconnected(Peripheral p, Exception error) {
                if (running) {
                    running = false;
                    report(UpdateState.ERROR);
                }
            }
        });
    }

    /** The image header written before the first block. */
    byte[] header() {
        int n = image.length;
        return new byte[]{
                (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24),
                (byte) blockCount, (byte) (blockCount >> 8),
                (byte) BLOCK_SIZE, (byte) (BLOCK_SIZE >> 8)
        };
    }

    /** Block i of the image: its index (2 bytes LE) and its bytes. */
    static byte[] block(byte[] image, int index) {
        int from = index * BLOCK_SIZE;
        int len = Math.min(BLOCK_SIZE, image.length - from);
        byte[] packet = new byte[2 + len];
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
        System.arraycopy(image, from, packet, 2, len);
        return packet;
    }

    private void onWrite(Peripheral p, UUID characteristic, byte[] value, boolean success) {
        if (!running) {
            return;
        }
        if (!success) {
            fail();
            return;
        }
        if (IMAGE_BLOCK.equals(characteristic)) {
            progress(nextBlock * 100 / blockCount);
        }
        if (nextBlock == blockCount) {
            running = false;
            report(UpdateState.DONE);
            peripheral.disconnect();
            return;
        }
        if (!peripheral.write(OAD_SERVICE, IMAGE_BLOCK, block(image, nextBlock))) {
            fail();
            return;
        }
        nextBlock++;
    }

    private void progress(int percent) {
        if (percent == lastProgress) {
            return;
        }
        lastProgress = percent;
        handler.post(() -> {
            if (listener != null) listener.onOtaProgressUpdate(percent);
        });
    }

    private void report(UpdateState state) {
        handler.post(() -> {
            if (listener != null) listener.onOtaStatusChanged(state);
        });
    }

    private void fail() {
        boolean wasConnected = running;
        running = false;
        report(UpdateState.ERROR);
        if (wasConnected) {
            peripheral.disconnect();
        }
    }

    private static byte[] readImage(String path) throws IOException {
        if (path == null) {
            throw new IOException("no firmware path");
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    throw new IOException("firmware file shorter than its length");
                }
                off += n;
            }
        }
        return data;
    }
}
