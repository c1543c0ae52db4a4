/*
 * Runs the sensor firmware update screens. pickAndUpdate places a SimSensor on an older version,
 * opens the scan list for product 16, taps its single row and builds the update screen from the
 * intent the list started for result. The tests then compare what StandInOtaDevice received with
 * the asset image, and read the screen's progress, completion and failure views. setUp clears
 * StandInOtaDevice's static state before each test.
 */
package com.belderix.project352.ble.qingping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.SensorRig.runUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.telink.ota.ble.StandInOtaDevice;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ble.SimSensor;
import testutil.SensorRig;

/** Updating a linked sensor's firmware: pick it from the scan, then the update screen sends the image. */
@RunWith(RobolectricTestRunner.class)
public class QPOtaActivityTest {

    /** The app's firmware image for product 0x10, shipped in its assets (OtaUtils.getFirmwareFileName). */
    private static final String FIRMWARE = "Duck2_2.3.7_0x10.bin";

    @Before
    public void setUp() {
        StandInOtaDevice.reset();
    }

    /** The update screen opened from the sensor picked in the scan list (as the panel opens the list). */
    private QPOta1Activity pickAndUpdate(String address) throws Exception {
        // Product 0x10 matches the ProductID extra 16 below, and 2.3.5 is older than the image's
        // 2.3.7; -50 is the sensor's signal strength.
        SensorRig.place(new SimSensor(address, "Air Sensor", 0x10, "2.3.5"), -50);
        QPOtaListActivity list = Robolectric.buildActivity(QPOtaListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QPOtaListActivity.class).putExtra("ProductID", 16))
                .setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Scanning is asynchronous, so the test waits until exactly one row is shown.
        runUntil(() -> rows.getChildCount() == 1);
        assertEquals("MAC：" + address, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_device_mac)).getText());

        rows.getChildAt(0).findViewById(R.id.cl_root).performClick();

        // The update screen is started for result, so the list receives its result code.
        Intent update = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(QPOta1Activity.class.getName(), update.getComponent().getClassName());
        return Robolectric.buildActivity(QPOta1Activity.class, update).setup().get();
    }

    @Test
    public void thePickedSensorGetsTheAppsFirmwareImage() throws Exception {
        byte[] image;
        // The expected bytes come from the same asset file the screen sends.
        try (InputStream shipped = RuntimeEnvironment.getApplication().getAssets().open(FIRMWARE)) {
            image = shipped.readAllBytes();
        }

        QPOta1Activity ota = pickAndUpdate("58:2D:34:20:00:01");

        View next = ota.findViewById(R.id.btn_next);
        // The Next button turns visible only when the transfer has finished.
        runUntil(() -> next.getVisibility() == View.VISIBLE);
        assertArrayEquals(image, StandInOtaDevice.image());
        assertEquals("2.3.7", SimSensor.at("58:2D:34:20:00:01").firmware());   // the sensor runs the image's version
        assertEquals("固件升级中 100%", ((TextView) ota.findViewById(R.id.tv_upgrade)).getText().toString());

        next.performClick();
        assertEquals(View.VISIBLE, ota.findViewById(R.id.cl_complete).getVisibility());
        assertEquals("当前固件版本2.3.7", ((TextView) ota.findViewById(R.id.tv_upgrade1)).getText().toString());
        ota.findViewById(R.id.btn_complete).performClick();
        // RESULT_FIRST_USER is the success code the screen returns; the panel test feeds the same
        // code back to the panel.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(ota).getResultCode());
        assertTrue(ota.isFinishing());
    }

    @Test
    public void aSensorThatRefusesTheImageShowsTheUpdateFailed() throws Exception {
        // Packet 0 is refused, so no part of the image is accepted.
        StandInOtaDevice.failAtPacket = 0;
        QPOta1Activity ota = pickAndUpdate("58:2D:34:20:00:02");

        View failed = ota.findViewById(R.id.cl_failed);
        runUntil(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ota.findViewById(R.id.cl_updating).getVisibility());
        // A refused transfer leaves the device with no image at all.
        assertEquals(null, StandInOtaDevice.image());
    }
}
