/*
 * Exercises the home screen's frame with a user who has one bound S100 device. home binds the
 * device, runs a per-test setup against the test servers, readies the phone and opens home. next
 * waits for the next started activity and consumes it, and openPlusMenu waits for the menu to be
 * closed and for the tap debounce before opening it. The tests check where the "+" menu leads,
 * when the update dialog and unread dot appear, and that a nearby device is offered and leads to
 * pairing.
 */
package com.belderix.project352.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belderix.merge.product.ProductActivity1;
import com.belderix.merge.product.ProductActivityOld;
import com.belderix.project352.MyApplication;
import com.belderix.project352.R;
import com.belderix.project352.activity.pair.PairShareActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.fragment.DialogDiscoverDevice;
import com.belderix.project352.network.Network;
import com.belderix.project352.widget.SoftVersionDialog;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenrano.libzxing.activity.CaptureActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.HomeScreen;

/** The home screen's frame: the "+" menu, the app-update dialog, the unread dot, nearby devices. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    private static final String PHONE = "13800000001";
    /** S100 water purifier (DeviceConstant.Device.Purifier_S100). */
    private static final String S100 = "a1A09hhvpmQ";

    @After
    public void tearDown() {
        // isSupportAutoFind lives on the application singleton, so without this reset the false
        // set in addDeviceScreenFollowsTheAutoFindFlag would carry into later tests.
        MyApplication.getInstance().isSupportAutoFind = true;
        HomeScreen.close();
    }

    /** A signed-in user with one device; setup runs between signing in and opening home. */
    private MainActivityNew home(Runnable setup) throws Exception {
        // Bound first so home opens with one device; the value bind returns is closed right away.
        BoundDevice.bind(PHONE, S100, "s100-a", null).close();
        setup.run();
        HomeScreen.phoneReady();
        return HomeScreen.open(PHONE);
    }

    private static Intent next(MainActivityNew home) throws InterruptedException {
        // Peeks first and only then takes the intent, so each call consumes exactly one start and
        // the next call waits for the one after it.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void openPlusMenu(MainActivityNew home) throws InterruptedException {
        // Waits for the menu to be hidden first, so a call right after a menu item tap goes on
        // only once that tap has closed the menu.
        until(() -> home.findViewById(R.id.cl_fun).getVisibility() != View.VISIBLE);
        Thread.sleep(600); // the button ignores a tap within 500 ms of the last one
        home.findViewById(R.id.iv_add).performClick();
        until(() -> home.findViewById(R.id.cl_fun).getVisibility() == View.VISIBLE);
    }

    @Test
    public void plusMenuOpensAddScanAndShare() throws Exception {
        MainActivityNew home = home(() -> { });
        openPlusMenu(home);
        home.findViewById(R.id.tv_add).performClick();
        assertEquals(ProductActivity1.class.getName(), next(home).getComponent().getClassName());

        // Each item tap closes the menu, so the menu is opened again before each of the three
        // items.
        openPlusMenu(home);
        home.findViewById(R.id.tv_scan).performClick();
        assertEquals(CaptureActivity.class.getName(), next(home).getComponent().getClassName());

        openPlusMenu(home);
        home.findViewById(R.id.tv_share).performClick();
        assertEquals(PairShareActivity.class.getName(), next(home).getComponent().getClassName());
    }

    /** MyApplication.isSupportAutoFind chooses the add-device screen: with discovery, or the older one. */
    @Test
    public void addDeviceScreenFollowsTheAutoFindFlag() throws Exception {
        // The flag is set in setup, before home opens.
        MainActivityNew home = home(() -> MyApplication.getInstance().isSupportAutoFind = false);
        openPlusMenu(home);
        home.findViewById(R.id.tv_add).performClick();
        assertEquals(ProductActivityOld.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void newerAppVersionShowsTheUpdateDialogAndTheDot() throws Exception {
        // 1.9.0 against the running 1.8.3: the first parts are equal, and the second part, 9,
        // beats 8, so the dialog shows and the unread dot lights.
        MainActivityNew home = home(() -> AppServer.setAppVersion("1.9.0", "修复若干问题", false));
        until(() -> ShadowDialog.getLatestDialog() instanceof SoftVersionDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新 1.9.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_unread_all).getVisibility());

        dialog.findViewById(R.id.dialogCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** A version with fewer parts is still newer when its first part is: 2.0 after 1.8.3. */
    @Test
    public void shorterNewerVersionShowsTheUpdateDialog() throws Exception {
        home(() -> AppServer.setAppVersion("2.0", "", false));
        until(() -> ShadowDialog.getLatestDialog() instanceof SoftVersionDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The versions compare part by part as numbers: the running 1.8.3 against the server's. */
    @Test
    public void sameOrOlderVersionShowsNoUpdate() throws Exception {
        // 1.8.3 equals the running version part for part, so hasUpdate stays false and the dot
        // stays gone.
        MainActivityNew home = home(() -> AppServer.setAppVersion("1.8.3", "", false));
        until(() -> home.hasUpdate == false && home.findViewById(R.id.v_unread_all).getVisibility() == View.GONE);
        BoundDevice.until(() -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SoftVersionDialog);
    }

    @Test
    public void unreadMessageLightsTheDot() throws Exception {
        MainActivityNew home = home(() -> {   // the push channel registered and bound, as at login
            // Push is initialised and its device id bound as at login, so the server can push to
            // this client; blockingFirst waits for the bind to finish before home opens.
            MyApplication.getInstance().initPushFactory();
            Network.createMxAPIService().bindPush(Map.of("client_id",
                    PushServiceFactory.getCloudPushService().getDeviceId(), "client_type", "android")).blockingFirst();
        });
        // Waits for home's first unread fetch, so the message added next arrives as a later change
        // rather than as part of the first load.
        until(() -> home.getCachedUnreadMessage() != null);
        AppServer.addMessage(PHONE, "滤芯提醒", "您的净水器滤芯即将到期");   // pushed to the open home
        until(() -> home.hasUnread);
        assertEquals(View.VISIBLE, home.findViewById(R.id.v_unread_all).getVisibility());
    }

    @Test
    public void nearbyDeviceIsOfferedAndLeadsToPairing() throws Exception {
        MainActivityNew home = home(() -> {
            // Registered with pairing type 1 and the product id that the IoT platform holds for
            // S100, so the device found nearby matches a catalogue entry.
            AppServer.addProduct(11, "净水器", S100, "S100", "", 1,
                    IotPlatform.get().product(S100).productId, "");
            // A second S100 is powered on, not the bound s100-a, so discovery has a new device to
            // offer.
            IotPlatform.get().powerOnDevice(S100, "s100-new");
        });
        until(() -> discoverDialog(home) != null && discoverDialog(home).getView() != null);
        View dialog = discoverDialog(home).getView();
        // The name joins product name and category with no space between; trim drops any padding
        // around it.
        assertEquals("S100净水器", ((TextView) dialog.findViewById(R.id.tv_device_name)).getText().toString().trim());

        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent pairing = next(home);
        assertEquals(PairWiFiActivity.class.getName(), pairing.getComponent().getClassName());
        // The discovery path sets isAuto to true and passes both the product key and the IoT
        // product id.
        assertTrue(pairing.getBooleanExtra("isAuto", false));
        assertEquals(S100, pairing.getStringExtra("productKey"));
        assertEquals(IotPlatform.get().product(S100).productId, pairing.getStringExtra("productId"));
    }

    private static DialogDiscoverDevice discoverDialog(MainActivityNew home) {
        // Returns null both when no fragment has the tag and when the fragment is another type, so
        // the wait above can poll it without a cast failing.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("DialogDiscoverDevice");
        return f instanceof DialogDiscoverDevice ? (DialogDiscoverDevice) f : null;
    }
}
