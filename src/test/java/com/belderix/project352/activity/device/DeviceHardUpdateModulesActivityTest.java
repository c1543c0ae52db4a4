/*
 * Opens DeviceHardUpdateModulesActivity for a DR10 whose modules the app server lists, with newer
 * MCU and UI firmware released on IotPlatform. The test takes the offers one at a time and checks
 * the order: MCU before UI, even though the server lists UI first. Each module is confirmed
 * changed on the device before the next offer, and the final summary names both versions and hides
 * the confirm button. The binding kept in bound is closed after the test.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;

import com.belderix.project352.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;

/** Firmware update module by module, for the products that list their modules (DR10, H301, range hood). */
@RunWith(RobolectricTestRunner.class)
public class DeviceHardUpdateModulesActivityTest {

    /**
     * The DR10 product key, used for binding, the module list, releases and the extras.
     */
    private static final String DR10 = "a1Ktxpu7com";
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void eachListedModuleWithANewerVersionIsUpdatedInTurn() throws Exception {
        bound = BoundDevice.bind("13800000142", DR10, "dr10-ota", Collections.singletonMap("PowerSwitch", 1));
        IotPlatform.get().setOtaStepMillis(30);
        // The server lists the UI module before the MCU, which the ordering check below relies on.
        AppServer.addOtaModule(DR10, "ui", "faucet_ui");   // modules of the product, which the device has
        AppServer.addOtaModule(DR10, "MCU", "mcu");
        IotPlatform.get().releaseFirmware(DR10, "mcu", "1.2.0", "Flow sensor");
        IotPlatform.get().releaseFirmware(DR10, "faucet_ui", "1.0.1", "New icons");
        // What the panel's "firmware update" entry opens for this product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceHardUpdateModulesActivity.class)
                .putExtra("INTENT_IOT_ID", bound.iotId).putExtra("INTENT_PRODUCT_KEY", DR10).putExtra("productKey", DR10);
        DeviceHardUpdateModulesActivity update = Robolectric.buildActivity(DeviceHardUpdateModulesActivity.class, intent)
                .setup().get();

        // The Wi-Fi firmware is current, so the MCU comes first (before the UI, whatever the server's order).
        until(() -> text(update, R.id.tvVersionMsg).contains("1.2.0"));
        click(update, R.id.tvEnter);
        until(() -> "1.2.0".equals(bound.device.firmware("mcu")));
        until(() -> text(update, R.id.tvVersionMsg).contains("1.0.1"));
        // The UI module stays at 1.0.0 until its own turn.
        assertEquals("1.0.0", bound.device.firmware("faucet_ui"));
        click(update, R.id.tvEnter);
        until(() -> "1.0.1".equals(bound.device.firmware("faucet_ui")));
        until(() -> text(update, R.id.tvVersionNew).contains("您当前已是最新版本"));
        // The summary names both new versions.
        assertTrue(text(update, R.id.tvVersionNew).contains("1.2.0"));
        assertTrue(text(update, R.id.tvVersionNew).contains("1.0.1"));
        // No update is left, so the confirm button is no longer visible.
        assertTrue(update.findViewById(R.id.tvEnter).getVisibility() != android.view.View.VISIBLE);
    }
}
