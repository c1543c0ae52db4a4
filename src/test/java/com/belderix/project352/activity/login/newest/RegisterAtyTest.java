package com.belderix.project352.activity.login.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoginScreens.agree;
import static testutil.LoginScreens.click;
import static testutil.LoginScreens.type;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.LoginScreens;

/** Registering from the login screen: phone, SMS code, then a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAtyTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        // No account is added, so the phone is new to the server.
        LoginScreens.freshServers();
    }

    /** From the login screen to the password step, the SMS code checked. */
    private RegisterAty passwordStep() throws InterruptedException {
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        // The register link is inside the included login_third layout.
        click(login.findViewById(R.id.login_third).findViewById(R.id.tv_login_register));
        RegisterAty screen = LoginScreens.open(RegisterAty.class, LoginScreens.started(RegisterAty.class));
        type(screen, R.id.lv_account, PHONE);
        click(LoginScreens.sendCodeOf(screen, R.id.lv_sms));
        // The code is sent asynchronously, so the test waits for the server to record it before
        // typing it.
        BoundDevice.until(() -> AppServer.lastSmsCode(PHONE) != null);
        type(screen, R.id.lv_sms, AppServer.lastSmsCode(PHONE));
        agree(screen);
        // The agree box reports its state through its content description.
        assertEquals(screen.getString(R.string.login_agree_checked), screen.findViewById(R.id.iv_agree).getContentDescription());
        click(screen.findViewById(R.id.btn_login));
        // A correct code shows the password section on this same activity instead of a new one.
        BoundDevice.until(() -> screen.findViewById(R.id.cl_reset_password).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void setPasswords(RegisterAty screen, String first, String second) throws InterruptedException {
        type(screen, R.id.lv_password1, first);
        type(screen, R.id.lv_password2, second);
        click(screen.findViewById(R.id.btn_complete_and_login));
    }

    /** "发送验证码" tapped before a phone is typed: the captcha passes and nothing is sent. */
    @Test
    public void sendCodeWithoutAPhoneKeepsTheScreen() throws Exception {
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        click(login.findViewById(R.id.login_third).findViewById(R.id.tv_login_register));
        RegisterAty screen = LoginScreens.open(RegisterAty.class, LoginScreens.started(RegisterAty.class));
        click(LoginScreens.sendCodeOf(screen, R.id.lv_sms));
        // One second on the looper is enough for the captcha to pass; the screen must still be
        // open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the captcha is solved
        assertFalse(screen.isFinishing());
    }

    @Test
    public void registeringOpensHomeSignedInWithTheNewAccount() throws Exception {
        RegisterAty screen = passwordStep();

        setPasswords(screen, "abc123", "abc123");

        assertNotNull(LoginScreens.started(MainActivityNew.class));
        assertTrue(AppServer.hasAccount(PHONE));
        LoginScreens.assertSignedIn(PHONE);
    }

    @Test
    public void passwordsMustMatchAndMixTwoKindsOfCharacters() throws Exception {
        RegisterAty screen = passwordStep();

        // Passwords that differ are turned down before the strength check.
        setPasswords(screen, "abc123", "abc124");
        assertEquals("密码输入不一致", LoginScreens.lastToast());
        // Each one breaks one rule: letters only, digits only, 4 characters (under 6), and 19
        // characters (over 18).
        for (String weak : new String[] {"abcdefg", "1234567", "ab12", "abcdefghij123456789"}) {
            setPasswords(screen, weak, weak);
            assertEquals(weak, "密码长度6到18个字符(数字、字母、字符至少包括两种)", LoginScreens.lastToast());
        }
        // No attempt created the account.
        assertFalse(AppServer.hasAccount(PHONE));
    }
}
