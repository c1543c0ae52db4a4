/*
 * Calls the request bridge from an H5 panel opened on a bound simulated device. request.fetch goes
 * to the IoT cloud with a path, an API version and iotAuth, while request.fetchOwnServer goes to
 * the app server with a method, a path and data. answer waits for a numbered call to finish and
 * returns its result, so ownServer is a blocking shortcut, used both directly and inside a polling
 * lambda.
 */
package com.belderix.project352.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;

import com.belderix.project352.R;
import com.blankj.utilcode.util.UtilsFileProvider;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.H5Page;

/** The request bridge: the panel's calls to the IoT cloud and to the app's own server. */
@RunWith(RobolectricTestRunner.class)
public class RequestBridgeJsApiTest {

    private BoundDevice z90;
    private H5Page page;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        z90 = BoundDevice.bind(WebViewPanelActivityTest.PHONE, WebViewPanelActivityTest.Z90, "z90-a",
                Collections.singletonMap("PowerSwitch", 0));
        WebViewPanelActivity panel = Robolectric.buildActivity(WebViewPanelActivity.class,
                H5Page.panelIntent(z90, WebViewPanelActivity.class, "/data/h5/index.html")).setup().get();
        page = H5Page.of(panel, R.id.panel_webview);
    }

    @After
    public void tearDown() {
        H5Page.close();
        z90.close();
    }

    private JSONObject answer(int call) throws InterruptedException {
        until(() -> page.isDone(call));
        return (JSONObject) page.result(call);
    }

    private JSONObject ownServer(String method, String url, JSONObject data) throws Exception {
        return answer(page.call("request.fetchOwnServer",
                new JSONObject().put("method", method).put("url", url).put("data", data)));
    }

    @Test
    public void renamingOnTheCloudAlsoRenamesTheDeviceOnTheAppServer() throws Exception {
        // The rename goes through the cloud's setDeviceNickName; the answer carries the cloud's
        // success code, 200.
        JSONObject renamed = answer(page.call("request.fetch", new JSONObject()
                .put("url", "/uc/setDeviceNickName").put("version", "1.0.6").put("authType", "iotAuth")
                .put("data", new JSONObject().put("iotId", z90.iotId).put("nickName", "Bedroom"))));
        assertEquals(200, renamed.getInt("code"));

        // The app server's copy of the name changes after the cloud's, so the test polls the
        // server's device map until the first device's nick_name matches. A failing call is
        // rethrown as an AssertionError because the lambda cannot throw checked exceptions.
        until(() -> {
            try {
                JSONArray devices = ownServer("GET", "/api/device/map", new JSONObject()).getJSONArray("data");
                return "Bedroom".equals(devices.getJSONObject(0).optString("nick_name"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Listing the account's bindings on the cloud must show the new nickName as well.
        JSONObject list = answer(page.call("request.fetch", new JSONObject()
                .put("url", "/uc/listBindingByAccount").put("version", "1.0.8").put("authType", "iotAuth")
                .put("data", new JSONObject().put("pageNo", 1).put("pageSize", 20))));
        assertEquals("Bedroom", list.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("nickName"));
    }

    @Test
    public void aCloudErrorIsAnsweredWithItsCodeAndMessage() throws Exception {
        // The iotId is not bound to this account. The call must still finish, with the cloud's
        // non-200 code and a non-empty message.
        JSONObject error = answer(page.call("request.fetch", new JSONObject()
                .put("url", "/thing/properties/get").put("version", "1.0.2").put("authType", "iotAuth")
                .put("data", new JSONObject().put("iotId", "not-my-device"))));

        assertTrue(error.getInt("code") != 200);
        assertTrue(error.getString("message").length() > 0);
    }

    @Test
    public void ownServerCallsPassTheirDataAndAnswerWithCodeDataAndMessage() throws Exception {
        // This path has no leading slash, unlike the others, and still reaches the app server.
        JSONObject users = ownServer("GET", "api/device/share/users", new JSONObject().put("iot_id", z90.iotId));
        // The app server reports success as code 0, unlike the cloud's 200.
        assertEquals(0, users.getInt("code"));
        assertEquals(0, users.getJSONObject("data").getJSONArray("users").length());

        JSONObject unbound = ownServer("DELETE", "/api/device/bind", new JSONObject().put("iot_id", z90.iotId));

        assertEquals(0, unbound.getInt("code"));
        // Once the DELETE succeeds, the phone account has no bindings left on the app server.
        assertTrue(AppServer.bindingsOf(WebViewPanelActivityTest.PHONE).isEmpty());
    }

    @Test
    public void aFailedOwnServerCallIsStillAnswered() throws Exception {
        // This request gets a 404 from the app server. The call is still answered, and the status
        // shows up in its message.
        JSONObject failed = ownServer("GET", "/h5/doc", new JSONObject().put("type", 9).put("product_key", z90.model.getProductKey()));

        assertTrue(failed.getString("message").contains("404"));
    }

    @Test
    public void linkageConditionsComeBackAsTheirDataTypes() throws Exception {
        // A condition is registered on the app server with a max spec of "999", which must come
        // back nested under dataType.
        AppServer.addLinkageCond(z90.iotId, "PM25", "PM2.5", ">", "int",
                Collections.singletonMap("max", "999"));

        JSONObject conds = ownServer("GET", "/app/v1/device/linkage/cond", new JSONObject().put("iotid", z90.iotId));

        assertEquals(0, conds.getInt("code"));
        // Each condition is read from data.list; only one was registered, so it is the first
        // entry.
        JSONObject cond = conds.getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("PM25", cond.getString("identifier"));
        assertEquals(">", cond.getString("opCode"));
        assertEquals("int", cond.getJSONObject("dataType").getString("type"));
        assertEquals("999", cond.getJSONObject("dataType").getJSONObject("specs").getString("max"));
    }
}
