/*
 * Checks OtaUtils sending a firmware image to a TI-chip sensor. OadTarget is a SensorRig peer that
 * exposes the OAD service with its identify and block characteristics and records each accepted
 * write. update() writes the image to a file, runs executeOta with PRODUCT_TYPE_TI_1 and waits for
 * onOtaCompleted while Report collects progress values and status names. block() builds the
 * expected packet text, so the tests compare the exact sequence of writes.
 */
package com.belderix.project352.ble.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static testutil.SensorRig.runUntil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.brarilor.lib.ti.ota.TiOtaController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.SensorRig;

/** The firmware image as a TI-chip sensor receives it over its OAD service. */
@RunWith(RobolectricTestRunner.class)
public class OtaUtilsTest {

    /** A TI sensor's OAD service; it takes every write except block refuseBlock (-1: none). */
    private static final class OadTarget implements SensorRig.Peer {
        /**
         * Accepted writes are kept as text in the order received; a refused block is not recorded.
         */
        final List<String> writes = new ArrayList<>();
        final int refuseBlock;

        OadTarget(int refuseBlock) {
            this.refuseBlock = refuseBlock;
        }

        @Override
        public List<BluetoothGattService> services() {
            BluetoothGattService oad = new BluetoothGattService(TiOtaController.OAD_SERVICE,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            oad.addCharacteristic(new BluetoothGattCharacteristic(TiOtaController.IMAGE_IDENTIFY,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            oad.addCharacteristic(new BluetoothGattCharacteristic(TiOtaController.IMAGE_BLOCK,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            return Collections.singletonList(oad);
        }

        @Override
        public byte[] onWrite(UUID characteristic, byte[] value) {
            boolean block = TiOtaController.IMAGE_BLOCK.equals(characteristic);
            // The block index is the first two bytes, little-endian: bytes 1, 0 give index 1 and
            // bytes 0, 1 give 256.
            if (block && (value[0] & 0xFF | (value[1] & 0xFF) << 8) == refuseBlock) {
                // REFUSED tells the rig to fail this write.
                return SensorRig.REFUSED;
            }
            writes.add((block ? "block " : "header ") + Arrays.toString(value));
            // null means the write is accepted and nothing is sent back.
            return null;
        }

        @Override
        public UUID notifies() {
            // Notifications go out on the block characteristic, and they pace the controller so
            // each block follows the one before.
            return TiOtaController.IMAGE_BLOCK;
        }
    }

    private static final class Report implements OtaUtils.OtaCallback {
        final List<Integer> progress = new ArrayList<>();
        final List<String> states = new ArrayList<>();
        Boolean completed;

        @Override
        public void onOtaProgressUpdate(int value) {
            progress.add(value);
        }

        @Override
        public void onOtaStatusChanged(String status, String message) {
            states.add(status);
        }

        @Override
        public void onOtaCompleted(boolean success, String message) {
            completed = success;
        }
    }

    private static Report update(String address, OadTarget target, byte[] image) throws Exception {
        BluetoothDevice device = SensorRig.place(address, null, 0, target);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ti.bin");
        Files.write(file.toPath(), image);
        Report report = new Report();
        new OtaUtils(RuntimeEnvironment.getApplication())
                .executeOta(device, file.getPath(), OtaUtils.PRODUCT_TYPE_TI_1, report);
        // executeOta runs asynchronously, so the test waits for the completion callback.
        runUntil(() -> report.completed != null);
        return report;
    }

    private static String block(int index, byte[] image, int from, int to) {
        // The packet holds a 2-byte little-endian index, then the slice: block(2, image, 32, 40)
        // gives 10 bytes, 2, 0, then image[32..39].
        byte[] packet = new byte[2 + to - from];
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
        System.arraycopy(image, from, packet, 2, to - from);
        return "block " + Arrays.toString(packet);
    }

    @Test
    public void theHeaderGoesFirstThenEachBlockInOrderAfterTheLastWasTaken() throws Exception {
        byte[] image = new byte[40];
        for (int i = 0; i < image.length; i++) {
            // Each byte is distinct (100 to 139), so a misplaced byte would change the packets.
            image[i] = (byte) (100 + i);
        }
        OadTarget target = new OadTarget(-1);

        Report report = update("58:2D:34:30:00:01", target, image);

        assertEquals(Boolean.TRUE, report.completed);
        assertEquals(Arrays.asList(
                "header " + Arrays.toString(new byte[]{40, 0, 0, 0, 3, 0, 16, 0}),
                block(0, image, 0, 16), block(1, image, 16, 32), block(2, image, 32, 40)), target.writes);
        // One value comes before any block, then one per accepted block, truncated: 100 * 1 / 3
        // gives 33, and 100 * 2 / 3 gives 66.
        assertEquals(Arrays.asList(0, 33, 66, 100), report.progress);
        assertEquals(Arrays.asList("PROGRESS", "DONE"), report.states);
    }

    @Test
    public void aRefusedBlockEndsTheUpdateWithNothingSentAfterIt() throws Exception {
        byte[] image = new byte[48];
        // 48 bytes make three blocks of 16, and block 1 is refused.
        OadTarget target = new OadTarget(1);

        Report report = update("58:2D:34:30:00:02", target, image);

        assertEquals(Boolean.FALSE, report.completed);
        // Only the header and block 0 get through; block 2 is never sent after the refusal.
        assertEquals(2, target.writes.size());
        assertEquals(Arrays.asList("PROGRESS", "ERROR"), report.states);
        // Progress stops at block 0's value of 33.
        assertArrayEquals(new Object[]{0, 33}, report.progress.toArray());
    }
}
