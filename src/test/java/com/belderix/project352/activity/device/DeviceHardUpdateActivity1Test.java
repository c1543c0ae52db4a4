/*
 * Walks from an S100 purifier panel through its settings into DeviceHardUpdateActivity1. With two
 * firmware releases out, the test checks they are offered and installed one after the other: the
 * "default" module first, then "mcu". A summary naming both new versions ends the flow. The
 * releases and OTA timing are set on IotPlatform before the panel opens, and the binding kept in
 * bound is closed after the test.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.Screens;

/** Firmware update of a device with Wi-Fi and MCU firmware (the common firmware screen). */
@RunWith(RobolectricTestRunner.class)
public class DeviceHardUpdateActivity1Test {

    private BoundDevice bound;

    @After
    public void tearDown() {
        // bound stays null when bind fails, so there is nothing to close.
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void wifiFirmwareIsUpdatedFirstThenTheMcu() throws Exception {
        bound = BoundDevice.bind("13800000141", "a1A09hhvpmQ", "s100-ota", Collections.singletonMap("PowerSwitch", 1));
        // A short OTA step time keeps each simulated update brief.
        IotPlatform.get().setOtaStepMillis(30);
        IotPlatform.get().releaseFirmware("a1A09hhvpmQ", "default", "1.1.0", "Wi-Fi fixes");
        IotPlatform.get().releaseFirmware("a1A09hhvpmQ", "mcu", "2.0.0", "Quieter pump");
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS100SettingActivity settings = Screens.next(panel, PurifierS100SettingActivity.class);
        // A newer version is out: the settings mark it.
        until(() -> shown(settings, R.id.red_point_show_new_version));

        click(settings, R.id.layoutHardware);
        DeviceHardUpdateActivity1 update = Screens.next(settings, DeviceHardUpdateActivity1.class);
        // The first offer is the "default" release 1.1.0, while the MCU is still at 1.0.0.
        until(() -> text(update, R.id.tvVersionMsg).contains("最新固件版本1.1.0"));
        assertEquals("Wi-Fi fixes", text(update, R.id.tvVersionDesc));
        assertEquals("1.0.0", bound.device.firmware("mcu"));

        click(update, R.id.tvEnter);
        // Waits on the device's own reported version, not the screen, to confirm the install
        // happened.
        until(() -> "1.1.0".equals(bound.device.firmware("default")));
        // Then the MCU firmware is offered, and updated in turn.
        until(() -> text(update, R.id.tvVersionMsg).contains("最新固件版本2.0.0"));
        assertEquals("Quieter pump", text(update, R.id.tvVersionDesc));
        click(update, R.id.tvEnter);
        until(() -> "2.0.0".equals(bound.device.firmware("mcu")));
        // After both installs the screen shows the summary, with both current versions in one
        // message.
        until(() -> text(update, R.id.tvVersionMsg).contains("您当前已是最新版本"));
        assertTrue(text(update, R.id.tvVersionMsg).contains("当前MCU版本2.0.0"));
        assertTrue(text(update, R.id.tvVersionMsg).contains("当前Wi-Fi版本1.1.0"));
    }
}
