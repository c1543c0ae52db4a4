/*
 * Seeds three hourly statistics for an X86C purifier on the app server. It then checks the 24-hour
 * chart on its panel, the tabs that switch between readings, and the full chart screen the panel
 * opens. reading writes one server row per call. values collects the y values of one data set, so
 * whole lines can be compared at once.
 */
package com.belderix.project352.activity.device.air;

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

/** The 24-hour chart on the X86C panel and the chart screen behind it (the app server's readings). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirAmountActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Each row is stamped at the given hour of the same day, so hours 10 to 12 give three points
     * in order.
     */
    private void reading(String kind, int hour, String field, Object value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date_time", String.format("2026-12-16 %02d:00:00", hour));
        row.put(field, value);
        AppServer.addStatistic(bound.iotId, kind, "hour", row);
    }

    private static List<Float> values(LineChart chart, int set) {
        List<Float> out = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(set)).getValues()) {
            out.add(e.getY());
        }
        return out;
    }

    @Test
    public void panelAndChartScreenDrawTheServersReadings() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        // The firmware string marks this unit as an X86C, whose panel carries the chart.
        reported.put("HardwareFirmwareVersion", "X86C_2.0");
        bound = BoundDevice.bind("13800000008", "a1BA5uGK6sf", "x86c-a", reported);
        for (int h = 10; h < 13; h++) {
            // For hours 10, 11 and 12, this gives outdoor local_pm25 of 60 to 62, indoor pm25 of
            // 10 to 12, and hcho of 100 to 120.
            reading("local_pm25", h, "pm25", 50 + h);
            reading("pm25", h, "pm25", h);
            reading("hcho", h, "hcho", 10 * h);
        }
        AirX86Activity panel = Robolectric.buildActivity(AirX86Activity.class, bound.panelIntent(AirX86Activity.class)).setup().get();
        LineChart chart = panel.findViewById(R.id.chart);
        // The PM2.5 view draws two lines: outdoor as set 0 and indoor as set 1.
        until(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        assertEquals(List.of(60f, 61f, 62f), values(chart, 0));
        assertEquals(List.of(10f, 11f, 12f), values(chart, 1));
        // The latest hour's outdoor and indoor values, 62 and 12, fill the legend.
        assertEquals("62", text(panel, R.id.tvOutdoorValue));
        assertEquals("12", text(panel, R.id.tvLegendBottomValue));

        TabLayout tabs = panel.findViewById(R.id.tabChartDataSelect);
        assertEquals(4, tabs.getTabCount());
        // Tab 1 is formaldehyde. The 100, 110 and 120 seeded are drawn as 0.1, 0.11 and 0.12, a
        // thousandth of each.
        tabs.getTabAt(1).select();
        until(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        assertEquals(List.of(0.1f, 0.11f, 0.12f), values(chart, 0));

        click(panel, R.id.tvMoreChart);
        Intent more = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirAmountActivity.class.getName(), more.getComponent().getClassName());
        // The chosen tab index travels in INTENT_KEY2, so the chart screen opens on formaldehyde
        // too. The default of -1 makes a missing extra fail.
        assertEquals(1, more.getIntExtra("INTENT_KEY2", -1));
        AirAmountActivity screen = Robolectric.buildActivity(AirAmountActivity.class, more).setup().get();
        LineChart big = screen.findViewById(R.id.chart);
        until(() -> big.getData() != null && big.getData().getDataSetCount() == 1);
        assertEquals(List.of(0.1f, 0.11f, 0.12f), values(big, 0));
        assertEquals(panel.getString(R.string.air_hcho), text(screen, R.id.tvSelectedAQI));

        // The chosen reading from the popup: PM2.5 is drawn as outdoor and indoor lines.
        click(screen, R.id.tvSelectedAQI);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rbAqiPM25).performClick();
        // Picking PM2.5 restores the two-line layout, with outdoor first.
        until(() -> big.getData() != null && big.getData().getDataSetCount() == 2);
        assertEquals(List.of(60f, 61f, 62f), values(big, 0));
    }
}
