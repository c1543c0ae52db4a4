/*
 * Runs the X66C and X63C panels against a bound device that shares one product key. readings
 * builds the common starting properties around a DeviceType. Each test checks the product name the
 * binding resolves, builds the panel from bound.panelIntent, taps controls and waits for the
 * lower-case properties to change. The second test also raises an Error event and follows a filter
 * tap into the filter screen, which is built from the intent the panel started.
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

import com.belderix.project352.R;
import com.belderix.project352.activity.device.air.filter_describe.AirX63Or66FilterActivity;
import com.belderix.project352.widget.device.X66View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testutil.BoundDevice;
import testutil.Ui;

/**
 * The X66C and X63C panels (one product, told apart by the DeviceType the device reports), opened
 * from the home row. This family speaks lower-case properties: powerstate, mode, windspeed, OSD.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirX66ActivityTest {

    /**
     * Both tests bind this same key; DeviceType 10 resolves to the X66C name and 9 to the X63C
     * name.
     */
    private static final String PK = "a1UZUJNPPSa";
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * powerstate starts at 0 so the X66C test has to switch the panel on. The X63C test overrides
     * it to 1.
     */
    private static Map<String, Object> readings(int deviceType) {
        Map<String, Object> reported = new HashMap<>();
        reported.put("DeviceType", deviceType);
        reported.put("powerstate", 0);
        reported.put("PM25", 42);
        // HCHO is reported in thousandths, so 60 is shown as "0.060".
        reported.put("HCHO", 60);
        reported.put("FilterSN_1", "T066A0000000000001");
        reported.put("FilterLifeTimePercent_1", 80);
        return reported;
    }

    @Test
    public void x66cPowerModeSpeedAndLight() throws Exception {
        bound = BoundDevice.bind("13800000003", PK, "x66-a", readings(10));
        assertEquals("X66C空气净化器", bound.model.getProductName());
        AirX66Activity panel = Robolectric.buildActivity(AirX66Activity.class, bound.panelIntent(AirX66Activity.class)).setup().get();
        // The 80% filter life appearing is the sign that the reported properties have reached the
        // panel.
        until(() -> "80%".equals(text(panel, R.id.tvFilterLifeFraction)));
        // propertiesView is the X66 readings view; pmIn and hcho return the values it shows.
        X66View view = (X66View) panel.propertiesView;
        assertEquals("42", view.pmIn());
        assertEquals("0.060", view.hcho());

        // Tapping the off-state switch sends powerstate 1. The controller only appears once the
        // device reports it.
        click(panel, R.id.tvOffSwitch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("powerstate")));
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_sleep);
        // In this family, sleep goes out as mode 3 and speed as mode 2.
        until(() -> Integer.valueOf(3).equals(bound.device.property("mode")));
        click(panel, R.id.btn_air_volume);
        until(() -> shown(panel, R.id.lay_wind_change));
        Ui.seek(panel.findViewById(R.id.seekbar_wind_change), 2, 1, 5);
        until(() -> Integer.valueOf(2).equals(bound.device.property("windspeed")));
        click(panel, R.id.layContent);
        click(panel, R.id.btn_light_switch);
        until(() -> Integer.valueOf(1).equals(bound.device.property("OSD")));
        // Mode goes out only as the lower-case mode, never as WorkMode.
        assertEquals(null, bound.device.property("WorkMode"));
    }

    /** A filter error the device raises blocks the fan speed choice and shows on the filter screen. */
    @Test
    public void x63cFilterErrorBlocksFanSpeedAndShowsOnTheFilterScreen() throws Exception {
        Map<String, Object> reported = readings(9);
        // Starting switched on lets the controller show without tapping the power switch.
        reported.put("powerstate", 1);
        bound = BoundDevice.bind("13800000003", PK, "x63-a", reported);
        assertEquals("X63C空气净化器", bound.model.getProductName());
        AirX63Activity panel = Robolectric.buildActivity(AirX63Activity.class, bound.panelIntent(AirX63Activity.class)).setup().get();
        until(() -> shown(panel, R.id.lay_controller));
        click(panel, R.id.btn_mode);
        click(panel, R.id.btn_speed);
        until(() -> Integer.valueOf(2).equals(bound.device.property("mode")));

        // Raising FilterErr_1 as true in an Error event is what turns the panel to its filter
        // error state.
        bound.device.raiseEvent("Error", Collections.singletonMap("FilterErr_1", true));
        until(() -> panel.getString(R.string.air_error_filter).equals(text(panel, R.id.tvError)));
        // While the error stands, the life reads "--" even though 80 is reported.
        assertEquals("--", text(panel, R.id.tvFilterLifeFraction));
        click(panel, R.id.btn_air_volume);
        // The fan speed choice is refused with a toast and its panel stays hidden.
        assertEquals("滤芯异常，无法选择风量", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(panel, R.id.lay_wind_change));

        // The filter screen shows the faulty filter's life as "--".
        panel.findViewById(R.id.filter).setAlpha(1f);
        panel.findViewById(R.id.filter).performClick();
        // The filter screen is built from the intent the panel started, so it reads the extras the
        // panel put in.
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(AirX63Or66FilterActivity.class.getName(), intent.getComponent().getClassName());
        AirX63Or66FilterActivity screen = Robolectric.buildActivity(AirX63Or66FilterActivity.class, intent).setup().get();
        assertEquals("--", text(screen, R.id.tvFilterLifeFraction));
    }
}
