package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Reading and touching an activity's views as a user would. */
public final class Ui {

    private Ui() {
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** Clicks the view, then lets the main looper run what the click posted (ButterKnife's debounce reset too). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view at (x, y) of its own coordinates: finger down, then up. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Drags an IndicatorSeekBar (ticks from min to max, thumb radius 9 dp) to level and lets go.
     */
    public static void seek(View bar, int level, int min, int max) {
        float radius = 9 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius;
        float right = bar.getWidth() - bar.getPaddingRight() - radius;
        tap(bar, left + (level - min) * (right - left) / (max - min), bar.getHeight() / 2f);
    }

    /** Taps a WheelView steps rows below (negative: above) its centre row (7 rows are shown). */
    public static void turnWheel(View wheel, int steps) {
        float row = wheel.getHeight() / 7f;
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + steps * row);
    }
}
