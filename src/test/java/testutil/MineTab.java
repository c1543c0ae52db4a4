package testutil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;

import org.robolectric.RuntimeEnvironment;

/**
 * The "Mine" tab of the home screen of an account signed in on the stand-ins, the screens its
 * entries open, and the popups those screens show (photo source).
 */
public final class MineTab {

    private MineTab() {
    }

    /** The home screen of phone (signed in, see BoundDevice.signIn), switched to its Mine tab. */
    public static MainActivityNew open(String phone) throws InterruptedException {
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(phone);
        home.findViewById(R.id.iv_mine).performClick();
        until(() -> home.findViewById(R.id.tvNickName) != null && home.findViewById(R.id.tvNickName).isShown());
        return home;
    }

    /** Taps an entry of the tab and gives the intent of the screen it opens (some ask the server first). */
    public static Intent tap(MainActivityNew home, int entry) throws InterruptedException {
        Thread.sleep(600); // each entry ignores a tap within 500 ms of its last one
        home.findViewById(entry).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps a button of the popup window shown last (e.g. the photo source: R.id.btnPopAlbum). */
    public static void tapPopup(int button) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        View view = popup.getContentView().findViewById(button);
        assertNotNull("popup has no such button", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next screen activity started, waiting for it. */
    public static Intent started(Activity from) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
