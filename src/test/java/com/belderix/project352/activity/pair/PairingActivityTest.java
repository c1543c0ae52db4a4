/*
 * Drives the pairing screens end to end against the AppServer and IotPlatform the tests run
 * against. Each test registers a catalogue product and its guide JSON, and may power on a
 * SimDevice. It then walks the Wi-Fi screen (enterWifi), the guide (joinOnGuide) and
 * PairingActivity through LoginScreens, following each intent the previous screen started, and
 * checks where navigation ends and what both servers recorded. Pairing state also travels through
 * the PairSPUtil singleton, which fromCatalogue and some tests write directly.
 * AddDeviceBiz.secondMillis is static, so the two failure tests shorten it and tearDown puts it
 * back.
 */
package com.belderix.project352.activity.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.activity.login.SplashActivity;
import com.belderix.project352.activity.vm.PairVM;
import com.belderix.project352.constants.DeviceConstant;
import com.belderix.project352.model.PairTypeEnum;
import com.belderix.project352.network.api.ali.AliAPI;
import com.belderix.project352.utils.PairSPUtil;
import com.belderix.project352.webview.WebViewDocAty1;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import standin.iot.IotPlatform;
import standin.iot.SimDevice;
import testutil.BoundDevice;
import testutil.LoginScreens;
import testutil.Phone;

/**
 * Pairing a product picked in the catalogue: the home Wi-Fi's name and password, the guide, then
 * provisioning by Wi-Fi broadcast, SoftAP or BLE until the device is bound; and how it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

    /**
     * Serves as the login and as the key for bindingsOf on both the platform and the app server.
     */
    private static final String PHONE = "13800000001";
    /**
     * Keys come from DeviceConstant, so the tests follow whatever product key the app maps to
     * these devices.
     */
    private static final String S100 = DeviceConstant.Device.Purifier_S100.getProductKey();
    private static final String SKIN = DeviceConstant.Device.Humidifier_Skin.getProductKey();

    @Before
    public void setUp() throws Exception {
        // Servers are reset before signing in, so the account starts with no bindings;
        // assertBoundAndListed relies on this when it expects exactly one.
        LoginScreens.freshServers();
        BoundDevice.signIn(PHONE);
        Phone.ready();
        // The connected SSID is what the Wi-Fi screen prefills, and enterWifi asserts it is
        // "home".
        Phone.joinWifi("home");
        // This is the phone's scan list; the SoftAP test replaces it to add the device's access
        // point.
        Phone.seesNetworks("home");
        // The router's credentials decide whether a provisioned device can join; with an empty
        // password the device stays offline (last test).
        IotPlatform.get().setRouter("home", "secret");
    }

    @After
    public void tearDown() {
        // Restored because the static field outlives the test; two tests lower it to 20.
        AddDeviceBiz.secondMillis = 1000;
    }

    /** A pairing guide as the app server gives it (PairGuideBean): preferred scheme, then the other one. */
    static String guide(int preferred, int secondary) {
        // Both arguments are PairTypeEnum type ints. The preferred one becomes the guide's title,
        // and the failure test shows the fail screen switching to the secondary one.
        JSONObject g = new JSONObject();
        g.put("preferred_solution", solution(preferred));
        g.put("secondary_solution", solution(secondary));
        return g.toJSONString();
    }

    private static JSONObject solution(int pairType) {
        JSONObject s = new JSONObject();
        s.put("pair_type", pairType);
        s.put("pair_guide_picture", "http://img.example/guide.png");
        s.put("pair_guide_document", "Hold the Wi-Fi key for 5 s");
        s.put("product_line_picture", "http://img.example/line.png");
        s.put("id", "");
        return s;
    }

    /** The intent the catalogue opens the Wi-Fi screen with for a tapped product. */
    static Intent fromCatalogue(int id, String productKey, String name, String blePid) {
        // The product is stored in PairSPUtil besides the extras, and the singleton keeps it for
        // every later screen in the same test.
        PairSPUtil.INSTANCE.setPairProductKey(productKey);
        PairSPUtil.INSTANCE.setPairProductName(name);
        // mId carries the catalogue id as a string, and productId carries the BLE product id
        // passed as blePid ("1011", "1008").
        return new Intent(RuntimeEnvironment.getApplication(), PairWiFiActivity.class)
                .putExtra("mId", String.valueOf(id))
                .putExtra("productId", blePid)
                .putExtra("productName", name)
                .putExtra("productKey", productKey);
    }

    /** Enters the Wi-Fi password on the Wi-Fi screen and goes on. */
    private static void enterWifi(String password, Intent wifiIntent) throws InterruptedException {
        PairWiFiActivity wifi = LoginScreens.open(PairWiFiActivity.class, wifiIntent);
        // The SSID is filled from the network joined in setUp, not typed by the test.
        assertEquals("home", ((TextView) wifi.findViewById(R.id.etSSID)).getText().toString());
        ((EditText) wifi.findViewById(R.id.etPassword)).setText(password);
        // Next leads to the guide, or for a nearby BLE product straight to PairingActivity (BLE
        // test).
        LoginScreens.click(wifi.findViewById(R.id.tvNext));
    }

    /** On the guide: ticks "the device is ready" and joins; returns the guide's title (the scheme). */
    private static String joinOnGuide() throws InterruptedException {
        // started() returns the intent the Wi-Fi screen launched, so the guide opens with the real
        // extras.
        PairGuideActivity guide = LoginScreens.open(PairGuideActivity.class, LoginScreens.started(PairGuideActivity.class));
        TextView title = guide.findViewById(R.id.tvTitle);
        // The title fills in only after the guide loads asynchronously; reading it earlier would
        // give an empty string.
        BoundDevice.until(() -> title.getText().length() > 0);
        String scheme = title.getText().toString();
        LoginScreens.click(guide.findViewById(R.id.layoutPairCheckbox));
        LoginScreens.click(guide.findViewById(R.id.tvJoin));
        return scheme;
    }

    /** The device is bound to the account as owner and is in the home list the app loads. */
    private static void assertBoundAndListed(SimDevice device) throws InterruptedException {
        // Exactly one, because setUp starts from fresh servers and pairs a single device.
        List<Map<String, Object>> bindings = IotPlatform.get().bindingsOf(PHONE);
        assertEquals(1, bindings.size());
        assertEquals(device.deviceName, bindings.get(0).get("deviceName"));
        // owned is true only for an owner binding, not a shared one.
        assertEquals(true, bindings.get(0).get("owned"));
        // The binding must also reach the app server, which keys it by iotId.
        assertTrue(AppServer.bindingsOf(PHONE).contains(device.iotId));
        // Goes through the app's own API, so this checks the list the home screen loads; await
        // blocks on the asynchronous call.
        JSONObject listed = JSON.parseObject(BoundDevice.await(AliAPI.getInstance().findBindDeviceList()))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(device.iotId, listed.getString("iotId"));
        // The listed name must match the platform's record for the product key.
        assertEquals(IotPlatform.get().product(device.productKey).productName, listed.getString("productName"));
    }

    @Test
    public void wifiBroadcastPairingBindsTheDeviceAndOpensHome() throws Exception {
        // Product 11 prefers Wi-Fi broadcast (NORMAL) with SoftAP as fallback; "1011" is its BLE
        // product id.
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011",
                guide(PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        // Powered on first, so the device is listening when the broadcast starts.
        SimDevice device = IotPlatform.get().powerOnDevice(S100, "s100-wifi");

        enterWifi("secret", fromCatalogue(11, S100, "S100", "1011"));
        // The guide's title is getTypeDes of the preferred scheme.
        assertEquals(PairTypeEnum.PAIR_TYPE_NORMAL.getTypeDes(), joinOnGuide());
        // Opening PairingActivity runs provisioning; with the device listening, it ends by
        // starting the home screen.
        LoginScreens.open(PairingActivity.class, LoginScreens.started(PairingActivity.class));

        Intent home = LoginScreens.started(MainActivityNew.class);
        // the home below the catalogue comes back (clearing the pairing screens), so back from it leaves the app
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(home.getComponent(), 0).launchMode);
        // Online means the device took the router credentials carried by the broadcast.
        assertTrue(device.isOnline());
        assertBoundAndListed(device);
    }

    @Test
    public void softApPairingScansJoinsTheDeviceAccessPointAndBinds() throws Exception {
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011",
                guide(PairTypeEnum.PAIR_TYPE_SOFT_AP.getType(), PairTypeEnum.PAIR_TYPE_NORMAL.getType()));
        SimDevice device = IotPlatform.get().powerOnDevice(S100, "s100-ap");
        // The device's AP is added to the scan list so the SoftAP scan screen can show it; "home"
        // stays listed.
        Phone.seesNetworks("home", device.apSsid());

        enterWifi("secret", fromCatalogue(11, S100, "S100", "1011"));
        assertEquals(PairTypeEnum.PAIR_TYPE_SOFT_AP.getTypeDes(), joinOnGuide());
        PairScanSoftAPActivity scan = LoginScreens.open(PairScanSoftAPActivity.class,
                LoginScreens.started(PairScanSoftAPActivity.class));
        View root = scan.findViewById(android.R.id.content);
        // label() from PairScanSoftAPActivityTest finds the row for the SSID, waiting until the
        // asynchronous scan shows it.
        BoundDevice.until(() -> PairScanSoftAPActivityTest.label(root, device.apSsid()) != null);
        LoginScreens.click(PairScanSoftAPActivityTest.label(root, device.apSsid()));

        Intent pairing = LoginScreens.started(PairingActivity.class);
        // The chosen AP's SSID reaches PairingActivity in INTENT_KEY1.
        assertEquals(device.apSsid(), pairing.getStringExtra("INTENT_KEY1"));
        LoginScreens.open(PairingActivity.class, pairing);
        // PairingActivity sends the user to the Wi-Fi settings guide, so the test plays the user
        // and switches the phone to the device's AP.
        LoginScreens.started(PairGuideWiFiSettingActivity.class);
        Phone.joinWifi(device.apSsid());
        // The device comes online once it has the router credentials over its AP.
        BoundDevice.until(device::isOnline);
        // Back on the home network, the phone can reach the servers to complete the binding.
        Phone.joinWifi("home");

        LoginScreens.started(MainActivityNew.class);
        assertBoundAndListed(device);
    }

    @Test
    public void blePairingOfANearbyDeviceGoesStraightToProvisioning() throws Exception {
        AppServer.addProduct(12, "加湿器", SKIN, "Skin", "http://img.example/skin.png",
                PairTypeEnum.PAIR_TYPE_BLE.getType(), "1008", null);
        SimDevice device = IotPlatform.get().powerOnDevice(SKIN, "skin-ble");
        // As the nearby list of the catalogue opens it (ProductFindAdapter).
        PairSPUtil.INSTANCE.setPairType(PairTypeEnum.PAIR_TYPE_BLE.getType());
        // With isAuto set, the Wi-Fi screen goes straight to provisioning using the pair type
        // stored above.
        Intent nearby = fromCatalogue(12, SKIN, "Skin", "1008").putExtra("isAuto", true);

        enterWifi("secret", nearby);
        Intent pairing = LoginScreens.started(PairingActivity.class);
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(PairTypeEnum.PAIR_TYPE_BLE.getType(), pairing.getIntExtra("pairType", -1));
        LoginScreens.open(PairingActivity.class, pairing);

        LoginScreens.started(MainActivityNew.class);
        assertBoundAndListed(device);
    }

    /** Turning the phone with the Wi-Fi list of a BLE pairing open restarts the app from its launcher screen. */
    @Test
    public void wifiListOpenWhenTheScreenIsRecreatedRestartsTheApp() throws Exception {
        AppServer.addProduct(12, "加湿器", SKIN, "Skin", "http://img.example/skin.png",
                PairTypeEnum.PAIR_TYPE_BLE.getType(), "1008",
                guide(PairTypeEnum.PAIR_TYPE_BLE.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        ActivityController<PairWiFiActivity> controller = Robolectric.buildActivity(PairWiFiActivity.class,
                fromCatalogue(12, SKIN, "Skin", "1008")).setup();
        // the BLE guide is loaded; the first-run guide over the screen is closed
        PairVM pairVM = new ViewModelProvider(controller.get()).get(PairVM.class);
        // Waits until the asynchronously loaded guide marks the pairing as BLE.
        BoundDevice.until(pairVM::isBlePairType);
        LoginScreens.click(controller.get().findViewById(R.id.iv_clear));
        LoginScreens.click(controller.get().findViewById(R.id.tv_change_wifi));
        // The Wi-Fi list is the fragment tagged "changedWifi"; it appears asynchronously, so the
        // test waits for it.
        BoundDevice.until(() -> controller.get().getSupportFragmentManager().findFragmentByTag("changedWifi") != null);

        // recreate() destroys and rebuilds the activity as a configuration change such as rotation
        // would.
        controller.recreate();
        LoginScreens.started(SplashActivity.class);
    }

    @Test
    public void deviceThatNeverAnswersEndsOnTheFailScreenWithRetryAndGuide() throws Exception {
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011",
                guide(PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        // Preset to NORMAL so the assertion on the fail screen shows the stored type switched to
        // SoftAP.
        PairSPUtil.INSTANCE.setPairType(PairTypeEnum.PAIR_TYPE_NORMAL.getType());
        // No device is powered on, so nothing answers, and 20 ms per second makes the provisioning
        // wait run out quickly.
        AddDeviceBiz.secondMillis = 20;

        enterWifi("secret", fromCatalogue(11, S100, "S100", "1011"));
        joinOnGuide();
        LoginScreens.open(PairingActivity.class, LoginScreens.started(PairingActivity.class));

        PairFailActivity fail = LoginScreens.open(PairFailActivity.class, LoginScreens.started(PairFailActivity.class));
        assertEquals(fail.getString(R.string.pair_fail_title), ((TextView) fail.findViewById(R.id.tvTitle)).getText().toString());
        // The retry button offers the secondary scheme, SoftAP, from the guide.
        assertEquals(fail.getString(R.string.pair_fail_soft_ap), ((TextView) fail.findViewById(R.id.tvEnter)).getText().toString());
        // The fail screen's guide overlay is closed before the help link is clicked.
        LoginScreens.click(fail.findViewById(R.id.iv_guide_know));
        LoginScreens.click(fail.findViewById(R.id.tv_help));
        // Help opens the document web view with a URL that carries the product key.
        assertTrue(LoginScreens.started(WebViewDocAty1.class).getStringExtra("url").contains(S100));

        LoginScreens.click(fail.findViewById(R.id.tvEnter));
        assertEquals(S100, LoginScreens.started(PairGuideActivity.class).getStringExtra("productKey"));
        // Retrying switched the stored pair type to the secondary scheme.
        assertEquals(PairTypeEnum.PAIR_TYPE_SOFT_AP.getType(), PairSPUtil.INSTANCE.getPairType());
        // A failed pairing leaves no binding.
        assertTrue(IotPlatform.get().bindingsOf(PHONE).isEmpty());
    }

    @Test
    public void emptyWifiPasswordLeavesTheDeviceOffTheNetworkAndEndsOnTheFailScreen() throws Exception {
        AppServer.addProduct(11, "净水器", S100, "S100", "http://img.example/s100.png",
                PairTypeEnum.PAIR_TYPE_NORMAL.getType(), "1011",
                guide(PairTypeEnum.PAIR_TYPE_NORMAL.getType(), PairTypeEnum.PAIR_TYPE_SOFT_AP.getType()));
        SimDevice device = IotPlatform.get().powerOnDevice(S100, "s100-nopwd");
        AddDeviceBiz.secondMillis = 20;

        enterWifi("", fromCatalogue(11, S100, "S100", "1011"));
        // An empty password is stored as an empty string rather than rejected on the Wi-Fi screen.
        assertEquals("", PairSPUtil.INSTANCE.getPairWifiPassword());
        joinOnGuide();
        LoginScreens.open(PairingActivity.class, LoginScreens.started(PairingActivity.class));

        LoginScreens.started(PairFailActivity.class);
        assertFalse(device.isOnline());
        // The device stays in pairing mode, since the router turned down the credentials it got.
        assertTrue(device.isPairing());
        assertTrue(IotPlatform.get().bindingsOf(PHONE).isEmpty());
    }
}
