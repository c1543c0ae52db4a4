/*
 * Robolectric tests of the X83 panel against a simulated device. One powers the panel on, picks
 * sleep mode, checks that the mode pop-up has room for its fast option, slides the speed to full
 * and checks the PM2.5 reading. The other checks that the displayed fan speed follows the filter
 * type the device reports.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.x83;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.OldAirDevice.chooseMode;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.slideSpeed;
import static testutil.BoundDevice.until;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.HomeScreen;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class X83ActivityTest {

    @After
    public void stopModule() {
        HomeScreen.close();
    }

    @Test
    public void panelPowersOnSetsModeAndSpeedAndShowsTheReading() throws Exception {
        OldAirDevice x83 = OldAirDevice.bindForHome("AC:CF:23:00:00:83", 2);
        x83.device.pm = 120;
        X83Activity panel = (X83Activity) x83.openFromHomeScreen();

        click(panel.findViewById(R.id.cb_power));
        // Each step waits on the device's own field, so the panel's commands are checked at the
        // device, not just in the UI.
        until(() -> x83.device.power);
        until(() -> panel.findViewById(R.id.fl_mode).getVisibility() == View.VISIBLE);
        chooseMode(panel, R.id.cb_mode_sleep);
        until(() -> x83.device.mode == 2);
        // the pop-up's height holds all three modes, 极速 too
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pop-up content is measured at a fixed 1000-pixel width and exactly the pop-up's own
        // height. If the fast option got a measured height of 0, the window would be too short to
        // show it.
        modes.getContentView().measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(modes.getHeight(), View.MeasureSpec.EXACTLY));
        assertTrue(modes.getContentView().findViewById(R.id.cb_mode_fast).getMeasuredHeight() > 0);
        slideSpeed(panel, 1f);
        // At slider 1f this device reports wind level 6, one more than the X50 gets at the same
        // position.
        until(() -> x83.device.wind == 6);

        until(() -> "120".equals(((TextView) panel.findViewById(R.id.pm25_mid_value)).getText().toString()));
    }

    @Test
    public void panelShowsTheSpeedOfAFilterTypeTheDeviceReports() throws Exception {
        OldAirDevice x83 = OldAirDevice.bindForHome("AC:CF:23:00:00:84", 2);
        // Power and wind are preset, so the panel opens already running and the test taps nothing.
        x83.device.power = true;
        x83.device.wind = 2;
        X83Activity panel = (X83Activity) x83.openFromHomeScreen();
        TextView speed = panel.findViewById(R.id.equipment_speed);
        // With the default filter type, wind level 2 is shown as 240.
        until(() -> "240".equals(speed.getText().toString()));

        // only the filter type changes: the speed shown is that of the new type's table
        x83.device.filterType = 1;
        // Only the filter type is changed to 1, and wind level 2 now shows 140. So the figure
        // comes from a per-type table, not from the wind level alone.
        until(() -> "140".equals(speed.getText().toString()));
    }
}
