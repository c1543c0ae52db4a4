/*
 * Exercises the X83C Plus panel, its serial check screen and its filter screen against a device
 * bound with three filters. open reports serials and lives for all three slots; slot 2 at 4% is
 * the value the tests wait on. The tests follow each started intent into the next activity and
 * build it from that intent, so data flows panel to check screen and back. AppServer is read and
 * written to see what the check registers. The last test opens the filter screen directly with
 * only the first filter's life reported.
 */
package com.belderix.project352.activity.device.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_verify.FilterElementSnAty;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.Ui;

/** The X83C Plus panel and its genuine-filter serial check, opened from the home row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirX83CPlusActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * These toasts carry a custom view, so the text comes from its tv_content rather than from the
     * toast's plain text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Slot 2 at 4% is the lowest life here, and the panel shows the low-filter error with it.
     */
    private AirX83CPlusActivity open() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("PM25", 12);
        reported.put("FilterSN_1", "T083E000000000001");
        reported.put("FilterSN_2", "T083D000000000002");
        reported.put("FilterSN_3", "T083F000000000003");
        reported.put("FilterLifeTimePercent_1", 90);
        reported.put("FilterLifeTimePercent_2", 4);
        reported.put("FilterLifeTimePercent_3", 50);
        bound = BoundDevice.bind("13800000005", "a1TNKV3wr7I", "x83-a", reported);
        return Robolectric.buildActivity(AirX83CPlusActivity.class, bound.panelIntent(AirX83CPlusActivity.class)).setup().get();
    }

    @Test
    public void speedAndFanLevelAreSentAndFiltersShown() throws Exception {
        AirX83CPlusActivity panel = open();
        until(() -> "4%".equals(text(panel, R.id.tvFilterLifeFraction2)));
        assertEquals("12", text(panel, R.id.tvIndoorValue));
        assertEquals(panel.getString(R.string.air_error_filter_low), text(panel, R.id.tvError));
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_speed);
        // This panel sends WorkMode and WindSpeed in capitals, unlike the lower-case X66 family.
        until(() -> Integer.valueOf(2).equals(bound.device.property("WorkMode")));
        click(panel, R.id.btn_air_volume);
        until(() -> shown(panel, R.id.lay_wind_change));
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 5, 1, 5);
        until(() -> Integer.valueOf(5).equals(bound.device.property("WindSpeed")));
    }

    /**
     * Tapping a filter opens the serial check for its slot: a serial of another slot's model or of
     * the wrong length is refused on the phone; a genuine one is registered with the server, which
     * answers the life left of that filter.
     */
    @Test
    public void genuineFilterSerialIsCheckedAndRegistered() throws Exception {
        AirX83CPlusActivity panel = open();
        until(() -> "4%".equals(text(panel, R.id.tvFilterLifeFraction2)));
        panel.findViewById(R.id.filter2).setAlpha(1f);
        panel.findViewById(R.id.filter2).performClick();
        Intent check = shadowOf(panel).getNextStartedActivity();
        assertEquals(FilterElementSnAty.class.getName(), check.getComponent().getClassName());
        // INTENT_KEY4 carries the tapped slot, 2 here, and the check screen judges serials against
        // that slot.
        assertEquals(2, check.getIntExtra("INTENT_KEY4", -1));

        FilterElementSnAty screen = Robolectric.buildActivity(FilterElementSnAty.class, check).setup().get();
        EditText sn = screen.findViewById(R.id.et_filter_sn);
        // Right length, but with slot 1's model prefix (T083E), so it is refused for slot 2.
        sn.setText("T083E000000000009");
        click(screen, R.id.btn_change);
        assertEquals(screen.getString(R.string.sn_error), toast());
        // Right prefix, but 13 characters against the 17 of the reported serials, so it is also
        // refused.
        sn.setText("T083D00000009");
        click(screen, R.id.btn_change);
        assertEquals(screen.getString(R.string.sn_error), toast());
        // A refused serial leaves the screen open for another try.
        assertFalse(screen.isFinishing());

        // Registering the serial with life 97 beforehand gives the server an answer for the check.
        AppServer.addFilter("T083D000000000009", 97);
        sn.setText("T083D000000000009");
        click(screen, R.id.btn_change);
        until(screen::isFinishing);
        ShadowActivity result = shadowOf(screen);
        // The result code and filterIndex both carry 2, the slot the screen was opened for;
        // percent carries the server's 97.
        assertEquals(2, result.getResultCode());
        assertEquals(2, result.getResultIntent().getIntExtra("filterIndex", -1));
        assertEquals(97, result.getResultIntent().getIntExtra("percent", -1));
        assertEquals(screen.getString(R.string.change_sn_success), toast());
        // The server records the device's iot id and the slot position against the serial.
        Map<String, Object> registered = AppServer.filter("T083D000000000009");
        assertEquals(bound.iotId, registered.get("iot_id"));
        assertEquals(2, ((Number) registered.get("filter_position")).intValue());
    }

    /** From the settings' filter change: the filter screen hands a checked serial's life back to its slot. */
    @Test
    public void changedFilterFromTheSettingsShowsItsLife() throws Exception {
        AirX83CPlusActivity panel = open();
        // The settings screen is reached through ivHandle and built from the intent the panel
        // started.
        click(panel, R.id.ivHandle);
        AirSettingActivity settings = Robolectric.buildActivity(AirSettingActivity.class,
                shadowOf(panel).getNextStartedActivity()).setup().get();
        until(() -> shown(settings, R.id.flChangeFilter));
        click(settings, R.id.flChangeFilter);
        Intent filtersIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AirX83cPlusFilterActivity.class.getName(), filtersIntent.getComponent().getClassName());
        AirX83cPlusFilterActivity filters = Robolectric.buildActivity(AirX83cPlusFilterActivity.class, filtersIntent).setup().get();
        until(() -> "50%".equals(text(filters, R.id.tvFilterLifeFraction3)));

        click(filters, R.id.filter3);
        // The filter screen starts the check for a result, with slot 3 in INTENT_KEY4.
        ShadowActivity.IntentForResult check = shadowOf(filters).getNextStartedActivityForResult();
        assertEquals(3, check.intent.getIntExtra("INTENT_KEY4", -1));
        FilterElementSnAty screen = Robolectric.buildActivity(FilterElementSnAty.class, check.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_filter_sn)).setText("T083F000000000031");
        click(screen, R.id.btn_change);
        until(screen::isFinishing);
        // Robolectric does not hand results back by itself. The check screen's code and intent are
        // passed to the filter screen by hand.
        shadowOf(filters).receiveResult(check.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("100%", text(filters, R.id.tvFilterLifeFraction3));
        assertEquals(3, ((Number) AppServer.filter("T083F000000000031").get("filter_position")).intValue());
    }

    /** A report of the first filter's life alone (no second or third) updates the filter screen. */
    @Test
    public void firstFilterReportAloneUpdatesTheFilterScreen() throws Exception {
        // Only FilterLifeTimePercent_1 is reported; no serials and no second or third life.
        bound = BoundDevice.bind("13800000005", "a1TNKV3wr7I", "x83-a", Collections.singletonMap("FilterLifeTimePercent_1", 90));
        // The filter screen is opened directly with the extras it reads: iotId, productKey and
        // aboveFilterSN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirX83cPlusFilterActivity.class)
                .putExtra("iotId", bound.iotId).putExtra("productKey", "a1TNKV3wr7I")
                .putExtra("aboveFilterSN", "T083E000000000001");
        AirX83cPlusFilterActivity filters = Robolectric.buildActivity(AirX83cPlusFilterActivity.class, intent).setup().get();
        until(() -> "90%".equals(text(filters, R.id.tvFilterLifeFraction)));
        // A later report of the first life alone still reaches the screen.
        bound.device.report("FilterLifeTimePercent_1", 80);
        until(() -> "80%".equals(text(filters, R.id.tvFilterLifeFraction)));
    }
}
