/*
 * Drives the humidifier timer flow from the panel through settings and the timer list to the timer
 * editor. It builds a timer with a start time, an action and two repeat days. It then checks the
 * scene the platform stored, that IotPlatform fires it only on a listed weekday, and that the
 * list's switch disables it. The repeat picker is built as its own activity, so its result is
 * handed back to the editor through receiveResult. The enabled helper re-reads the scene from the
 * platform on every call.
 */
package com.belderix.project352.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.await;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;
import static testutil.Ui.text;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.humidifier.HumidifierActivity;
import com.belderix.project352.activity.device.humidifier.HumiditySettingActivity;
import com.belderix.project352.network.api.ali.AliAPI;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.Screens;

/** Timers of a device: the list, adding one with its repeat days, switching it off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTimingActivityTest {

    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    /**
     * Robolectric records the last popup the application showed. Each picker in the editor opens
     * one, so this must be called right after the click that opens it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void timerWithRepeatDaysIsAddedRunsOnThoseDaysAndIsSwitchedOff() throws Exception {
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 1);
        reported.put("WorkMode", 1);
        bound = BoundDevice.bind("13800000121", "a13CscjWwrj", "skin-timer", reported);
        HumidifierActivity panel = Robolectric.buildActivity(HumidifierActivity.class,
                bound.panelIntent(HumidifierActivity.class)).setup().get();
        click(panel, R.id.ivHandle);
        HumiditySettingActivity settings = Screens.next(panel, HumiditySettingActivity.class);
        // Waiting for the no-timer text confirms the device starts with no timers, which the total
        // of 1 checked below relies on.
        until(() -> "未设置定时任务".equals(text(settings, R.id.tvTimingCount)));
        click(settings, R.id.layoutTiming);
        DeviceTimingActivity list = Screens.next(settings, DeviceTimingActivity.class);
        click(list, R.id.ivHandle);
        DeviceTimingDetailActivity detail = Screens.next(list, DeviceTimingDetailActivity.class);

        // Start time 07:30.
        click(detail, R.id.lay_set_begin_time);
        PopupWindow time = latestPopup();
        // Hour wheel to 7 and minute wheel to 30, giving the 07:30 asserted below.
        Screens.turnWheelTo(time.getContentView().findViewById(R.id.wheelview1), 7);
        Screens.turnWheelTo(time.getContentView().findViewById(R.id.wheelview2), 30);
        time.getContentView().findViewById(R.id.dialogConfirm).performClick();
        assertEquals("07:30", text(detail, R.id.tvBeginTime));

        // Action: keep-wet mode (the skin humidifier's mode 2).
        click(detail, R.id.layTimingAction);
        latestPopup().getContentView().findViewById(R.id.rbActionModeKeepWet).performClick();
        assertEquals(detail.getString(R.string.device_timing_action_keep_wet), text(detail, R.id.tvAction));

        // Repeat on Monday and Saturday.
        click(detail, R.id.lay_set_repeat);
        // The third option in the repeat popup starts the day picker for a result rather than
        // picking a preset.
        latestPopup().getContentView().findViewById(R.id.action3).performClick();
        Intent repeatIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        DeviceTimingRepeatActivity repeat = Robolectric.buildActivity(DeviceTimingRepeatActivity.class, repeatIntent).setup().get();
        ViewGroup days = repeat.findViewById(R.id.checkGroup);
        // Children 0 and 5 of the check group are the days the label below reads as 周一周六, Monday
        // and Saturday.
        days.getChildAt(0).performClick();
        days.getChildAt(5).performClick();
        // The back press sets the picker's result, which is then delivered to the editor as if
        // returned from it.
        repeat.onBackPressed();
        shadowOf(detail).receiveResult(repeatIntent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
        // The separator between day names is stripped so the check does not depend on it.
        assertEquals("周一周六", text(detail, R.id.tvRepeat).replace("、", ""));

        // Saving finishes the editor, and the platform is queried only after that.
        click(detail, R.id.tvHandle);
        until(detail::isFinishing);

        // The platform holds the timer as built, and the list shows it.
        JSONObject scenes = JSON.parseObject(await(AliAPI.getInstance().findSceneTimingList(bound.iotId, 1, 50)));
        assertEquals(1, scenes.getIntValue("total"));
        String sceneId = scenes.getJSONArray("scenes").getJSONObject(0).getString("id");
        JSONObject scene = JSON.parseObject(await(AliAPI.getInstance().getSceneTimingInfo(bound.iotId, sceneId)));
        // Start 07:30 becomes seconds 0, minute 30, hour 7. The day-of-week field 2,7 counts
        // Sunday as 1, so it names Monday and Saturday, the two days ticked.
        assertEquals("0 30 7 ? * 2,7", scene.getJSONObject("triggers").getJSONArray("items")
                .getJSONObject(0).getJSONObject("params").getString("cron"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows bind after the list reloads, and a present tvName shows the first row is filled.
        until(() -> rows.getChildCount() >= 1 && rows.getChildAt(0).findViewById(R.id.tvName) != null);
        assertEquals(scene.getString("name"), rowText(rows.getChildAt(0), R.id.tvName));

        // It runs on a Saturday at 07:30, not on a Sunday.
        Calendar sunday = Calendar.getInstance();
        sunday.set(2024, Calendar.MAY, 5, 7, 30, 0);
        // A Sunday at 07:30 matches the time but not the days, so WorkMode keeps the 1 it was
        // bound with.
        IotPlatform.get().runTimers(sunday);
        assertEquals(1, bound.device.property("WorkMode"));
        Calendar saturday = Calendar.getInstance();
        saturday.set(2024, Calendar.MAY, 4, 7, 30, 0);
        IotPlatform.get().runTimers(saturday);
        // On a Saturday the timer sends keep-wet, seen as WorkMode 2. The change reaches the
        // device asynchronously, hence the wait.
        until(() -> Integer.valueOf(2).equals(bound.device.property("WorkMode")));

        // Switched off in the list.
        rows.getChildAt(0).findViewById(R.id.switchButton).performClick();
        // Polls the platform's enable flag for up to 20 seconds in 50 ms steps, because the
        // switch's request completes in the background. The assert below fails if the deadline
        // passes with the flag still set.
        long end = System.currentTimeMillis() + 20_000;
        while (enabled(sceneId) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(enabled(sceneId));
        until(() -> !((android.widget.Checkable) rows.getChildAt(0).findViewById(R.id.switchButton)).isChecked());
    }

    /**
     * Fetches the scene afresh each call, so the result reflects the platform, not the list's own
     * state.
     */
    private boolean enabled(String sceneId) throws InterruptedException {
        return JSON.parseObject(await(AliAPI.getInstance().getSceneTimingInfo(bound.iotId, sceneId))).getBooleanValue("enable");
    }

    private static String rowText(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
