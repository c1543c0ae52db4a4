/*
 * Checks the older air quality map that swiping up on the air screen opens: its rank header, one
 * marker for each seeded station, the readings in a tapped marker's window, and that the phone's
 * location is asked for only while the map is resumed. AMap's classes are instrumented so that the
 * MapEngine shadow can list markers, tap them and build their info windows. setUp seeds two cities
 * with three stations in total and places the phone in Hangzhou; the tests reuse
 * AirMainActivityTest's open and waitForAqi to reach the air screen first.
 */
package com.pelralia.watermap352.ui.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.text;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Marker;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import standin.maps.MapServers;
import testutil.HomeScreen;
import testutil.MapEngine;
import testutil.MapScreens;
import testutil.PhoneLocation;
import testutil.Screens;

/**
 * The older air quality map, opened by swiping up on the air screen: a marker per measuring
 * station, and the readings of a station in the window its marker opens. AMap's engine does not
 * run here; MapEngine reports the taps and shows the windows as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneLocation.class, MapEngine.class}, instrumentedPackages = "com.amap.api.maps")
public class AirMapActivityTest {

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addCity("杭州市", "浙江省", 30.27, 120.15, true);
        MapServers.setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        MapServers.addStation("杭州市", "西溪", 30.28, 120.06, 62, 44);
        MapServers.addStation("杭州市", "滨江", 30.21, 120.21, 45, 30);
        MapServers.addCity("苏州市", "江苏省", 31.30, 120.58, false);
        MapServers.setAir("苏州市", 135, 102, 120, 9, 41, 1250f, 70);
        MapServers.addStation("苏州市", "姑苏", 31.31, 120.62, 135, 102);
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void swipeUpShowsEveryStationAndATappedOnesReadings() throws Exception {
        AirMainActivity air = AirMainActivityTest.open();
        AirMainActivityTest.waitForAqi(air, "57");
        // The swipe on the swipe view is what starts AirMapActivity; Screens.next then builds it
        // from that intent.
        swipeUp(air.findViewById(R.id.swipe));
        AirMapActivity map = Screens.next(air, AirMapActivity.class);
        assertEquals("杭州市今日排名:", text(map.getWindow().getDecorView(), R.id.tv_city_title));
        assertEquals("1", text(map.getWindow().getDecorView(), R.id.tv_city_rank));

        MapEngine engine = MapEngine.of(map.findViewById(R.id.map_view));
        // Stations of both cities are marked, not only the located one, compared in the order the
        // engine reports its markers.
        until(() -> stations(engine).equals(List.of("西溪", "滨江", "姑苏")));

        Marker xixi = engine.markers().get(0);
        // The tap goes through the engine, as a finger on the marker would, so the window is built
        // by the app's own code.
        engine.tap(xixi);
        View window = engine.infoWindow(xixi);
        assertEquals("西溪", text(window, R.id.pop_address));
        assertEquals("62", text(window, R.id.pop_aqi));
        assertEquals("44", text(window, R.id.pop_pm25));
        assertEquals("0.8", text(window, R.id.pop_co));
        // The station's AQI of 62 lies in the 51–100 band, hence 良.
        assertEquals("良", text(window, R.id.tv_aqi_desc));
    }

    /** The phone's location is asked for only while the map is in front: stopped when it goes to the background. */
    @Test
    public void locationStopsWhileTheMapIsInTheBackground() throws Exception {
        AirMainActivity air = AirMainActivityTest.open();
        AirMainActivityTest.waitForAqi(air, "57");
        swipeUp(air.findViewById(R.id.swipe));
        // Built from the started intent by hand rather than through Screens.next, so that the test
        // holds the controller and can pause and resume the map.
        ActivityController<AirMapActivity> map = Robolectric.buildActivity(AirMapActivity.class,
                shadowOf(air).getNextStartedActivity()).setup();
        // Private fields airMapPresenter and locationClient are read by reflection; renaming
        // either breaks this test.
        AMapLocationClient location = ReflectionHelpers.getField(
                ReflectionHelpers.getField(map.get(), "airMapPresenter"), "locationClient");
        assertTrue(location.isStarted());

        map.pause();
        assertFalse(location.isStarted());
        map.resume();
        assertTrue(location.isStarted());
    }

    // Each marker carries the AirDistributeData it was made from, and its station name is read
    // from that; a marker carrying any other object would fail the cast.
    private static List<String> stations(MapEngine engine) {
        List<String> names = new ArrayList<>();
        for (Marker marker : engine.markers()) {
            names.add(((AirDistributeData) marker.getObject()).station);
        }
        return names;
    }

    // Synthesises an upward drag on the view, in the view's coordinates, starting at its
    // horizontal centre.
    private static void swipeUp(View view) {
        float x = view.getWidth() / 2f;
        // Starts 20 px above the bottom edge so that the down event lands inside the view.
        float y = view.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves of 20 px each, one every 20 ms (dy = 20, 40, … 300), so the finger travels
        // 300 px upward by t + 300.
        for (int dy = 20; dy <= 300; dy += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        // Lifts at t + 400 at the last move's point, 300 px above the start, which completes the
        // swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
    }
}
