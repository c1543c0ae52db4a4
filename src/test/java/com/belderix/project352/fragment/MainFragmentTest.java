/*
 * Robolectric tests drive the home screen's device list, weather header and header picture against
 * IotPlatform and AppServer. Each test binds devices through BoundDevice, opens MainActivityNew
 * through HomeScreen, then acts on rows with clicks or hand-built touch events and polls with
 * until for the asynchronous result. Changes arrive from the device side (report, goOffline) or
 * from the account (unbindDevice), and the assertions read both the rendered rows and the
 * platform's stored binding order. tearDown closes the screen after each test, and tests that
 * change shared flags or SpStore values put them back in finally blocks.
 */
package com.belderix.project352.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.HomeScreen.rows;
import static testutil.BoundDevice.until;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.ai.ChatActivity;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.model.device.DeviceModel;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.PhoneLocation;

/** The home list (MainFragment in MainActivityNew) over the IoT platform's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MainFragmentTest {

    /**
     * The account every test binds to; boundIotIds reads the platform's bindings of this same
     * account.
     */
    static final String PHONE = "13800000001";
    /** X86 and Y100 air purifiers (DeviceConstant.Device.Air_X86, Air_Y100). */
    static final String X86 = "a1BA5uGK6sf";
    static final String Y100 = "a16BtLvPGrE";
    /** X89C air purifier, a product with the new detail page (ConfigUtil.mainDeviceDetailNew). */
    static final String X89C = "a1L1JTVgreO";

    /**
     * Set only by home(); tests that bind their own devices leave these null.
     */
    private BoundDevice x86, y100;

    @After
    public void tearDown() {
        // Runs after failed tests too, so the next HomeScreen.open never finds an earlier screen
        // still open.
        HomeScreen.close();
    }

    /**
     * Pairs alternating key and value arguments, for example values("PM25", 35, "PowerSwitch", 1)
     * gives {PM25=35, PowerSwitch=1}; a non-String key throws ClassCastException and an odd count
     * throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    static Map<String, Object> values(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Two air purifiers bound to a signed-in account (X86 on, Y100 off), then the home screen. */
    private MainActivityNew home() throws Exception {
        // bind names the account and binds the first device; also names none and is only called
        // here after bind or signIn, so this order is needed.
        x86 = BoundDevice.bind(PHONE, X86, "x86-a", values("PM25", 35, "PowerSwitch", 1));
        // The tests still drive x86.device after this close, through report and property.
        x86.close();
        y100 = BoundDevice.also(Y100, "y100-a", values("PM25", 12, "PowerSwitch", 0));
        y100.close();
        return open();
    }

    /**
     * phoneReady runs before open on each path that opens the screen, including sofaOpens and
     * MineFragmentTest's mineTab.
     */
    static MainActivityNew open() throws Exception {
        HomeScreen.phoneReady();
        return HomeScreen.open(PHONE);
    }

    /**
     * The view with this id must be a TextView: a missing view throws NullPointerException and any
     * other type ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Names in the order rows() returns the row views, which the tests compare with the binding
     * order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, R.id.tvName));
        }
        return names;
    }

    /**
     * Reads the platform's own binding order, so a drag can be checked on the cloud and not only
     * on screen.
     */
    private static List<String> boundIotIds() {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> b : IotPlatform.get().bindingsOf(PHONE)) {
            ids.add((String) b.get("iotId"));
        }
        return ids;
    }

    @Test
    public void homeListsBoundDevicesWithTheirLiveStatus() throws Exception {
        MainActivityNew home = home();
        RecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        // Rows follow binding order: X86 was bound first, so it is row 0.
        assertEquals(List.of("X86空气净化器", "Y100空气净化器"), names(list));
        View x86Row = rows(list).get(0), y100Row = rows(list).get(1);
        assertEquals("35", text(x86Row, R.id.tvParamValue));
        // Y100 was bound with PowerSwitch 0, so its row shows the standby text and not a reading.
        assertEquals(home.getString(R.string.device_status_standby), text(y100Row, R.id.tvStatus));

        x86.device.report("PM25", 80);
        // Rows are looked up again inside the lambda on each poll, because a push may rebind the
        // row views.
        until(() -> "80".equals(text(rows(list).get(0), R.id.tvParamValue)));
        y100.device.goOffline();
        until(() -> home.getString(R.string.device_status_offline).equals(text(rows(list).get(1), R.id.tvStatus)));
    }

    /** A push without an owner name (the channel's) still reaches a new-detail product's row. */
    @Test
    public void newDetailProductsRowFollowsPushes() throws Exception {
        BoundDevice x89c = BoundDevice.bind(PHONE, X89C, "x89c-a", values("PM25", 35, "PowerSwitch", 1));
        x89c.close();
        RecyclerView list = open().findViewById(R.id.swipe_recycle_view);
        // Rows of new-detail products show PM25 in tv_name_value, not in tvParamValue as the X86
        // row does.
        assertEquals("35", text(rows(list).get(0), R.id.tv_name_value));
        x89c.device.report("PM25", 80);
        until(() -> "80".equals(text(rows(list).get(0), R.id.tv_name_value)));
    }

    @Test
    public void dr03RowShowsItsReadingsPageAndTheRowsBelowIt() throws Exception {
        // DR03's TDS is given as the string "12", and the row must show it as is.
        BoundDevice.bind(PHONE, "a1FnudGno3k", "dr03-a", values("FinishedWaterTDS", "12", "PowerSwitch", 1)).close();
        BoundDevice.also(X86, "x86-a", values("PM25", 35)).close();
        RecyclerView list = open().findViewById(R.id.swipe_recycle_view);
        // Polled, because the second binding and the row values may arrive after the screen opens.
        until(() -> names(list).equals(List.of("DR03净水器", "X86空气净化器")));
        until(() -> "12".equals(text(rows(list).get(0), R.id.tv_name_value)));
    }

    /** A DR10 that reports its inlet TDS but no outlet TDS yet shows the outlet as invalid. */
    @Test
    public void dr10WithoutOutletTdsShowsItInvalid() throws Exception {
        BoundDevice.bind(PHONE, "a1Ktxpu7com", "dr10-a", values("RawWaterTDS", "150", "PowerSwitch", 1)).close();
        RecyclerView list = open().findViewById(R.id.swipe_recycle_view);
        // tv_name_value1 carries the inlet TDS; the outlet's tv_invalid_value is checked once that
        // has arrived.
        until(() -> names(list).equals(List.of("DR10净水器")) && "150".equals(text(rows(list).get(0), R.id.tv_name_value1)));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.tv_invalid_value).getVisibility());
    }

    @Test
    public void powerHandleSwitchesTheDevice() throws Exception {
        MainActivityNew home = home();
        RecyclerView list = home.findViewById(R.id.swipe_recycle_view);

        // Y100 starts off, so tapping its handle must send PowerSwitch 1, checked on the device
        // itself.
        rows(list).get(1).findViewById(R.id.ivDeviceHandle).performClick();
        until(() -> Integer.valueOf(1).equals(y100.device.property("PowerSwitch")));
        // Once on, the row shows Y100's PM25 of 12 where it showed the standby text.
        until(() -> "12".equals(text(rows(list).get(1), R.id.tvParamValue)));

        Thread.sleep(600); // the row ignores a second tap within 500 ms
        rows(list).get(0).findViewById(R.id.ivDeviceHandle).performClick();
        // X86 started on, so the same tap on its handle sends PowerSwitch 0.
        until(() -> Integer.valueOf(0).equals(x86.device.property("PowerSwitch")));
    }

    /** Long-presses row and drags it dy pixels down, then lets go. */
    private static void drag(SwipeRecyclerView list, View row, int dy) {
        // Horizontal middle of the row and 5 px under its top, so the down event lands inside this
        // row.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + 5;
        // Every event shares this down time; the move and up times are offsets from it.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the looper clock 800 ms forward with the finger still down, past the
        // long-press delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // long press starts the drag
        // Moves go in 10 px steps and idle after each; with dy = 25 they stop at 10 and 20, and
        // only the up event reaches 25.
        for (int d = 10; d <= dy; d += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800 + d, MotionEvent.ACTION_MOVE, x, y + d, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the drop and whatever it posts run before the caller polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void draggedRowKeepsItsNewPlaceOnTheCloud() throws Exception {
        MainActivityNew home = home();
        SwipeRecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        View first = rows(list).get(0), second = rows(list).get(1);
        // Moves the first row's bottom 20 px past the second row's bottom; with 100 px rows at
        // tops 0 and 100 that is 200 - 100 + 20 = 120 px.
        drag(list, first, second.getBottom() - first.getBottom() + 20);

        until(() -> names(list).equals(List.of("Y100空气净化器", "X86空气净化器")));
        // The new order must also reach the platform's binding list, not only the adapter.
        until(() -> boundIotIds().equals(List.of(y100.iotId, x86.iotId)));

        HomeScreen.close();
        // A fresh screen reads the order back from the cloud, so the swap must survive the reopen.
        RecyclerView again = open().findViewById(R.id.swipe_recycle_view);
        assertEquals(List.of("Y100空气净化器", "X86空气净化器"), names(again));
    }

    /** The footer row under the devices is no drop place: the last device stays last. */
    @Test
    public void rowDraggedOntoTheFooterStaysWhereItWas() throws Exception {
        MainActivityNew home = home();
        SwipeRecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        View last = rows(list).get(1);
        // Two row heights below the last row lands on the footer under it.
        drag(list, last, 2 * last.getHeight());

        until(() -> names(list).equals(List.of("X86空气净化器", "Y100空气净化器")));
        // Read once without until: the cloud order must stay as bound, X86 then Y100.
        assertEquals(List.of(x86.iotId, y100.iotId), boundIotIds());
    }

    @Test
    public void swipedAndConfirmedDeleteUnbindsTheDevice() throws Exception {
        MainActivityNew home = home();
        SwipeRecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        View row = rows(list).get(0);
        // The swipe starts 10 px from the right edge at mid height and goes left 300 px in 20 px
        // steps, revealing the row's delete menu.
        float y = row.getTop() + row.getHeight() / 2f, right = row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int dx = 20; dx <= 300; dx += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, right - dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, right - 300, y, 0));
        // Gives the menu's opening time to finish before tvDelete is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        row.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is the latest one shown, and its message must name the device being
        // deleted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tvMessage).contains("X86空气净化器"));
        confirm.findViewById(R.id.dialogConfirm).performClick();

        until(() -> names(list).equals(List.of("Y100空气净化器")));
        // The unbind must reach both the IoT platform and the app server's bindings.
        assertEquals(List.of(y100.iotId), boundIotIds());
        assertFalse(AppServer.bindingsOf(PHONE).contains(x86.iotId));
    }

    /** A list built anew (back from a panel, pulled down) shows again what the device last reported. */
    @Test
    public void rebuiltListShowsTheLastReportedValuesAgain() throws Exception {
        // The account is signed in with no device, and G30 is bound only after the screen opens,
        // so the list can learn of it only through the pull refresh.
        BoundDevice.signIn(PHONE);
        MainActivityNew home = open();
        BoundDevice g30 = BoundDevice.also("a1VJw1Oud8X", "g30-a", values("PowerSwitch", 1));
        g30.close();
        RecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        SmartRefreshLayout pull = home.findViewById(R.id.smart_refresh_layout);
        pull.autoRefresh();
        // Waits for both the adapter and the laid-out list to hold more than one entry.
        until(() -> home.adapter.getItemCount() > 1 && list.getChildCount() > 1);
        g30.device.report(values("PM25", 55, "CO2", 1000));
        // G30 rows show PM25 and CO2 in their own views, tv_pm25_value and tv_co2_value.
        until(() -> "55".equals(text(list.getChildAt(0), R.id.tv_pm25_value)));

        // Kept so the next check can tell by identity that the second refresh built a new item.
        Object before = home.adapter.getItem(0);
        pull.autoRefresh();
        until(() -> home.adapter.getItem(0) != before && "55".equals(text(list.getChildAt(0), R.id.tv_pm25_value))
                && "1000".equals(text(list.getChildAt(0), R.id.tv_co2_value)));
    }

    @Test
    public void deviceUnboundElsewhereLeavesTheList() throws Exception {
        MainActivityNew home = home();
        RecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        // The unbind goes through AliAPI and not through the screen, so the list must learn of it
        // by itself.
        BoundDevice.await(AliAPI.getInstance().unbindDevice(y100.iotId)); // as from another phone of the account
        until(() -> names(list).equals(List.of("X86空气净化器")));
        // Checks the adapter's data as well as the visible rows, so no stale DeviceModel for Y100
        // is left behind.
        for (Object item : home.adapter.getItems()) {
            assertFalse(item instanceof DeviceModel && y100.iotId.equals(((DeviceModel) item).getIotId()));
        }
    }

    /**
     * AMap's location client (the real library) gets no fix under Robolectric, so the header uses
     * the code's own fallback: the city the last fix stored ("LOCATION_CITY").
     */
    @Test
    public void weatherHeaderShowsTheLocatedCitysWeather() throws Exception {
        BoundDevice.bind(PHONE, X86, "x86-a", values("PM25", 35)).close();
        // Per the assertions below, 21 is shown as the temperature, 64% as the humidity and 57 as
        // the AQI.
        AppServer.addCityWeather("杭州市", "21", "64%", "东风", "9", 57);
        SharedPreferenceUtil.putString("LOCATION_CITY", "杭州市");
        // getRootView widens the lookups to the whole window, since the header views are found
        // from there.
        View header = open().findViewById(R.id.v_main_top).getRootView();

        until(() -> "21".equals(text(header, R.id.tv_temperature)));
        assertEquals("杭州市", text(header, R.id.tv_city));
        // The server gives "64%" and the header shows "64".
        assertEquals("64", text(header, R.id.tv_humidity));
        assertEquals("57", text(header, R.id.tv_aqi_value));
    }

    /** The phone's fix reaches SpStore, where the air module's devices (their city) and panels read it. */
    @Test
    @Config(shadows = PhoneLocation.class)
    public void locatedPlaceIsHandedToTheAirModule() throws Exception {
        PhoneLocation.at("北京市", "北京市", "朝阳区", 39.92, 116.44);
        BoundDevice.bind(PHONE, X86, "x86-a", values("PM25", 35)).close();
        MainFragment.prepareLocationCacheForRelogin();   // a new login, as BaseAirActivity does: an earlier test's fix is not reused
        open();
        // The finally clears SpStore's address and location so this fix does not reach later
        // tests.
        try {
            until(() -> "北京市".equals(SpStore.get().getPresentCity()));
            assertEquals("朝阳区", SpStore.get().getPresentDistrict());
            assertEquals(39.92, SpStore.get().getPresentLatitude(), 1e-6);
        } finally {
            SpStore.get().setPresentAddress(null, null, null);
            SpStore.get().setPresentLocation(0, 0);
        }
    }

    /**
     * The picture in the header opens the AI assistant (MyApplication.showAi), else the map:
     * the new air and water map, or the older one (showNewWater).
     */
    @Test
    public void headerPictureRouteFollowsTheAiAndMapFlags() throws Exception {
        // MyApplication is one shared instance, so its flags outlive the test and the finally
        // resets both to true.
        MyApplication app = MyApplication.getInstance();
        BoundDevice.bind(PHONE, X86, "x86-a", values("PM25", 35)).close();
        // Results are kept and asserted after the finally, so a failed assertion never leaves the
        // flags changed.
        String[] opened = new String[3];
        try {
            // Overlay drawing is allowed for all three taps.
            ShadowSettings.setCanDrawOverlays(true);
            app.showAi = true;
            opened[0] = sofaOpens();
            app.showAi = false;
            app.showNewWater = true;
            opened[1] = sofaOpens();
            app.showNewWater = false;
            opened[2] = sofaOpens();
        } finally {
            app.showAi = true;
            app.showNewWater = true;
        }
        assertEquals(ChatActivity.class.getName(), opened[0]);
        assertEquals(com.belderix.map.AirMainActivity.class.getName(), opened[1]);
        assertEquals(com.pelralia.watermap352.ui.air.AirMainActivity.class.getName(), opened[2]);
    }

    /**
     * Opens a new screen per call, so each route is read with the flags as they are at that
     * moment, and closes it again.
     */
    private static String sofaOpens() throws Exception {
        MainActivityNew home = open();
        home.findViewById(R.id.iv_sofa).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue that peekNextStartedActivity only
        // looked at.
        String started = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        HomeScreen.close();
        return started;
    }
}
