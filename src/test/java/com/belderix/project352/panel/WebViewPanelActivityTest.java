/*
 * Drives the H5 device panel from start to finish: a Z90 is bound with PowerSwitch at 0, AppServer
 * serves a zipped panel for it, the home screen starts the panel, and WebViewPanelActivity is
 * built from the very intent home started. The test checks that the WebView loads the unpacked
 * page as a file URL. Through H5Page it then makes the two bridge calls the page's script makes,
 * registering for pushes and setting PowerSwitch to 1. It checks that the set succeeds, that the
 * device property changes and that a property push follows. tearDown releases the page, the
 * device, both activities and the home screen in turn.
 */
package com.belderix.project352.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;

import android.content.Intent;
import android.webkit.WebView;

import com.belderix.project352.R;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.utils.SharedPreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.H5Page;
import testutil.HomeScreen;

@RunWith(RobolectricTestRunner.class)
public class WebViewPanelActivityTest {

    /**
     * The same number is bound to the device and stored as user_account, so home runs as the
     * account that owns the Z90.
     */
    static final String PHONE = "13800000001";
    /** Z90 air purifier (DeviceConstant.Device.Air_Z90), which has an H5 panel. */
    static final String Z90 = "a1o2ZnhLc0x";

    /**
     * These fields are held so tearDown can release whatever the test reached; each stays null if
     * the test failed before creating it, hence the null checks.
     */
    private BoundDevice z90;
    private ActivityController<MainActivityNew> home;
    private ActivityController<WebViewPanelActivity> panel;

    @After
    public void tearDown() {
        H5Page.close();
        if (z90 != null) {
            z90.close();
        }
        // the screens' answers and token checks would reach into the next test
        if (panel != null) {
            // The lifecycle is walked down in its own order: pause, stop, then destroy.
            panel.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        HomeScreen.close();
    }

    /** A panel zip as the server hands it out: a folder with the page and its script. */
    static byte[] panelZip(String title) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so the bytes are
        // read only after the try block ends.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("panel/index.html"));
            zip.write(("<!DOCTYPE html><html><head><title>" + title + "</title>"
                    + "<script src=\"panel.js\"></script></head><body></body></html>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("panel/panel.js"));
            zip.write(("document.addEventListener('dsBridgeReady',function(){"
                    + "dsBridge.call('device.registThing',{messageControl:1},function(m){render(m);});});")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    @Test
    public void openingTheDevicesPanelLoadsItAndThePowerCallSwitchesTheDevice() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        // PowerSwitch starts at 0, so the 1 asserted later can only come from the setProperties
        // call.
        z90 = BoundDevice.bind(PHONE, Z90, "z90-a", Collections.singletonMap("PowerSwitch", 0));
        AppServer.setPanel(Z90, "1.0.0", panelZip("Z90"));
        SharedPreferenceUtil.putString("user_account", PHONE);
        home = Robolectric.buildActivity(MainActivityNew.class).setup();

        // The extras come from the device's own panel intent, and the activity that home starts is
        // then caught by H5Page.started.
        home.get().starWebAc(z90.model, z90.panelIntent(WebViewPanelActivity.class).getExtras());
        Intent opened = H5Page.started(home.get(), WebViewPanelActivity.class);
        String url = opened.getStringExtra("panel_url");
        // The URL is passed as the failure message, so a mismatch shows the whole value.
        assertTrue(url, url.contains("/panel/index.html?iotId=" + z90.iotId));

        panel = Robolectric.buildActivity(WebViewPanelActivity.class, opened).setup();
        assertEquals("file://" + url, shadowOf((WebView) panel.get().findViewById(R.id.panel_webview)).getLastLoadedUrl());
        H5Page page = H5Page.of(panel.get(), R.id.panel_webview);
        // call returns an id for later lookups. pushes gathers every answer to the registration
        // callback, while set has one result.
        int pushes = page.call("device.registThing", new JSONObject().put("messageControl", 1));
        int set = page.call("device.setProperties",
                new JSONObject().put("data", new JSONObject().put("PowerSwitch", 1)).put("needDelay", false));

        // The set result arrives asynchronously, so the test polls until H5Page marks that call
        // done.
        until(() -> page.isDone(set));
        assertTrue(((JSONObject) page.result(set)).getBoolean("success"));
        assertEquals(1, ((Number) z90.device.property("PowerSwitch")).intValue());
        // The push follows the property change, so the test waits for the first answer and then
        // expects type "property" with data.PowerSwitch.value equal to 1.
        until(() -> !page.answers(pushes).isEmpty());
        JSONObject pushed = (JSONObject) page.answers(pushes).get(0);
        assertEquals("property", pushed.getString("type"));
        assertEquals(1, pushed.getJSONObject("data").getJSONObject("PowerSwitch").getInt("value"));
    }
}
