/*
 * Robolectric tests for the SoftAP scan screen, which lists access points from the phone's Wi-Fi
 * scan as devices of one product. Each test starts with fresh servers and a ready phone joined to
 * "home". The test fixes the networks the phone sees and opens a scan with scanFor. It then looks
 * for device labels with label, whose text is the product name, a line break and the access point.
 * Every scan opened is kept in OPEN and finished in tearDown, so no scan keeps running into the
 * next test.
 */
package com.belderix.project352.activity.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.GuideSolution;
import com.belderix.project352.model.PairTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Phone;

/** SoftAP scan: which access points of the phone's Wi-Fi scan show as devices of the product. */
@RunWith(RobolectricTestRunner.class)
public class PairScanSoftAPActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginScreens.freshServers();
        Phone.ready();
        // "home" is the joined network and is also in the scan results; it must never show as a
        // device.
        Phone.joinWifi("home");
    }

    /** The device label (product name, line break, access point) the scan shows for ap, or null. */
    static TextView label(View root, String ap) {
        // A depth-first search of the view tree that returns the first TextView whose text ends
        // with a line break plus ap. Matching the line break avoids hits on other text that merely
        // contains ap.
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith("\n" + ap)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), ap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The scans of a test are finished after it, so their discovery ticks stop. */
    @After
    public void tearDown() {
        // Finishes every scan opened in this test, including ones already destroyed, and then
        // empties the list.
        OPEN.forEach(scan -> scan.get().finish());
        OPEN.clear();
    }

    /**
     * Static, so every scanFor call adds to one list; tearDown clears it after each test.
     */
    private static final List<ActivityController<PairScanSoftAPActivity>> OPEN = new ArrayList<>();

    private static ActivityController<PairScanSoftAPActivity> scanFor(String productKey, String productName) {
        // A GuideSolution with SoftAP as the pair type and the given product key and name; the
        // remaining fields are constants.
        GuideSolution solution = new GuideSolution("", "", "", "", PairTypeEnum.PAIR_TYPE_SOFT_AP.getType(),
                productKey, productName, "", "", "", "", "21");
        ActivityController<PairScanSoftAPActivity> scan = Robolectric.buildActivity(PairScanSoftAPActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PairScanSoftAPActivity.class)
                        .putExtra("guideSolutionBean", solution)).setup();
        // Recorded before it is returned, so even a test that fails midway has its scan finished.
        OPEN.add(scan);
        return scan;
    }

    /** On a phone's screen, inside the area the labels are laid out on (not clipped). */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onlyAccessPointsWithTheProductsPrefixShowAsDevices() throws Exception {
        // Among these networks, only "S100_7A3F" may show for the S100. "S100 kitchen" has a space
        // where the others have an underscore, and "K10_11C0" and "X86_0001" belong to other
        // names.
        Phone.seesNetworks("home", "S100_7A3F", "K10_11C0", "S100 kitchen", "X86_0001");
        PairScanSoftAPActivity scan = scanFor(DeviceConstant.Device.Purifier_S100.getProductKey(), "S100").get();
        View root = scan.findViewById(android.R.id.content);

        BoundDevice.until(() -> label(root, "S100_7A3F") != null);
        // The label is purifier_name followed by a line break and the access point's name.
        assertEquals(scan.getString(R.string.purifier_name) + "\nS100_7A3F", label(root, "S100_7A3F").getText().toString());
        assertNull(label(root, "K10_11C0"));
        assertNull(label(root, "S100 kitchen"));
        assertNull(label(root, "X86_0001"));
        assertNull(label(root, "home"));
        TextView shown = label(root, "S100_7A3F");
        // The label must lie fully inside its parent, which is checked against a real phone size
        // set by the Config qualifiers.
        View area = (View) shown.getParent();
        assertTrue(shown.getX() >= 0 && shown.getX() + shown.getMeasuredWidth() <= area.getWidth()
                && shown.getY() >= 0 && shown.getY() + shown.getMeasuredHeight() <= area.getHeight());
    }

    @Test
    public void y100AndY106ShareAKeyAndAreToldApartByName() throws Exception {
        // Both networks are visible at once; "Y106C1D2" has no underscore after its name.
        Phone.seesNetworks("Y100_0A0B", "Y106C1D2");
        String y100 = DeviceConstant.Device.Air_Y100.getProductKey();

        // The Y106 scan uses the Y100 product key, so only the product name can tell the two
        // apart.
        ActivityController<PairScanSoftAPActivity> y106 = scanFor(y100, "Y106");
        View y106Scan = y106.get().findViewById(android.R.id.content);
        BoundDevice.until(() -> label(y106Scan, "Y106C1D2") != null);
        assertNull(label(y106Scan, "Y100_0A0B"));
        // The Y106 scan is destroyed before the Y100 scan opens, so only one scan is live while
        // the second is checked.
        y106.pause().stop().destroy();

        View y100Scan = scanFor(y100, "Y100").get().findViewById(android.R.id.content);
        BoundDevice.until(() -> label(y100Scan, "Y100_0A0B") != null);
        assertNull(label(y100Scan, "Y106C1D2"));
    }
}
