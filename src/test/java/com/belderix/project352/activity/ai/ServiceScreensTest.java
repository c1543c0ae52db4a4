/*
 * Opens each of the two screens that host the Qiyu service session and reads what its
 * ServiceMessageFragment shows. setUp stores the account and initialises the Unicorn SDK before
 * every test. sessionText first runs pending main-looper work, checks the fragment in the given
 * container, then gathers every TextView's text depth first, one per line. Each test compares the
 * start of that text with the screen's title followed by the session's first lines.
 */
package com.belderix.project352.activity.ai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belderix.project352.R;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two screens hosting the Qiyu service session (QiyuActivity, ServiceActivity). */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @Before
    public void setUp() {
        SharedPreferenceUtil.putString("user_account", "13800000001");
        Unicorn.initSdk();
    }

    private static String sessionText(FragmentActivity screen, int containerId) {
        // Running pending main-looper work lets queued fragment transactions complete, so the
        // lookup below finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(containerId);
        // Fails the test when the container holds nothing or a different fragment type.
        assertTrue(fragment instanceof ServiceMessageFragment);
        StringBuilder text = new StringBuilder();
        collect(fragment.requireView(), text);
        return text.toString();
    }

    private static void collect(android.view.View view, StringBuilder text) {
        // A TextView is taken before the ViewGroup check, and each text ends with '\n', so the
        // startsWith checks compare whole lines in order. Views that are neither are skipped.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void qiyuScreenShowsTheSessionAndCloses() {
        QiyuActivity screen = Robolectric.buildActivity(QiyuActivity.class).setup().get();
        String shown = sessionText(screen, R.id.ll_content);
        assertTrue(shown, shown.startsWith(screen.getTitle() + "\n七鱼客服首页\nhttps://qiyukf.com"));

        screen.findViewById(R.id.btn_close).performClick();
        // The close button finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serviceScreenShowsTheSession() {
        ServiceActivity screen = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        String shown = sessionText(screen, R.id.ll_fragment_container);
        assertTrue(shown, shown.startsWith(screen.getTitle() + "\n七鱼客服首页\nhttps://qiyukf.com"));
    }
}
