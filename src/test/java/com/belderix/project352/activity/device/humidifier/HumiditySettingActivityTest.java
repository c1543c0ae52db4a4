/*
 * Tests the skin humidifier's settings screen, opened through the panel's handle icon.
 * openSettings seeds the power state, child lock off, air drying off and standby sensor on. It
 * then waits for the standby switch to be checked, so the screen reflects the device. Each switch
 * tap must store the new value on the device and then show it; with the power off, the child lock
 * is refused.
 */
package com.belderix.project352.activity.device.humidifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;

import android.widget.Checkable;

import com.belderix.project352.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.BoundDevice;
import testutil.Screens;

/** The skin humidifier's settings: child lock, air drying and the standby light sensor. */
@RunWith(RobolectricTestRunner.class)
public class HumiditySettingActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * power is the only seeded value that varies: 1 lets the switches act, and 0 makes the child
     * lock refuse.
     */
    private HumiditySettingActivity openSettings(String phone, int power) throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", power);
        reported.put("ChildLockSwitch", 0);
        reported.put("AirDringMode", 0);
        reported.put("StandbySensorSwitch", 1);
        bound = BoundDevice.bind(phone, "a13CscjWwrj", "skin-setting", reported);
        HumidifierActivity panel = Robolectric.buildActivity(HumidifierActivity.class,
                bound.panelIntent(HumidifierActivity.class)).setup().get();
        click(panel, R.id.ivHandle);
        HumiditySettingActivity settings = Screens.next(panel, HumiditySettingActivity.class);
        Checkable standby = settings.findViewById(R.id.switchBtnStandbyScreen);
        // Waiting for the standby switch shows the reported state has been applied before any tap.
        until(standby::isChecked);
        return settings;
    }

    @Test
    public void switchesAreSentAndFollowWhatTheDeviceReports() throws Exception {
        HumiditySettingActivity settings = openSettings("13800000205", 1);
        // The humidifier's Wi-Fi cannot be changed from here.
        assertFalse(shown(settings, R.id.layoutWiFi));

        // Each switch is checked twice: the device must store the flipped value, then the switch
        // must show it.
        click(settings, R.id.switchBtn_lock);
        until(() -> Integer.valueOf(1).equals(bound.device.property("ChildLockSwitch")));
        until(((Checkable) settings.findViewById(R.id.switchBtn_lock))::isChecked);

        click(settings, R.id.switchBtn_air_dry);
        until(() -> Integer.valueOf(1).equals(bound.device.property("AirDringMode")));
        until(((Checkable) settings.findViewById(R.id.switchBtn_air_dry))::isChecked);

        // The standby switch starts on, so its tap stores 0 and unchecks it.
        click(settings, R.id.switchBtnStandbyScreen);
        until(() -> Integer.valueOf(0).equals(bound.device.property("StandbySensorSwitch")));
        until(() -> !((Checkable) settings.findViewById(R.id.switchBtnStandbyScreen)).isChecked());
    }

    @Test
    public void childLockIsRefusedWhileTheHumidifierIsOff() throws Exception {
        HumiditySettingActivity settings = openSettings("13800000206", 0);

        click(settings, R.id.switchBtn_lock);

        // The toast is the powered-off message, and ChildLockSwitch keeps its seeded 0.
        assertEquals("设备已关机", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bound.device.property("ChildLockSwitch"));
    }
}
