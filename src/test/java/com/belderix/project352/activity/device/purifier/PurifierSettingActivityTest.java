/*
 * Drives the S100's settings screen, reached through the panel's handle, against a bound device.
 * openSettings binds the device with 400 ml per draw and no TDS alert, and waits until both
 * screens have asked the device for a full report. Each test then picks a value on a wheel,
 * confirms it, and checks both the property the device received and the text the settings screen
 * shows.
 */
package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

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

import testutil.BoundDevice;
import testutil.Screens;

/** The S100's own settings: water per draw and the TDS alert threshold. */
@RunWith(RobolectricTestRunner.class)
public class PurifierSettingActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            // Skipped when bind threw, so that failure is not hidden by a NullPointerException.
            bound.close();
        }
    }

    private PurifierS100SettingActivity openSettings() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("OneTimeProducedWater", 400);
        // TDS_ALERT 0 makes the screen show its not-set text, which the threshold test checks
        // first.
        reported.put("TDS_ALERT", 0);
        bound = BoundDevice.bind("13800000105", "a1A09hhvpmQ", "s100-setting", reported);
        PurifierS100Activity panel = Robolectric.buildActivity(PurifierS100Activity.class,
                bound.panelIntent(PurifierS100Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS100SettingActivity settings = Screens.next(panel, PurifierS100SettingActivity.class);
        // Shown, each screen asks the device to report everything (panel: ResearchAllProperty, settings:
        // SetResearchAll, 100 ms after showing); each report resets the wheel's pick, so wait for both.
        until(() -> "400ml".equals(text(settings, R.id.tvSingleValue))
                && "android".equals(bound.device.property("ResearchAllProperty"))
                && Integer.valueOf(1).equals(bound.device.property("SetResearchAll")));
        return settings;
    }

    @Test
    public void waterPerDrawIsPickedOnTheWheelAndSent() throws Exception {
        PurifierS100SettingActivity settings = openSettings();

        click(settings, R.id.layoutSingle);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = popup.getContentView().findViewById(R.id.wheelview);
        // 400 ml is the wheel's preselected item at index 2.
        assertEquals(2, wheel.getCurrentItem());
        // Index 5 sends 1000 ml to the device, which the screen shows as 1L.
        Screens.turnWheelTo(wheel, 5);
        popup.getContentView().findViewById(R.id.dialogConfirm).performClick();

        until(() -> Integer.valueOf(1000).equals(bound.device.property("OneTimeProducedWater")));
        until(() -> "1L".equals(text(settings, R.id.tvSingleValue)));
    }

    @Test
    public void tdsAlertThresholdIsSetInStepsOfFive() throws Exception {
        PurifierS100SettingActivity settings = openSettings();
        assertEquals(settings.getString(R.string.purifier_produce_pure_not_setting), text(settings, R.id.tvProduceValue));

        click(settings, R.id.layoutProduce);
        PurifierSettingPureTDSActivity threshold = Screens.next(settings, PurifierSettingPureTDSActivity.class);
        WheelView wheel = threshold.findViewById(R.id.wheelview);
        // With steps of five, index 7 sends 35 to the device.
        Screens.turnWheelTo(wheel, 7);
        click(threshold, R.id.tvConfirm);

        until(() -> Integer.valueOf(35).equals(bound.device.property("TDS_ALERT")));
        until(() -> "35".equals(text(settings, R.id.tvProduceValue)));
    }
}
