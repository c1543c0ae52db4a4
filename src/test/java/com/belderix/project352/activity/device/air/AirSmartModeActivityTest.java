/*
 * Drives the smart-mode screen in Robolectric against a device bound with a chosen set of reported
 * properties. It picks thresholds on popup wheels and checks both the texts the screen shows and
 * the properties the device ends up holding. open binds the device and starts the screen with its
 * iot id, product name and INTENT_KEY1. pick clicks a row, waits for the newest popup's wheel to
 * be laid out, turns it and confirms. The binding sits in a field so tearDown can close it after
 * each test.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;
import android.app.Dialog;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.belderix.project352.R;
import com.contrarywind.view.WheelView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

import testutil.BoundDevice;
import testutil.Ui;

/** Smart mode: the PM2.5/HCHO/TVOC levels at which the purifier switches itself on and off. */
@RunWith(RobolectricTestRunner.class)
public class AirSmartModeActivityTest {

    /**
     * Set by open. It stays null if a test fails before binding, which is why tearDown checks it.
     */
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    private AirSmartModeActivity open(String productName, Map<String, Object> reported) throws Exception {
        // The reported map becomes the device's starting properties. Keys left out of it are read
        // back as null, as the second test relies on.
        bound = BoundDevice.bind("13800000007", "a1BA5uGK6sf", "x86-c", reported);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirSmartModeActivity.class)
                .putExtra("INTENT_IOT_ID", bound.iotId)
                .putExtra("INTENT_PRODUCT_NAME", productName)
                .putExtra("INTENT_KEY1", 1);
        // setup() takes the activity through create, start and resume, so the screen is showing
        // when it is returned.
        return Robolectric.buildActivity(AirSmartModeActivity.class, intent).setup().get();
    }

    /**
     * Robolectric keeps the popup shown most recently on the application. Each row click is
     * expected to show a new one, so this is read straight after the click.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a threshold row, turns its wheel steps rows on from where it opens and confirms. */
    private static void pick(AirSmartModeActivity screen, int row, int wheel, int steps) throws Exception {
        click(screen, row);
        PopupWindow popup = latestPopup();
        // The wheel is only read and turned once it has a nonzero height.
        until(() -> popup.getContentView().findViewById(wheel).getHeight() > 0);
        WheelView w = popup.getContentView().findViewById(wheel);
        // Steps count from where the wheel opens. For example, opening at index 0 and turning 2
        // ends at index 2.
        int from = w.getCurrentItem();
        Ui.turnWheel(w, steps);
        // Confirming only after the selected index reaches from + steps makes the confirmed value
        // the one turned to.
        until(() -> w.getCurrentItem() == from + steps);
        popup.getContentView().findViewById(R.id.dialogConfirm).performClick();
    }

    @Test
    public void thresholdsArePickedAndSentTogether() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("SmartModeSwitch", 1);
        reported.put("PM25LowerValue", 30);
        // 65535 is also what the assertions below expect for each threshold this test never picks
        // (HCHOLowerValue, TVOCUpperValue).
        reported.put("HCHOUpperValue", 65535);
        AirSmartModeActivity screen = open("X86C空气净化器", reported);
        // PM25UpperValue is absent from the reported map, so its text reads 未设置 while the reported
        // lower value shows.
        until(() -> "PM2.5低于30μg/m³".equals(text(screen, R.id.tvPM25Value2)));
        assertEquals("PM2.5未设置", text(screen, R.id.tvPM25Value));

        // The upper PM2.5 list starts above the lower threshold: 不设置, 31, 32 ...
        pick(screen, R.id.laySwitchOnPM25, R.id.wheelview1, 2);
        // Opening at 不设置 and turning 2 reaches 32, the value later expected in PM25UpperValue.
        assertEquals("PM2.5高于32μg/m³", text(screen, R.id.tvPM25Value));
        // HCHO in mg/m³ on the wheel, thousandths on the device: 不设置, 0.03, 0.04 ...
        pick(screen, R.id.laySwitchOnHCHO, R.id.wheelview2, 2);
        // 0.04 mg/m³ on the wheel goes to the device as 40.
        assertEquals("HCHO高于0.04mg/m³", text(screen, R.id.tvHCHOValue));
        pick(screen, R.id.laySwitchOffTVOC, R.id.wheelview2, 1);
        // One step reaches 0.3 mg/m³, which the device later holds as 300.
        assertEquals("TVOC低于0.3mg/m³", text(screen, R.id.tvTVOCValue2));

        // Until this click the picks stay on the phone; the second test checks that nothing
        // reaches the device without it.
        click(screen, R.id.tvHandle);
        // One property is awaited, then the rest are checked together. Values never picked keep
        // their reported value or come out as 65535.
        until(() -> Integer.valueOf(32).equals(bound.device.property("PM25UpperValue")));
        assertEquals(30, bound.device.property("PM25LowerValue"));
        assertEquals(40, bound.device.property("HCHOUpperValue"));
        assertEquals(65535, bound.device.property("HCHOLowerValue"));
        assertEquals(65535, bound.device.property("TVOCUpperValue"));
        assertEquals(300, bound.device.property("TVOCLowerValue"));
        assertEquals(1, bound.device.property("SmartModeSwitch"));
        // The screen closes itself once the thresholds have been sent.
        until(screen::isFinishing);
    }

    /** The lower PM2.5 list stops below the upper threshold, and leaving with unsent changes asks first. */
    @Test
    public void lowerListStopsBelowTheUpperThreshold() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PM25UpperValue", 12);
        AirSmartModeActivity screen = open("X86空气净化器", reported);
        until(() -> "PM2.5高于12μg/m³".equals(text(screen, R.id.tvPM25Value)));
        click(screen, R.id.laySwitchOffPM25);
        WheelView w = latestPopup().getContentView().findViewById(R.id.wheelview1);
        // With the upper threshold at 12 the lower list has twelve entries, the last at index 11
        // being 11, the highest value below 12.
        assertEquals(12, w.getAdapter().getItemsCount());
        assertEquals("11", w.getAdapter().getItem(11));
        // The first popup is closed with its selection untouched before the real pick.
        latestPopup().getContentView().findViewById(R.id.dialogConfirm).performClick();

        pick(screen, R.id.laySwitchOffPM25, R.id.wheelview1, 3);
        // Three steps from the opening position give 3 μg/m³.
        assertEquals("PM2.5低于3μg/m³", text(screen, R.id.tvPM25Value2));
        // Back with an unsent pick does not finish the screen; it shows the save-or-not question
        // instead.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(screen.getString(R.string.common_param_save_no),
                ((TextView) ask.findViewById(R.id.tvMessage)).getText().toString());
        // Nothing was sent, so the device still has no PM25LowerValue.
        assertNull(bound.device.property("PM25LowerValue"));
    }
}
