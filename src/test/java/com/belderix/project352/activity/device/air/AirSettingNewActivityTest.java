/*
 * Checks that this purifier family's settings screen, reached from an X66 panel, refuses the child
 * lock while powerstate is 0. It also checks that it sends childLockOnOff once the device reports
 * power on.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;

import android.content.Intent;

import com.belderix.project352.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testutil.BoundDevice;

/** The settings of the X63C/X66C/X86 Pro family: the child lock (childLockOnOff) waits for the unit to be on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirSettingNewActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void childLockIsRefusedWhileOffAndSentWhenOn() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("DeviceType", 10);
        // The device is bound switched off, so the first click is expected to be refused.
        reported.put("powerstate", 0);
        bound = BoundDevice.bind("13800000014", "a1UZUJNPPSa", "x66-b", reported);
        AirX66Activity panel = Robolectric.buildActivity(AirX66Activity.class, bound.panelIntent(AirX66Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirSettingNewActivity.class.getName(), intent.getComponent().getClassName());
        AirSettingNewActivity settings = Robolectric.buildActivity(AirSettingNewActivity.class, intent).setup().get();
        until(() -> settings.findViewById(R.id.switchBtnLock).isEnabled());

        click(settings, R.id.switchBtnLock);
        // The refusal is only a toast, and the device's property is left untouched.
        assertEquals("设备已关机", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bound.device.property("childLockOnOff"));   // as it started: nothing sent

        // The device reports power on by itself. Once the property lands, idling the main looper
        // lets the screen handle the update before the second click.
        bound.device.report("powerstate", 1);
        until(() -> Integer.valueOf(1).equals(bound.device.property("powerstate")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(settings, R.id.switchBtnLock);
        until(() -> Integer.valueOf(1).equals(bound.device.property("childLockOnOff")));
    }
}
