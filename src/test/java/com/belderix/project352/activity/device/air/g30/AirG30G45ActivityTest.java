/*
 * Exercises the G30/G45 fresh-air panel. Each test binds a unit with seeded properties and builds
 * the panel from the bound intent. It waits for filter 2's 40 % as the sign that the seeded state
 * is on screen. It then taps controls and checks the properties the unit stores or the intent the
 * panel starts. Filter lives are seeded as 20 × i for filters 1 to 3, so the middle tile reads 40
 * %.
 */
package com.belderix.project352.activity.device.air.g30;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.AirX86FilterActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testutil.BoundDevice;
import testutil.Ui;

/** The G30/G45 fresh-air unit's panel, opened from the home row of a bound unit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirG30G45ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void co2AndPm25ShownAndControlsReachTheUnit() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 0);
        reported.put("CO2", 850);
        reported.put("PM25", 48);
        reported.put("WindValue", 120);
        for (int i = 1; i <= 3; i++) {
            // For i = 2 the loop seeds the 40 % that the middle tile shows.
            reported.put("FilterSN_" + i, "H030A00000000000" + i);
            reported.put("FilterLifeTimePercent_" + i, 20 * i);
        }
        bound = BoundDevice.bind("13800000009", "a1VJw1Oud8X", "g30-a", reported);
        AirG30G45Activity panel = Robolectric.buildActivity(AirG30G45Activity.class, bound.panelIntent(AirG30G45Activity.class)).setup().get();
        until(() -> "40%".equals(text(panel, R.id.tv_filter_middle)));
        assertEquals("850", text(panel, R.id.tv_co2_value));
        assertEquals("48", text(panel, R.id.pm25_mid_value));

        // The unit is turned on first, and the controller block is awaited only after PowerSwitch
        // 1 is stored.
        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("PowerSwitch")));
        until(() -> shown(panel, R.id.lay_controller));
        // Each mode choice goes through the mode drawer: sleep stores WorkMode 3 and the speed
        // button stores WorkMode 5.
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_sleep);
        until(() -> Integer.valueOf(3).equals(bound.device.property("WorkMode")));
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_speed);
        until(() -> Integer.valueOf(5).equals(bound.device.property("WorkMode")));
        click(panel, R.id.btn_light_switch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("illumination")));

        // The air volume drawer: 40 to 450 m³/h in steps of 5, sent with WorkMode 4 (fresh air).
        click(panel, R.id.btn_air_volume);
        PopupWindow drawer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar speed = drawer.getContentView().findViewById(R.id.sb_newaircleaner_speed);
        // The seek bar has no width until it is laid out, and the tap position below is computed
        // from that width.
        until(() -> speed.getWidth() > 0);
        // Progress counts 5 m³/h steps from 40, so the seeded 120 gives (120 - 40) / 5 = 16, out
        // of 82 steps up to 450.
        assertEquals(16, speed.getProgress());
        // Taps at 32/82 of the track between the paddings, which is progress 32, or 40 + 32 × 5 =
        // 200 m³/h.
        Ui.tap(speed, speed.getPaddingLeft() + (speed.getWidth() - speed.getPaddingLeft() - speed.getPaddingRight()) * 32f / 82f, speed.getHeight() / 2f);
        until(() -> Integer.valueOf(4).equals(bound.device.property("WorkMode")));
        assertEquals(200, bound.device.property("WindValue"));
    }

    /** A tap on a filter tile opens the filter screen on that filter. */
    @Test
    public void filterTileOpensTheFilterScreenOnThatFilter() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        for (int i = 1; i <= 3; i++) {
            reported.put("FilterLifeTimePercent_" + i, 20 * i);
        }
        bound = BoundDevice.bind("13800000009", "a1VJw1Oud8X", "g30-b", reported);
        AirG30G45Activity panel = Robolectric.buildActivity(AirG30G45Activity.class, bound.panelIntent(AirG30G45Activity.class)).setup().get();
        until(() -> "40%".equals(text(panel, R.id.tv_filter_middle)));
        // The tile is made fully opaque before the tap, as it is once scrolled into view.
        panel.findViewById(R.id.filter_middle_layout).setAlpha(1f);

        click(panel, R.id.filter_middle_layout);
        Intent next = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirX86FilterActivity.class.getName(), next.getComponent().getClassName());
        // The extras hold 2 and 40, the middle tile's filter number and its life.
        assertEquals(2, next.getIntExtra("INTENT_KEY4", 0));
        assertEquals(40, next.getIntExtra("INTENT_KEY2", 0));
    }
}
