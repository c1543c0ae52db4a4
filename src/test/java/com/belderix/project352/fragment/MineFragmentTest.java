/*
 * Robolectric tests of the home screen's Mine tab: mineTab binds one water purifier, sets the
 * nickname through the network API, runs the test's setup hook, opens the home screen and switches
 * to the tab, waiting until the nickname view shows. Tests then read the profile fields, tap each
 * entry and compare the class name of the activity it starts, or check unread markers. tearDown
 * sets isNewLogin back to true on the shared application, since one test sets it false.
 */
package com.belderix.project352.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.mine.notify.NotifyActivity;
import com.belderix.project352.activity.mine.setting.CustomServiceActivity;
import com.belderix.project352.activity.mine.setting.SettingActivity;
import com.belderix.project352.activity.mine.setting.SettingActivityOld;
import com.belderix.project352.activity.mine.setting.help.HelpAndFeedbackAty;
import com.belderix.project352.activity.mine.user.UserInfoActivity;
import com.belderix.project352.activity.mine.wait.WaitActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.network.Network;
import com.pelralia.threefivetwoaircleaner.ui.device.ShareDevicesListActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.HomeScreen;

/** The "Mine" tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final String PHONE = "13800000001";
    /** S100 water purifier (DeviceConstant.Device.Purifier_S100). */
    private static final String S100 = "a1A09hhvpmQ";

    /**
     * Set by mineTab; the fault test's setup hook reads its iotId.
     */
    private BoundDevice s100;

    @After
    public void tearDown() {
        MyApplication.getInstance().isNewLogin = true;
        HomeScreen.close();
    }

    /** A signed-in user named "小明" with one water purifier; the home screen on its Mine tab. */
    private MainActivityNew mineTab(Runnable setup) throws Exception {
        // Bound with null properties; these tests need the binding, not readings.
        s100 = BoundDevice.bind(PHONE, S100, "s100-a", null);
        s100.close();
        // The nickname is saved on the server before the screen opens, so the tab can only show it
        // if it loads it from there.
        BoundDevice.await(Network.createMxAPIService().updateUserInfo(Map.of("nick_name", "小明")));
        // Runs after the binding, so s100.iotId is known, and before the screen opens, so whatever
        // it adds on the server is there when the tab loads.
        setup.run();
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(PHONE);
        home.findViewById(R.id.iv_mine).performClick();
        // The null check comes first because the nickname view may not exist until the Mine tab
        // has been created.
        until(() -> home.findViewById(R.id.tvNickName) != null && home.findViewById(R.id.tvNickName).isShown());
        return home;
    }

    private static String text(MainActivityNew home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps an entry and gives the screen it opens (some entries ask the server first). */
    private static String opens(MainActivityNew home, int entry) throws InterruptedException {
        Thread.sleep(600); // each entry ignores a tap within 500 ms of its last one
        home.findViewById(entry).performClick();
        // Polled, because entries that ask the server first start their screen later than the
        // click.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Taking the intent off the queue leaves it empty for the next entry's peek.
        Intent started = shadowOf(home).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        MainActivityNew home = mineTab(() -> { });
        until(() -> "小明".equals(text(home, R.id.tvNickName)));
        assertEquals(PHONE, text(home, R.id.tv_phone));
        // The Mine tab hides the home list of the same activity.
        assertFalse(home.findViewById(R.id.swipe_recycle_view).isShown()); // the home list is hidden

        assertEquals(UserInfoActivity.class.getName(), opens(home, R.id.v_user));
        assertEquals(NotifyActivity.class.getName(), opens(home, R.id.v_message));
        assertEquals(HelpAndFeedbackAty.class.getName(), opens(home, R.id.v_help));
        assertEquals(WaitActivity.class.getName(), opens(home, R.id.v_case));
        assertEquals(ShareDevicesListActivity.class.getName(), opens(home, R.id.v_share));
        assertEquals(CustomServiceActivity.class.getName(), opens(home, R.id.v_service));
        // SettingActivity here; SettingActivityOld when isNewLogin is false, as the next test
        // shows.
        assertEquals(SettingActivity.class.getName(), opens(home, R.id.v_setting));
    }

    /** MyApplication.isNewLogin chooses the settings screen. */
    @Test
    public void settingsScreenFollowsTheNewLoginFlag() throws Exception {
        MainActivityNew home = mineTab(() -> MyApplication.getInstance().isNewLogin = false);
        assertEquals(SettingActivityOld.class.getName(), opens(home, R.id.v_setting));
    }

    @Test
    public void unreadMessagesAndFaultsMarkTheirEntries() throws Exception {
        MainActivityNew home = mineTab(() -> {
            AppServer.addMessage(PHONE, "滤芯提醒", "您的净水器滤芯即将到期");
            // One device fault on the server is what makes tvWaitCount read "1".
            AppServer.addDeviceError(s100.iotId, S100, DeviceConstant.RawSolenoidValveErrName, "1.0.0");
        });
        until(() -> home.findViewById(R.id.unreadNotify).getVisibility() == View.VISIBLE);
        until(() -> "1".equals(text(home, R.id.tvWaitCount)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_unread_all).getVisibility());
        // With no feedback reply added, its marker stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.unreadFeedback).getVisibility());
    }
}
