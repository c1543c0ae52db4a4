package com.belderix.project352.activity.login.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testutil.LoginScreens.agree;
import static testutil.LoginScreens.click;

import android.content.Intent;
import android.widget.EditText;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.WeChatApp;

/** WeChat login of a WeChat user the app does not know yet: bind a phone, then home. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneAtyTest {

    /**
     * The account under test: typed into the form, used to look up its SMS code and checked as
     * signed in and linked at the end.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void aNewWechatUserBindsAPhoneAndReachesHome() throws Exception {
        LoginScreens.freshServers();
        // The auth code "wx-auth-1" must match the one passed to WeChatApp.authorised below, and
        // "openid-1" is what the bind screen and the server must end up with.
        AppServer.addWechatUser("wx-auth-1", "openid-1");
        WeChatApp.install();
        MyApplication.getInstance().regToWx();
        LoginPwdAty login = LoginScreens.open(LoginPwdAty.class, new Intent());
        agree(login);
        click(login.findViewById(R.id.login_third).findViewById(R.id.iv_login_wechat));
        assertEquals("snsapi_userinfo", WeChatApp.askedScope());

        // WXEntryActivity gets the result WeChat would hand back for that code; because the openid
        // has no phone, it starts BindPhoneAty with the openid as the "openId" extra.
        LoginScreens.open(WXEntryActivity.class, WeChatApp.authorised("wx-auth-1"));
        Intent bindIntent = LoginScreens.started(BindPhoneAty.class);
        assertEquals("openid-1", bindIntent.getStringExtra("openId"));
        BindPhoneAty bind = LoginScreens.open(BindPhoneAty.class, bindIntent);
        ((EditText) bind.findViewById(R.id.etPhone)).setText(PHONE);
        // The send button turns on only after the typed number is taken in, so it is polled rather
        // than clicked at once.
        BoundDevice.until(() -> bind.findViewById(R.id.tv_send_sms).isEnabled());
        click(bind.findViewById(R.id.tv_send_sms));
        BoundDevice.until(() -> AppServer.lastSmsCode(PHONE) != null);
        ((EditText) bind.findViewById(R.id.et_sms)).setText(AppServer.lastSmsCode(PHONE));
        BoundDevice.until(() -> bind.findViewById(R.id.btn_bind).isEnabled());
        click(bind.findViewById(R.id.btn_bind));

        // Binding succeeds only if home is started, the openid is stored against the phone and the
        // app is signed in as that phone.
        assertNotNull(LoginScreens.started(MainActivityNew.class));
        assertEquals("openid-1", AppServer.wechatOpenIdOf(PHONE));
        LoginScreens.assertSignedIn(PHONE);
    }
}
