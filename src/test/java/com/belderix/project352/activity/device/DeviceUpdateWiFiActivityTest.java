/*
 * Checks the Wi-Fi screen of a bound S100 purifier, reached the way a user would, through the
 * panel and its settings. The reported signal strength picks the icon, and the next button hands
 * this device's ids to the pairing screen.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;

import android.content.Intent;
import android.widget.ImageView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.BoundDevice;
import testutil.Screens;

/** Changing the Wi-Fi of a bound device: its signal, then on to pairing it again. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateWiFiActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void showsTheSignalAndLeadsToPairingForThisDevice() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        // A reported signal of 85, which the screen is expected to show as the four-bar icon.
        reported.put("WiFI_RSSI1", 85);
        bound = BoundDevice.bind("13800000114", "a1A09hhvpmQ", "s100-wifi", reported);
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS100SettingActivity settings = Screens.next(panel, PurifierS100SettingActivity.class);
        // The MAC field fills once the device's data has loaded, so waiting for it ensures that
        // data is in before moving on.
        until(() -> text(settings).length() > 0);
        click(settings, R.id.layoutWiFi);
        DeviceUpdateWiFiActivity wifi = Screens.next(settings, DeviceUpdateWiFiActivity.class);

        ImageView signal = wifi.findViewById(R.id.ivWiFi);
        // The icon is set after the property read, so the check compares the resource the drawable
        // was created from, and waits for it.
        until(() -> shadowOf(signal.getDrawable()).getCreatedFromResId() == R.mipmap.wifi_four);

        click(wifi, R.id.tvNext);
        Intent pairing = shadowOf(wifi).getNextStartedActivity();
        assertEquals(PairWiFiActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals(bound.iotId, pairing.getStringExtra("INTENT_IOT_ID"));
        assertEquals("a1A09hhvpmQ", pairing.getStringExtra("INTENT_PRODUCT_KEY"));
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(1, pairing.getIntExtra("INTENT_PAIR_SOURCE", 0));
    }

    /**
     * Reads the MAC text, used here only as a readiness signal.
     */
    private static String text(PurifierS100SettingActivity settings) {
        return testutil.Ui.text(settings, R.id.tvMac);
    }
}
