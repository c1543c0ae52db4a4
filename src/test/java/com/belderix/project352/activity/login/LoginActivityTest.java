/*
 * Drives the older login screens: an empty phone number shows a toast asking for the number, and
 * the register and forgot-password links each start their screen. The two password steps that
 * follow a checked code are then opened directly, with the intent extras that step expects.
 */
package com.belderix.project352.activity.login;

import static org.junit.Assert.assertEquals;
import static testutil.LoginScreens.click;

import android.content.Intent;

import com.belderix.project352.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.LoginScreens;

/** The older login screens (the route MyApplication.isNewLogin = false takes). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void anEmptyPhoneAsksForTheNumberAndTheOtherScreensOpen() throws Exception {
        LoginScreens.freshServers();
        LoginActivity login = LoginScreens.open(LoginActivity.class, new Intent());

        click(login.findViewById(R.id.tvLogin));
        // With no phone typed, the login tap stops at this toast instead of sending a request.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_phone), LoginScreens.lastToast());

        click(login.findViewById(R.id.tvRegister));
        // started() returns the intent the login screen launched, and open() builds that screen
        // from it.
        LoginScreens.open(RegisterActivity.class, LoginScreens.started(RegisterActivity.class));
        click(login.findViewById(R.id.tvForget));
        LoginScreens.open(ForgetActivity.class, LoginScreens.started(ForgetActivity.class));
        // The steps after a checked code.
        LoginScreens.open(RegisterPasswordActivity.class, new Intent().putExtra("INTENT_KEY1", "86")
                .putExtra("INTENT_KEY2", "13800000001").putExtra("INTENT_KEY3", "123456"));
        // Same extras as the register step, so both password screens are built from the same three
        // keys.
        LoginScreens.open(ForgetPasswordActivity.class, new Intent().putExtra("INTENT_KEY1", "86")
                .putExtra("INTENT_KEY2", "13800000001").putExtra("INTENT_KEY3", "123456"));
    }
}
