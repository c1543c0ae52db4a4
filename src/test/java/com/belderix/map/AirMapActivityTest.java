package com.belderix.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.text;
import static testutil.Ui.click;

import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belderix.project352.R;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.maps.MapServers;
import testutil.HomeScreen;
import testutil.MapEngine;
import testutil.MapScreens;
import testutil.PhoneLocation;
import testutil.Screens;

/**
 * The air quality map opened from the air tab: a marker per measuring station, and a station's
 * readings in the window its marker opens. AMap's engine does not run here; MapEngine reports the
 * taps and shows the windows as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneLocation.class, MapEngine.class}, instrumentedPackages = "com.amap.api.maps")
public class AirMapActivityTest {

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addCity("杭州市", "浙江省", 30.27, 120.15, true);
        MapServers.setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        MapServers.setForecast("杭州市", 30, 60);
        MapServers.addStation("杭州市", "西溪", 30.28, 120.06, 62, 44);
        MapServers.addStation("杭州市", "滨江", 30.21, 120.21, 45, 30);
        MapServers.addCity("苏州市", "江苏省", 31.30, 120.58, false);
        MapServers.setAir("苏州市", 235, 182, 220, 9, 41, 1250f, 70);
        MapServers.addStation("苏州市", "姑苏", 31.31, 120.62, 235, 182);
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void mapButtonShowsEveryStationAndATappedOnesReadings() throws Exception {
        AirMainActivity air = AirMainActivityTest.open();
        AirMainActivityTest.waitForAqi(air.getWindow().getDecorView(), "57");
        click(air, R.id.tv_air_map);
        AirMapActivity map = Screens.next(air, AirMapActivity.class);
        assertEquals("杭州市今日排名:", text(map.getWindow().getDecorView(), R.id.tv_city_title));
        assertEquals("1", text(map.getWindow().getDecorView(), R.id.tv_city_rank));

        MapEngine engine = MapEngine.of(map.findViewById(R.id.map_view));
        until(() -> stations(engine).equals(List.of("西溪", "滨江", "姑苏")));
        LatLng centre = new LatLng(30.27, 120.15);   // the city's centre, which AMap's district search gives
        until(() -> engine.camera() != null && centre.equals(engine.camera().target));

        Marker gusu = engine.markers().get(2);
        engine.tap(gusu);
        View window = engine.infoWindow(gusu);
        assertEquals("姑苏", text(window, R.id.pop_address));
        assertEquals("235", text(window, R.id.pop_aqi));
        assertEquals("182", text(window, R.id.pop_pm25));
        assertEquals("1.2", text(window, R.id.pop_co));
        assertEquals("CO 1.2", AirMainActivityTest.labelled(window, R.id.pop_co));
        assertEquals("重度污染", text(window, R.id.tv_aqi_desc));

        // 本市 takes the map back to the city's centre, which the tap on 姑苏 and 京津冀 moved it away from.
        click(map, R.id.city_indicator);
        area(R.id.city_jing).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the indicator takes taps again 200 ms after
        click(map, R.id.city_indicator);
        area(R.id.city_current).performClick();
        assertEquals(centre, engine.camera().target);
    }

    /** A choice of the area list the city indicator opens. */
    private static View area(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static List<String> stations(MapEngine engine) {
        List<String> names = new ArrayList<>();
        for (Marker marker : engine.markers()) {
            names.add(((AirDistributeData) marker.getObject()).station);
        }
        return names;
    }
}
