package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.pelralia.threefivetwoaircleaner.store.SpStore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.devicecloud.DeviceCloud;
import standin.iot.IotPlatform;

/**
 * The home screen (MainActivityNew) of an account signed in on the stand-ins (see BoundDevice), on a
 * phone whose location service and Bluetooth are on and whose user granted the permissions the home
 * screen asks for. close() ends the screens a test opened, so their channel and event listeners do
 * not reach into the next test.
 */
public final class HomeScreen {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private HomeScreen() {
    }

    /** Location on, Bluetooth on, location / nearby-device / camera permissions granted. */
    public static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    /**
     * The home screen as the login screens leave it: the account remembered, then MainActivityNew.
     * The home screen starts the old air module's networking, whose device cloud is then the
     * stand-in's (the module keeps the address it first read for the rest of the process).
     */
    public static MainActivityNew open(String phone) throws InterruptedException {
        wakeEventBus();
        DeviceCloud.start();
        SharedPreferenceUtil.putString("user_account", phone);
        SpStore.get().setPhone(phone);
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        opened.add(controller);
        MainActivityNew home = controller.get();
        RecyclerView list = home.findViewById(R.id.swipe_recycle_view);
        int bound = IotPlatform.get().bindingsOf(phone).size();
        BoundDevice.until(() -> rows(list).size() == bound);
        return home;
    }

    /**
     * The home forwards the channel's pushes from the channel's thread through EventBus's main-thread
     * poster. An earlier test that ended while the poster's message was queued left it marked busy
     * (the main looper's queue is emptied between tests), so it would hold every push: one more
     * message lets it deliver what it holds and go idle.
     */
    private static void wakeEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Handler poster = (Handler) field.get(EventBus.getDefault());
            poster.sendMessage(poster.obtainMessage());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device rows on screen, top to bottom. */
    public static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvName) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        rows.sort(java.util.Comparator.comparingInt(View::getTop));
        return rows;
    }

    /**
     * Ends the screens opened since the last call, and lets their last main-thread work run. The
     * home screen started the old air module's networking (MainFragment.initAir), whose singletons
     * outlive the test's application: it is stopped too, for the next test to start it anew.
     */
    public static void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        OldAirDevice.stopModule();
        // EventBus's main-thread poster must finish, or it stays marked busy into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
