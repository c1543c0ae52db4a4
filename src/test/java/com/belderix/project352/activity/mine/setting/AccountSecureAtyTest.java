package com.belderix.project352.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.activity.login.newest.ResetFloatAty;
import com.belderix.project352.activity.mine.setting.cancellation.CancellationAty;
import com.belderix.project352.databinding.AtyAccountSecureBinding;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.AppUtil;
import com.belderix.project352.wxapi.WXEntryActivity;
import com.belderix.project352.wxapi.WxUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.MineTab;
import testutil.Screens;
import testutil.WeChatApp;

/** Account security (settings of the Mine tab): WeChat binding, password change, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecureAtyTest {

    private static final String PHONE = "13800000001";

    /** The screen opened last: its WeChat code observer must not outlive the test (a static LiveData). */
    private static AccountSecureAty secure;

    @After
    public void tearDown() {
        if (secure != null) {
            // Removing the observer before dropping the reference keeps the shared code LiveData
            // from calling into a finished screen in a later test.
            WxUtil.Companion.getCodeResult().removeObservers(secure);
            secure = null;
        }
        HomeScreen.close();
        AppUtil.clearClickTime(); // sends and logouts block each other for 10 s, across tests too
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so an activity start posted by a click is recorded
        // before Screens.next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mine tab, settings, account security. */
    private static AccountSecureAty accountSecurity() throws Exception {
        MainActivityNew home = MineTab.open(PHONE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, MineTab.tap(home, R.id.v_setting))
                .setup().get();
        settings.findViewById(R.id.tvSecure).performClick();
        idle();
        secure = Screens.next(settings, AccountSecureAty.class);
        // The phone number arrives in the view model asynchronously; waiting for it means the
        // screen has loaded the account before any test taps it.
        until(() -> PHONE.equals(secure.mVM.getPhone().getValue()));
        return secure;
    }

    private static String wechatStatus(AccountSecureAty secure) {
        // findBinding on any view inside the screen's root returns the binding of the whole
        // layout; tvPwd is just a view known to be there.
        AtyAccountSecureBinding binding = DataBindingUtil.findBinding(secure.findViewById(R.id.tvPwd));
        return binding.tvWechatStatus.getText().toString();
    }

    /** Whether the app server lets the account in with this password. */
    static boolean logsIn(String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("account", PHONE);
        body.put("password", password);
        // A reply code of 0 is taken as a successful login; blockingFirst makes the check
        // synchronous so it can be polled.
        return Network.createMxAPIService().login(body).blockingFirst().getCode() == 0;
    }

    @Test
    public void wechatIsBoundThenUnbound() throws Exception {
        BoundDevice.signIn(PHONE);
        AppServer.addWechatUser("wx-auth-2", "openid-2");
        WeChatApp.install();
        MyApplication.getInstance().regToWx();
        AccountSecureAty secure = accountSecurity();
        // "未绑定" is the status shown while no WeChat account is linked; the test waits for it
        // before tapping.
        until(() -> "未绑定".equals(wechatStatus(secure)));

        // With no link the title starts WeChat authorisation, which must ask for the
        // "snsapi_userinfo" scope.
        secure.findViewById(R.id.tv_wechat_title).performClick();
        assertEquals("snsapi_userinfo", WeChatApp.askedScope());
        LoginScreens.open(WXEntryActivity.class, WeChatApp.authorised("wx-auth-2"));
        until(() -> "openid-2".equals(AppServer.wechatOpenIdOf(PHONE)));
        // "解除绑定" is shown once the link exists, and a second tap on the same title then unbinds
        // after the common dialog is confirmed.
        until(() -> "解除绑定".equals(wechatStatus(secure)));

        secure.findViewById(R.id.tv_wechat_title).performClick();
        Screens.confirmCommonDialog(secure);
        until(() -> AppServer.wechatOpenIdOf(PHONE) == null);
        until(() -> "未绑定".equals(wechatStatus(secure)));
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() throws Exception {
        BoundDevice.signIn(PHONE);
        AccountSecureAty secure = accountSecurity();
        secure.findViewById(R.id.tvPwd).performClick();
        ResetFloatAty reset = LoginScreens.open(ResetFloatAty.class, LoginScreens.started(ResetFloatAty.class));
        // The account field is turned off, since the reset is for the signed-in account.
        assertFalse(((com.belderix.project352.widget.loginview.LoginView) reset.findViewById(R.id.lv_account))
                .getEdit().isEnabled());

        LoginScreens.click(LoginScreens.sendCodeOf(reset, R.id.lv_sms));
        BoundDevice.until(() -> AppServer.lastSmsCode(PHONE) != null);
        LoginScreens.type(reset, R.id.lv_sms, AppServer.lastSmsCode(PHONE));
        LoginScreens.click(reset.findViewById(R.id.btn_login));
        // The new-password section appears only after the SMS code has been accepted.
        BoundDevice.until(() -> reset.findViewById(R.id.cl_reset_password).getVisibility() == View.VISIBLE);
        LoginScreens.type(reset, R.id.lv_password1, "newpass456");
        LoginScreens.type(reset, R.id.lv_password2, "newpass456");
        LoginScreens.click(reset.findViewById(R.id.btn_login_forgot));

        // The change reaches the server asynchronously, so the new password is polled; the old one
        // must then be refused.
        until(() -> logsIn("newpass456"));
        assertFalse(logsIn("secret123"));
    }

    @Test
    public void cancelledAccountIsGoneAndTheAppSignsOut() throws Exception {
        BoundDevice.signIn(PHONE);
        // Cleared again right before the flow so the sign-out that ends cancellation is not held
        // back by earlier actions.
        AppUtil.clearClickTime();
        AccountSecureAty secure = accountSecurity();
        secure.findViewById(R.id.tvCancellation).performClick();
        idle();
        CancellationAty cancel = Screens.next(secure, CancellationAty.class);
        cancel.findViewById(R.id.btn_next).performClick();
        idle();
        // The confirmation dialog must be accepted before the account is removed.
        Screens.confirmDialog();

        // Cancellation must remove the account on the server, return to the password login screen
        // and leave the IoT SDK signed out.
        until(() -> !AppServer.hasAccount(PHONE));
        assertNotNull(LoginScreens.started(LoginPwdAty.class));
        assertFalse(com.aliyun.iot.aep.sdk.login.LoginBusiness.isLogin());
    }
}
