/*
 * Runs the X86 Pro panel through power on, auto mode, the top fan speed and power off, waiting on
 * the lower-case powerstate, mode and windspeed properties. The device starts switched off with
 * PM2.5 18 and three filters whose lives are 10, 20 and 30 percent.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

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
import testutil.Ui;

/** The X86 Pro panel, opened from the home row of a bound X86 Pro. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirX86ProActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void powerModeAndSixFanSpeeds() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("powerstate", 0);
        reported.put("PM25", 18);
        for (int i = 1; i <= 3; i++) {
            reported.put("FilterSN_" + i, "H086A00000000000" + i);
            // The lives are 10 × i, giving 10%, 20% and 30%.
            reported.put("FilterLifeTimePercent_" + i, 10 * i);
        }
        bound = BoundDevice.bind("13800000004", "a12HMonUBUh", "x86pro-a", reported);
        AirX86ProActivity panel = Robolectric.buildActivity(AirX86ProActivity.class, bound.panelIntent(AirX86ProActivity.class)).setup().get();
        // Slot 3's 30% appearing is the sign the reported properties reached the panel.
        until(() -> "30%".equals(text(panel, R.id.tvFilterLifeFraction3)));
        assertEquals("10%", text(panel, R.id.tvFilterLifeFraction));

        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("powerstate")));
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_auto);
        // Auto goes out as mode 1, and the mode text follows the device's report.
        until(() -> Integer.valueOf(1).equals(bound.device.property("mode")));
        until(() -> panel.getString(R.string.device_mode_auto).equals(text(panel, R.id.tv_mode)));
        click(panel, R.id.btn_air_volume);
        until(() -> shown(panel, R.id.lay_wind_change));
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 6, 1, 6);
        // The seek ends with windspeed 6, the top of this panel's six speeds.
        until(() -> Integer.valueOf(6).equals(bound.device.property("windspeed")));
        click(panel, R.id.layContent);
        // btn_switch sends powerstate 0 and the off-state switch shows again.
        click(panel, R.id.btn_switch);
        until(() -> Integer.valueOf(0).equals(bound.device.property("powerstate")));
        until(() -> shown(panel, R.id.tvOffSwitch));
    }
}
