package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

import java.util.HashMap;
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

/** The TDS history of a water purifier, opened from the outlet TDS on its panel. */
@RunWith(RobolectricTestRunner.class)
public class PurifierTDSActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    private static Map<String, Object> row(String start, int raw, int finished) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("date_time", start);
        row.put("start_time", start);
        row.put("one_water_time", 30);
        row.put("one_pure_water", 500);
        row.put("one_waste_water", 200);
        row.put("raw_water_tds", raw);
        row.put("finished_water_tds", finished);
        return row;
    }

    @Test
    public void listsTheDrawsAndShowsTheChosenOnesTds() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("FinishedWaterTDS", "11");
        bound = BoundDevice.bind("13800000104", "a1A09hhvpmQ", "s100-tds", reported);
        // Newest first, as the server lists them.
        AppServer.addStatistic(bound.iotId, "tds", "", row("2024-05-02 08:10", 210, 11));
        AppServer.addStatistic(bound.iotId, "tds", "", row("2024-05-01 19:30", 190, 9));
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        until(() -> "11".equals(text(panel, R.id.tvTDSOutValue)));

        click(panel, R.id.tvTDSOutValue);
        PurifierTDSActivity history = Screens.next(panel, PurifierTDSActivity.class);
        until(() -> "210".equals(text(history, R.id.tvLegendTopValue)));
        assertEquals("11", text(history, R.id.tvLegendBottomValue));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        until(() -> "190".equals(text(history, R.id.tvLegendTopValue)));
        assertEquals("9", text(history, R.id.tvLegendBottomValue));
    }
}
