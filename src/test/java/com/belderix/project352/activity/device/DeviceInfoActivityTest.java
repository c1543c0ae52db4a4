/*
 * Opens an S100 panel, its settings and then the device info page, and checks what each shows for
 * firmware, MAC and signal. The device is bound with a reported signal and a set firmware version
 * before the panel opens. The test then waits for the page to request a fresh reading and answers
 * with a new report. The binding kept in bound is closed after the test.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS100Activity;
import com.belderix.project352.activity.device.purifier.PurifierS100SettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.BoundDevice;
import testutil.Screens;

/** The device information page of the settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void showsFirmwareMacAndTheSignalTheDeviceReports() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        // The signal the device reports at bind time, before the page asks for a new one.
        reported.put("WiFI_RSSI", -52);
        bound = BoundDevice.bind("13800000113", "a1A09hhvpmQ", "s100-info", reported);
        bound.device.setFirmware("default", "2.1.0");
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS100SettingActivity settings = Screens.next(panel, PurifierS100SettingActivity.class);
        // The settings page shows the MAC upper-cased with colons turned into dashes, for example
        // "aa:bb" becoming "AA-BB".
        String mac = bound.device.mac.toUpperCase().replace(':', '-');
        until(() -> text(settings, R.id.tvMac).endsWith(mac));

        click(settings, R.id.tvDeviceInfo);
        DeviceInfoActivity info = Screens.next(settings, DeviceInfoActivity.class);

        assertEquals("2.1.0", text(info, R.id.tvDeviceVersion));
        // The info page shows the MAC as the device gives it, unconverted.
        assertEquals(bound.device.mac, text(info, R.id.tvDeviceMac));
        // The page asks the device for a fresh signal reading and shows what it reports.
        until(() -> Integer.valueOf(-10).equals(bound.device.property("ResearchWifiRssi")));
        bound.device.report("WiFI_RSSI", -47);
        // The new report of -47 appears with a "dB" suffix, replacing the value reported at bind
        // time.
        until(() -> "-47dB".equals(text(info, R.id.tvWifi)));
    }
}
