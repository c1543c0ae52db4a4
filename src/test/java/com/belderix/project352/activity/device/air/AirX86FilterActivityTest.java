/*
 * Opens the X86 family's three-filter screen by tapping the middle filter on an X86 Pro panel. It
 * checks the lives, the model texts for the tapped serial and the refresh path. The device is
 * bound with three serials of different models and lives 64, 12 and 3, and the screen is built
 * from the intent the panel started. A report made while the device is offline shows that the
 * screen only catches up after refresh.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;
import android.view.View;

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

/** The three-filter screen of the X86 family, opened by tapping a filter on the X86 Pro panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirX86FilterActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void filterLivesAndTheTappedFiltersModelRefreshFromTheDevice() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("powerstate", 1);
        reported.put("FilterSN_1", "H086A000000000001");
        reported.put("FilterSN_2", "T086D000000000002");
        reported.put("FilterSN_3", "M086A000000000003");
        reported.put("FilterLifeTimePercent_1", 64);
        reported.put("FilterLifeTimePercent_2", 12);
        reported.put("FilterLifeTimePercent_3", 3);
        bound = BoundDevice.bind("13800000013", "a12HMonUBUh", "x86pro-b", reported);
        AirX86ProActivity panel = Robolectric.buildActivity(AirX86ProActivity.class, bound.panelIntent(AirX86ProActivity.class)).setup().get();
        // The 12% of slot 2 appearing is the sign the reported filters reached the panel.
        until(() -> "12%".equals(text(panel, R.id.tvFilterLifeFraction2)));
        View middle = panel.findViewById(R.id.filter2);
        middle.setAlpha(1f);
        middle.performClick();
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirX86FilterActivity.class.getName(), intent.getComponent().getClassName());

        AirX86FilterActivity screen = Robolectric.buildActivity(AirX86FilterActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.purifier_filter_info), text(screen, R.id.tvTitle));
        assertEquals("64%", text(screen, R.id.tvFilterLifeFraction));
        // tv_filter_life shows the above-title text, not a life value.
        assertEquals(screen.getString(R.string.air_error_above_title), text(screen, R.id.tv_filter_life));
        assertEquals("12%", text(screen, R.id.tvFilterLifeFraction2));
        assertEquals("3%", text(screen, R.id.tvFilterLifeFraction3));
        // The T086D serial in slot 2 shows as the T086S type with the T086D name, and the Pro info
        // text.
        assertEquals("T086S " + screen.getString(R.string.air_x86_filter_t086d), text(screen, R.id.tvFilterType));
        assertEquals(screen.getString(R.string.air_x86_filter_t086d_pro), text(screen, R.id.tvFilterInfo));
        // The tapped filter is the one drawn at full alpha.
        assertEquals(1f, screen.findViewById(R.id.filter2).getAlpha(), 0f);

        // A filter changed while the phone was not told; refresh asks the device to report all again.
        bound.device.goOffline().report("FilterLifeTimePercent_3", 100).goOnline();
        assertEquals("3%", text(screen, R.id.tvFilterLifeFraction3));
        click(screen, R.id.ivHandle);
        // Refresh writes ResearchAllFilter 0, after which the device's current 100% reaches the
        // screen.
        until(() -> Integer.valueOf(0).equals(bound.device.property("ResearchAllFilter")));
        until(() -> "100%".equals(text(screen, R.id.tvFilterLifeFraction3)));
        click(screen, R.id.filter3);
        // Tapping slot 3 switches the type text to the M086A model of its serial.
        assertEquals(screen.getString(R.string.air_x86_filter_m086a), text(screen, R.id.tvFilterType));
    }
}
