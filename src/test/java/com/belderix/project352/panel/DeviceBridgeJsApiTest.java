/*
 * Drives the panel's device bridge through the H5 page inside a real WebViewPanelActivity. setUp
 * binds a simulated device reporting PowerSwitch 0 and PM25 18, opens the panel on it and wraps
 * its web view. Each test then calls a "device." method and reads either the call's answer or its
 * pushes. Calls finish asynchronously, so answer polls until a numbered call is done, while pushes
 * to a registThing call collect in that call's answers list once the main looper runs. tearDown
 * closes the page and the device and destroys the panel.
 */
package com.belderix.project352.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.os.Looper;

import com.belderix.project352.R;
import com.blankj.utilcode.util.UtilsFileProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testutil.BoundDevice;
import testutil.H5Page;

/** The device bridge: the panel reads and sets the device's properties on the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeJsApiTest {

    private BoundDevice z90;
    private ActivityController<WebViewPanelActivity> panel;
    private H5Page page;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        Map<String, Object> reported = new HashMap<>();
        reported.put("PowerSwitch", 0);
        reported.put("PM25", 18);
        // These reported values are the device's starting properties, which the read test expects
        // back unchanged.
        z90 = BoundDevice.bind(WebViewPanelActivityTest.PHONE, WebViewPanelActivityTest.Z90, "z90-a", reported);
        panel = Robolectric.buildActivity(WebViewPanelActivity.class,
                H5Page.panelIntent(z90, WebViewPanelActivity.class, "/data/h5/index.html")).setup();
        page = H5Page.of(panel.get(), R.id.panel_webview);
    }

    @After
    public void tearDown() {
        H5Page.close();
        z90.close();
        if (panel != null) {
            panel.pause().stop().destroy(); // its subscriptions and answers would reach into the next test
        }
    }

    private JSONObject answer(int call) throws InterruptedException {
        // Polls until the numbered call has finished, then returns its final result as a JSON
        // object.
        until(() -> page.isDone(call));
        return (JSONObject) page.result(call);
    }

    @Test
    public void readsTheDevicesStatusAndPropertiesFromTheCloud() throws Exception {
        JSONObject status = answer(page.call("device.getStatus", new JSONObject()));
        JSONObject properties = answer(page.call("device.getPropertiesFull", new JSONObject()));

        // The bridge reports status 1 for the device bound in setUp, which is online.
        assertEquals(1, status.getInt("status"));
        assertEquals(0, properties.getJSONObject("PowerSwitch").getInt("value"));
        assertEquals(18, properties.getJSONObject("PM25").getInt("value"));
    }

    @Test
    public void propertiesGivenAsJsonTextAreSetLikeAnObject() throws Exception {
        // Here data is JSON text rather than an object. The bridge parses it, so both PowerSwitch
        // 1 and PM25 5 reach the device.
        JSONObject result = answer(page.call("device.setProperties",
                new JSONObject().put("data", "{\"PowerSwitch\":1,\"PM25\":5}")));

        assertTrue(result.getBoolean("success"));
        assertEquals(1, ((Number) z90.device.property("PowerSwitch")).intValue());
        assertEquals(5, ((Number) z90.device.property("PM25")).intValue());
    }

    @Test
    public void anArgumentThatIsNoJsonObjectChangesNothingAndGetsNoAnswer() throws Exception {
        // The argument is a plain string instead of a JSON object. The call must neither finish
        // nor change PowerSwitch, which keeps the 0 set in setUp.
        int call = page.call("device.setProperties", "PowerSwitch=1");
        // Five seconds of looper time give any pending answer the chance to arrive before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(page.isDone(call));
        assertEquals(0, ((Number) z90.device.property("PowerSwitch")).intValue());
    }

    @Test
    public void pushesAfterADelayedSetArriveMergedOnceTheWindowCloses() throws Exception {
        // messageControl 1 opens a push subscription, and its pushes become answers of this call
        // number.
        int pushes = page.call("device.registThing", new JSONObject().put("messageControl", 1));
        // needDelay holds pushes back for a window after the set.
        answer(page.call("device.setProperties", new JSONObject()
                .put("data", new JSONObject().put("PowerSwitch", 1)).put("needDelay", true)));
        // A report made inside that window must not produce a push yet, even after half a second
        // of real time and an idle of the looper.
        z90.device.report("PM25", 40);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.answers(pushes).toString(), page.answers(pushes).isEmpty());

        // Advancing the looper three more seconds closes the window. The set value and the later
        // report then arrive together as one merged push: PowerSwitch 1 and PM25 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, page.answers(pushes).size());
        JSONObject merged = ((JSONObject) page.answers(pushes).get(0)).getJSONObject("data");
        assertEquals(1, merged.getJSONObject("PowerSwitch").getInt("value"));
        assertEquals(40, merged.getJSONObject("PM25").getInt("value"));
    }

    @Test
    public void statusChangesArePushedAsStatusMessages() throws Exception {
        int pushes = page.call("device.registThing", new JSONObject().put("messageControl", 1));
        shadowOf(Looper.getMainLooper()).idle();

        // Going offline must produce a push of type "status" whose value is 3.
        z90.device.goOffline();

        until(() -> !page.answers(pushes).isEmpty());
        JSONObject pushed = (JSONObject) page.answers(pushes).get(0);
        assertEquals("status", pushed.getString("type"));
        assertEquals(3, pushed.getJSONObject("data").getInt("value"));
    }

    @Test
    public void aPushAfterThePanelIsLeftReachesNoPage() throws Exception {
        int pushes = page.call("device.registThing", new JSONObject().put("messageControl", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the panel closes its subscription. That close is itself an answer, so the
        // count is taken only after the destroy.
        panel.pause().stop().destroy();
        panel = null;
        int answered = page.answers(pushes).size(); // the channel's close

        z90.device.report("ProductID", 7); // a product of the linkage list
        shadowOf(Looper.getMainLooper()).idle();

        // No answer is added after the panel is gone, so the count stays where it was.
        assertEquals(answered, page.answers(pushes).size());
    }

    /** The panel of a device the cloud no longer knows (removed meanwhile) opens without a crash. */
    @Test
    public void aPanelOfADeviceTheCloudDoesNotKnowStillOpens() throws Exception {
        // The panel_iotid extra replaces the bound device's iotId with one the cloud has no record
        // of.
        ActivityController<WebViewPanelActivity> removed = Robolectric.buildActivity(WebViewPanelActivity.class,
                H5Page.panelIntent(z90, WebViewPanelActivity.class, "/data/h5/index.html")
                        .putExtra("panel_iotid", "removed-device")).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // isFinishing being false shows that the panel stayed open instead of closing itself.
        assertFalse(removed.get().isFinishing());
        removed.pause().stop().destroy();
    }

    @Test
    public void aPopupMarkIsRememberedForItsId() throws Exception {
        JSONObject id = new JSONObject().put("localMarkID", "z90-filter-tip");
        // Before anything is set, a mark id reads havePopup 0.
        assertEquals(0, answer(page.call("device.getPopupOrNotByInfor", id)).getInt("havePopup"));

        page.call("device.setPopupOrNotByInfor", id);

        // The mark is stored for this id only; a different id still reads 0.
        assertEquals(1, answer(page.call("device.getPopupOrNotByInfor", id)).getInt("havePopup"));
        assertEquals(0, answer(page.call("device.getPopupOrNotByInfor",
                new JSONObject().put("localMarkID", "other"))).getInt("havePopup"));
    }
}
