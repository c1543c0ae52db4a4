package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belderix.project352.R;
import com.contrarywind.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Following the app from one screen to the next as a user would. */
public final class Screens {

    private Screens() {
    }

    /** The screen `from` started (waiting for it a while), checked to be `screen`, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            BoundDevice.until(() -> true);
            Thread.sleep(20);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.findViewById(R.id.dialogConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ensure button of the dialog fragment (CommonDialog) the activity shows last. */
    public static void confirmCommonDialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View ensure = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                ensure = f.getView().findViewById(R.id.tv_ensure);
            }
        }
        assertNotNull("no dialog shown", ensure);
        ensure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a WheelView, a few rows at a time as a finger taps them, until target is current. */
    public static void turnWheelTo(WheelView wheel, int target) throws InterruptedException {
        BoundDevice.until(() -> wheel.getHeight() > 0);
        for (int i = 0; i < 40 && wheel.getCurrentItem() != target; i++) {
            int from = wheel.getCurrentItem();
            int steps = Math.max(-3, Math.min(3, target - from));
            Ui.turnWheel(wheel, steps);
            BoundDevice.until(() -> wheel.getCurrentItem() == from + steps);
        }
        assertEquals(target, wheel.getCurrentItem());
        // the wheel tells its listener once it has settled
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
    }
}
