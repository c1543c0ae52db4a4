/*
 * Runs the SMS code screen's resend countdown on the paused main looper: 60 seconds with resend
 * disabled, then a "重新获取" link and a visible link to help for a missing SMS. The screen gets its
 * phone through a LoginReq extra named "bean", and the help link starts CannotReceiveAty.
 */
package com.belderix.project352.activity.login.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.model.req.LoginReq;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.LoginScreens;

/** The code screen's countdown: no new code for 60 seconds, then a new one and help for a missing SMS. */
@RunWith(RobolectricTestRunner.class)
public class InputSmsAtyTest {

    @Test
    public void resendWaitsSixtySecondsThenOffersHelp() throws Exception {
        LoginScreens.freshServers();
        // Only the phone and the "86" value are filled in; the other request fields stay null.
        Intent intent = new Intent().putExtra("bean", new LoginReq("13800000001", null, null, "86", null));
        InputSmsAty screen = LoginScreens.open(InputSmsAty.class, intent);
        TextView resend = screen.findViewById(R.id.tv_send_hint);
        View cannotReceive = screen.findViewById(R.id.tv_cannot_receive);

        // One idle pass runs the countdown's first tick, which shows 60s.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        // After 58 of 60 seconds the label should read 2s; 1s to 3s is allowed for tick timing.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("[1-3]s"));
        assertFalse(resend.isEnabled());
        assertTrue(cannotReceive.getVisibility() != View.VISIBLE);

        // 4 more seconds brings the total to 62, past the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("重新获取", resend.getText().toString());
        assertTrue(resend.isEnabled());
        assertEquals(View.VISIBLE, cannotReceive.getVisibility());
        cannotReceive.performClick();
        CannotReceiveAty help = LoginScreens.open(CannotReceiveAty.class, LoginScreens.started(CannotReceiveAty.class));
        assertEquals("收不到验证码?", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());
    }
}
