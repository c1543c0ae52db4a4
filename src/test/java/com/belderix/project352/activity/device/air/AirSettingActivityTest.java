/*
 * Opens an X86 purifier's settings screen from its panel. It checks the child lock and smart mode
 * switches against the bound device's properties, then the link to the smart mode screen. The
 * PM2.5 bounds reported at bind time let the test show that turning smart mode on leaves them as
 * they were.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;

import android.content.Intent;
import android.widget.Checkable;

import com.belderix.project352.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.BoundDevice;

/** The settings of an air purifier, opened from its panel's settings button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirSettingActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void childLockAndSmartModeSwitches() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25UpperValue", 75);
        reported.put("PM25LowerValue", 20);
        bound = BoundDevice.bind("13800000006", "a1BA5uGK6sf", "x86-b", reported);
        AirX86Activity panel = Robolectric.buildActivity(AirX86Activity.class, bound.panelIntent(AirX86Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        Intent settingsIntent = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        AirSettingActivity settings = Robolectric.buildActivity(AirSettingActivity.class, settingsIntent).setup().get();
        assertTrue(shown(settings, R.id.laySmartMode));
        Checkable lock = settings.findViewById(R.id.switchBtnLock);
        // The lock switch starts disabled, and the click is made only once it is enabled.
        until(() -> settings.findViewById(R.id.switchBtnLock).isEnabled());
        click(settings, R.id.switchBtnLock);
        // Both the device property and the switch state are awaited, since each updates
        // asynchronously.
        until(() -> Integer.valueOf(1).equals(bound.device.property("ChildLockSwitch")));
        until(lock::isChecked);

        click(settings, R.id.switchBtnSmartMode);
        until(() -> Integer.valueOf(1).equals(bound.device.property("SmartModeSwitch")));
        // Turning smart mode on also sets StandbySensorSwitch to 1, while the bounds keep the 75
        // and 20 they were bound with.
        assertEquals(1, bound.device.property("StandbySensorSwitch"));
        assertEquals(75, bound.device.property("PM25UpperValue"));
        assertEquals(20, bound.device.property("PM25LowerValue"));
        until(((Checkable) settings.findViewById(R.id.switchBtnSmartMode))::isChecked);

        click(settings, R.id.tvSmartModeSetting);
        Intent smart = shadowOf(settings).getNextStartedActivity();
        assertEquals(AirSmartModeActivity.class.getName(), smart.getComponent().getClassName());
        assertEquals(bound.iotId, smart.getStringExtra("INTENT_IOT_ID"));
        // The smart mode screen receives the fixed X86 product title, not a name from the device.
        assertEquals("X86空气净化器", smart.getStringExtra("INTENT_PRODUCT_NAME"));
    }
}
