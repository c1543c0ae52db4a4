package com.belderix.project352.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.merge.product.ProductActivity1;
import com.belderix.project352.R;
import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.activity.login.newest.LoginPwdAty;
import com.belderix.project352.activity.login.newest.RegisterAty;
import com.belderix.project352.activity.mine.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.appserver.AppServer;
import standin.devicecloud.DeviceCloud;
import testutil.HomeScreen;
import testutil.LoginScreens;
import testutil.Ui;

/**
 * The way in from the first screen on a phone of 360 x 740 dp, by touch: the agreement, the login and register
 * screens, home with its "+" menu, the Mine tab and the settings. Each control and text on the way is more
 * than 0 px and on the screen (or in a list or scroll view), and each touch at a control's middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private static final String PHONE = "13800000001";

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void eachControlFromTheStartToTheSettingsIsOnTheScreenAndTakesATouch() throws Exception {
        LoginScreens.freshServers();
        DeviceCloud.start();
        HomeScreen.phoneReady();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> splash.getSupportFragmentManager().findFragmentByTag("showAgreeDialog") != null);
        View agreement = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("showAgreeDialog")).requireView();
        touch(agreement.findViewById(R.id.tv_ensure));

        LoginPwdAty login = next(LoginPwdAty.class);
        touch(login.findViewById(R.id.tv_login_register));

        RegisterAty register = next(RegisterAty.class);
        LoginScreens.type(register, R.id.lv_account, PHONE);
        touch(LoginScreens.sendCodeOf(register, R.id.lv_sms));
        until(() -> AppServer.lastSmsCode(PHONE) != null);
        LoginScreens.type(register, R.id.lv_sms, AppServer.lastSmsCode(PHONE));
        touch(register.findViewById(R.id.iv_agree));
        touch(register.findViewById(R.id.btn_login));
        until(() -> register.findViewById(R.id.cl_reset_password).isShown());
        LoginScreens.type(register, R.id.lv_password1, "abc12345");
        LoginScreens.type(register, R.id.lv_password2, "abc12345");
        touch(register.findViewById(R.id.btn_complete_and_login));

        MainActivityNew home = next(MainActivityNew.class);
        until(() -> home.findViewById(R.id.tv_welcome).isShown());
        Thread.sleep(600);   // the "+" button ignores a tap within 500 ms of the last one
        touch(home.findViewById(R.id.iv_add));
        until(() -> home.findViewById(R.id.cl_fun).isShown());
        touch(home.findViewById(R.id.tv_add));
        assertEquals(ProductActivity1.class.getName(), LoginScreens.started(ProductActivity1.class).getComponent().getClassName());

        Thread.sleep(600);
        touch(home.findViewById(R.id.iv_mine));
        until(() -> home.findViewById(R.id.tvNickName) != null && home.findViewById(R.id.tvNickName).isShown());
        Thread.sleep(600);   // each entry ignores a tap within 500 ms of its last one
        touch(home.findViewById(R.id.v_setting));
        next(SettingActivity.class);
    }

    /** The screen the app started (waiting for it), built and shown, its controls checked. */
    private static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        T activity = LoginScreens.open(screen, LoginScreens.started(screen));
        check(activity.getWindow().getDecorView());
        return activity;
    }

    /** A finger taps the middle of the part of the view on the screen, through its window, after the window's controls are checked. */
    private static void touch(View view) {
        check(view.getRootView());
        Rect r = new Rect();
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(r));
        Ui.tap(view.getRootView(), r.exactCenterX(), r.exactCenterY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each control and each text shown in the window is more than 0 px, and whole on the screen (a turning one takes more room) unless a list or scroll view holds it. */
    private static void check(View v) {
        if (!v.isShown()) {
            return;
        }
        boolean control = v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (control) {
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            Rect r = new Rect();
            assertTrue(name(v) + " is off the screen", scrolls(v) || v.getGlobalVisibleRect(r) && r.width() >= v.getWidth() && r.height() >= v.getHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            check(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean scrolls(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        String id = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        return v instanceof TextView ? id + " '" + ((TextView) v).getText() + "'" : id;
    }
}
