/*
 * Drives the S100 purifier's panel against a bound device and follows it to the filter page and
 * the share card. The open helper binds the device with the given reported properties and builds
 * the panel. Each test then reports changes or raises events and waits with until for the panel to
 * follow. The tests cover TDS and water readings, partial reports that must keep earlier values,
 * the order in which fault, shortage and filter messages override each other, and sharing a card
 * to WeChat through the share SDK's log. tearDown closes the binding.
 */
package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import com.belderix.project352.R;
import com.belderix.project352.widget.ArcProgress;
import com.mob.MobSDK;

import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.BoundDevice;
import testutil.Screens;

/** The S100 water purifier's panel, opened from its home-list row. */
@RunWith(RobolectricTestRunner.class)
public class PurifierS100ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        // Skipped when bind threw, so a setup failure is not masked by a NullPointerException
        // here.
        if (bound != null) {
            bound.close();
        }
    }

    private PurifierS100Activity open(Map<String, Object> reported) throws Exception {
        // Every test uses the same account and device name; the reported map sets the device's
        // starting properties.
        bound = BoundDevice.bind("13800000101", "a1A09hhvpmQ", "s100-a", reported);
        return Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
    }

    @Test
    public void showsTheTdsAndWaterTheDeviceReports() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("RawWaterTDS", "215");
        reported.put("FinishedWaterTDS", "12");
        reported.put("WorkState", 1);
        // 1500 ml of current production shows as FLOW: 01.50L, padded to two integer digits.
        reported.put("CurrentPureWaterProduction", 1500);
        reported.put("TotalPureWater", "12700");
        reported.put("TotalWasteWater", "4300");
        reported.put("PureWasteRatio", "0");
        PurifierS100Activity panel = open(reported);

        until(() -> "12".equals(text(panel, R.id.tvTDSOutValue)));
        assertEquals("215", text(panel, R.id.tvTDSInValue));
        assertEquals("FLOW: 01.50L", text(panel, R.id.tvStatus));
        // 12700 ml pure reads 12.70. With 4300 ml of waste, the consumed figure below is 17000 ml,
        // which reads 17.00.
        assertEquals("12.70", text(panel, R.id.tvProduceValue));
        // Consumed is pure plus waste water.
        assertEquals("17.00", text(panel, R.id.tvConsumeValue));
        // Ratio "0" is derived from the raw TDS: 151 to 260 is 3:1.
        assertEquals("3:1", text(panel, R.id.tvWasteRatioValue));

        // A later report of the outlet TDS alone replaces the shown value.
        bound.device.report("FinishedWaterTDS", "9");
        until(() -> "9".equals(text(panel, R.id.tvTDSOutValue)));
    }

    /** The cloud reports only what changed: filter 1's life alone reaches the open filter page. */
    @Test
    public void filterPageShowsFilter1ReportedAlone() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("FilterLifeTimePercent_1", "60");
        reported.put("FilterLifeTimePercent_2", "55");
        PurifierS100Activity panel = open(reported);
        ArcProgress pp = panel.findViewById(R.id.arcProgressFilterFraction);
        until(() -> pp.getProgress() == -60);
        panel.findViewById(R.id.scrollView).scrollTo(0, 5000);
        until(() -> pp.getAlpha() == 1f);
        click(panel, R.id.arcProgressFilterFraction);
        PurifierFilterActivity filter = Screens.next(panel, PurifierFilterActivity.class);

        // Only filter 1 changes; filter 2 must keep its earlier 55, which reads -55.
        bound.device.report("FilterLifeTimePercent_1", "30");
        ArcProgress ppOnFilter = filter.findViewById(R.id.arcProgressFilterFraction);
        until(() -> ppOnFilter.getProgress() == -30);
        assertEquals(-55, ((ArcProgress) filter.findViewById(R.id.arcProgressFilterFraction2)).getProgress());
    }

    @Test
    public void shareCardCarriesTheTdsShownAndGoesToWeChat() throws Exception {
        // WeChat is installed on the phone.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat appear installed. MobSDK is
        // initialised and the policy granted before the share path uses it.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MobSDK.init(RuntimeEnvironment.getApplication());
        MobSDK.submitPolicyGrantResult(true);
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("RawWaterTDS", "180");
        reported.put("FinishedWaterTDS", "8");
        PurifierS100Activity panel = open(reported);
        until(() -> "8".equals(text(panel, R.id.tvTDSOutValue)));

        click(panel, R.id.ivShare);
        PurifierShareActivity card = Screens.next(panel, PurifierShareActivity.class);
        // The card carries the outlet TDS with its label, and the inlet TDS of 180 as the second
        // value.
        assertEquals("8", text(card, R.id.tvShareValue1));
        assertEquals(card.getString(R.string.purifier_tds_out), text(card, R.id.staticVal));   // the outlet TDS' label
        assertEquals("180", text(card, R.id.tvShareValue2));

        // The log size before the tap lets the test pick out the entry this click adds, the last
        // one.
        int before = ShareSDK.sharedLog().size();
        click(card, R.id.ivWeChat);
        until(() -> ShareSDK.sharedLog().size() > before);
        List<Map<String, Object>> log = ShareSDK.sharedLog();
        Map<String, Object> shared = log.get(log.size() - 1);
        assertEquals("Wechat", shared.get("platform"));
        // The shared card must be a non-empty image file on disk.
        assertTrue(new File((String) shared.get("imagePath")).length() > 0);
    }

    @Test
    public void faultsOutrankWaterShortageWhichOutranksTheFilterNotice() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("FilterLifeTimePercent_1", "0");
        reported.put("FilterLifeTimePercent_2", "55");
        PurifierS100Activity panel = open(reported);
        // A used-up filter (0 %) is "depleted", not just low.
        until(() -> panel.getString(R.string.purifier_error_filter_deplete_title).equals(text(panel, R.id.tvError)));

        // Reporting WaterDepletionStatus as 0 brings up the shortage message in place of the
        // filter notice.
        bound.device.report("WaterDepletionStatus", 0);
        until(() -> panel.getString(R.string.purifier_error_water_shortage).equals(text(panel, R.id.tvError)));

        Map<String, Object> fault = new HashMap<>();
        fault.put("RawTDSErr", true);
        // A RawTDSErr fault outranks the shortage, and the panel also shows ivWait.
        bound.device.raiseEvent("ErrorEvent", fault);
        until(() -> panel.getString(R.string.purifier_error_RawTDS_title).equals(text(panel, R.id.tvError)));
        assertTrue(testutil.Ui.shown(panel, R.id.ivWait));

        fault.put("RawTDSErr", false);
        // Clearing the fault brings the shortage back, so the panel keeps lower-ranked states
        // while a fault is shown.
        bound.device.raiseEvent("ErrorEvent", fault);
        until(() -> panel.getString(R.string.purifier_error_water_shortage).equals(text(panel, R.id.tvError)));
    }

    /** A report of the waste water total alone still adds the pure total to the consumed figure. */
    @Test
    public void wasteTotalReportedAloneKeepsThePureTotalInTheConsumed() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("TotalPureWater", "12700");
        reported.put("TotalWasteWater", "4300");
        PurifierS100Activity panel = open(reported);
        until(() -> "17.00".equals(text(panel, R.id.tvConsumeValue)));
        // Pure stays at 12700 ml, so 12700 + 4500 = 17200 ml reads 17.20.
        bound.device.report("TotalWasteWater", "4500");
        until(() -> "17.20".equals(text(panel, R.id.tvConsumeValue)));
    }
}
