package com.belderix.project352.activity.login.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.LoginScreens.agree;
import static testutil.LoginScreens.click;
import static testutil.LoginScreens.type;

import android.content.Intent;
import android.widget.Button;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.login.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.BoundDevice;
import testutil.LoginScreens;

/** Logging in by phone and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdAtyTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        LoginScreens.freshServers();
        // Every test starts from this one account with password "abc123".
        standin.appserver.AppServer.addAccount(PHONE, "abc123");
    }

    private LoginPwdAty loginWith(String password) throws InterruptedException {
        LoginPwdAty screen = LoginScreens.open(LoginPwdAty.class, new Intent());
        type(screen, R.id.lv_account, PHONE);
        type(screen, R.id.lv_password, password);
        // Without this, login stops at the privacy dialog, as the last test shows.
        agree(screen);
        click(screen.findViewById(R.id.btn_login));
        return screen;
    }

    @Test
    public void passwordLoginOpensHomeSignedInToTheIotPlatform() throws Exception {
        loginWith("abc123");

        // Home opening alone is not enough; assertSignedIn also checks the IoT session for the
        // phone.
        Intent home = LoginScreens.started(MainActivityNew.class);
        assertNotNull(home);
        LoginScreens.assertSignedIn(PHONE);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnTheScreen() throws Exception {
        loginWith("abc124");

        // The toast is the server's own message, and it comes only after the request returns,
        // hence the wait.
        BoundDevice.until(() -> "密码错误".equals(LoginScreens.lastToast()));
        // A failed login must not leave an IoT session behind.
        assertFalse(LoginBusiness.isLogin());
    }

    @Test
    public void loginNeedsAnElevenDigitPhoneNumberAndAPassword() throws Exception {
        LoginPwdAty screen = LoginScreens.open(LoginPwdAty.class, new Intent());
        Button login = screen.findViewById(R.id.btn_login);
        assertFalse(login.isEnabled());
        type(screen, R.id.lv_password, "abc123");

        type(screen, R.id.lv_account, "");
        assertFalse(login.isEnabled());
        // Ten digits are one short, so the button stays disabled.
        type(screen, R.id.lv_account, "1380000000");
        assertFalse(login.isEnabled());
        // Spaces typed into the number are dropped.
        type(screen, R.id.lv_account, "138 0000 0001");
        // With the spaces removed, "138 0000 0001" has 11 digits, which enables the button.
        assertTrue(login.isEnabled());
        type(screen, R.id.lv_password, "");
        assertFalse(login.isEnabled());
        // The account field wraps its own EditText, which holds the hint.
        assertEquals("请输入手机号码",
                ((android.widget.EditText) screen.findViewById(R.id.lv_account).findViewById(R.id.et_input)).getHint());
    }

    /** Turning the phone with the agreement asked before the login open restarts the app from its launcher screen. */
    @Test
    public void agreementOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        ActivityController<LoginPwdAty> controller = Robolectric.buildActivity(LoginPwdAty.class, new Intent()).setup();
        type(controller.get(), R.id.lv_account, PHONE);
        type(controller.get(), R.id.lv_password, "abc123");
        // No agree() call, so the tap opens the privacy dialog instead of logging in.
        click(controller.get().findViewById(R.id.btn_login));
        BoundDevice.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("DialogPrivacyAgree") != null);

        controller.recreate();
        // Recreating while the dialog is showing restarts from SplashActivity.
        LoginScreens.started(SplashActivity.class);
    }
}
