/*
 * Checks the forgot-password flow from the login screen: sending a code with no phone keeps the
 * screen, and a full reset lets the new password log in. The reset screen takes a phone and SMS
 * code, then shows its password section. Saving starts the password login again, and logging in
 * there with the new password opens home signed in.
 */
package com.belderix.project352.activity.login.newest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.LoginScreens;

/** Resetting a forgotten password from the login screen, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetAtyTest {

    private static final String PHONE = "13800000001";

    /** "发送验证码" tapped before a phone is typed: the captcha passes and nothing is sent. */
    @Test
    public void sendCodeWithoutAPhoneKeepsTheScreen() throws Exception {
        // Each test resets the servers itself, since there is no @Before here.
        LoginScreens.freshServers();
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        click(login.findViewById(R.id.tv_forgot));
        ResetAty reset = LoginScreens.open(ResetAty.class, LoginScreens.started(ResetAty.class));
        // The next-step button stays disabled without both a phone and a code.
        assertFalse(reset.findViewById(R.id.btn_login).isEnabled());   // 下一步 waits for a phone and a code
        click(LoginScreens.sendCodeOf(reset, R.id.lv_sms));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the captcha is solved
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aResetPasswordLogsInToHome() throws Exception {
        LoginScreens.freshServers();
        // The old password is set only so that the new one has something to replace.
        AppServer.addAccount(PHONE, "old123");
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        click(login.findViewById(R.id.tv_forgot));
        ResetAty reset = LoginScreens.open(ResetAty.class, LoginScreens.started(ResetAty.class));

        type(reset, R.id.lv_account, PHONE);
        click(LoginScreens.sendCodeOf(reset, R.id.lv_sms));
        BoundDevice.until(() -> AppServer.lastSmsCode(PHONE) != null);
        type(reset, R.id.lv_sms, AppServer.lastSmsCode(PHONE));
        // Unlike registration, this step has no agreement to tick.
        click(reset.findViewById(R.id.btn_login));
        // As in registration, a correct code reveals the password section on the same activity.
        BoundDevice.until(() -> reset.findViewById(R.id.cl_reset_password).getVisibility() == View.VISIBLE);
        type(reset, R.id.lv_password1, "new456");
        type(reset, R.id.lv_password2, "new456");
        // Saving the new password starts the password login screen.
        click(reset.findViewById(R.id.btn_login_forgot));

        LoginPwdAty again = LoginScreens.open(LoginPwdAty.class, LoginScreens.started(LoginPwdAty.class));
        type(again, R.id.lv_account, PHONE);
        type(again, R.id.lv_password, "new456");
        // The login screen still needs the terms agreed before it logs in.
        agree(again);
        click(again.findViewById(R.id.btn_login));
        // Home opening proves the server accepted "new456" for this phone.
        assertNotNull(LoginScreens.started(MainActivityNew.class));
        LoginScreens.assertSignedIn(PHONE);
    }
}
