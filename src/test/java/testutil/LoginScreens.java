package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belderix.project352.R;
import com.belderix.project352.network.Network;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.belderix.project352.widget.loginview.LoginView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;

/**
 * The login screens as a user meets them: fresh stand-ins (app server, IoT platform), typing into the
 * screens' input rows, ticking the agreement, the screens they open and the toasts they show.
 */
public final class LoginScreens {

    private static final List<Intent> started = new ArrayList<>();

    private LoginScreens() {
    }

    /**
     * Fresh app server and IoT platform, nobody signed in. The view models' application factory is a
     * process-wide singleton; each test has a new application, as a new process would.
     */
    public static void freshServers() {
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        started.clear();
        AppServer.reset();
        AppServer.start();
        IotPlatform.reset();
        IoTCredentialManageImpl.getInstance(RuntimeEnvironment.getApplication()).clearIoTCredential();
        IoTSmart.init(RuntimeEnvironment.getApplication(), new IoTSmart.InitConfig());
        Network.refreshToken(null);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the first frame run (data bindings are set then).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Types text into one of the screen's input rows (LoginView), replacing what it held. */
    public static void type(Activity screen, int loginViewId, String text) throws InterruptedException {
        ((LoginView) screen.findViewById(loginViewId)).getEdit().setText(text);
        BoundDevice.until(() -> true);
    }

    /** Ticks "I have read and agree" on a screen with the agreement row. */
    public static void agree(Activity screen) throws InterruptedException {
        click(screen.findViewById(R.id.login_privacy).findViewById(R.id.iv_agree));
    }

    /** The "send code" text at the end of an SMS-code row. */
    public static TextView sendCodeOf(Activity screen, int loginViewId) {
        return ((LoginView) screen.findViewById(loginViewId)).getTvRightText();
    }

    public static void click(View view) throws InterruptedException {
        assertTrue("view is disabled", view.isEnabled());
        view.performClick();
        BoundDevice.until(() -> true);
    }

    /** Waits until the app starts a screen of this type (from any context) and gives its intent. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        return started(type.getName());
    }

    /** Waits until the app starts the activity of this class name (also another app's) and gives its intent. */
    public static Intent started(String className) throws InterruptedException {
        try {
            BoundDevice.until(() -> find(className) != null);
        } catch (AssertionError e) {
            throw new AssertionError(className + " not started; started: " + started
                    + "; last toast: " + lastToast());
        }
        Intent intent = find(className);
        started.remove(intent);
        return intent;
    }

    private static Intent find(String className) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (Intent intent : started) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The text of the last toast, plain or the app's centred one (layout toast_cus_layout). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The app keeps the app server's token of phone, and the IoT SDK is signed in with it. */
    public static void assertSignedIn(String phone) {
        String token = SharedPreferenceUtil.getString("access_token");
        assertEquals(phone, AppServer.accountOfToken(token));
        assertTrue(LoginBusiness.isLogin());
        assertNotNull(IotPlatform.get().identityOf(phone));
    }
}
