/*
 * Follows a purifier's TDS history from device draws to the history screen. The device first
 * reports pre-existing totals before it is bound. It then makes two draws, each reporting TDS and
 * rising totals between WorkState 1 and 0. The history opens from the panel's outlet TDS and lists
 * each draw, newest first, with its inlet and outlet water and duration. Its legend shows the TDS
 * of the chosen draw.
 */
package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.MapScreens;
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

    /** The device reports the TDS, then makes water for millis: its totals of pure and waste water rise. */
    private void draw(int raw, int finished, int pure, int waste, long millis) throws InterruptedException {
        Map<String, Object> making = new LinkedHashMap<>();
        making.put("RawWaterTDS", raw);
        making.put("FinishedWaterTDS", finished);
        making.put("WorkState", 1);
        making.put("TotalPureWater", pure);
        making.put("TotalWasteWater", waste);
        bound.device.report(making);
        Thread.sleep(millis);
        bound.device.report("WorkState", 0);
    }

    @Test
    public void listsTheDrawsAndShowsTheChosenOnesTds() throws Exception {
        BoundDevice.signIn("13800000104");
        // Switched on with water made before it joined the cloud: its totals count from there.
        Map<String, Object> used = new HashMap<>();
        used.put("TotalPureWater", 3000);
        used.put("TotalWasteWater", 1000);
        // The device reports 3000 ml pure and 1000 ml waste before it is bound, so the first draw
        // is measured from those totals.
        IotPlatform.get().powerOnDevice("a1A09hhvpmQ", "s100-tds").report(used);
        Thread.sleep(5);
        bound = BoundDevice.also("a1A09hhvpmQ", "s100-tds", Collections.singletonMap("PowerSwitch", 1));
        // First draw: pure rises by 500 and waste by 200, so the inlet is 0.700 L, the outlet
        // 0.500 L, and the 1100 ms give 00:00:01.
        draw(190, 9, 3500, 1200, 1100);
        // Second draw: +300 pure and +100 waste give 0.400 L in and 0.300 L out. With no sleep,
        // its time is 00:00:00.
        draw(210, 11, 3800, 1300, 0);
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        until(() -> "11".equals(text(panel, R.id.tvTDSOutValue)));

        click(panel, R.id.tvTDSOutValue);
        PurifierTDSActivity history = Screens.next(panel, PurifierTDSActivity.class);
        // The legend starts on the newest draw, showing its inlet 210 and outlet 11.
        until(() -> "210".equals(text(history, R.id.tvLegendTopValue)));
        assertEquals("11", text(history, R.id.tvLegendBottomValue));
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getChildCount() == 2);
        // Newest first, each draw with its own water and time.
        assertEquals("进水：0.400 L", MapScreens.text(list.getChildAt(0), R.id.tvAmountIn));
        assertEquals("出水：0.300 L", MapScreens.text(list.getChildAt(0), R.id.tvAmountOut));
        assertEquals("时长：00:00:00", MapScreens.text(list.getChildAt(0), R.id.tvDuration));
        assertEquals("进水：0.700 L", MapScreens.text(list.getChildAt(1), R.id.tvAmountIn));
        assertEquals("出水：0.500 L", MapScreens.text(list.getChildAt(1), R.id.tvAmountOut));
        assertEquals("时长：00:00:01", MapScreens.text(list.getChildAt(1), R.id.tvDuration));

        // Choosing the older draw moves the legend to its TDS, 190 and 9.
        list.getChildAt(1).performClick();
        until(() -> "190".equals(text(history, R.id.tvLegendTopValue)));
        assertEquals("9", text(history, R.id.tvLegendBottomValue));
    }
}
