package com.pelralia.threefivetwoaircleaner.ui.equipment.x50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.OldAirDevice.chartValues;
import static testutil.OldAirDevice.chooseMode;
import static testutil.OldAirDevice.click;
import static testutil.OldAirDevice.next;
import static testutil.OldAirDevice.slideSpeed;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.OnOffMachineGroup;
import com.pelralia.threefivetwoaircleaner.ui.ChartDetailActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30PMFragment;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.AddTimerGroupActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.MachineOnOffActivity;
import com.pelralia.threefivetwoaircleaner.ui.control.x50cleaner.RepetitionPeriodActivity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.EquipmentSettingActivity;
import com.pelralia.threefivetwoaircleaner.widget.bottom.BottomTimeSelectFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.aircloud.AirCloud;
import testutil.HomeScreen;
import testutil.OldAirDevice;

@RunWith(RobolectricTestRunner.class)
public class X50ActivityTest {

    /**
     * Opens the time picker behind the given layout, sets the hour and minute, and closes it
     * through tv_cancel. The picker is found by its fragment tag. The method waits until that
     * fragment is removed, so the next call finds a new picker under the same tag rather than the
     * old one.
     */
    private static void pickTime(AddTimerGroupActivity screen, int layout, int hour, int minute) throws Exception {
        click(screen.findViewById(layout));
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("BottomTimeSelectFragment") != null);
        BottomTimeSelectFragment picker = (BottomTimeSelectFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("BottomTimeSelectFragment");
        // setHourAndMinute is only called once the fragment has created its view.
        until(() -> picker.getView() != null);
        picker.setHourAndMinute(hour, minute);
        click(picker.getView().findViewById(R.id.tv_cancel));
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("BottomTimeSelectFragment") == null);
    }

    @After
    public void stopModule() {
        HomeScreen.close();
    }

    @Test
    public void panelSetsModeAndSpeedAndShowsTheReadingAndItsChart() throws Exception {
        // bind plus openFromHome is used here, unlike bindForHome plus openFromHomeScreen in the
        // next test.
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:00:51", 3);
        X50Activity panel = (X50Activity) x50.openFromHome();
        click(panel.findViewById(R.id.cb_power));
        until(() -> panel.findViewById(R.id.fl_mode).getVisibility() == View.VISIBLE);

        chooseMode(panel, R.id.cb_mode_sleep);
        until(() -> x50.device.mode == 2);
        slideSpeed(panel, 1f);
        // For this device a slider at 1f maps to wind level 5 (the X83 test expects 6 at the same
        // position).
        until(() -> x50.device.wind == 5);
        // opened again it ticks power and the mode as the device is; the X50S's filter lines stay hidden
        X50Activity again = (X50Activity) x50.openFromHome();
        until(() -> ((Checkable) again.findViewById(R.id.cb_power)).isChecked() && ((Checkable) again.findViewById(R.id.cb_mode)).isChecked());
        assertFalse(again.findViewById(R.id.tv_filter_extra).isShown());

        // the device's PM2.5, live and as the cloud recorded it by the hour
        until(() -> "35".equals(((TextView) panel.findViewById(R.id.pm25_mid_value)).getText().toString()));
        AirCloud.recordReading(x50.device.macText(), System.currentTimeMillis() - 7 * 24 * 3600_000L, 60, 20, 50, 0);
        click(panel.findViewById(R.id.tv_chart_more));
        ChartDetailActivity chart = next(panel, ChartDetailActivity.class);
        // the day chart (only it has today's hours)
        until(() -> {
            for (Fragment page : chart.getSupportFragmentManager().getFragments()) {
                if (page instanceof G30PMFragment && page.getView() != null
                        && chartValues(page.getView().findViewById(R.id.bc_chart)).contains(35f)
                        // the figure of the selected hour is the device's too (not 0)
                        && "35".contentEquals(((TextView) page.getView().findViewById(R.id.indoor_num)).getText())) {
                    return true;
                }
            }
            return false;
        });
        // the week and the month (the second and third pages) are whole days ending with yesterday: they have
        // the reading of seven days ago, the week's first day, and not today's
        for (int page = 1; page <= 2; page++) {
            // The loop variable is copied because a lambda can only capture effectively final
            // locals.
            int index = page;
            // The size check comes first so that get(index) isn't called before the page fragment
            // exists.
            until(() -> chart.getSupportFragmentManager().getFragments().size() > index
                    && chart.getSupportFragmentManager().getFragments().get(index).getView() != null
                    && chartValues(chart.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.bc_chart)).contains(60f));
            // The week and month pages hold whole days ending with yesterday, so today's live 35
            // must be absent.
            assertFalse(chartValues(chart.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.bc_chart)).contains(35f));
        }
    }

    @Test
    public void newUserSwitchesItOnAndSetsATimerGroup() throws Exception {
        OldAirDevice x50 = OldAirDevice.bindForHome("AC:CF:23:00:00:50", 3);
        X50Activity panel = (X50Activity) x50.openFromHomeScreen();

        click(panel.findViewById(R.id.cb_power));

        until(() -> x50.device.power);
        until(() -> panel.findViewById(R.id.fl_mode).getVisibility() == View.VISIBLE);
        // The device reports 35 without the test setting pm, so this is the simulated device's own
        // default.
        assertEquals("35", ((TextView) panel.findViewById(R.id.pm25_mid_value)).getText().toString());

        click(panel.findViewById(R.id.iv_more));
        EquipmentSettingActivity settings = next(panel, EquipmentSettingActivity.class);
        click(settings.findViewById(R.id.item_top_02));
        MachineOnOffActivity timers = next(settings, MachineOnOffActivity.class);
        click(timers.findViewById(R.id.iv_add));
        Intent addIntent = shadowOf(timers).peekNextStartedActivityForResult().intent;
        AddTimerGroupActivity add = next(timers, AddTimerGroupActivity.class);
        pickTime(add, R.id.fl_start_layout, 8, 0);
        pickTime(add, R.id.fl_end_layout, 22, 30);
        click(add.findViewById(R.id.fl_repeat_layout));
        // The same pattern is used for the repeat screen: capture its request, then deliver its
        // result to the add screen after it closes.
        Intent repeatIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        RepetitionPeriodActivity repeat = next(add, RepetitionPeriodActivity.class);
        RecyclerView days = repeat.findViewById(R.id.recycler_view);
        click(days.getChildAt(0));   // 周一
        click(days.getChildAt(6));   // 周日
        click(repeat.findViewById(R.id.iv_back));
        // The result is passed on by hand rather than by the framework, and it has to arrive
        // before iv_add is tapped so the chosen days are included in the group.
        shadowOf(add).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        click(add.findViewById(R.id.iv_add));
        shadowOf(timers).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // valid, Sunday and Monday; on 08:00 (BCD hours and minutes), off 22:30
        until(() -> x50.device.timerGroups()[0] != 0);
        // Only the first eight bytes are compared, because that is the length of the expected
        // group.
        byte[] group = java.util.Arrays.copyOf(x50.device.timerGroups(), 8);
        // The times are BCD, so the bytes 0x22, 0x30 read as 22:30. The first byte is compared as
        // a whole value, not bit by bit.
        assertArrayEquals(new byte[]{(byte) 0x83, 0x08, 0x00, 0x22, 0x30, 0, 0, 0}, group);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        RecyclerView list = timers.findViewById(R.id.recycler_view);
        // the group's row (not the list's empty view)
        until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_on_or_off_time) != null);
        assertEquals("开启时段 08:00-22:30",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_on_or_off_time)).getText().toString());
    }

    @Test
    public void closedTimerListNoLongerFollowsTheDevice() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:00:53", 3);
        ActivityController<MachineOnOffActivity> timers = Robolectric.buildActivity(MachineOnOffActivity.class,
                new Intent().putExtra("mac", x50.mac)).setup();
        // The adapter is taken before the activity is destroyed, so its data can still be checked
        // afterwards.
        BaseQuickAdapter<?, ?> groups = (BaseQuickAdapter<?, ?>) ((RecyclerView) timers.get().findViewById(R.id.recycler_view)).getAdapter();
        // the device's answer (no groups) has come
        until(() -> x50.moduleDevice().mOnOffMachineGroups != null);
        // The screen is only torn down after the device's first answer (no groups) has arrived.
        timers.pause().stop().destroy();
        // A new group list and an update flag are pushed to the module device after the screen is
        // gone; the adapter's data must stay empty.
        x50.moduleDevice().setOnOffMachineGroups(new ArrayList<>(List.of(new OnOffMachineGroup())));
        x50.moduleDevice().setOnOffMachineGroupUpdate(true);
        until(() -> true);
        assertTrue(groups.getData().isEmpty());
    }

    @Test
    public void dayChartLabelsTheHourItPlots() throws Exception {
        OldAirDevice x50 = OldAirDevice.bind("AC:CF:23:00:00:52", 3);
        // The reading is placed 18 hours back. If the day chart covers the 24 hours up to now,
        // that hour's x index is 24 − 18 = 6.
        long time = System.currentTimeMillis() - 18 * 3600_000L;
        AirCloud.recordReading(x50.device.macText(), time, 77, 20, 50, 0);
        X50Activity panel = (X50Activity) x50.openFromHome();
        LineChart chart = panel.findViewById(R.id.pm_chart_view).findViewById(R.id.bc_chart);
        until(() -> chartValues(chart).contains(77f));
        // The chart is drawn once on an offscreen 100×100 bitmap before its x-axis formatter is
        // queried.
        chart.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // the reading of 18 hours ago is the sixth hour, the first one labelled
        assertEquals(new SimpleDateFormat("HH:00", Locale.getDefault()).format(new Date(time)),
                chart.getXAxis().getValueFormatter().getFormattedValue(6));
    }
}
