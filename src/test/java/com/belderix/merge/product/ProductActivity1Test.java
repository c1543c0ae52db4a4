/*
 * Drives the add-device catalogue screen under Robolectric against the test app server and IoT
 * platform. setUp resets the servers, signs a user in, joins the phone to Wi-Fi and registers
 * three products, each with its own pairing type. openCatalogue opens the screen, waits for the
 * product grid to fill and answers the Bluetooth permission request, and most tests start from it.
 * find and tap locate rows by their text: tap scrolls a list one position at a time until the row
 * exists, then clicks the nearest ancestor that has a click listener. The tests check which screen
 * each tile starts, what pairing state is saved, what the nearby list shows and how the screen
 * behaves when recreated.
 */
package com.belderix.merge.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.merge.dialog.CategoryDialog;

import com.belderix.merge.product.find.FindDeviceActivity;
import com.belderix.project352.R;
import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.utils.PairSPUtil;
import com.pelralia.threefivetwoaircleaner.ui.device.AddDeviceDescriptionGifActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Phone;

/** Add device: the catalogue (categories from the app server, nearby devices from discovery) and where a tile leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ProductActivity1Test {

    /**
     * Read from the DeviceConstant table rather than written out, so one key is passed to the app
     * server, the IoT platform and the assertions.
     */
    private static final String S100 = DeviceConstant.Device.Purifier_S100.getProductKey();
    private static final String SKIN = DeviceConstant.Device.Humidifier_Skin.getProductKey();
    private static final String X83_PLUS = DeviceConstant.Device.Air_X83_PLUS.getProductKey();

    /**
     * Order matters: the servers are reset before signing in, and the products are registered
     * before any test builds the catalogue screen.
     */
    @Before
    public void setUp() throws Exception {
        LoginScreens.freshServers();
        BoundDevice.signIn("13800000001");
        Phone.ready();
        Phone.joinWifi("home");
        // ble_pid: the product id the devices advertise (the IoT platform's product ids).
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011", null);
        // Skin and X83C Plus both pair by BLE, yet tileKindDecidesThePairingWay expects each to
        // open a different screen, so the pairing type alone does not choose the route.
        AppServer.addProduct(12, "加湿器", SKIN, "Skin", "http://img.example/skin.png",
                PairTypeEnum.PAIR_TYPE_BLE.getType(), "1008", null);
        AppServer.addProduct(13, "空气净化器", X83_PLUS, "X83C Plus", "http://img.example/x83.png",
                PairTypeEnum.PAIR_TYPE_BLE.getType(), "1006", null);
    }

    /** The catalogue screen, with location granted and the Bluetooth permission request answered. */
    private ProductActivity1 openCatalogue() throws InterruptedException {
        // Opened through LoginScreens, then waited on until the product grid has at least one
        // child view, so callers get a catalogue that is already laid out.
        ProductActivity1 screen = LoginScreens.open(ProductActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity1.class));
        BoundDevice.until(() -> ((RecyclerView) screen.findViewById(R.id.rv_product)).getChildCount() > 0);
        String[] bluetooth = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT};
        // The permission result goes straight to the activity's callback with all three granted,
        // and no system prompt is involved; it is delivered only after the grid has filled.
        screen.onRequestPermissionsResult(110, bluetooth, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return screen;
    }

    /** The first TextView under root showing text, or null. */
    static TextView find(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well as plain text. A null root is neither type and yields null, which lets callers pass
        // a view lookup that may not exist yet.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first, with children taken in index order; the first hit ends the whole
            // search.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows text and taps that row. */
    private static void tap(RecyclerView list, String text) throws InterruptedException {
        View row = find(list, text);
        // RecyclerView binds views only for positions near the screen, so a row that is off screen
        // is reached by scrolling to positions 0, 1, 2 and so on. This stops as soon as a row
        // shows the text or the positions run out.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            BoundDevice.until(() -> true);
            row = find(list, text);
        }
        assertNotNull("no row " + text, row);
        // The matching TextView is often not the clickable view, so the walk climbs to the nearest
        // ancestor with a click listener, such as a tile's container, and clicks that.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        LoginScreens.click(row);
    }

    @Test
    public void catalogueListsServerProductsAndNearbyDeviceAndOpensWifiPairing() throws Exception {
        // Powered on before the screen opens, so the device is already there when the screen scans
        // for nearby devices.
        IotPlatform.get().powerOnDevice(S100, "s100-nearby");
        ProductActivity1 screen = openCatalogue();

        View nearby = screen.findViewById(R.id.rv_device_search);
        // The nearby list names the device by its product name, S100, while the grid also shows
        // the category heading.
        BoundDevice.until(() -> find(nearby, "S100") != null);
        assertNotNull(find(screen.findViewById(R.id.rv_product), "净水器"));

        // The tap targets the product grid, not the nearby list, so this covers the tile path.
        tap(screen.findViewById(R.id.rv_product), "S100");

        Intent pairing = LoginScreens.started(PairWiFiActivity.class);
        assertEquals(S100, pairing.getStringExtra("productKey"));
        // mId carries product id 11 from setUp as a string; PairSPUtil also stores the key and the
        // NORMAL pairing type for the pairing flow.
        assertEquals("11", pairing.getStringExtra("mId"));
        assertEquals(S100, PairSPUtil.INSTANCE.getPairProductKey());
        assertEquals(PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairSPUtil.INSTANCE.getPairType());
    }

    /** Two devices of one product nearby are listed once each, however often the scan reports them. */
    @Test
    public void twoNearbyDevicesOfOneProductAreListedOnceEach() throws Exception {
        IotPlatform.get().powerOnDevice(S100, "s100-a");
        IotPlatform.get().powerOnDevice(S100, "s100-b");
        ProductActivity1 screen = openCatalogue();
        RecyclerView nearby = screen.findViewById(R.id.rv_device_search);
        BoundDevice.until(() -> find(nearby, "S100") != null);
        // The deadline is fixed once and captured by the lambda, so the wait lasts about 4.5 s of
        // wall-clock time whatever until's polling pace is.
        long later = System.currentTimeMillis() + 4_500; // two more scans (every 2 s)
        BoundDevice.until(() -> System.currentTimeMillis() > later);

        assertEquals(2, nearby.getAdapter().getItemCount()); // the two devices, no "more" row
    }

    /** Which way a tile leads: BLE products pair by BLE, X83C Plus searches nearby first, old air models take the guide. */
    @Test
    public void tileKindDecidesThePairingWay() throws Exception {
        ProductActivity1 screen = openCatalogue();
        RecyclerView products = screen.findViewById(R.id.rv_product);

        // Skin is registered as a BLE product; it goes to PairWiFiActivity, with BLE saved as the
        // pairing type.
        tap(products, "Skin");
        assertEquals(SKIN, LoginScreens.started(PairWiFiActivity.class).getStringExtra("productKey"));
        assertEquals(PairTypeEnum.PAIR_TYPE_BLE.getType(), PairSPUtil.INSTANCE.getPairType());

        // X83C Plus is also BLE in setUp but opens FindDeviceActivity, so something besides the
        // pairing type decides its route.
        tap(products, "X83C Plus");
        LoginScreens.started(FindDeviceActivity.class);

        // X50 is not added in setUp, yet the test still expects its tile in the grid and expects
        // it to open the guide screen.
        tap(products, "X50");
        LoginScreens.started(AddDeviceDescriptionGifActivity.class);
    }

    /** The category sheet lists the categories; choosing one brings its heading to the top of the catalogue. */
    @Test
    public void categorySheetScrollsTheCatalogueToTheChosenCategory() throws Exception {
        ProductActivity1 screen = openCatalogue();
        LoginScreens.click(screen.findViewById(R.id.tv_category_choose));
        // The category sheet is a fragment tagged dialogCategory; its view is read only after the
        // fragment exists.
        BoundDevice.until(() -> screen.getSupportFragmentManager().findFragmentByTag("dialogCategory") != null);
        View sheet = ((CategoryDialog) screen.getSupportFragmentManager().findFragmentByTag("dialogCategory")).requireView();

        tap(sheet.findViewById(R.id.rv_category), "加湿器");
        LoginScreens.click(sheet.findViewById(R.id.tv_ensure));

        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) screen.findViewById(R.id.rv_product)).getLayoutManager();
        // The first visible position is looked up again on each poll. findViewByPosition can
        // return null before layout, which find treats as no match, so the wait goes on until the
        // 加湿器 heading is the first visible item.
        BoundDevice.until(() -> find(grid.findViewByPosition(grid.findFirstVisibleItemPosition()), "加湿器") != null);
    }

    /** Turning the phone with the category sheet open restarts the app from its launcher screen; the sheet works again after. */
    @Test
    public void categorySheetOpenWhenTheScreenIsRecreatedRestartsTheAppAndWorksAgain() throws Exception {
        // Built with a controller rather than through openCatalogue so that the test can recreate
        // it; no Bluetooth permission result is delivered here.
        ActivityController<ProductActivity1> controller = Robolectric.buildActivity(ProductActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity1.class)).setup();
        BoundDevice.until(() -> ((RecyclerView) controller.get().findViewById(R.id.rv_product)).getChildCount() > 0);
        LoginScreens.click(controller.get().findViewById(R.id.tv_category_choose));
        BoundDevice.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("dialogCategory") != null);

        // recreate runs the configuration change while the sheet is showing; the app is expected
        // to start SplashActivity rather than restore the screen.
        controller.recreate();
        LoginScreens.started(SplashActivity.class);

        // A new catalogue opened afterwards must load, fill and scroll by category just as in
        // categorySheetScrollsTheCatalogueToTheChosenCategory.
        ProductActivity1 screen = openCatalogue();
        LoginScreens.click(screen.findViewById(R.id.tv_category_choose));
        BoundDevice.until(() -> screen.getSupportFragmentManager().findFragmentByTag("dialogCategory") != null);
        View sheet = ((CategoryDialog) screen.getSupportFragmentManager().findFragmentByTag("dialogCategory")).requireView();
        tap(sheet.findViewById(R.id.rv_category), "加湿器");
        LoginScreens.click(sheet.findViewById(R.id.tv_ensure));
        GridLayoutManager grid = (GridLayoutManager) ((RecyclerView) screen.findViewById(R.id.rv_product)).getLayoutManager();
        BoundDevice.until(() -> find(grid.findViewByPosition(grid.findFirstVisibleItemPosition()), "加湿器") != null);
    }

    /** Turning the phone with the Z90's model confirmation open restarts the app from its launcher screen. */
    @Test
    public void modelConfirmationOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        // Z90 is added to setUp's three products before the screen is built, so it is in the
        // catalogue when the screen loads.
        AppServer.addProduct(14, "空气净化器", DeviceConstant.Device.Air_Z90.getProductKey(), "Z90",
                "http://img.example/z90.png", PairTypeEnum.PAIR_TYPE_BLE.getType(), "1020", null);
        ActivityController<ProductActivity1> controller = Robolectric.buildActivity(ProductActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity1.class)).setup();
        BoundDevice.until(() -> ((RecyclerView) controller.get().findViewById(R.id.rv_product)).getChildCount() > 0);
        tap(controller.get().findViewById(R.id.rv_product), "Z90");
        // Tapping Z90 shows a model confirmation tagged ProductModelConfirmDialog, and the test
        // waits for it before recreating.
        BoundDevice.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ProductModelConfirmDialog") != null);

        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }
}
