/*
 * Robolectric tests that drive the settings screen and the screens it opens (CheckSoftActivity,
 * CheckHardActivity and AboutActivity) against AppServer and IotPlatform. Each test checks both
 * what the UI shows and what the servers hold afterwards. Most tests sign in with
 * BoundDevice.signIn and reach SettingActivity through the Mine tab via settings(). They then tap
 * a view and use until(...) to poll until asynchronous results reach the screen. Only the firmware
 * test sets the device field, and tearDown closes it together with the home screen. tearDown also
 * resets the click throttle so one test's logout or send cannot block the next test.
 */
package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.WebViewFloatActivity;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.network.Network;
import com.belderix.project352.widget.SwitchButton;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.utils.log.MxLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.MineTab;
import testutil.Screens;

/** Settings (from the Mine tab): push switch, firmware and app version checks, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Every test here signs in with this number, and settings() opens the Mine tab for the same
     * number, so the two must stay equal.
     */
    private static final String PHONE = "13800000001";
    /** S100 water purifier (DeviceConstant.Device.Purifier_S100). */
    private static final String S100 = "a1A09hhvpmQ";

    /**
     * Set only by firmwareOfMyDevicesIsCheckedAndUpdated; it stays null in the other tests, which
     * is why tearDown checks it first.
     */
    private BoundDevice device;

    @After
    public void tearDown() {
        if (device != null) {
            device.close();
        }
        HomeScreen.close();
        AppUtil.clearClickTime(); // sends and logouts block each other for 10 s, across tests too
    }

    /**
     * Runs every task queued on the main looper, so posted clicks and startActivity calls have
     * taken effect before Screens.next or a shadow looks for the started activity.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings screen as the Mine tab opens it (after reading the push switch). */
    private static SettingActivity settings() throws Exception {
        // The Intent that the Mine tab's tap produces is passed to buildActivity, so the screen
        // starts with whatever extras the tab put on it; setup() takes it through create, start
        // and resume.
        MainActivityNew home = MineTab.open(PHONE);
        Intent intent = MineTab.tap(home, R.id.v_setting);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static boolean pushOnServer() {
        // Reads the switch state straight from the server with a blocking call, so the test checks
        // what was stored and not only the view.
        return Network.createMxAPIService().getSwitchState().blockingFirst().getData().switchs;
    }

    @Test
    public void pushSwitchIsTurnedOffOnTheServer() throws Exception {
        BoundDevice.signIn(PHONE);
        SettingActivity settings = settings();
        SwitchButton push = settings.findViewById(R.id.sbNotify);
        // A freshly signed-in account starts with push on, so the tap below turns it off.
        assertTrue(push.isChecked());

        push.performClick();
        // The server is polled before the view, and the view must end both enabled and unchecked.
        // A switch that is left disabled, or that flips back after the answer, fails the second
        // wait.
        until(() -> !pushOnServer());
        until(() -> push.isEnabled() && !push.isChecked());
    }

    @Test
    public void newerAppVersionIsMarkedAndOfferedInTheStore() throws Exception {
        BoundDevice.signIn(PHONE);
        // The server now advertises 1.9.0. The installed app is 1.8.3, as
        // sameOrUnreadableVersionIsUpToDate shows, so 1.9.0 counts as newer.
        AppServer.setAppVersion("1.9.0", "更快的首页", false);
        SettingActivity settings = settings();
        // The update marker on the settings row shows up only after the version request answers,
        // so it is polled rather than asserted.
        until(() -> settings.findViewById(R.id.iv_update_app).getVisibility() == View.VISIBLE);

        settings.findViewById(R.id.tvCheckSoft).performClick();
        idle();
        CheckSoftActivity check = Screens.next(settings, CheckSoftActivity.class);
        // The message is setting_version_soft_new formatted with the server's version, and a
        // visible tvEnter is the offer to update.
        until(() -> text(check, R.id.tvVersionMsg).equals(check.getString(R.string.setting_version_soft_new, "1.9.0")));
        assertEquals(View.VISIBLE, check.findViewById(R.id.tvEnter).getVisibility());
    }

    /** A newer version with fewer parts ("2.0" after "1.8.3") is offered too. */
    @Test
    public void newerTwoPartVersionIsOffered() throws Exception {
        BoundDevice.signIn(PHONE);
        // "2.0" against "1.8.3": the first parts compare 2 > 1, so the server version is newer
        // even though it has one part fewer.
        AppServer.setAppVersion("2.0", "", false);
        // CheckSoftActivity is built without the settings screen, so it runs its own version
        // request.
        CheckSoftActivity check = Robolectric.buildActivity(CheckSoftActivity.class).setup().get();
        until(() -> text(check, R.id.tvVersionMsg).equals(check.getString(R.string.setting_version_soft_new, "2.0")));
        assertEquals(View.VISIBLE, check.findViewById(R.id.tvEnter).getVisibility());
    }

    /** Versions compare part by part as numbers; not newer, or a part that is no number, means up to date. */
    @Test
    public void sameOrUnreadableVersionIsUpToDate() throws Exception {
        BoundDevice.signIn(PHONE);
        // "1.8.3" equals the installed version, so it is not newer. In "2.0-beta" the second part
        // "0-beta" is not a number, so it also counts as up to date even though 2 > 1. Both cases
        // must show the installed version with tvEnter gone.
        for (String server : new String[]{"1.8.3", "2.0-beta"}) {
            AppServer.setAppVersion(server, "", false);
            CheckSoftActivity check = Robolectric.buildActivity(CheckSoftActivity.class).setup().get();
            until(() -> text(check, R.id.tvVersionMsg).equals(check.getString(R.string.setting_version_soft, "1.8.3")));
            assertEquals(View.GONE, check.findViewById(R.id.tvEnter).getVisibility());
        }
    }

    @Test
    public void firmwareOfMyDevicesIsCheckedAndUpdated() throws Exception {
        // Binds an S100 with one initial property. The BoundDevice is kept in the field so
        // tearDown closes it even when an assertion fails.
        device = BoundDevice.bind(PHONE, S100, "s100-a", Collections.singletonMap("PowerSwitch", 1));
        IotPlatform.get().setOtaStepMillis(200); // done after the update request has answered, as a real OTA is
        // Publishes 1.1.0 for module "default". The bound device reports 1.0.0, as asserted below,
        // so exactly one update is on offer.
        IotPlatform.get().releaseFirmware(S100, "default", "1.1.0", "Wi-Fi fixes");
        SettingActivity settings = settings();
        settings.findViewById(R.id.tvCheckHard).performClick();
        idle();
        CheckHardActivity check = Screens.next(settings, CheckHardActivity.class);
        RecyclerView rows = check.findViewById(R.id.recyclerView);
        // One row is expected because the account has exactly one bound device.
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(device.model.getDisplayName(), ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        TextView update = row.findViewById(R.id.tvUpdate);
        // The header switches to the "new firmware" message once the check finds an update, which
        // happens before the row's button text is read.
        until(() -> text(check, R.id.tvVersionMsg).equals(check.getString(R.string.setting_version_hard_new)));
        assertEquals(check.getString(R.string.common_update), update.getText().toString());
        assertEquals(check.getString(R.string.setting_version, "1.0.0"),
                ((TextView) row.findViewById(R.id.tvVersion)).getText().toString());

        update.performClick();
        // Completion is judged on the device's own reported firmware for module "default", which
        // the OTA steps set after the delay configured above.
        until(() -> "1.1.0".equals(device.device.firmware("default")));
        // a changed row may be drawn by a new view
        until(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tvUpdate)).getText().toString()
                .equals(check.getString(R.string.common_updated)));
        // With nothing left to update, the header goes back to the plain message.
        assertEquals(check.getString(R.string.setting_version_hard), text(check, R.id.tvVersionMsg));
    }

    @Test
    public void aboutOpensTheAgreementTheServerLinks() throws Exception {
        BoundDevice.signIn(PHONE);
        SettingActivity settings = settings();
        settings.findViewById(R.id.tvAbout).performClick();
        idle();
        AboutActivity about = Screens.next(settings, AboutActivity.class);
        // The tap is repeated inside until, and peekNextStartedActivity leaves the Intent queued,
        // so the later getNextStartedActivity still returns it.
        until(() -> {
            about.findViewById(R.id.tv_agreement_service).performClick();
            return shadowOf(about).peekNextStartedActivity() != null;
        });
        idle(); // each view takes taps again once the main thread has run (ButterKnife)
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewFloatActivity.class.getName(), page.getComponent().getClassName());
        // The agreement address is AppServer.BASE plus a fixed path, handed to the web view under
        // the extra INTENT_KEY1.
        assertEquals(AppServer.BASE + "/h5/agreement/protocol", page.getStringExtra("INTENT_KEY1"));

        // No idle is needed here, because the previous Intent was already taken off the queue and
        // this tap starts its Intent directly.
        about.findViewById(R.id.tvWebsite).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The website link opens with ACTION_VIEW, and its label shows only the host part of that
        // address.
        assertEquals("http://www.company.example", site.getDataString());
        assertEquals(site.getData().getHost(), ((TextView) about.findViewById(R.id.tvWebsiteUrl)).getText().toString());
    }

    /** About → send log reads every log file back as it was written, without a decrypt error. */
    @Test
    public void sendLogReadsTheLogFilesAsWritten() throws Exception {
        // Writes one HTTP log line first, so at least one log file with known content exists to be
        // sent.
        MxLog.Companion.print(MxLog.TYPE_HTTP, "GET /api/personal/info 200");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        idle();
        // A snapshot of the threads before the tap. Any thread that appears afterwards with a name
        // starting "Thread-" is taken to be a log file reader and is joined.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is captured so that a trace printed by a reader thread can be inspected.
        // The finally block restores it even when the join is interrupted.
        System.setErr(new PrintStream(errors, true));
        try {
            about.findViewById(R.id.tv_send_email).performClick();
            for (Thread reader : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(reader) && reader.getName().startsWith("Thread-")) {
                    // Each join waits at most 5 s, so a reader that hangs delays the test but does
                    // not block it forever.
                    reader.join(5000); // one reader per file
                }
            }
        } finally {
            System.setErr(stderr);
        }
        // The captured output is used as the failure message, so a failing run shows the printed
        // trace.
        assertFalse(errors.toString(), errors.toString().contains("AESUtils"));
        // The line written above must come back under the tag LogPet, which shows the file was
        // read back intact.
        assertTrue(ShadowLog.getLogsForTag("LogPet").stream().anyMatch(l -> l.msg.contains("GET /api/personal/info 200")));
    }

    @Test
    public void logoutEndsTheSessionAtTheLoginScreen() throws Exception {
        BoundDevice.signIn(PHONE);
        SettingActivity settings = settings();
        // The token is captured before logging out so the server can be asked afterwards whether
        // it still knows it.
        String token = Network.getToken();
        // The throttle is reset right before the tap, so a click made while opening the screens
        // cannot swallow the logout.
        AppUtil.clearClickTime();
        settings.findViewById(R.id.tvLogout).performClick();
        idle();
        // Logout goes through a confirmation dialog, and nothing happens until it is accepted.
        Screens.confirmDialog();

        assertTrue(LoginScreens.started(LoginPwdAty.class) != null);
        // The server must no longer map the old token to any account.
        assertNull(AppServer.accountOfToken(token));
        // The IoT SDK's own login must also have ended, not only the app session.
        assertFalse(com.aliyun.iot.aep.sdk.login.LoginBusiness.isLogin());
    }
}
