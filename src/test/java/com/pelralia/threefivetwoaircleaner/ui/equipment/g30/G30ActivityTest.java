/*
 * Robolectric tests drive the G30 panel against a simulated device from OldAirDevice. Each test
 * binds a device by MAC, opens the panel from the home screen, taps controls, and then waits with
 * until for the device's fields or the views to match. The first test powers the panel on, picks
 * auto mode, slides the speed to full and checks the PM2.5 reading. The second lowers the heating
 * level through the pop-up opened from the wind control.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.g30;

import static testutil.OldAirDevice.chooseMode;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.slideSpeed;
import static testutil.BoundDevice.until;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.pelralia.threefivetwoaircleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.HomeScreen;
import testutil.OldAirDevice;
import testutil.Ui;

@RunWith(RobolectricTestRunner.class)
public class G30ActivityTest {

    /**
     * JUnit runs this after every test, even a failing one, so a test never starts with the
     * previous test's home screen still open.
     */
    @After
    public void stopModule() {
        HomeScreen.close();
    }

    @Test
    public void panelPowersOnSetsModeAndSpeedAndShowsTheReading() throws Exception {
        // Each test binds its own MAC address, so the tests don't share a simulated device.
        OldAirDevice g30 = OldAirDevice.bindForHome("AC:CF:23:00:00:30", 4);
        g30.device.pm = 60;
        G30Activity panel = (G30Activity) g30.openFromHomeScreen();

        click(panel.findViewById(R.id.cb_power));
        // Power is checked on the device itself, not just on the checkbox, so this proves the
        // command reached the device.
        until(() -> g30.device.power);
        // a new G30 runs at its first fan speed
        until(() -> "100".contentEquals(((TextView) panel.findViewById(R.id.tv_wind_value)).getText()));
        // The mode control only becomes visible once the device is on, so chooseMode has to wait
        // for it.
        until(() -> panel.findViewById(R.id.fl_mode).getVisibility() == View.VISIBLE);
        chooseMode(panel, R.id.cb_mode_auto);
        until(() -> g30.device.mode == 1);
        // A slider position of 1f is the top of the range; the device should then report 300 rpm,
        // against 100 at its first speed.
        slideSpeed(panel, 1f);
        until(() -> g30.device.windRpm == 300);

        until(() -> "60".equals(((TextView) panel.findViewById(R.id.pm25_mid_value)).getText().toString()));
    }

    @Test
    public void drawerTurnsOffTheHeatingTheDeviceRuns() throws Exception {
        OldAirDevice g30 = OldAirDevice.bindForHome("AC:CF:23:00:00:31", 4);
        // The device starts with heating level 2, so reaching 0 proves the seek bar sent a new
        // value.
        g30.device.ptc = 2;
        G30Activity panel = (G30Activity) g30.openFromHomeScreen();
        click(panel.findViewById(R.id.cb_power));
        until(() -> panel.findViewById(R.id.fl_mode).getVisibility() == View.VISIBLE);

        click(panel.findViewById(R.id.cb_wind));
        // Tapping cb_wind opens a pop-up window, and the heating bar is looked up inside the
        // latest pop-up's content.
        View ptc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ptc_seekbar);
        // The seek is only done once the bar has been laid out with a nonzero width.
        until(() -> ptc.getWidth() > 0);
        Ui.seek(ptc, 0, 0, 100);
        until(() -> g30.device.ptc == 0);
    }
}
