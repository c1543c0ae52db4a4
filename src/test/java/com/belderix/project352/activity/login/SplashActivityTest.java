package com.belderix.project352.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.await;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.constants.Hosts;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.LoginScreens;

/** The start: agreement on the first start, the splash ad, and the route to the login or home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppServer.reset();
        AppServer.start();
        IotPlatform.reset();
        // an IoT session an earlier test signed in would count as logged in
        IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).clearIoTCredential();
    }

    @Test
    public void firstStartShowsTheAgreementThenTheLoginScreen_aLaterStartGoesStraightThere() throws Exception {
        // The dialog's agreement link should use whatever URL the server returns under this key.
        AppServer.setSystemLink("link_protocol", AppServer.BASE + "/h5/terms");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the first-start check runs, so the test polls for it.
        until(() -> agreement(splash) != null);
        View dialog = agreement(splash).requireView();
        TextView content = dialog.findViewById(R.id.tv_content_3);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().contains(splash.getString(R.string.dialog_agreement1)));
        // The user agreement's link is the one the server gives.
        ClickableSpan first = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The first clickable span must cover exactly the agreement title text.
        assertEquals(splash.getString(R.string.dialog_agreement1),
                text.subSequence(text.getSpanStart(first), text.getSpanEnd(first)).toString());
        first.onClick(content);
        // Tapping the span opens the in-app web view with the server's URL in INTENT_KEY1.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppServer.BASE + "/h5/terms", page.getStringExtra("INTENT_KEY1"));

        // Agreeing sends the user to the password login and closes the splash screen.
        dialog.findViewById(R.id.tv_ensure).performClick();
        Intent login = next(splash);
        assertEquals(LoginPwdAty.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        LoginPwdAty screen = Robolectric.buildActivity(LoginPwdAty.class, login).setup().get();
        assertTrue(screen.findViewById(R.id.btn_login).isShown());

        // After agreeing once, a second launch routes straight to login and does not show the
        // dialog again.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginPwdAty.class.getName(), next(later).getComponent().getClassName());
        assertNull(agreement(later));
    }

    /** A first start with no server in reach still shows the agreement; agreeing goes on to the login screen. */
    @Test
    public void firstStartOfflineShowsTheAgreementThenTheLoginScreen() throws Exception {
        // Port 9 on localhost gets no answer, so the first start runs without server settings.
        System.setProperty(Hosts.SETTING, "http://127.0.0.1:9");   // no server answers
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            until(() -> agreement(splash) != null);
            agreement(splash).requireView().findViewById(R.id.tv_ensure).performClick();
            assertEquals(LoginPwdAty.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            AppServer.start();
        }
    }

    /** Turning the phone with the first start's agreement open restarts the app from its launcher screen. */
    @Test
    public void agreementOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> agreement(controller.get()) != null);

        // Recreating while the dialog is open should launch SplashActivity again instead of
        // restoring the dialog.
        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }

    @Test
    public void theAdCountsDown_skipRoutesAtOnceAndOnlyOnce() throws Exception {
        SharedPreferenceUtil.putBoolean("isFirstOpen", false);
        // A 2-second ad that expires a day from now; the last argument is its link, left empty
        // here.
        AppServer.setScreenPage("", 2, tomorrow(), "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tvSkip);
        until(skip::isShown);
        assertEquals(splash.getString(R.string.splash_skip, 2), skip.getText().toString());
        // While the countdown runs, nothing has been started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Skip routes at once; pumping past the 2 seconds shows that the finished countdown does
        // not start login a second time.
        skip.performClick();
        assertEquals(LoginPwdAty.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        pump(3000);   // the countdown ends meanwhile
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdOpensItsLink_theRouteWaitsUntilTheUserIsBack() throws Exception {
        SharedPreferenceUtil.putBoolean("isFirstOpen", false);
        // A 1-second ad whose tap opens this link in the browser.
        AppServer.setScreenPage("", 1, tomorrow(), "https://example.org/promo");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        until(() -> splash.findViewById(R.id.ivScreen).isShown());
        splash.findViewById(R.id.ivScreen).performClick();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/promo"), browser.getData());
        // The screen goes to the background as though the browser were in front; pump(2000) runs
        // past the countdown without routing.
        controller.pause().stop();
        pump(2000);   // the countdown ends while the browser is in front
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Coming back to the screen triggers the route that was held back.
        controller.restart().resume();
        assertEquals(LoginPwdAty.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredTokenGoesToTheHomeScreen_aRejectedOneBackToLogin() throws Exception {
        SharedPreferenceUtil.putBoolean("isFirstOpen", false);
        // A token the server does not accept is sent to login and cleared from storage, as the ""
        // check shows.
        SharedPreferenceUtil.putStringCache("access_token", "not-a-token");
        SplashActivity rejected = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginPwdAty.class.getName(), next(rejected).getComponent().getClassName());
        assertEquals("", SharedPreferenceUtil.getString("access_token"));

        AppServer.addAccount("13800000001", "secret123");
        Map<String, Object> account = new HashMap<>();
        account.put("account", "13800000001");
        account.put("password", "secret123");
        SharedPreferenceUtil.putStringCache("access_token",
                await(Network.createMxAPIService().login(account)).getData().getAccess_token());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivityNew.class.getName(), next(splash).getComponent().getClassName());
        // The IoT session is restored from the token and the push client is bound to the account.
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), AppServer.pushClientOf("13800000001"));
    }

    /**
     * The agreement dialog is found by its fragment tag; null means it is not showing.
     */
    private static DialogFragment agreement(SplashActivity splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("showAgreeDialog");
    }

    /** The next screen the activity starts, once it does. */
    private static Intent next(Activity activity) throws InterruptedException {
        // Polls peek so nothing is consumed, then takes the intent once one exists.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper in step with real time for a while. */
    private static void pump(long millis) throws InterruptedException {
        // Every step advances the looper's clock by 20 ms and sleeps 20 ms of real time, so looper
        // timers and background threads move together: pump(3000) is about 150 steps.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String tomorrow() {
        // Adds 86,400,000 ms (24 hours) to now, in the same date format the ad's end time uses.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86_400_000L));
    }
}
