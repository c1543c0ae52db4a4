package com.belderix.project352.activity.login.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static testutil.LoginScreens.click;
import static testutil.LoginScreens.type;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.widget.loginview.VerCodeInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.LoginScreens;

/** Logging in with a code sent by SMS, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsAtyTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        LoginScreens.freshServers();
        AppServer.addAccount(PHONE, "abc123");
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        // The link for switching login type is inside the included login_third layout.
        click(login.findViewById(R.id.login_third).findViewById(R.id.tv_login_type));
        LoginSmsAty sms = LoginScreens.open(LoginSmsAty.class, LoginScreens.started(LoginSmsAty.class));
        // The button stays disabled until a phone is typed.
        assertFalse(sms.findViewById(R.id.btn_login).isEnabled());   // 获取验证码 waits for a phone
        type(sms, R.id.lv_account, PHONE);

        // Not agreed yet: the agreement dialog asks first, and agreeing goes on to send the code.
        click(sms.findViewById(R.id.btn_login));
        DialogFragment dialog = (DialogFragment) sms.getSupportFragmentManager().findFragmentByTag("DialogPrivacyAgree");
        assertNotNull(dialog);
        // The dialog's own login button both agrees and sends the code, so the code screen opens
        // next.
        click(dialog.requireView().findViewById(R.id.btn_login));

        InputSmsAty input = LoginScreens.open(InputSmsAty.class, LoginScreens.started(InputSmsAty.class));
        String code = AppServer.lastSmsCode(PHONE);
        assertNotNull(code);
        VerCodeInputView boxes = input.findViewById(R.id.input_view);
        findEditText(boxes).setText(code);
        // The button is enabled once the full code is in the boxes.
        BoundDevice.until(() -> input.findViewById(R.id.btn_login).isEnabled());
        click(input.findViewById(R.id.btn_login));

        LoginScreens.started(MainActivityNew.class);
        LoginScreens.assertSignedIn(PHONE);
        // The boxes should still hold exactly the code that was sent.
        assertEquals(code, boxes.getEditContent());
    }

    /**
     * Returns the first EditText child of the code view, since the code boxes show the text typed
     * into it.
     */
    static EditText findEditText(VerCodeInputView boxes) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                return (EditText) boxes.getChildAt(i);
            }
        }
        // Fails the test if the view has no EditText child.
        throw new AssertionError("no input field");
    }
}
