/*
 * Drives the K10 purifier's panel, its filter page and its settings against a bound device. Each
 * test binds its own account and device and builds the panel with the device's panel intent.
 * Because device reports arrive asynchronously, each test waits with until before it asserts. The
 * tests cover the filter gauges and the filter reset sent to the device, a lone filter-1 report
 * reaching an open filter page, and the settings link opening the instructions page from the app
 * server. tearDown closes the binding.
 */
package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.view.View;

import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.purifier.filter.PurifierFilterK10Activity;
import com.belderix.project352.widget.ArcProgress;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.Screens;

/** The K10 water purifier's panel and its filter page with the filter reset. */
@RunWith(RobolectricTestRunner.class)
public class PurifierK10ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        // Skipped when bind threw, so tearDown does not replace that failure with a
        // NullPointerException.
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void filterLifeIsShownAndResetOnTheDevice() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("FinishedWaterTDS", "15");
        // Filter lives are reported as strings. The gauges show them negated, so 6 becomes -6, and
        // 6 % is low enough for the panel's filter notice.
        reported.put("FilterLifeTimePercent_1", "6");
        reported.put("FilterLifeTimePercent_2", "40");
        bound = BoundDevice.bind("13800000102", "a1HHQyBBOqh", "k10-a", reported);
        PurifierK10Activity panel = Robolectric.buildActivity(PurifierK10Activity.class,
                bound.panelIntent(PurifierK10Activity.class)).setup().get();
        // The outlet TDS appearing marks the first report as applied, so the gauge and notice read
        // below are settled.
        until(() -> "15".equals(text(panel, R.id.tvTDSOutValue)));
        ArcProgress pp = panel.findViewById(R.id.arcProgressFilterFraction);
        assertEquals(-6, pp.getProgress());
        // Below 10 % the filter is low: the panel says so.
        assertEquals(panel.getString(R.string.purifier_error_filter_title), text(panel, R.id.tvError));

        // Scrolled up, the filter gauges come into view and can be tapped.
        panel.findViewById(R.id.scrollView).scrollTo(0, 5000);
        // The gauges fade in as the scroll brings them into view, so the click waits for full
        // opacity first.
        until(() -> pp.getAlpha() == 1f);
        click(panel, R.id.arcProgressFilterFraction);
        PurifierFilterK10Activity filter = Screens.next(panel, PurifierFilterK10Activity.class);
        ArcProgress ppOnFilter = filter.findViewById(R.id.arcProgressFilterFraction);
        assertEquals(-6, ppOnFilter.getProgress());

        // The reset asks for confirmation; after it is accepted, the device must receive
        // FilterReset_1 = 1.
        click(filter, R.id.tvFilterReset);
        Screens.confirmCommonDialog(filter);

        until(() -> Integer.valueOf(1).equals(bound.device.property("FilterReset_1")));
        // After the reset both the filter page and the panel behind it show a full filter, -100,
        // so the new life reaches the screen that is not in front.
        until(() -> ppOnFilter.getProgress() == -100);
        until(() -> pp.getProgress() == -100);
        // The reset control stays visible after a reset.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tvFilterReset).getVisibility());
    }

    /** The cloud reports only what changed: filter 1's life alone reaches the open filter page. */
    @Test
    public void filterPageShowsFilter1ReportedAlone() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("FilterLifeTimePercent_1", "6");
        reported.put("FilterLifeTimePercent_2", "40");
        bound = BoundDevice.bind("13800000109", "a1HHQyBBOqh", "k10-c", reported);
        PurifierK10Activity panel = Robolectric.buildActivity(PurifierK10Activity.class,
                bound.panelIntent(PurifierK10Activity.class)).setup().get();
        ArcProgress pp = panel.findViewById(R.id.arcProgressFilterFraction);
        // This panel is bound without PowerSwitch, so it waits on the gauge itself rather than on
        // a TDS reading.
        until(() -> pp.getProgress() == -6);
        panel.findViewById(R.id.scrollView).scrollTo(0, 5000);
        until(() -> pp.getAlpha() == 1f);
        click(panel, R.id.arcProgressFilterFraction);
        PurifierFilterK10Activity filter = Screens.next(panel, PurifierFilterK10Activity.class);

        // Only filter 1 is reported, so filter 2 must keep its earlier 40, which reads -40.
        bound.device.report("FilterLifeTimePercent_1", "30");
        ArcProgress ppOnFilter = filter.findViewById(R.id.arcProgressFilterFraction);
        until(() -> ppOnFilter.getProgress() == -30);
        assertEquals(-40, ((ArcProgress) filter.findViewById(R.id.arcProgressFilterFraction2)).getProgress());
    }

    @Test
    public void settingsOpenTheK10Instructions() throws Exception {
        bound = BoundDevice.bind("13800000108", "a1HHQyBBOqh", "k10-b", java.util.Collections.singletonMap("PowerSwitch", 1));
        // The settings screen reads this link by its key, link_k10_instructions, from the app
        // server.
        AppServer.setSystemLink("link_k10_instructions", AppServer.BASE + "/h5/k10");
        PurifierK10Activity panel = Robolectric.buildActivity(PurifierK10Activity.class,
                bound.panelIntent(PurifierK10Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierK10SettingActivity settings = Screens.next(panel, PurifierK10SettingActivity.class);

        // The click is repeated until an activity start is queued, so a tap made before the link
        // arrived does not fail the test. peekNextStartedActivity leaves the intent queued for the
        // getNextStartedActivity call below.
        until(() -> {
            click(settings, R.id.tvUseExplain);
            return org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null;
        });
        android.content.Intent page = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL travels in the INTENT_KEY1 extra.
        assertEquals(AppServer.BASE + "/h5/k10", page.getStringExtra("INTENT_KEY1"));
    }
}
