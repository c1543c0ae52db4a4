/*
 * Checks that the M25 panel shows the detector's PM2.5 reading. The test seeds the simulated
 * device with 150 before opening the panel, then waits for the same figure to appear.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.m25;

import static testutil.BoundDevice.until;

import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.HomeScreen;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class M25ActivityTest {

    @After
    public void stopModule() {
        HomeScreen.close();
    }

    @Test
    public void panelShowsTheDetectorsReadings() throws Exception {
        OldAirDevice m25 = OldAirDevice.bindForHome("AC:CF:23:00:00:25", 1);
        m25.device.pm = 150;
        M25Activity panel = (M25Activity) m25.openFromHomeScreen();

        // The text is compared as a string, so the reading must show as "150", with no formatting
        // or units.
        until(() -> "150".equals(((TextView) panel.findViewById(R.id.pm25_mid_value)).getText().toString()));
    }
}
