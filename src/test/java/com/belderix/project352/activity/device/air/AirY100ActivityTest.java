/*
 * Drives the Y100 family panel under Robolectric against a bound device. Each test seeds reported
 * properties and opens the panel through open. It then taps views and uses until to wait for the
 * device's properties or the panel's text to change. The firmware string passed to open decides
 * whether the panel acts as a Y100C, a plain Y100 or a Y106, so the tests differ mostly in
 * firmware and seeded readings. The bound device sits in a field so tearDown can close it after
 * each test, and the filter tests go on to build the filter screen from the intent the panel
 * starts.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.utils.AppUtil;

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

import static org.robolectric.Shadows.shadowOf;

/** The Y100 family panel (Y100C and Y106 told apart by firmware), opened from the home row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirY100ActivityTest {

    /**
     * Set by open; it stays null if a test fails before binding, which is why tearDown checks it.
     */
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Adds the firmware version to the caller's own map, then binds and builds the panel through
     * setup with the intent the bound device supplies. The firmware is the only value here that
     * tells Y100C, Y100 and Y106 apart.
     */
    private AirY100Activity open(String firmware, Map<String, Object> reported) throws Exception {
        reported.put("HardwareFirmwareVersion", firmware);
        bound = BoundDevice.bind("13800000002", "a16BtLvPGrE", "y100-a", reported);
        return Robolectric.buildActivity(AirY100Activity.class, bound.panelIntent(AirY100Activity.class)).setup().get();
    }

    @Test
    public void y100cShowsHchoAndPm25AndControlsTheDevice() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("HCHO", 86);
        reported.put("PM25", 20);
        reported.put("FilterLifeTimePercent_1", 60);
        reported.put("FilterLifeTimePercent_2", 50);
        AirY100Activity panel = open("Y100C_V1.2", reported);
        assertEquals("Y100C空气净化器", bound.model.getProductName());
        // The first wait also shows the seeded state has reached the panel. HCHO 86 must read
        // 0.08, and the Y106 test below pins 30 to 0.03.
        until(() -> "0.08".equals(text(panel, R.id.tvIndoorValue)));
        assertEquals("20", text(panel, R.id.tvMoreValue2));
        assertEquals("60%", text(panel, R.id.tvFilterLifeFraction));
        assertEquals("50%", text(panel, R.id.tvFilterLifeFraction2));

        // The off-switch view turns the unit on, and the controller block is awaited only after
        // PowerSwitch 1 is stored.
        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("PowerSwitch")));
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_air_volume);
        until(() -> shown(panel, R.id.lay_wind_change));
        // Moves the wind bar to level 4 of 1 to 5, which must arrive on the device as WindSpeed 4.
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 4, 1, 5);
        until(() -> Integer.valueOf(4).equals(bound.device.property("WindSpeed")));

        // Tapping the content area closes the wind drawer before the light button is tapped.
        click(panel, R.id.layContent);
        click(panel, R.id.btn_light_switch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("ScreenSwitch")));
    }

    /** Filter life: 5 % or less is low, 0 is used up; the message follows the worst filter. */
    @Test
    public void filterLifeBandsDecideTheMessageAndTheFilterScreen() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("FilterLifeTimePercent_1", 4);
        reported.put("FilterLifeTimePercent_2", 40);
        // Filter 1 at 4 % is in the low band and filter 2 at 40 % is fine, so the worst filter
        // gives the low message.
        AirY100Activity panel = open("Y100_V1.0", reported);
        until(() -> "4%".equals(text(panel, R.id.tvFilterLifeFraction)));
        assertEquals(panel.getString(R.string.air_error_filter_low), text(panel, R.id.tvError));

        // Filter 2 dropping to 0 makes it the worst filter, and used up wins over low.
        bound.device.report("FilterLifeTimePercent_2", 0);
        until(() -> "0%".equals(text(panel, R.id.tvFilterLifeFraction2)));
        assertEquals(panel.getString(R.string.air_error_filter_deplete), text(panel, R.id.tvError));

        bound.device.raiseEvent("Error", java.util.Collections.singletonMap("FilterErr_1", 1));
        // The tile is made fully opaque before the tap, the state it has once scrolled into view.
        panel.findViewById(R.id.ivFilter).setAlpha(1f);
        click(panel, R.id.ivFilter);
        // The started intent is inspected rather than launched; it carries both lives, 4 for
        // filter 1 and 0 for filter 2.
        Intent filter = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirY100FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals(4, filter.getIntExtra("INTENT_KEY1", -1));
        assertEquals(0, filter.getIntExtra("INTENT_KEY2", -1));
        // Built from that intent, the filter screen shows filter 1 at 4 % with the remaining-life
        // title and filter 2 at 0 %.
        AirY100FilterActivity screen = Robolectric.buildActivity(AirY100FilterActivity.class, filter).setup().get();
        assertEquals("4%", text(screen, R.id.tvFilterLifeFraction));
        assertEquals(screen.getString(R.string.air_error_left_title), text(screen, R.id.tv_filter_life));
        assertEquals("0%", text(screen, R.id.tvFilterLifeFraction2));
    }

    /** The cloud reports only what changed: filter 1's life alone reaches the open filter screen. */
    @Test
    public void filterScreenShowsFilter1ReportedAlone() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("FilterLifeTimePercent_1", 60);
        reported.put("FilterLifeTimePercent_2", 50);
        AirY100Activity panel = open("Y100_V1.0", reported);
        until(() -> "60%".equals(text(panel, R.id.tvFilterLifeFraction)));
        panel.findViewById(R.id.ivFilter).setAlpha(1f);
        click(panel, R.id.ivFilter);
        AirY100FilterActivity screen = Robolectric.buildActivity(AirY100FilterActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();

        // Only filter 1 changes in this report, so the screen must keep filter 2 at the 50 % it
        // was opened with.
        bound.device.report("FilterLifeTimePercent_1", 40);
        until(() -> "40%".equals(text(screen, R.id.tvFilterLifeFraction)));
        assertEquals("50%", text(screen, R.id.tvFilterLifeFraction2));
    }

    /** The Y106 shows its readings in its own block: PM2.5 first, HCHO with PM2.5 and TVOC after a tap. */
    @Test
    public void y106ShowsReadingsInItsOwnBlock() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 15);
        reported.put("HCHO", 30);
        reported.put("TVOC", 65000);
        reported.put("CurrentTemperature", 21.5);
        // On Y106 firmware the readings move to the top block, so tvIndoorValue is hidden and
        // PM2.5 15 is shown first.
        AirY100Activity panel = open("Y106_V1.0", reported);
        until(() -> "15".equals(text(panel, R.id.top_tv_num)));
        assertEquals(View.GONE, panel.findViewById(R.id.tvIndoorValue).getVisibility());
        assertEquals("21.5", text(panel, R.id.tv_temp));
        // An out-of-range TVOC reads "--" in the colour of the best level.
        TextView tvoc = panel.findViewById(R.id.tv_tvoc);
        assertEquals("--", tvoc.getText().toString());
        assertEquals(AppUtil.getVOCTextColorResId(1), tvoc.getCurrentTextColor());

        // Tapping the readings block swaps the top value to HCHO, with 30 shown as 0.03, and
        // reveals the PM2.5 and TVOC row.
        click(panel, R.id.ll_view);
        assertEquals("0.03", text(panel, R.id.top_tv_num));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_pm_tvoc).getVisibility());
    }
}
