/*
 * Tests the X86 panel, reached from the home screen's row or built straight from
 * bound.panelIntent. open binds the device with a given property map. filters() gives three slots
 * with lives 71, 72 and 73. Each test taps controls and waits on capitalised properties such as
 * PowerSwitch, WorkMode and WindSpeed, or on the texts the panel shows for device reports.
 * tearDown closes the home screen as well as the binding.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.content.Intent;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.pelralia.threefivetwoaircleaner.widget.bubbleseek.IndicatorSeekBar;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.Ui;

/** The X86 panel, opened from the home row of a bound X86 (native graphics: the overlays blur the controller). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirX86ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
        // The first test opens the home screen, so it is closed here along with the binding.
        HomeScreen.close();
    }

    /** As a new user: the bound X86's row on the home screen opens its panel; switch on, speed 3 (its filters as it starts). */
    @Test
    public void fromTheHomeRowSwitchOnAndSetSpeedThree() throws Exception {
        bound = BoundDevice.bind("13800000001", "a1BA5uGK6sf", "x86-a", new HashMap<>());
        bound.close();
        // The home screen is opened for the same phone number the device was bound to, so its
        // first row is that X86.
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open("13800000001");
        HomeScreen.rows(home.findViewById(R.id.swipe_recycle_view)).get(0).performClick();
        // The row click does not start the panel at once, so the test waits for a started intent
        // before taking it.
        BoundDevice.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent row = shadowOf(home).getNextStartedActivity();
        assertEquals(AirX86Activity.class.getName(), row.getComponent().getClassName());

        // Building from the row's intent gives the panel the extras the home screen put in.
        AirX86Activity panel = Robolectric.buildActivity(AirX86Activity.class, row).setup().get();
        until(() -> shown(panel, R.id.tvOffSwitch));
        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("PowerSwitch")));
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_air_volume);
        until(() -> shown(panel, R.id.lay_wind_change));
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 3, 1, 6);
        until(() -> Integer.valueOf(3).equals(bound.device.property("WindSpeed")));
        assertEquals(1, bound.device.property("PowerSwitch"));
        // After the device reports WindSpeed 3, the seek bar sits at progress 3.
        assertEquals(3, ((IndicatorSeekBar) panel.findViewById(R.id.seekbar_wind_change)).getProgress());
    }

    private AirX86Activity open(Map<String, Object> reported) throws Exception {
        bound = BoundDevice.bind("13800000001", "a1BA5uGK6sf", "x86-a", reported);
        return Robolectric.buildActivity(AirX86Activity.class, bound.panelIntent(AirX86Activity.class)).setup().get();
    }

    /**
     * Serials end in the slot number and lives are 70 + i, so slots 1 to 3 read 71%, 72% and 73%.
     */
    private static Map<String, Object> filters() {
        Map<String, Object> reported = new HashMap<>();
        for (int i = 1; i <= 3; i++) {
            reported.put("FilterSN_" + i, "H086A00000000000" + i);
            reported.put("FilterLifeTimePercent_" + i, 70 + i);
        }
        return reported;
    }

    /**
     * The readings the device reports: PM2.5 on the X86; on the X86C HCHO first, PM2.5 with
     * temperature and humidity after a tap on the value. Filter life from the filters' reports.
     */
    @Test
    public void readingsAndFilterLifeAreShown() throws Exception {
        Map<String, Object> reported = filters();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 35);
        reported.put("HCHO", 46);
        reported.put("CurrentTemperature", 23.47);
        reported.put("RelativeHumidity", 56.89);
        // This map reports an X86C firmware version, and the panel leads with HCHO: 46 thousandths
        // shows as 0.046, with PM2.5 as the second value.
        reported.put("HardwareFirmwareVersion", "X86C_1.1");
        AirX86Activity panel = open(reported);
        until(() -> "0.046".equals(text(panel, R.id.tvIndoorValue)));
        assertEquals(panel.getString(R.string.air_indoor_hcho), text(panel, R.id.tvIndoor));
        assertEquals("35", text(panel, R.id.tvMoreValue2));
        assertEquals("71%", text(panel, R.id.tvFilterLifeFraction));
        assertEquals("73%", text(panel, R.id.tvFilterLifeFraction3));

        // Tapping the leading value swaps in PM2.5. Temperature 23.47 shows as 23.4℃ and humidity
        // 56.89 as 56.8%, cut to one decimal rather than rounded.
        click(panel, R.id.tvIndoorValue);
        assertEquals("35", text(panel, R.id.tvIndoorValue));
        assertEquals("23.4℃", text(panel, R.id.tvMoreValue2));
        assertEquals("56.8%", text(panel, R.id.tvMoreValue3));
        // A later PM2.5 report updates the value now leading.
        bound.device.report("PM25", 80);
        until(() -> "80".equals(text(panel, R.id.tvIndoorValue)));
    }

    /** Filters the device reports while the panel is open replace the "--" of none detected. */
    @Test
    public void filtersReportedWhileOpenAreShown() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        for (int i = 1; i <= 3; i++) {
            reported.put("FilterSN_" + i, "0");   // no filter in the slot
        }
        AirX86Activity panel = open(reported);
        until(() -> shown(panel, R.id.lay_controller));
        // With every slot reporting "0" the life reads "--".
        assertEquals("--", text(panel, R.id.tvFilterLifeFraction));

        // All three serials and lives arrive in one report while the panel is open.
        bound.device.report(filters());

        until(() -> "71%".equals(text(panel, R.id.tvFilterLifeFraction)));
        assertEquals("73%", text(panel, R.id.tvFilterLifeFraction3));
    }

    /** Modes go out as WorkMode 1 auto, 2 speed, 3 sleep; the panel marks the one the device reports. */
    @Test
    public void modesAreSentAsWorkModeAndShownAsReported() throws Exception {
        Map<String, Object> reported = filters();
        reported.put("PowerSwitch", 1);
        AirX86Activity panel = open(reported);
        until(() -> shown(panel, R.id.lay_controller));

        click(panel, R.id.btn_mode);
        until(() -> shown(panel, R.id.lay_work_mode));
        click(panel, R.id.btn_sleep);
        until(() -> Integer.valueOf(3).equals(bound.device.property("WorkMode")));
        // The mode text follows what the device reports after the tap.
        until(() -> panel.getString(R.string.device_mode_sleep).equals(text(panel, R.id.tv_mode)));

        click(panel, R.id.btn_speed);
        until(() -> Integer.valueOf(2).equals(bound.device.property("WorkMode")));
        click(panel, R.id.btn_auto);
        until(() -> Integer.valueOf(1).equals(bound.device.property("WorkMode")));
        until(() -> panel.getString(R.string.device_mode_auto).equals(text(panel, R.id.tv_mode)));

        // btn_switch turns the device off; the off-state switch then shows again.
        click(panel, R.id.btn_switch);
        until(() -> Integer.valueOf(0).equals(bound.device.property("PowerSwitch")));
        until(() -> shown(panel, R.id.tvOffSwitch));
    }
}
