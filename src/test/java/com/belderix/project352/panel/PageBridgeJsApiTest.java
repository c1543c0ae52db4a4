/*
 * Checks the page bridge's routes as an H5 panel calls them. setUp binds a simulated device
 * reporting WiFI_RSSI -52, opens the panel and wraps its web view. Each test calls "page.go" or
 * another "page." method and inspects the Intent the panel started, taken through H5Page.started.
 * Where a route waits on another screen, the test feeds that screen's result back through the
 * shadow activity or EventBus. shareWith logs a second account into the app server over HTTP and
 * binds it to the device as a shared user, then restores the owner's token.
 */
package com.belderix.project352.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.await;
import static testutil.BoundDevice.until;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.project352.R;
import com.belderix.project352.activity.WebViewActivity;
import com.belderix.project352.activity.device.DeviceHardUpdateActivity1;
import com.belderix.project352.activity.device.DeviceInfoActivity;
import com.belderix.project352.activity.device.DeviceShareActivity;
import com.belderix.project352.activity.device.DeviceShareInfoActivity;
import com.belderix.project352.activity.device.ShareCommonActivity;
import com.belderix.project352.activity.mine.setting.AddFeedbackActivity;
import com.belderix.project352.activity.mine.user.CropActivity;
import com.belderix.project352.activity.pair.PairWiFiActivity;
import com.belderix.project352.event.UploadAvatarEvent;
import com.belderix.project352.event.UploadStateEvent;
import com.belderix.project352.network.Network;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.fenrano.libzxing.activity.CaptureScanActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.appserver.AppServer;
import standin.iot.SimDevice;
import testutil.BoundDevice;
import testutil.H5Page;

/** The page bridge's routes, as an H5 panel (Z90) calls them. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeJsApiTest {

    private BoundDevice z90;
    private WebViewPanelActivity panel;
    private H5Page page;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        z90 = BoundDevice.bind(WebViewPanelActivityTest.PHONE, WebViewPanelActivityTest.Z90, "z90-a",
                Collections.singletonMap("WiFI_RSSI", -52));
        panel = Robolectric.buildActivity(WebViewPanelActivity.class,
                H5Page.panelIntent(z90, WebViewPanelActivity.class, "/data/h5/index.html")).setup().get();
        page = H5Page.of(panel, R.id.panel_webview);
    }

    @After
    public void tearDown() {
        H5Page.close();
        z90.close();
    }

    /**
     * page.go takes one argument holding the path and an optional query. A null query is left out
     * instead of being sent as null.
     */
    private int go(String path, JSONObject query) throws Exception {
        JSONObject arg = new JSONObject().put("path", path);
        if (query != null) {
            arg.put("query", query);
        }
        return page.call("page.go", arg);
    }

    @Test
    public void feedbackOpensTheFeedbackFormForThisProduct() throws Exception {
        int call = go("page/feedback", null);

        // H5Page.started returns the Intent the panel started, checked against the given target
        // class.
        Intent next = H5Page.started(panel, AddFeedbackActivity.class);
        assertEquals(z90.model.getProductKey(), next.getStringExtra("INTENT_PRODUCT_KEY"));
        assertEquals(z90.model.getProductName(), next.getStringExtra("INTENT_KEY1"));
        // The feedback route answers at once, without waiting for the feedback form.
        assertTrue(page.isDone(call));
    }

    @Test
    public void wifiChangeOpensPairingFromThePanelAndClosesIt() throws Exception {
        go("page/device/wifi", null);

        Intent next = H5Page.started(panel, PairWiFiActivity.class);
        assertTrue(next.getBooleanExtra("isFromPanel", false));
        assertEquals(z90.iotId, next.getStringExtra("INTENT_IOT_ID"));
        // Leaving for Wi-Fi pairing also finishes the panel.
        assertTrue(panel.isFinishing());
    }

    @Test
    public void shareOpensTheShareCardWithThePagesValues() throws Exception {
        go("page/share/third", new JSONObject().put("type", "air").put("PM25", 12));

        Intent next = H5Page.started(panel, ShareCommonActivity.class);
        // The query reaches the share card as JSON text in "anim", so the test parses it back to
        // read PM25 12.
        assertEquals(12, new JSONObject(next.getStringExtra("anim")).getInt("PM25"));
    }

    @Test
    public void deviceDetailShowsFirmwareMacAndSignalFromTheCloud() throws Exception {
        // The firmware version set on the default module, the device's MAC and the RSSI reported
        // at bind time all go to the detail screen. The RSSI is passed as the text "-52".
        z90.device.setFirmware(SimDevice.MODULE_DEFAULT, "1.2.3");
        go("page/device/detail", null);

        Intent next = H5Page.started(panel, DeviceInfoActivity.class);
        assertEquals("1.2.3", next.getStringExtra("FirmwareVersion"));
        assertEquals(z90.device.mac, next.getStringExtra("DeviceMac"));
        assertEquals("-52", next.getStringExtra("wifi"));
        assertEquals(z90.iotId, next.getStringExtra("iotId"));
    }

    @Test
    public void shareUsersOpensTheListOnceTheDeviceIsShared() throws Exception {
        // While no other user shares the device, adduser opens the share info screen. Once a
        // second account is bound, the same route opens the share user list instead.
        go("page/share/adduser", null);
        H5Page.started(panel, DeviceShareInfoActivity.class);

        shareWith("13800000002");
        go("page/share/adduser", null);

        Intent next = H5Page.started(panel, DeviceShareActivity.class);
        assertEquals(z90.iotId, next.getStringExtra("INTENT_IOT_ID"));
    }

    @Test
    public void otaOpensTheFirmwareUpdateOfThisDevice() throws Exception {
        go("page/ota", null);

        Intent next = H5Page.started(panel, DeviceHardUpdateActivity1.class);
        assertEquals(z90.iotId, next.getStringExtra("INTENT_IOT_ID"));
        assertEquals(z90.model.getProductKey(), next.getStringExtra("productKey"));
    }

    @Test
    public void qrScanAnswersThePageWithTheScannedText() throws Exception {
        // The camera permission is granted up front so that no permission prompt stops the scan
        // route.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int call = page.call("page.getScanResult",
                new JSONObject().put("mode", "normal").put("link_url", "").put("link_title", ""));

        Intent scan = H5Page.started(panel, CaptureScanActivity.class);
        // Returning the scanner's result code with a scanResult extra to the panel is what ends
        // the pending call with that text.
        shadowOf(panel).receiveResult(scan, CaptureScanActivity.RESULT_SCAN_CODE, new Intent().putExtra("scanResult", "SN-0042"));

        until(() -> page.isDone(call));
        assertEquals("SN-0042", page.result(call));
    }

    @Test
    public void photoUploadTakesAPictureAndAnswersWithItsAddress() throws Exception {
        // Every permission the upload route might request is granted, so that no prompt blocks the
        // picker whichever one is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        int call = page.call("page.ossUploadPicture", null);
        // The picker popup appears asynchronously, so the test waits for it before clicking its
        // camera button.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnPopCamera).performClick();

        // A null class skips the target check, because the camera Intent is identified by its
        // action instead.
        Intent camera = H5Page.started(panel, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A RESULT_OK from the camera leads the panel to open the crop screen with a value in
        // INTENT_KEY1.
        shadowOf(panel).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = H5Page.started(panel, CropActivity.class);
        assertNotNull(crop.getStringExtra("INTENT_KEY1"));

        // what the crop screen posts while and after it uploads the picture
        EventBus.getDefault().post(new UploadStateEvent(0));
        EventBus.getDefault().post(new UploadAvatarEvent("https://oss.example/pic.jpg"));
        // The state event becomes an intermediate answer with state 0. The avatar event becomes
        // the final result, carrying the URL and state 1.
        until(() -> page.isDone(call));
        assertEquals(0, ((JSONObject) page.answers(call).get(0)).getJSONObject("data").getInt("state"));
        JSONObject done = ((JSONObject) page.result(call)).getJSONObject("data");
        assertEquals("https://oss.example/pic.jpg", done.getString("url"));
        assertEquals(1, done.getInt("state"));
    }

    @Test
    public void phoneCallsDialTheNumberAndCallAfterTheUserPicksIt() throws Exception {
        // callUserByTelInfor only opens the dialer with the number and answers at once.
        // getTelephone, further down, shows a sheet and places the call directly once the number
        // is picked, which needs CALL_PHONE.
        int dial = page.call("page.callUserByTelInfor", new JSONObject().put("telNumber", "4008001234"));
        Intent next = H5Page.started(panel, null);
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:4008001234", next.getDataString());
        assertTrue(page.isDone(dial));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.call("page.getTelephone", new JSONObject().put("telephone", "4008005678"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's views are searched for the TextView showing the number, and clicking it
        // picks that number.
        textView(sheet.getWindow().getDecorView(), "4008005678").performClick();

        next = H5Page.started(panel, null);
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:4008005678", next.getDataString());
        // The sheet closes itself after a number is picked.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void webLinksOpenInTheAppsWebPage() throws Exception {
        // The title and URL reach WebViewActivity as INTENT_KEY2 and INTENT_KEY1.
        page.call("page.goWebUrls", new JSONObject().put("title", "使用说明").put("url", "https://mxapi.example/h5/manual"));

        Intent next = H5Page.started(panel, WebViewActivity.class);
        assertEquals("https://mxapi.example/h5/manual", next.getStringExtra("INTENT_KEY1"));
        assertEquals("使用说明", next.getStringExtra("INTENT_KEY2"));
    }

    /**
     * Searches the view tree depth-first and returns the first TextView whose text equals the
     * given text, or null if none matches.
     */
    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second account takes the device as a shared user (as accepting a share does on the server). */
    private void shareWith(String phone) throws Exception {
        // The account is created directly on the app server and then logged in over HTTP at the
        // address StandIn.start returns.
        AppServer.addAccount(phone, "secret123");
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.start() + "/" + AppServer.HOST
                + "/api/v1/enduser/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"account\":\"" + phone + "\",\"password\":\"secret123\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The owner's token is saved before the second account's token replaces it, because
        // Network sends whichever token it currently holds.
        String owner = Network.getToken();
        // The "\A" delimiter makes Scanner read the whole response body as a single token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            Network.refreshToken(new JSONObject(in.next()).getJSONObject("data").getString("access_token"));
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("iot_id", z90.iotId);
            params.put("is_superuser", false);
            // is_superuser false binds this account to the device as a shared user rather than as
            // an owner.
            await(Network.createMxAPIService().bindDevice(params));
        } finally {
            // The owner's token is restored even if the bind fails, so the rest of the test calls
            // as the owner again.
            Network.refreshToken(owner);
        }
    }
}
