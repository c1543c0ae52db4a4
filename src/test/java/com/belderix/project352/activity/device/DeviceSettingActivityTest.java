/*
 * Opens the settings of a bound S100 panel and checks that deleting the device, once confirmed,
 * removes the binding. The binding must be gone from both IotPlatform and AppServer, and the
 * settings screen must finish. openSettings performs the binding and stores it in bound for
 * tearDown, so it must run first in each test.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.Screens;

/** The settings every panel shares, opened from the settings button of a panel. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    private static final String PHONE = "13800000111";
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Binds the device and stores it in bound before opening the panel, so tearDown can close it
     * even if a later step fails.
     */
    private PurifierS100SettingActivity openSettings() throws Exception {
        bound = BoundDevice.bind(PHONE, "a1A09hhvpmQ", "s100-set", Collections.singletonMap("PowerSwitch", 1));
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        return Screens.next(panel, PurifierS100SettingActivity.class);
    }

    @Test
    public void unbindRemovesTheDeviceFromTheAccount() throws Exception {
        PurifierS100SettingActivity settings = openSettings();
        // The account has exactly one binding before deletion.
        assertEquals(1, IotPlatform.get().bindingsOf(PHONE).size());

        click(settings, R.id.tvDelete);
        // Deleting asks for confirmation; nothing is removed until the dialog is confirmed.
        Screens.confirmDialog();

        // The binding disappears from both IotPlatform and AppServer.
        until(() -> IotPlatform.get().bindingsOf(PHONE).isEmpty());
        assertTrue(AppServer.bindingsOf(PHONE).isEmpty());
        // The settings screen finishes once the device is gone.
        until(settings::isFinishing);
    }
}
