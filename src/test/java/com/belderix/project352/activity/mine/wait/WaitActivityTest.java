/*
 * Robolectric tests for the device faults list and the detail page of one fault. Faults come from
 * AppServer.addDeviceError. Only faults of devices bound to the signed-in account may show, and an
 * account without faults gets the empty page. The current activity is kept in the screen field so
 * tearDown can take it through pause, stop and destroy. The detail test replaces the list's
 * controller with the detail's controller for this reason.
 */
package com.belderix.project352.activity.mine.wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.constants.DeviceConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import testutil.BoundDevice;

/** The device faults list (WaitActivity) and one fault's page (WaitDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class WaitActivityTest {

    /** S100 and K10 water purifiers (DeviceConstant.Device.Purifier_S100, Purifier_K10). */
    private static final String S100 = "a1A09hhvpmQ";
    /**
     * Product key for the fault of a device the account has not bound.
     */
    private static final String K10 = "a1HHQyBBOqh";

    /**
     * Holds whichever screen is open now; the detail test points it at the detail page after
     * destroying the list.
     */
    private ActivityController<?> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Takes any root View, so it works for both list rows and an activity's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void faultOfABoundDeviceIsListedAndExplained() throws Exception {
        BoundDevice s100 = BoundDevice.bind("13800000001", S100, "s100-a", null);
        // The device is closed right after binding; only the account's binding matters for the
        // fault list.
        s100.close();
        // Records a raw solenoid valve fault with firmware "1.0.0" against the bound device's
        // iotId.
        AppServer.addDeviceError(s100.iotId, S100, DeviceConstant.RawSolenoidValveErrName, "1.0.0");
        // a fault of a device this account has no binding to is not its business
        AppServer.addDeviceError("other-iot-id", K10, DeviceConstant.RawSolenoidValveErrName, "1.0.0");

        screen = Robolectric.buildActivity(WaitActivity.class).setup();
        WaitActivity list = (WaitActivity) screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two faults exist, but only one row may appear, because the K10 fault belongs to an
        // unbound iotId.
        until(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("S100净水器", text(row, R.id.tvName));
        assertEquals(list.getString(R.string.purifier_error_RawSolenoidValve_title), text(row, R.id.tvTitle));

        row.performClick();
        // Tapping the row starts the detail screen, and that same Intent is used below to build
        // it.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WaitDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list is destroyed before the detail is built, so only one screen is live and
        // tearDown finishes the right one.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(WaitDetailActivity.class, detail).setup();
        // The decor view is passed because the local text helper takes a View.
        View page = ((WaitDetailActivity) screen.get()).getWindow().getDecorView();
        assertEquals("S100净水器", text(page, R.id.tvErrorTitle));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purifier_error_RawSolenoidValve),
                text(page, R.id.tvContent));
    }

    @Test
    public void noFaultShowsTheEmptyPage() throws Exception {
        // The account has a bound device but no faults recorded.
        BoundDevice.bind("13800000001", S100, "s100-a", null).close();
        screen = Robolectric.buildActivity(WaitActivity.class).setup();
        WaitActivity list = (WaitActivity) screen.get();
        // The empty message is polled because the fault list loads asynchronously.
        until(() -> list.getString(R.string.wait_list_no).equals(text(list.getWindow().getDecorView(), R.id.tvEmpty)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutEmpty).getVisibility());
    }
}
