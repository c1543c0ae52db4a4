/*
 * Opens DeviceHardUpdateActivity directly, with the extras the panel's entry passes, for products
 * with a screen UI firmware. In the first test only the UI module has a newer release, so the
 * screen offers it and the device installs it while the "default" module stays put. In the second
 * test the binding is removed before the screen opens, so reading the device fails, and the screen
 * is expected to still reach its summary.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;

import com.belderix.project352.R;
import com.belderix.project352.network.api.ali.AliAPI;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.iot.IotPlatform;
import testutil.BoundDevice;

/** Firmware update of a device with a screen UI firmware (Q80, Z70, H301): Wi-Fi, MCU, then the UI. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHardUpdateActivityTest {

    /**
     * The Q80 product key, used both for binding and for the release and intent extras.
     */
    private static final String Q80 = "a1eg4FzfkZU";
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void screenUiFirmwareIsOfferedAfterWifiAndMcuAreCurrent() throws Exception {
        bound = BoundDevice.bind("13800000143", Q80, "q80-ota", Collections.singletonMap("PowerSwitch", 1));
        IotPlatform.get().setOtaStepMillis(30);
        // The device reports UI 3.0.0 beside the release of 3.1.0, so the screen shows the first
        // as current and offers the second.
        bound.device.setFirmware("1.0_Q80_UI", "3.0.0");
        IotPlatform.get().releaseFirmware(Q80, "1.0_Q80_UI", "3.1.0", "Night theme");
        // What the panel's "firmware update" entry opens for this product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceHardUpdateActivity.class)
                .putExtra("INTENT_IOT_ID", bound.iotId).putExtra("INTENT_PRODUCT_KEY", Q80).putExtra("productKey", Q80);
        DeviceHardUpdateActivity update = Robolectric.buildActivity(DeviceHardUpdateActivity.class, intent).setup().get();

        until(() -> text(update, R.id.tvCurrentVersion).contains("3.0.0"));
        until(() -> text(update, R.id.tvVersionMsg).contains("3.1.0"));
        click(update, R.id.tvEnter);
        // Waits on the device's reported UI version to confirm the install.
        until(() -> "3.1.0".equals(bound.device.firmware("1.0_Q80_UI")));
        until(() -> text(update, R.id.tvVersionNew).contains("当前屏幕UI版本：3.1.0"));
        // The "default" module stays at 1.0.0: only the UI module was updated.
        assertEquals("1.0.0", bound.device.firmware("default"));
    }

    /** The H301's info cannot be read (its binding is gone): the checks end on the summary, no crash. */
    @Test
    public void h301WhoseInfoFailsEndsOnTheSummary() throws Exception {
        String h301 = "a1eLtLlIKYR";
        bound = BoundDevice.bind("13800000144", h301, "h301-ota", Collections.singletonMap("PowerSwitch", 1));
        // The binding is removed through AliAPI, and await blocks until that call completes, so
        // the screen opens on a device whose info can no longer be read.
        BoundDevice.await(AliAPI.getInstance().unbindDevice(bound.iotId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceHardUpdateActivity.class)
                .putExtra("INTENT_IOT_ID", bound.iotId).putExtra("INTENT_PRODUCT_KEY", h301).putExtra("productKey", h301);
        DeviceHardUpdateActivity update = Robolectric.buildActivity(DeviceHardUpdateActivity.class, intent).setup().get();

        // Reaching the summary text shows the failed read ended the checks normally.
        until(() -> text(update, R.id.tvVersionNew).contains("您当前已是最新版本"));
    }
}
