package com.belderix.project352.activity.device.purifier.map;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belderix.project352.R;
import com.belderix.project352.activity.device.purifier.PurifierS130Activity;
import com.belderix.project352.activity.device.purifier.PurifierS130SettingActivity;
import com.belderix.project352.network.Network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.appserver.AppServer;
import testutil.BoundDevice;
import testutil.Screens;

/** The water quality map of the account's purifiers, opened from the S130 settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMapInfoActivityTest.MapMarkers.class, instrumentedPackages = "com.amap.api.maps")
public class DeviceMapInfoActivityTest {

    /** The map engine draws with OpenGL, which does not run here: the markers put on the map are kept instead. */
    @Implements(AMap.class)
    public static class MapMarkers {
        /**
         * Static, so it outlives a single test and must be cleared before each one; a
         * CopyOnWriteArrayList lets the test's polling read it while markers are being added.
         */
        static final List<MarkerOptions> added = new CopyOnWriteArrayList<>();

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            // Only the options are kept; no Marker object is built, so the caller gets null back.
            added.add(options);
            return null;
        }
    }

    /**
     * Set only once a test has bound a device, hence the null check in tearDown.
     */
    private BoundDevice bound;

    @After
    public void tearDown() {
        if (bound != null) {
            bound.close();
        }
    }

    @Test
    public void marksThePurifierWithItsWaterReadings() throws Exception {
        // Leftover markers from an earlier run would break the size() == 1 wait below.
        MapMarkers.added.clear();
        bound = BoundDevice.bind("13800000107", "a1lAZKRrLWS", "s130-map", java.util.Collections.singletonMap("PowerSwitch", 1));
        // Paired where the phone was (the pairing screen sends its location with the binding).
        Map<String, Object> binding = new HashMap<>();
        binding.put("iot_id", bound.iotId);
        binding.put("is_superuser", true);
        binding.put("latitude", 30.27);
        binding.put("longitude", 120.15);
        // The map draws from this second binding, so the marker position asserted at the end comes
        // from these coordinates.
        BoundDevice.await(Network.createMxAPIService().bindDevice(binding));
        Map<String, Object> property = new HashMap<>();
        // Each reading is wrapped as {"value": n}; these three numbers make up the marker snippet.
        property.put("RawWaterTDS", Map.of("value", 230));
        property.put("FinishedWaterTDS", Map.of("value", 9));
        property.put("WaterTemperature", Map.of("value", 18));
        AppServer.setDeviceInfo(bound.iotId, "a1lAZKRrLWS", "S130净水器", bound.device.mac, "1.0.0", property);
        PurifierS130Activity panel = Robolectric.buildActivity(PurifierS130Activity.class,
                bound.panelIntent(PurifierS130Activity.class)).setup().get();
        click(panel, R.id.ivHandle);
        PurifierS130SettingActivity settings = Screens.next(panel, PurifierS130SettingActivity.class);

        click(settings, R.id.rl_map);
        Screens.next(settings, DeviceMapInfoActivity.class);

        // The map loads its data in the background, so the test waits for the marker rather than
        // checking at once.
        until(() -> MapMarkers.added.size() == 1);
        MarkerOptions marker = MapMarkers.added.get(0);
        assertEquals(30.27, marker.getPosition().latitude, 1e-6);
        assertEquals(120.15, marker.getPosition().longitude, 1e-6);
        // Integer readings come back printed as doubles, each followed by a blank line: 230
        // becomes "进水TDS：230.0" plus two newlines.
        assertEquals("进水TDS：230.0\n\n出水TDS：9.0\n\n进水温度：18.0\n\n", marker.getSnippet());
    }
}
