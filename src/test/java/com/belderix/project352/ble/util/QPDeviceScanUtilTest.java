/*
 * Exercises the shared QPDeviceScanUtil singleton, both through the purifier panel and directly.
 * openPanel binds a Z90 to an account, opens WebViewPanelActivity on the bundled H5 page and
 * returns a handle on its WebView. The panel tests then make the device report ProductID, so the
 * panel links the nearby SimSensor with TOKEN, or sends it to QPOtaListActivity when its firmware
 * is older. The direct tests call searchAndConnectDevice or startScan with listeners that record
 * what they receive. Because the scanner is a singleton, tearDown destroys the panel and releases
 * the scanner after every test.
 */
package com.belderix.project352.ble.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.SensorRig.runUntil;

import android.app.Activity;
import android.content.Intent;

import com.belderix.project352.R;
import com.belderix.project352.ble.qingping.QPOtaListActivity;
import com.belderix.project352.model.device.qp.ScanResultDevice;
import com.belderix.project352.panel.WebViewPanelActivity;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.brarilor.lib.blue.DebugCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ble.SimSensor;
import testutil.BoundDevice;
import testutil.H5Page;
import testutil.SensorRig;

/** Linking a purifier's panel to the BLE sensor it names: scan, bind, firmware check. */
@RunWith(RobolectricTestRunner.class)
public class QPDeviceScanUtilTest {

    /** Z90 air purifier (DeviceConstant.Device.Air_Z90). */
    private static final String Z90 = "a1o2ZnhLc0x";
    /** The token the panel binds sensors with. */
    private static final String TOKEN = "ABCDEFGHIJK";

    /**
     * Set only by openPanel; the direct tests leave these null, so tearDown checks for it.
     */
    private BoundDevice z90;
    private ActivityController<WebViewPanelActivity> panelScreen;
    private WebViewPanelActivity panel;

    @After
    public void tearDown() {
        // The panel would still hear its device's pushes in the next test and link on the shared scanner.
        if (panelScreen != null) {
            // Takes the panel through its whole lifecycle down to destroy, so it stops listening.
            panelScreen.pause().stop().destroy();
        }
        QPDeviceScanUtil.Companion.getInstance().release();
        H5Page.close();
        if (z90 != null) {
            z90.close();
        }
    }

    /** The purifier's panel open, its page listening for the device's messages. */
    private H5Page openPanel() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        // Binds the device to the account with PowerSwitch at 1, before the panel opens on it.
        z90 = BoundDevice.bind("13800000001", Z90, "z90-a", Collections.singletonMap("PowerSwitch", 1));
        panelScreen = Robolectric.buildActivity(WebViewPanelActivity.class,
                H5Page.panelIntent(z90, WebViewPanelActivity.class, "/data/h5/index.html")).setup();
        panel = panelScreen.get();
        // The handle drives the H5 page inside the panel's WebView.
        return H5Page.of(panel, R.id.panel_webview);
    }

    @Test
    public void aLinkedSensorFoundByScanIsBoundAndThePanelToldOnceItIs() throws Exception {
        SimSensor sensor = new SimSensor("58:2D:34:10:00:01", "Air Sensor", 0x10, "2.3.7");
        SensorRig.place(sensor, -55);
        H5Page page = openPanel();
        // Subscribes the page to the device's messages; the returned number is used to read the
        // page's answers.
        int messages = page.call("device.registThing", new JSONObject().put("messageControl", 1));

        // The ProductID report, 16 (0x10), is what starts the scan and link.
        z90.device.report("ProductID", 16);

        // The panel writes SetResearchAll = 1 to the device; waiting for it puts the checks after
        // the bind.
        runUntil(() -> Integer.valueOf(1).equals(z90.device.property("SetResearchAll")));
        assertTrue(sensor.isBoundTo(TOKEN));
        // The next test shows this setting stays null when the sensor is sent to the update
        // instead.
        assertArrayEquals(new byte[]{0x01}, sensor.setting(0x24));
        // ResearchAllProperty holds the phone's platform name.
        assertEquals("android", z90.device.property("ResearchAllProperty"));
        JSONObject told = (JSONObject) page.answers(messages).get(0);
        // The first answer passes the ProductID report on to the page.
        assertEquals(16, told.getJSONObject("data").getJSONObject("ProductID").getInt("value"));
        // the state the device reports on the panel's research reaches the page; the sensor is not bound again
        runUntil(() -> page.answers(messages).size() > 1);
        // The second answer has no ProductID, so the sensor is not linked a second time.
        assertFalse(((JSONObject) page.answers(messages).get(1)).getJSONObject("data").has("ProductID"));
    }

    @Test
    public void aSensorWithOlderFirmwareIsSentToTheFirmwareUpdate() throws Exception {
        SimSensor sensor = new SimSensor("58:2D:34:10:00:02", "Air Sensor", 0x10, "2.3.5");
        SensorRig.place(sensor, -55);
        H5Page page = openPanel();
        page.call("device.registThing", new JSONObject().put("messageControl", 1));

        z90.device.report("ProductID", 16);

        // peek leaves the started intent in place so that it can be read next.
        runUntil(() -> shadowOf(panel).peekNextStartedActivityForResult() != null);
        Intent update = shadowOf(panel).getNextStartedActivityForResult().intent;
        assertEquals(QPOtaListActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(16, update.getIntExtra("ProductID", 0));
        // ProductLinkage is set to 2 while the sensor is away for the update.
        runUntil(() -> Integer.valueOf(2).equals(z90.device.property("ProductLinkage")));
        // A sensor that needs the update is not bound.
        assertTrue(sensor.setting(0x24) == null);

        // updated, the panel sends its page to the start of linking, where the page links the sensor again
        sensor.setFirmware("2.3.7");
        // Plays the update screen returning success once the sensor runs the new version.
        shadowOf(panel).receiveResult(update, Activity.RESULT_FIRST_USER, null);
        // Each handler call keeps its script at index 1; the test waits for the panel to call
        // qingpingStartConnectPage.
        runUntil(() -> page.handlerCalls.stream().anyMatch(c -> c[1].contains("qingpingStartConnectPage")));
        // The page sends ProductID again, which starts the link once more.
        page.call("device.setProperties", new JSONObject().put("data", new JSONObject().put("ProductID", 16)));
        runUntil(() -> sensor.isBoundTo(TOKEN));
    }

    /** What the scan-and-bind reports to its listener. */
    private static final class Outcome implements QPDeviceScanUtil.AutoBindListener {
        /**
         * The events are kept in order, so a test can tell a single bind from a bind that was
         * followed by something else.
         */
        final List<String> events = new ArrayList<>();
        final List<String> versions = new ArrayList<>();

        @Override
        public void onBindSuccess() {
            events.add("bound");
        }

        @Override
        public void needOTA() {
            events.add("ota");
        }

        @Override
        public void onBindFailed(String errorMessage) {
            events.add("failed");
        }
    }

    private static Outcome bindNearest(int productId) {
        Outcome outcome = new Outcome();
        QPDeviceScanUtil.Companion.getInstance().searchAndConnectDevice(RuntimeEnvironment.getApplication(),
                productId, TOKEN, null, new QPDeviceScanUtil.BluetoothDataCallback() {
                    @Override
                    public void onVersionReceived(String version) {
                        outcome.versions.add(version);
                    }

                    @Override
                    public void onDataReceived(DebugCommand debugCommand) {
                    }
                }, true, outcome);
        return outcome;
    }

    @Test
    public void aSensorWithNewerFirmwareThanTheAppsIsBoundWithoutUpdate() throws Exception {
        SensorRig.place(new SimSensor("58:2D:34:10:00:03", "Air Sensor", 0x16, "2.3.0"), -60);

        Outcome outcome = bindNearest(0x16);

        // The listener is called asynchronously, so the test waits for the first event.
        runUntil(() -> !outcome.events.isEmpty());
        // Exactly one event, "bound", with no "ota", because this sensor's 2.3.0 is newer than the
        // app's image for 0x16.
        assertEquals(Collections.singletonList("bound"), outcome.events);
        assertTrue(outcome.versions.contains("2.3.0"));
    }

    @Test
    public void theScanKeepsSensorsOfTheProductOnlyStrongestFirst() throws Exception {
        // Strengths of -80, -40 and -30 are given; the strongest sensor belongs to another product
        // (0x16) and must be left out.
        SensorRig.place(new SimSensor("58:2D:34:10:00:04", "far", 0x10, "2.3.7"), -80);
        SensorRig.place(new SimSensor("58:2D:34:10:00:05", "near", 0x10, "2.3.7"), -40);
        SensorRig.place(new SimSensor("58:2D:34:10:00:06", "other", 0x16, "2.2.7"), -30);
        List<List<String>> seen = new ArrayList<>();

        QPDeviceScanUtil.Companion.getInstance().startScan(RuntimeEnvironment.getApplication(), 0x10,
                new QPDeviceScanUtil.ScanCallback() {
                    @Override
                    public void onScanStart() {
                    }

                    @Override
                    public void onScanStop() {
                    }

                    @Override
                    public void onDeviceFound(ScanResultDevice device, List<ScanResultDevice> allDevices) {
                        List<String> names = new ArrayList<>();
                        for (ScanResultDevice d : allDevices) {
                            names.add(d.getName() + "/" + d.getData().getMac());
                        }
                        seen.add(names);
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                    }
                });

        // One callback for each matching sensor; the second carries the full list.
        runUntil(() -> seen.size() == 2);
        // Sorted by signal, strongest first: -40 comes before -80, and the 0x16 sensor is missing.
        assertEquals(java.util.Arrays.asList("near/58:2D:34:10:00:05", "far/58:2D:34:10:00:04"), seen.get(1));
        // The scan keeps running after it finds devices.
        assertTrue(QPDeviceScanUtil.Companion.getInstance().isScanning());
    }

    @Test
    public void withBluetoothOffTheScanFailsAndNothingIsBound() throws Exception {
        SimSensor sensor = new SimSensor("58:2D:34:10:00:07", "Air Sensor", 0x10, "2.3.7");
        SensorRig.place(sensor, -50);
        // Switches off the adapter that SensorRig prepared, through its shadow.
        shadowOf(SensorRig.bluetoothOn()).setEnabled(false);
        // An array, so that the anonymous callback can write the code.
        int[] failed = {0};

        boolean started = QPDeviceScanUtil.Companion.getInstance().startScan(RuntimeEnvironment.getApplication(), 0x10,
                new QPDeviceScanUtil.ScanCallback() {
                    @Override
                    public void onScanStart() {
                    }

                    @Override
                    public void onScanStop() {
                    }

                    @Override
                    public void onDeviceFound(ScanResultDevice device, List<ScanResultDevice> allDevices) {
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        failed[0] = errorCode;
                    }
                });

        // Checked right after the call without waiting, so the refusal and the -1 code both come
        // back synchronously.
        assertFalse(started);
        assertEquals(-1, failed[0]);
        assertFalse(sensor.isBoundTo(TOKEN));
    }
}
