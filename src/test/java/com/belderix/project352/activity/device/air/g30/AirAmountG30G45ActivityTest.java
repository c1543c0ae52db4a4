/*
 * Checks the CO2 readings of a G30/G45 unit on the panel's small chart and on the separate chart
 * screen. Readings are first stored on the app server under the unit's iotId through reading. The
 * panel is then built, and the chart's first data set is compared with the values stored. Tabs on
 * the panel, and a popup plus a week toggle on the chart screen, choose which stored series is
 * drawn.
 */
package com.belderix.project352.activity.device.air.g30;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;

import com.belderix.project352.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.appserver.AppServer;
import testutil.BoundDevice;

/** The G30/G45 CO2 chart on the panel and on the chart screen (the app server's readings). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirAmountG30G45ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Adds one statistics row for this unit. The timestamp's day is i + 1, so rows for i 0, 1 and
     * 2 fall on consecutive days at the same hour, and the row carries a single reading under
     * field. bound must already be set, since its iotId is used.
     */
    private void reading(String kind, String category, int i, String field, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date_time", String.format("2026-12-%02d 10:00:00", i + 1));
        row.put(field, value);
        AppServer.addStatistic(bound.iotId, kind, category, row);
    }

    /**
     * Collects the y values of the chart's first data set only, in entry order. The chart must
     * already have data.
     */
    private static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) {
            out.add(e.getY());
        }
        return out;
    }

    @Test
    public void co2ChartOnThePanelAndForTheWeek() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        bound = BoundDevice.bind("13800000011", "a1VJw1Oud8X", "g30-c", reported);
        for (int i = 0; i < 3; i++) {
            // Each series gets three rows with distinct values, so the values compared later show
            // which series is drawn. For example, hourly CO2 is 600, 700, 800 and weekly CO2 is
            // 1000 to 1002.
            reading("co2", "hour", i, "co2", 600 + 100 * i);
            reading("co2", "week", i, "co2", 1000 + i);
            reading("pm25", "hour", i, "pm25", 20 + i);
            reading("local_pm25", "hour", i, "pm25", 30 + i);
        }
        AirG30G45Activity panel = Robolectric.buildActivity(AirG30G45Activity.class, bound.panelIntent(AirG30G45Activity.class)).setup().get();
        LineChart chart = panel.findViewById(R.id.chart);
        // Two data sets mean loading has finished; the first one holds the local_pm25 hourly
        // values 30 to 32.
        until(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        assertEquals(List.of(30f, 31f, 32f), values(chart));
        TabLayout tabs = panel.findViewById(R.id.tabChartDataSelect);
        // The tab at index 2 switches the chart to hourly CO2.
        tabs.getTabAt(2).select();
        until(() -> chart.getData() != null && values(chart).equals(List.of(600f, 700f, 800f)));

        click(panel, R.id.tvMoreChart);
        Intent more = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirAmountG30G45Activity.class.getName(), more.getComponent().getClassName());
        AirAmountG30G45Activity screen = Robolectric.buildActivity(AirAmountG30G45Activity.class, more).setup().get();
        LineChart big = screen.findViewById(R.id.chart);
        until(() -> big.getData() != null && big.getData().getDataSetCount() == 2);
        click(screen, R.id.tvSelectedAQI);
        // The pollutant picker is a popup window, so its CO2 option is reached through the latest
        // popup rather than through the screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rbAqiCo2).performClick();
        until(() -> big.getData() != null && values(big).equals(List.of(600f, 700f, 800f)));
        assertEquals(screen.getString(R.string.air_co2), text(screen, R.id.tvSelectedAQI));
        // Switching to the week range redraws the chart with the weekly CO2 rows.
        click(screen, R.id.tvWeek);
        until(() -> values(big).equals(List.of(1000f, 1001f, 1002f)));
    }
}
