/*
 * Tests H5 panel download and caching through H5ModuleEntranceUtil and H5Download, with AppServer
 * serving a zipped panel per product and version. Each test builds a one-entry zip in memory and
 * publishes it with setPanel, then either opens the panel from MainActivityNew, reading panel_url
 * from the started WebViewPanelActivity, or calls entranceH5 directly and waits for its callback.
 * setUp binds a Z70 and removes any cached Z70 panel because preference files persist across
 * tests; tearDown closes the device and runs the activity through its lifecycle to destroy.
 */
package com.belderix.project352.h5Load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.BoundDevice.until;

import com.belderix.project352.activity.MainActivityNew;
import com.belderix.project352.h5Load.bean.DevicePanelInfo;
import com.belderix.project352.h5Load.bean.H5Result;
import com.belderix.project352.panel.WebViewPanelActivity;
import com.belderix.project352.utils.SharedPreferenceUtil;
import com.blankj.utilcode.util.UtilsFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.H5Page;
import testutil.HomeScreen;

/** Panel download and the cache of downloaded panels, one per product, by version. */
@RunWith(RobolectricTestRunner.class)
public class H5DownloadTest {

    private static final String PHONE = "13800000001";
    /** Z70 air purifier (DeviceConstant.Device.Air_Z70), which has an H5 panel. */
    private static final String Z70 = "a1Ak3NK5icw";

    private BoundDevice z70;
    /**
     * Set only by the test that opens the panel from the home screen; other tests leave it null.
     */
    private ActivityController<MainActivityNew> home;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        z70 = BoundDevice.bind(PHONE, Z70, "z70-a", Collections.singletonMap("PowerSwitch", 0));
        // the preferences utility keeps its files across tests
        H5ModuleEntranceUtil.removePanel(Z70);
    }

    @After
    public void tearDown() {
        z70.close();
        // the home screen's answers and token checks would reach into the next test
        if (home != null) {
            home.pause().stop().destroy();
        }
        HomeScreen.close();
    }

    /**
     * Closing the ZipOutputStream in the try finishes the archive, so the bytes read after it are
     * a complete zip.
     */
    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The page a panel URL names (without its query). */
    private static String pageOf(String panelUrl) throws Exception {
        // Cuts the URL at the first '?'; a URL without one makes substring(0, -1) throw.
        return new String(Files.readAllBytes(new File(panelUrl.substring(0, panelUrl.indexOf('?'))).toPath()),
                StandardCharsets.UTF_8);
    }

    private static String open(MainActivityNew home, BoundDevice device) throws Exception {
        home.starWebAc(device.model, device.panelIntent(WebViewPanelActivity.class).getExtras());
        // The path comes from the panel_url extra of the WebViewPanelActivity intent that
        // starWebAc starts.
        return H5Page.started(home, WebViewPanelActivity.class).getStringExtra("panel_url");
    }

    private static H5Result download(DevicePanelInfo info) throws InterruptedException {
        // A one-slot array, because the anonymous callback can only write into an effectively
        // final reference.
        H5Result[] result = new H5Result[1];
        H5ModuleEntranceUtil.entranceH5(info, new CallBackH5() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onResponse(H5Result panelResult) {
                result[0] = panelResult;
            }
        });
        // Only onResponse fills the slot, so the poll waits for that callback and not for onError.
        until(() -> result[0] != null);
        return result[0];
    }

    private static DevicePanelInfo panel(String version, String url) {
        DevicePanelInfo info = new DevicePanelInfo();
        info.setProcuctKey(Z70);
        info.setVersion(version);
        info.setUrl(url);
        return info;
    }

    @Test
    public void aPanelIsReusedWhileItsVersionStaysAndFetchedAgainForANewOne() throws Exception {
        AppServer.setPanel(Z70, "2.0.0", zip("index.html", "first"));
        SharedPreferenceUtil.putString("user_account", PHONE);
        home = Robolectric.buildActivity(MainActivityNew.class).setup();
        String firstUrl = open(home.get(), z70);
        assertEquals("first", pageOf(firstUrl));

        AppServer.setPanel(Z70, "2.0.0", zip("index.html", "changed without a new version"));
        // Same version with new content: the cached URL and its old page are served, and the new
        // zip is not fetched.
        String again = open(home.get(), z70);
        assertEquals(firstUrl, again);
        assertEquals("first", pageOf(again));

        AppServer.setPanel(Z70, "2.1.0", zip("index.html", "second"));
        String updated = open(home.get(), z70);
        assertEquals("second", pageOf(updated));
        // The new version's download removes the old version's page from disk.
        assertFalse(new File(firstUrl.substring(0, firstUrl.indexOf('?'))).exists());
    }

    @Test
    public void aCachedPanelWhoseFilesAreGoneIsFetchedAgain() throws Exception {
        AppServer.setPanel(Z70, "1.0.0", zip("web/index.html", "page"));
        DevicePanelInfo info = panel("1.0.0", AppServer.BASE + "/h5/zip/" + Z70 + "/1.0.0.zip");
        assertTrue(download(info).isSuccess());
        // checkVersion gives false while the cached version matches and its files exist; a newer
        // version gives true.
        assertFalse(H5Download.checkVersion(info));
        assertTrue(H5Download.checkVersion(panel("1.0.1", info.getUrl())));

        // The main page is found inside the zip's web folder, not only at the zip root.
        File page = new File(H5LocalCacheUtil.getH5ModuleLocalCache(Z70).getMainPage());
        assertTrue(page.getPath().endsWith("web/index.html"));
        assertTrue(page.delete());

        // With the page file deleted, the same version counts as needing a download again.
        assertTrue(H5Download.checkVersion(info));
        assertTrue(download(info).isSuccess());
        assertTrue(page.isFile());
    }

    @Test
    public void downloadFailuresAreToldApartAndLeaveNoCache() throws Exception {
        AppServer.setPanel(Z70, "1.0.0", zip("readme.txt", "no page here"));
        // A zip with no html page in it gives code 4.
        assertEquals(4, download(panel("1.0.0", AppServer.BASE + "/h5/zip/" + Z70 + "/1.0.0.zip")).getCode());

        AppServer.setPanel(Z70, "1.0.1", "not a zip".getBytes(StandardCharsets.UTF_8));
        // Bytes that are not a zip give code 3.
        assertEquals(3, download(panel("1.0.1", AppServer.BASE + "/h5/zip/" + Z70 + "/1.0.1.zip")).getCode());

        H5Result missing = download(panel("1.0.2", "https://cdn.unknown.example/" + Z70 + "/1.0.2.zip"));
        // An unreachable host gives code 1.
        assertEquals(1, missing.getCode());
        // None of the three failures leaves a cache entry, and setUp removed any earlier one.
        assertNull(H5LocalCacheUtil.getH5ModuleLocalCache(Z70));
    }
}
