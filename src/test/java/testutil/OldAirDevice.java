package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.belderix.project352.MyApplication;
import com.belderix.project352.activity.MainActivityNew;
import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.R;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;
import com.pelralia.threefivetwoaircleaner.network.state.ScreenMonitor;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.tcp.TcpManager;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpManager;
import com.pelralia.threefivetwoaircleaner.store.SpStore;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.DeviceTask;
import com.pelralia.threefivetwoaircleaner.ui.equipment.g30.G30Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.m25.M25Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x50.X50Activity;
import com.pelralia.threefivetwoaircleaner.ui.equipment.x83.X83Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandIn;
import standin.aircloud.AirCloud;
import standin.devicecloud.DeviceCloud;
import standin.lan.LanStandIn;
import standin.lan.SimulatedDevice;

/**
 * An old air device (M25 type 1, X83 type 2, X50 type 3, G30 type 4) on the LAN stand-in, bound on
 * the old air cloud stand-in to a signed-in account, with the air module running as the app runs it
 * on Wi-Fi: Air352App started (MyApplication.init), its networking started (the home screen's
 * initAir: ScreenMonitor.init) and the device list loaded by the home screen's presenter (DeviceTask),
 * so that the panels find the device in DeviceCollection as they do when opened from home.
 */
public final class OldAirDevice {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "e10adc3949ba59abbe56e057f20f883e";
    public static final String SSID = "home";

    /** The screens the tests opened through this class; stopModule() ends them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public final SimulatedDevice device;
    public final long mac;
    public final String token;

    private OldAirDevice(SimulatedDevice device, String token) {
        this.device = device;
        this.mac = device.mac;
        this.token = token;
    }

    /** Binds a device of the type with this MAC ("AC:CF:23:00:00:50") and loads it as home does. */
    public static OldAirDevice bind(String macAddress, int deviceType) throws InterruptedException {
        return bindAll(new String[]{macAddress}, new int[]{deviceType}).get(0);
    }

    /** Binds several devices (MACs and types) to the account and loads them as home does. */
    public static List<OldAirDevice> bindAll(String[] macAddresses, int[] deviceTypes) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        wifi(app);
        StandIn.start();
        AirCloud.reset();
        AirCloud.install();
        LanStandIn.start();
        DeviceCloud.start();
        SimulatedDevice.removeAll();
        String token = AirCloud.issueToken(PHONE, PASSWORD);
        List<OldAirDevice> devices = new ArrayList<>();
        for (int i = 0; i < macAddresses.length; i++) {
            int type = deviceTypes[i];
            int companyCode = type == 1 || type == 2 ? 0xF1 : 0xF2;
            SimulatedDevice device = new SimulatedDevice(macAddresses[i], type, companyCode, 1234);
            AirCloud.Device bound = AirCloud.bindDevice(PHONE, device.macText(), type, companyCode, 1234, null);
            // where the add screen located it
            bound.province = "北京市";
            bound.city = "北京市";
            bound.district = "朝阳区";
            devices.add(new OldAirDevice(device, token));
        }
        // what the login screen leaves in the module's store
        SpStore.get().setPhone(PHONE);
        SpStore.get().setPwd(PASSWORD);
        SpStore.get().setToken(token);
        startModule(app);
        loadDeviceList();
        for (OldAirDevice bound : devices) {
            BoundDevice.until(() -> {
                Device d = bound.moduleDevice();
                return d != null && d.isLocalConnect() && d.isOnline();
            });
        }
        return devices;
    }

    /**
     * A device of the type with this MAC on the LAN, bound on the old air cloud to an account that
     * has signed in (app server and IoT platform, see BoundDevice), with the app started as the
     * splash screen starts it (MyApplication.init); the home screen is not open yet.
     */
    public static OldAirDevice bindForHome(String macAddress, int deviceType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        wifi(app);
        StandIn.start();
        AirCloud.reset();
        AirCloud.install();
        LanStandIn.start();
        DeviceCloud.start();
        SimulatedDevice.removeAll();
        int companyCode = deviceType == 1 || deviceType == 2 ? 0xF1 : 0xF2;
        SimulatedDevice device = new SimulatedDevice(macAddress, deviceType, companyCode, 1234);
        AirCloud.bindDevice(PHONE, device.macText(), deviceType, companyCode, 1234, null).city = "北京市";
        BoundDevice.signIn(PHONE);
        // what the login screen leaves in the module's store (the app server's air token)
        String token = AirCloud.issueToken(PHONE, PASSWORD);
        SpStore.get().setPhone(PHONE);
        SpStore.get().setPwd(PASSWORD);
        SpStore.get().setToken(token);
        DeviceCollection.getInstance().getDeviceLists().clear();
        stopNetworking();
        MyApplication.getInstance().init();
        return new OldAirDevice(device, token);
    }

    /** Opens the home screen and taps the device's row on it, as a user does; gives the panel. */
    public Activity openFromHomeScreen() throws Exception {
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(PHONE);
        RecyclerView list = home.findViewById(com.belderix.project352.R.id.swipe_recycle_view);
        View[] row = new View[1];
        BoundDevice.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(com.belderix.project352.R.id.ll_root) != null && moduleDevice() != null
                        && moduleDevice().isLocalConnect()) {
                    row[0] = child.findViewById(com.belderix.project352.R.id.ll_root);
                }
            }
            return row[0] != null;
        });
        click(row[0]);
        switch (device.deviceType) {
            case 1:
                return next(home, M25Activity.class);
            case 2:
                return next(home, X83Activity.class);
            case 3:
                return next(home, X50Activity.class);
            default:
                return next(home, G30Activity.class);
        }
    }

    /**
     * Opens the device's panel as its row on the home screen does (MainFragment.airDeviceOperate:
     * the display MAC, then the panel of the model).
     */
    public Activity openFromHome() {
        Host home = open(Host.class, new Intent(RuntimeEnvironment.getApplication(), Host.class));
        SpStore.get().setDisplayMac(device.macText());
        switch (device.deviceType) {
            case 1:
                M25Activity.toM25Activity(home, mac);
                return next(home, M25Activity.class);
            case 2:
                X83Activity.toX83Activity(home, mac);
                return next(home, X83Activity.class);
            case 3:
                X50Activity.toX50Activity(home, mac);
                return next(home, X50Activity.class);
            default:
                G30Activity.toG30Activity(home, mac);
                return next(home, G30Activity.class);
        }
    }

    /** The module's own record of the device (DeviceCollection). */
    public Device moduleDevice() {
        return DeviceCollection.getInstance().getDevice(mac);
    }

    /** Makes the active network a connected Wi-Fi, the phone's home network SSID. */
    public static void wifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /** Starts the module for this test's application, as MyApplication.init and the home screen do. */
    public static void startModule(Application app) {
        stopNetworking();
        DeviceCollection.getInstance().getDeviceLists().clear();
        new Air352App().onCreate(app);
        ScreenMonitor.getInstance().init();
    }

    /**
     * Stops the module (call it after each test, while the test's application still holds the
     * module's receivers) and ends the screens opened here, whose answers would otherwise arrive
     * in the next test: its singletons outlive the application, the next test starts it anew.
     */
    public static void stopModule() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the screen ended itself
            }
        }
        opened.clear();
        stopNetworking();
        // the account's devices stay neither on the cloud nor on the LAN for the tests that follow
        AirCloud.reset();
        SimulatedDevice.removeAll();
    }

    private static void stopNetworking() {
        adoptReceivers(ScreenMonitor.getInstance());
        adoptReceivers(NetworkStateManager.getInstance());
        ScreenMonitor.getInstance().finish();
        UdpManager.getInstance().finish();
        TcpManager.getInstance().finish();
        NetworkStateManager.getInstance().finish();
    }

    /**
     * A module started under an earlier test's application (by a test that left it running) holds
     * receivers that went with that application: registers them with this one, so that the
     * module's own finish() can unregister them.
     */
    private static void adoptReceivers(Object manager) {
        Application app = RuntimeEnvironment.getApplication();
        for (java.lang.reflect.Field field : manager.getClass().getDeclaredFields()) {
            if (!BroadcastReceiver.class.isAssignableFrom(field.getType())) {
                continue;
            }
            try {
                field.setAccessible(true);
                BroadcastReceiver receiver = (BroadcastReceiver) field.get(manager);
                if (receiver != null && shadowOf(app).getRegisteredReceivers().stream()
                        .noneMatch(w -> w.broadcastReceiver == receiver)) {
                    app.registerReceiver(receiver, new IntentFilter());
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Loads the account's devices with the home screen's presenter. */
    public static void loadDeviceList() throws InterruptedException {
        Host host = open(Host.class, new Intent(RuntimeEnvironment.getApplication(), Host.class));
        boolean[] loaded = new boolean[1];
        DeviceTask.create(new DeviceTask.View() {
            @Override
            public void showLoadingDialog() {
            }

            @Override
            public void dismissLoadingDialog() {
            }

            @Override
            public void updateListView(List<DeviceListItem> itemList, boolean isRefreshed) {
                loaded[0] = true;
            }

            @Override
            public void setRefreshing(boolean isRefreshing) {
            }

            @Override
            public void onDeleteDevice(int groupPosition, int childPosition) {
            }

            @Override
            public void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> deviceList, int position) {
            }
        }).findDeviceList(host, false);
        BoundDevice.until(() -> loaded[0]);
    }

    /**
     * Taps a view as a user does: the main looper runs before and after (ButterKnife's click
     * listeners take one click per looper turn).
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a mode in the mode pop-up of a panel's bottom bar (cb_mode_auto, cb_mode_sleep, cb_mode_fast). */
    public static void chooseMode(Activity panel, int modeId) {
        click(panel.findViewById(R.id.cb_mode));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(modeId));
    }

    /** Drags the speed bar in the speed pop-up of a panel's bottom bar to a place (0 start, 1 end). */
    public static void slideSpeed(Activity panel, float place) {
        click(panel.findViewById(R.id.cb_wind));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View bar = content.findViewById(R.id.indicator_seekbar);
        float start;
        float end;
        if (bar != null) {
            // the speed bar of the X50 and X83 (its thumb keeps the ends in by its radius)
            start = 9 * bar.getResources().getDisplayMetrics().density;
            end = 1000 - start;
        } else {
            // the G30's fan speed drawer
            bar = content.findViewById(R.id.sb_newaircleaner_speed);
            start = bar.getPaddingLeft();
            end = 1000 - bar.getPaddingRight();
        }
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        float x = start + place * (end - start);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The y values of every data set of a chart. */
    public static List<Float> chartValues(LineChart chart) {
        List<Float> values = new ArrayList<>();
        if (chart.getLineData() != null) {
            for (ILineDataSet set : chart.getLineData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    values.add(set.getEntryForIndex(i).getY());
                }
            }
        }
        return values;
    }

    /** Starts an activity with the intent another screen started it with. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Opens the activity the given one started last (it must be of that type). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return open(type, intent);
    }

    /** The activity the home screen's presenter runs its requests with. */
    public static class Host extends RxBaseActivity {
    }
}
