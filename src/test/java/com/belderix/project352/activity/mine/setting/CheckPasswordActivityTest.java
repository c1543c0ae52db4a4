/*
 * Changes the password through the older settings screen: a wrong current password is refused with
 * a toast, the right one opens the new-password screen, and the new password is then checked by a
 * real login through AccountSecureAtyTest.logsIn. isNewLogin is set false for the test and
 * restored in tearDown.
 */
package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.os.Looper;
import android.widget.EditText;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.MineTab;
import testutil.Screens;

/** Changing the password from the old settings: the current one is checked first. */
@RunWith(RobolectricTestRunner.class)
public class CheckPasswordActivityTest {

    private static final String PHONE = "13800000001";

    @After
    public void tearDown() {
        // isNewLogin is application-wide state that the test sets to false; restoring true keeps
        // later tests from inheriting it.
        MyApplication.getInstance().isNewLogin = true;
        HomeScreen.close();
    }

    @Test
    public void wrongCurrentPasswordIsRefusedThenTheRightOneLetsANewOneBeSet() throws Exception {
        BoundDevice.signIn(PHONE);
        MyApplication.getInstance().isNewLogin = false;
        MainActivityNew home = MineTab.open(PHONE);
        SettingActivityOld settings = Robolectric.buildActivity(SettingActivityOld.class,
                MineTab.tap(home, R.id.v_setting)).setup().get();
        settings.findViewById(R.id.tvPwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckPasswordActivity check = Screens.next(settings, CheckPasswordActivity.class);

        ((EditText) check.findViewById(R.id.etPassword)).setText("wrong999");
        check.findViewById(R.id.tvEnter).performClick();
        until(() -> "密码错误".equals(LoginScreens.lastToast()));
        assertFalse(check.isFinishing());

        ((EditText) check.findViewById(R.id.etPassword)).setText("secret123");
        // Idling lets the first request's queued work finish before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        check.findViewById(R.id.tvEnter).performClick();
        until(check::isFinishing);
        UpdatePasswordActivity update = Screens.next(check, UpdatePasswordActivity.class);
        ((EditText) update.findViewById(R.id.etPassword)).setText("newpass456");
        update.findViewById(R.id.tvEnter).performClick();
        until(update::isFinishing);
        assertEquals(update.getString(R.string.common_success), LoginScreens.lastToast());
        // The new password must be accepted by the server, not only reported as a success toast.
        assertTrue(AccountSecureAtyTest.logsIn("newpass456"));
    }
}
