package com.belderix.project352.activity.device.purifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.shown;
import static testutil.Ui.text;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.filter.PurifierFilterS130Activity;
import com.belderix.project352.activity.login.SplashActivity;
import com.contrarywind.view.WheelView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Screens;

/** The S130 and S106 water purifiers: panel, their own settings and the filter status page. */
@RunWith(RobolectricTestRunner.class)
public class PurifierS130ActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    private PurifierS130SettingActivity openSettings(String productKey, Map<String, Object> reported) throws Exception {
        return Screens.next(tapSettingsOnPanel(productKey, reported), PurifierS130SettingActivity.class);
    }

    /** The settings screen as openSettings opens it, held by its controller so that a test can recreate it. */
    private ActivityController<PurifierS130SettingActivity> settingsController() throws Exception {
        tapSettingsOnPanel("a1lAZKRrLWS", reported());
        return Robolectric.buildActivity(PurifierS130SettingActivity.class,
                LoginScreens.started(PurifierS130SettingActivity.class)).setup();
    }

    /** Binds the device, opens its panel once it shows the reading and taps the settings handle; gives the panel. */
    private PurifierS130Activity tapSettingsOnPanel(String productKey, Map<String, Object> reported) throws Exception {
        bound = BoundDevice.bind("13800000106", productKey, "s130-a", reported);
        PurifierS130Activity panel = Robolectric.buildActivity(PurifierS130Activity.class,
                bound.panelIntent(PurifierS130Activity.class)).setup().get();
        until(() -> "7".equals(text(panel, R.id.tvTDSOutValue)));
        click(panel, R.id.ivHandle);
        return panel;
    }

    /** Taps the control and waits for the dialog it opens under tag; gives the dialog's view. */
    private static View openDialog(PurifierS130SettingActivity settings, int control, String tag) throws Exception {
        click(settings, control);
        until(() -> settings.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return settings.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static Map<String, Object> reported() {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("FinishedWaterTDS", "7");
        reported.put("WorkState", 0);
        reported.put("HeatSwitch", 0);
        reported.put("OneTimeProducedWater", 0);
        reported.put("FilterLifeTimePercent_1", "35");
        reported.put("FilterLifeTimeDays_1", "40");
        reported.put("SurplusWater_1", 120);
        reported.put("FilterSN_1", "PPC0001240315A7");
        reported.put("FilterLifeTimePercent_2", "80");
        reported.put("FilterLifeTimeDays_2", "300");
        reported.put("SurplusWater_2", 900);
        reported.put("FilterSN_2", "ROC0002231120B3");
        return reported;
    }

    @Test
    public void heatingIsSwitchedOnTheDeviceAndShownAsItReports() throws Exception {
        PurifierS130SettingActivity settings = openSettings("a1lAZKRrLWS", reported());
        assertTrue(shown(settings, R.id.rl_mode_mode_enhance));
        Checkable heat = settings.findViewById(R.id.switch_heat);
        until(() -> bound.device.property("HeatSwitch") != null && !heat.isChecked());

        click(settings, R.id.switch_heat);
        until(() -> Integer.valueOf(1).equals(bound.device.property("HeatSwitch")));
        bound.device.report("HeatSwitch", 0);
        until(() -> !heat.isChecked());
        assertFalse(heat.isChecked());
    }

    @Test
    public void pureWasteRatioWheelOffersTheRatiosUpToTheDevicesDefault() throws Exception {
        Map<String, Object> reported = reported();
        reported.put("SetPureWasteRatio", 0);
        reported.put("DefaultPureWasteRatio", 3);
        PurifierS130SettingActivity settings = openSettings("a1lAZKRrLWS", reported);
        until(() -> "自动".equals(text(settings, R.id.tv_proportion)));

        View dialog = openDialog(settings, R.id.rl_proportion, "showDialogPWR");
        WheelView wheel = dialog.findViewById(R.id.wheelview);
        // 自动, 2:1 and 3:1
        assertEquals(3, wheel.getAdapter().getItemsCount());
        Screens.turnWheelTo(wheel, 2);
        dialog.findViewById(R.id.dialogConfirm).performClick();
        until(() -> Integer.valueOf(3).equals(bound.device.property("SetPureWasteRatio")));
        assertEquals("3:1", text(settings, R.id.tv_proportion));
    }

    /** Turning the phone with the water-per-draw wheel open restarts the app from its launcher screen. */
    @Test
    public void waterWheelOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        ActivityController<PurifierS130SettingActivity> controller = settingsController();
        openDialog(controller.get(), R.id.rl_water, "showDialogWater");

        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }

    /** Turning the phone with the custom water amount open restarts the app from its launcher screen. */
    @Test
    public void customWaterOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        ActivityController<PurifierS130SettingActivity> controller = settingsController();
        View wheelDialog = openDialog(controller.get(), R.id.rl_water, "showDialogWater");
        WheelView wheel = wheelDialog.findViewById(R.id.wheelview);
        // the last row: 自定义出水量
        Screens.turnWheelTo(wheel, wheel.getAdapter().getItemsCount() - 1);
        wheelDialog.findViewById(R.id.dialogConfirm).performClick();
        until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("DialogCusWater") != null);

        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }

    /** Turning the phone with the extreme mode's confirmation open restarts the app from its launcher screen. */
    @Test
    public void extremeConfirmationOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        ActivityController<PurifierS130SettingActivity> controller = settingsController();
        openDialog(controller.get(), R.id.switch_extreme, "switchExtreme");

        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }

    @Test
    public void filterStatusShowsLifeWaterDaysAndProductionDate() throws Exception {
        PurifierS130SettingActivity settings = openSettings("a1oV1fokg3y", reported());
        // The S106 has no enhanced mode.
        assertFalse(shown(settings, R.id.rl_mode_mode_enhance));
        until(() -> text(settings, R.id.tv_water_count).length() > 0);

        click(settings, R.id.tv_see_filter);
        PurifierFilterS130Activity filter = Screens.next(settings, PurifierFilterS130Activity.class);
        RecyclerView rows = filter.findViewById(R.id.rv_condition);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("剩余35%", rowText(rows, 0, R.id.tv_surplus));
        assertEquals("(还可过滤120L水)", rowText(rows, 0, R.id.tv_surplus_water));
        assertEquals("剩余可用40天", rowText(rows, 0, R.id.tv_surplus_date));
        assertEquals("生产日期：2024-03-15", rowText(rows, 0, R.id.tv_product_date));
        assertEquals("剩余80%", rowText(rows, 1, R.id.tv_surplus));
        assertEquals("生产日期：2023-11-20", rowText(rows, 1, R.id.tv_product_date));

        // The device reports a fresher reading: the page follows it.
        Map<String, Object> fresher = new HashMap<>();
        fresher.put("FilterLifeTimePercent_1", "34");
        fresher.put("FilterLifeTimePercent_2", "80");
        bound.device.report(fresher);
        rowText(rows, 0, R.id.tv_surplus, "剩余34%"::equals);
    }

    /**
     * The text of a view in row position of the list, scrolled into view. The row exists only once
     * the list has laid it out, on a later frame; a pushed reading gives the list a new adapter,
     * which lays out from the top again: main-thread time is let run, scrolling, until the row is there.
     */
    private static String rowText(RecyclerView rows, int position, int id) throws InterruptedException {
        return rowText(rows, position, id, text -> true);
    }

    /** As rowText, waiting for a text that wanted accepts. */
    private static String rowText(RecyclerView rows, int position, int id, Predicate<String> wanted)
            throws InterruptedException {
        String[] found = new String[1];
        // Kept once seen: until checks once more after letting the looper run, which may bring a new adapter.
        until(() -> {
            String text = found[0] == null ? shownAt(rows, position, id) : null;
            if (text != null && wanted.test(text)) {
                found[0] = text;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of a view in row position as the list shows it now; null (and a scroll to it) while it isn't laid out. */
    private static String shownAt(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        if (row == null) {
            rows.scrollToPosition(position);
            return null;
        }
        return ((android.widget.TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
