package testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.map.fragment.AirFragment;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.model.UserOwnerCityModel;
import com.pelralia.watermap352.ui.air.AddCityActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.maps.MapServers;

/**
 * The air and water quality screens (com.belderix.map and com.pelralia.watermap352) over the map
 * data servers' stand-in, as a user goes through them: picking a city on the add-city screen, a
 * screen handing its result back to the one that opened it, and the swipe menu of the city drawer.
 */
public final class MapScreens {

    private MapScreens() {
    }

    /**
     * Fresh map data servers (no city, river or drinking water yet), and an app that remembers no
     * city: the user's cities and the city on show are kept in static fields, which outlive a test.
     */
    public static void freshServers() {
        StandIn.start();
        MapServers.install();
        MapServers.reset();
        UserOwnerCityModel.getInstance().setUserCityEntityList(new ArrayList<>());
        AirFragment.Companion.setMCurrentCityName(null);
    }

    /**
     * Once the hot cities show, types keyword into the add-city screen's search box and waits for
     * the cities found (hot cities arriving later would replace the results).
     */
    public static List<View> search(AddCityActivity screen, String keyword) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BoundDevice.until(() -> !rowsWith(list, R.id.item_hot_city_name_1).isEmpty());
        TextView query = screen.findViewById(R.id.edit_query);
        query.requestFocus();
        query.setText(keyword);
        List<View> found = new ArrayList<>();
        BoundDevice.until(() -> {
            found.clear();
            found.addAll(rowsWith(list, R.id.item_hot_city_search));
            return !found.isEmpty();
        });
        return found;
    }

    /** The rows of a list that hold a view of this id. */
    public static List<View> rowsWith(ViewGroup list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The text of the last toast (the module's toasts are views: text only, or text and icon). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast shown", toast);
        TextView msg = toast.getView().findViewById(R.id.msg);
        return (msg != null ? msg : (TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** The text of a row's view. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The fill colour of a rounded label (RoundTextView, AirAQIRoundBgView). */
    public static int fill(View label) {
        return ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();
    }

    /**
     * The screen finished; its result goes back to the screen that opened it with openedWith (as
     * the system hands it to onActivityResult).
     */
    public static void resultTo(Activity opener, Intent openedWith, Activity finished) {
        assertTrue("the screen did not close", finished.isFinishing());
        shadowOf(opener).receiveResult(openedWith, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Swipes the row at position of a swipe-menu list to the left until its menu shows, and taps the
     * menu entry with this text. The finger touches the screen, so the list's parents (a drawer) see
     * the gesture first; a drawer that is opening first slides in, as the frames drawn meanwhile do.
     */
    public static void swipeAndTap(ListView list, int position, String entry) {
        for (ViewParent p = list.getParent(); p instanceof View; p = p.getParent()) {
            for (int i = 0; p instanceof DrawerLayout && i < 50; i++) {
                ((View) p).computeScroll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View screen = list.getRootView();
        float y = at[1] + row.getTop() + row.getHeight() / 2f;
        float x = at[0] + list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 20; dx <= 400; dx += 20) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View button = find(row, entry);
        assertNotNull("no menu entry " + entry, button);
        assertTrue("the menu did not open", row.getScrollX() > 0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
