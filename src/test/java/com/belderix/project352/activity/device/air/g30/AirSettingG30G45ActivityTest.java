/*
 * Tests the G30/G45 settings screen, reached through the panel's handle icon. open seeds power on,
 * an inlet temperature, an air volume, heating off and a lowest automatic volume of 60. It follows
 * the panel's started intent to build the settings screen and waits for 60m³/h to show, so the
 * device state has loaded. Choices on bottom sheets are made through choose. Each test checks what
 * the unit stores, a toast, or the account's bindings.
 */
package com.belderix.project352.activity.device.air.g30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belderix.project352.R;
import com.pelralia.threefivetwoaircleaner.widget.wheelview.WheelView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;

import testutil.BoundDevice;

/** The G30/G45 settings: electric heating and the lowest air volume of the automatic mode. */
@RunWith(RobolectricTestRunner.class)
public class AirSettingG30G45ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * The two parameters are the values the heating gate checks. The intent started by the handle
     * tap must target the settings screen before that screen is built.
     */
    private AirSettingG30G45Activity open(double inletTemperature, int airVolume) throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("OutTemperature", inletTemperature);
        reported.put("WindValue", airVolume);
        reported.put("PTC", 0);
        reported.put("Minimumairvolum", 60);
        bound = BoundDevice.bind("13800000010", "a1VJw1Oud8X", "g30-b", reported);
        AirG30G45Activity panel = Robolectric.buildActivity(AirG30G45Activity.class, bound.panelIntent(AirG30G45Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        Intent settings = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirSettingG30G45Activity.class.getName(), settings.getComponent().getClassName());
        AirSettingG30G45Activity screen = Robolectric.buildActivity(AirSettingG30G45Activity.class, settings).setup().get();
        until(() -> "60m³/h".equals(text(screen, R.id.item_top_auto_min_value)));
        return screen;
    }

    /**
     * Looks up the bottom sheet fragment by tag, clicks one option in its view, and idles the main
     * looper so work posted by the click runs before the caller checks results. The sheet must
     * already be showing, or the lookup gives null.
     */
    private static void choose(AirSettingG30G45Activity screen, String tag, int optionId) {
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag(tag);
        View option = sheet.getView().findViewById(optionId);
        option.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Heating level 2 needs an inlet below 15 °C and more than 90 m³/h; level 1 below 17 °C and more than 60. */
    @Test
    public void heatingLevelsAreGatedByInletTemperatureAndAirVolume() throws Exception {
        // At 16 °C and 100 m³/h, level 2 fails because 16 is not below 15. Level 1 passes because
        // 16 is below 17 and 100 is above 60.
        AirSettingG30G45Activity screen = open(16, 100);
        click(screen, R.id.laySensor);
        choose(screen, "ElectricalHeatingSettingFragment", R.id.tv_heating_2);
        assertEquals("未开启成功，待同时满足进风口温度低于15℃、风量大于90m³/h时，再尝试打开电加热二档。",
                ShadowToast.getTextOfLatestToast());
        // The refused level leaves PTC at the seeded 0.
        assertEquals(0, bound.device.property("PTC"));

        click(screen, R.id.laySensor);
        choose(screen, "ElectricalHeatingSettingFragment", R.id.tv_heating_1);
        until(() -> Integer.valueOf(1).equals(bound.device.property("PTC")));
        // Once PTC 1 is stored, the row shows level 1.
        assertEquals("1档", text(screen, R.id.tv_hot));
    }

    @Test
    public void lowestAutomaticAirVolumeIsPickedOnTheWheel() throws Exception {
        AirSettingG30G45Activity screen = open(10, 200);
        click(screen, R.id.item_top_auto_min);
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("ConnectGuideBottomDialogFragment");
        WheelView wheel = sheet.getView().findViewById(R.id.wv_auto_min);
        until(() -> wheel.getHeight() > 0);
        // Scrolled 4 rows down from 60 (rows of 5 m³/h; 5 rows shown) and let go.
        int row = wheel.getHeight() / 5;
        wheel.scrollTo(0, wheel.getScrollY() + 4 * row);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP ends the drag, and the 500 ms idle lets the wheel settle on a row
        // before the confirm tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        sheet.getView().findViewById(R.id.tv_sure).performClick();
        // Confirming stores Minimumairvolum 80, and the row text follows.
        until(() -> Integer.valueOf(80).equals(bound.device.property("Minimumairvolum")));
        assertEquals("80m³/h", text(screen, R.id.item_top_auto_min_value));
    }

    /** Unbinding from the settings removes the unit from the account on both servers. */
    @Test
    public void unbindRemovesTheUnitFromTheAccount() throws Exception {
        AirSettingG30G45Activity screen = open(10, 200);
        click(screen, R.id.tvDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogConfirm).performClick();
        // The IoT platform binding is awaited first, then the app server's bindings are asserted
        // once. The screen must finish after unbinding.
        until(() -> IotPlatform.get().bindingsOf("13800000010").isEmpty());
        assertTrue(AppServer.bindingsOf("13800000010").isEmpty());
        until(screen::isFinishing);
    }
}
