/*
 * Opens the share card from two air purifier panels and checks what each card shows. One is an X86
 * with an outdoor reading seeded on the app server, and one is a G30 without one. Each test first
 * waits until the panel displays its values and shows its share button, and only then clicks
 * share.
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
import com.belderix.project352.activity.device.air.g30.AirG30G45Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.appserver.AppServer;
import testutil.BoundDevice;

/** The share card of an air purifier's readings, opened from the panel's share button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirShareActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void cardShowsOutdoorAndIndoorPm25() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 23);
        bound = BoundDevice.bind("13800000012", "a1BA5uGK6sf", "x86-d", reported);
        Map<String, Object> outdoor = new LinkedHashMap<>();
        outdoor.put("date_time", "2026-12-16 09:00:00");
        outdoor.put("pm25", 88);
        // Outdoor PM2.5 comes from the app server's latest hourly statistic, and indoor comes from
        // the device's PM25 property.
        AppServer.addStatistic(bound.iotId, "local_pm25", "hour", outdoor);
        AirX86Activity panel = Robolectric.buildActivity(AirX86Activity.class, bound.panelIntent(AirX86Activity.class)).setup().get();
        // Both values must be on the panel before sharing, since the card is checked right after
        // the click.
        until(() -> "88".equals(text(panel, R.id.tvOutdoorValue)) && "23".equals(text(panel, R.id.tvIndoorValue)));
        until(() -> shown(panel, R.id.ivShare));

        click(panel, R.id.ivShare);
        Intent share = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirShareActivity.class.getName(), share.getComponent().getClassName());
        AirShareActivity card = Robolectric.buildActivity(AirShareActivity.class, share).setup().get();
        // Outdoor 88 and indoor 23 appear both in the headline slots and in the detail rows.
        assertEquals("88", text(card, R.id.tvShareValue1));
        assertEquals("23", text(card, R.id.tvShareValue2));
        assertEquals("88", text(card, R.id.tvOutdoorValue));
        assertEquals("23", text(card, R.id.tvMoreValue2));
    }

    /** The G30 panel shares before any outdoor reading has loaded (its outdoor value still empty). */
    @Test
    public void g30CardOpensWithoutAnOutdoorReading() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 48);
        bound = BoundDevice.bind("13800000013", "a1VJw1Oud8X", "g30-s", reported);
        AirG30G45Activity panel = Robolectric.buildActivity(AirG30G45Activity.class, bound.panelIntent(AirG30G45Activity.class)).setup().get();
        until(() -> "48".equals(text(panel, R.id.pm25_mid_value)) && shown(panel, R.id.ivShare));

        click(panel, R.id.ivShare);
        AirShareActivity card = Robolectric.buildActivity(AirShareActivity.class, shadowOf(panel).getNextStartedActivity()).setup().get();
        // With no statistic seeded, the outdoor slot is empty text, while indoor 48 still comes
        // through.
        assertEquals("", text(card, R.id.tvOutdoorValue));
        assertEquals("48", text(card, R.id.tvMoreValue2));
    }
}
