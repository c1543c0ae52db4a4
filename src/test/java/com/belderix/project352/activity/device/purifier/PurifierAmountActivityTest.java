/*
 * Follows a purifier's water amounts from the server's statistics and the device's own draws to
 * the amounts screen. The test seeds day and month rows on the app server and has the device
 * report one timed draw. It then opens the S100 panel and follows its chart link to the amounts
 * screen. There it switches between day, week and month, checking the legend values, the bar
 * counts and the produced total against those inputs. tearDown closes whatever the test bound.
 */
package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.widget.RadioGroup;

import com.belderix.project352.R;
import com.github.mikephil.charting.charts.BarChart;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.Screens;

/** The water amounts of a water purifier per day, week and month. */
@RunWith(RobolectricTestRunner.class)
public class PurifierAmountActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        // bound is still null when bind itself threw; the check keeps tearDown from hiding that
        // failure behind a NullPointerException.
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Builds one statistic row in the shape addStatistic takes, with the keys kept in insertion
     * order. water_time is the same for every row because no assertion reads the duration of a
     * seeded row.
     */
    private static Map<String, Object> row(String date, int pure, int waste) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date_time", date);
        row.put("pure_water", pure);
        row.put("waste_water", waste);
        row.put("water_time", 600);
        return row;
    }

    @Test
    public void showsTheAmountsOfTheChosenPeriod() throws Exception {
        bound = BoundDevice.bind("13800000103", "a1A09hhvpmQ", "s100-amount", Collections.singletonMap("PowerSwitch", 1));
        // Two day rows and one month row, so the day view should draw two bars and the month view
        // one. Amounts are in millilitres and show as litres with two decimals: 4560 reads 4.56
        // and 98000 reads 98.00.
        AppServer.addStatistic(bound.iotId, "water", "day", row("2024-05-01", 3200, 1100));
        AppServer.addStatistic(bound.iotId, "water", "day", row("2024-05-02", 4560, 1520));
        AppServer.addStatistic(bound.iotId, "water", "month", row("2024-04-01", 98000, 32000));
        // A draw of 300 ml pure and 150 ml waste water over a second: the water the device made.
        Map<String, Object> making = new LinkedHashMap<>();
        making.put("WorkState", 1);
        making.put("TotalPureWater", 300);
        making.put("TotalWasteWater", 150);
        bound.device.report(making);
        // The pause of just over a second between WorkState 1 and 0 gives the draw a length that
        // the week view shows as 00:00:01.
        Thread.sleep(1100);
        bound.device.report("WorkState", 0);
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        BarChart panelChart = panel.findViewById(R.id.chart);
        // The chart link is tapped only after the panel's chart holds its four entries, so the
        // panel has finished drawing its data first.
        until(() -> panelChart.getData() != null && panelChart.getData().getEntryCount() == 4);

        click(panel, R.id.tvMoreChart);
        PurifierAmountActivity amounts = Screens.next(panel, PurifierAmountActivity.class);
        BarChart chart = amounts.findViewById(R.id.chart);
        // The latest day is shown first.
        until(() -> "4.56".equals(text(amounts, R.id.tvLegendTopValue)));
        // 1520 ml of waste from the latest day reads 1.52; there is one bar per seeded day, and
        // Day is preselected.
        assertEquals("1.52", text(amounts, R.id.tvLegendBottomValue));
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(R.id.tvDay, ((RadioGroup) amounts.findViewById(R.id.rgAmountCategory)).getCheckedRadioButtonId());
        // A draw of 300 ml is in the device's total of pure water.
        assertEquals("0.30", text(amounts, R.id.tvProduceValue));

        // The week is made of the device's draws.
        click(amounts, R.id.tvWeek);
        // No week rows were seeded, so the week comes from the one draw: 300 ml pure reads 0.30
        // and 150 ml waste reads 0.15.
        until(() -> "0.30".equals(text(amounts, R.id.tvLegendTopValue)));
        assertEquals("0.15", text(amounts, R.id.tvLegendBottomValue));
        assertEquals("00:00:01", text(amounts, R.id.tvDurationValue));

        click(amounts, R.id.tvMonth);
        until(() -> "98.00".equals(text(amounts, R.id.tvLegendTopValue)));
        assertEquals("32.00", text(amounts, R.id.tvLegendBottomValue));
        // The single month row of 98000 and 32000 ml gives one bar.
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
    }
}
