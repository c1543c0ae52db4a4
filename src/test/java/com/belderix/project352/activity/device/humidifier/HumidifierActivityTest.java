/*
 * Covers the skin humidifier's panel and the screens it opens: history chart, filter screen and
 * share card. Tests bind a unit with the baseline from reported() and build the panel through
 * panel(), which adds the weather and power extras the home row passes. panel() then waits for the
 * 45 % humidity before returning. The chart test binds itself so it can store server rows before
 * the panel loads. Taps reach the device as property changes, and device reports come back as
 * text, so many checks wait on both the stored property and the panel text.
 */
package com.belderix.project352.activity.device.humidifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.belderix.project352.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.Screens;
import testutil.Ui;

/** The skin humidifier's panel, opened from its home-list row. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HumidifierActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Baseline state: powered on in WorkMode 1 (shown as auto), target humidity 55, wind level 2,
     * 45 % and 23.5 ℃ measured, filter 1 at 80 % with 60 days left, and no water shortage. A new
     * map is built on each call, so one test's changes never reach another.
     */
    private static Map<String, Object> reported() {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("WorkMode", 1);
        reported.put("SetHumidity", 55);
        reported.put("WindSpeed", 2);
        reported.put("RelativeHumidity", 45);
        reported.put("CurrentTemperature", 23.5);
        reported.put("FilterLifeTimePercent_1", 80);
        reported.put("FilterLifeTimeDays_1", 60);
        reported.put("WaterShortage", 0);
        return reported;
    }

    /**
     * Binds first and then builds the panel. Tests that must store server data between the two
     * steps call bind and panel() themselves.
     */
    private HumidifierActivity open(String phone) throws Exception {
        bound = BoundDevice.bind(phone, "a13CscjWwrj", "skin-a", reported());
        return panel();
    }

    private HumidifierActivity panel() throws Exception {
        // The home row also hands over the outdoor weather and the power state.
        Intent intent = bound.panelIntent(HumidifierActivity.class)
                .putExtra("INTENT_KEY3", "12").putExtra("INTENT_KEY4", "60").putExtra("INTENT_KEY5", 1);
        HumidifierActivity panel = Robolectric.buildActivity(HumidifierActivity.class, intent).setup().get();
        // Reading 45 on screen shows the seeded report has been applied, so later checks start
        // from the baseline.
        until(() -> "45".equals(text(panel, R.id.tv_humidity_val)));
        return panel;
    }

    @Test
    public void modesAndPowerAreSentAndShownAsTheDeviceReports() throws Exception {
        HumidifierActivity panel = open("13800000201");
        assertEquals("23.5℃", text(panel, R.id.tv_temperature_val));
        // WorkMode 1 from the baseline is shown as the auto mode.
        assertEquals(panel.getString(R.string.device_mode_auto), text(panel, R.id.tv_mode));

        click(panel, R.id.btn_mode);
        assertTrue(shown(panel, R.id.lay_work_mode));
        // Sleep stores WorkMode 3 and keep-wet stores WorkMode 2; the label is checked only after
        // the device holds each value.
        click(panel, R.id.btn_sleep);
        until(() -> Integer.valueOf(3).equals(bound.device.property("WorkMode")));
        until(() -> panel.getString(R.string.device_mode_sleep).equals(text(panel, R.id.tv_mode)));

        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_wet);
        until(() -> panel.getString(R.string.device_mode_keep_wet).equals(text(panel, R.id.tv_mode)));
        assertEquals(2, bound.device.property("WorkMode"));

        // Powering off shows the off-switch view, and tapping it powers the unit back on and hides
        // it again.
        click(panel, R.id.btn_switch);
        until(() -> Integer.valueOf(0).equals(bound.device.property("PowerSwitch")));
        until(() -> shown(panel, R.id.tvOffSwitch));
        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("PowerSwitch")));
        until(() -> !shown(panel, R.id.tvOffSwitch));
    }

    /** The humidity bar runs 40-80 % and the wind bar over levels 1-5, and they send what they show. */
    @Test
    public void barsSendAHumidityAndAWindLevelInRange() throws Exception {
        HumidifierActivity panel = open("13800000208");
        click(panel, R.id.btn_humidity);
        View humidity = panel.findViewById(R.id.seekBar_humidity);
        // A tap at x 0 lands on the bar's lowest value, 40.
        Ui.tap(humidity, 0, humidity.getHeight() / 2f); // its left end
        until(() -> Integer.valueOf(40).equals(bound.device.property("SetHumidity")));
        // Closes the humidity drawer through the content area before the wind drawer is opened.
        click(panel, R.id.layContent);

        click(panel, R.id.btn_air_volume);
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 3, 1, 5);
        until(() -> Integer.valueOf(3).equals(bound.device.property("WindSpeed")));
        until(() -> "3档".equals(text(panel, R.id.tv_air_volume)));   // a wind level set runs in manual wind mode
    }

    @Test
    public void humidityChartShowsTheLastHoursAndOpensTheLongerHistory() throws Exception {
        bound = BoundDevice.bind("13800000202", "a13CscjWwrj", "skin-a", reported());
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("date_time", "2024-05-02 07:00:00");
        first.put("humidity", 41.0);
        first.put("temperature", 21.0);
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("date_time", "2024-05-02 08:00:00");
        last.put("humidity", 47.0);
        last.put("temperature", 22.0);
        // Two hourly rows are stored before the panel is built, so its first load finds them. The
        // legend then shows the last row, humidity 47.0 and temperature 22.0.
        AppServer.addStatistic(bound.iotId, "temp_humidity", "hour", first);
        AppServer.addStatistic(bound.iotId, "temp_humidity", "hour", last);
        HumidifierActivity panel = panel();
        LineChart chart = panel.findViewById(R.id.chart);
        until(() -> chart.getData() != null);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("47.0", text(panel, R.id.tvLegendTopValue));
        assertEquals("22.0", text(panel, R.id.tvLegendBottomValue));

        click(panel, R.id.tvMoreChart);
        // The history screen opens on the day category and draws the same two rows.
        HumidityAmountActivity history = Screens.next(panel, HumidityAmountActivity.class);
        LineChart longer = history.findViewById(R.id.chart);
        until(() -> longer.getData() != null);
        assertEquals(2, longer.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(R.id.tvDay, ((RadioGroup) history.findViewById(R.id.rgAmountCategory)).getCheckedRadioButtonId());
    }

    @Test
    public void filterLifeIsShownAndRefreshedFromTheDevice() throws Exception {
        HumidifierActivity panel = open("13800000203");
        // The 80 % comes from the baseline's filter 1.
        assertEquals("80%", text(panel, R.id.tvFilterLifeFraction));

        // Scrolled up, the filter card comes into view and can be tapped.
        panel.findViewById(R.id.scrollView).scrollTo(0, 5000);
        until(() -> panel.findViewById(R.id.tvFilterLife).getAlpha() == 1f);
        click(panel, R.id.ivFilter);
        HumidityFilterActivity filter = Screens.next(panel, HumidityFilterActivity.class);
        assertEquals("80%", text(filter, R.id.tvFilterLifeFraction));
        // The days text is the resource format filled with the baseline's 60 days.
        assertEquals(String.format(filter.getString(R.string.humidifier_filter_left_time), 60), text(filter, R.id.tvFilterLife));

        // The handle on the filter screen stores ResearchAllFilter 0, and the test then sends the
        // newer lives itself.
        click(filter, R.id.ivHandle);
        until(() -> Integer.valueOf(0).equals(bound.device.property("ResearchAllFilter")));
        Map<String, Object> fresher = new HashMap<>();
        fresher.put("FilterLifeTimePercent_1", 2);
        fresher.put("FilterLifeTimeDays_1", 1);
        // Both values go in one report: 2 % and 1 day left.
        bound.device.report(fresher);
        until(() -> "2%".equals(text(filter, R.id.tvFilterLifeFraction)));
        // Nearly used up: the panel warns.
        until(() -> panel.getString(R.string.humidifier_error_filter_title).equals(text(panel, R.id.tvError)));
    }

    @Test
    public void shareCardCarriesTheReadingsShown() throws Exception {
        HumidifierActivity panel = open("13800000204");
        click(panel, R.id.ivShare);
        HumidifierShareActivity card = Screens.next(panel, HumidifierShareActivity.class);
        // The first two values are the INTENT_KEY3 and INTENT_KEY4 extras from panel(); the last
        // two are the measured humidity and temperature.
        assertEquals("12", text(card, R.id.tvShareValue1));
        assertEquals("60", text(card, R.id.tvShareValue2));
        assertEquals("45", text(card, R.id.tvShareValue3));
        assertEquals("23.5", text(card, R.id.tvShareValue4));
    }

    @Test
    public void anEmptyTankKeepsModesAndPowerOffClosedUnlessAirDrying() throws Exception {
        HumidifierActivity panel = open("13800000207");
        // With WaterShortage 1, the mode drawer stays closed with a toast, and the power button
        // leaves PowerSwitch at 1.
        bound.device.report("WaterShortage", 1);
        until(() -> panel.getString(R.string.humidifier_error_water_shortage).equals(text(panel, R.id.tvError)));

        click(panel, R.id.btn_mode);
        assertEquals("水箱缺水", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(panel, R.id.lay_work_mode));
        click(panel, R.id.btn_switch);
        assertEquals(1, bound.device.property("PowerSwitch"));

        // While it dries itself with air, it may be switched off even with an empty tank.
        bound.device.report("AirDringMode", 1);
        // The air-drying report arrives asynchronously, so the tap is retried until the wind
        // drawer opens, which shows the panel has taken AirDringMode 1.
        until(() -> {
            click(panel, R.id.btn_air_volume);
            return shown(panel, R.id.lay_wind_change);
        });
        // The drawer is shut again before the power button is tapped.
        click(panel, R.id.layContent);
        assertFalse(shown(panel, R.id.lay_wind_change));
        click(panel, R.id.btn_switch);
        until(() -> Integer.valueOf(0).equals(bound.device.property("PowerSwitch")));
    }
}
