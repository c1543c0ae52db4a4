package com.belderix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.text;
import static testutil.Ui.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belderix.project352.R;
import com.lorleto.commonlibrary.http.DomainSimpleObserver;
import com.lorleto.commonlibrary.http.SimpleObserver;
import com.lorleto.mainlibrary.http.Api;
import com.lorleto.mainlibrary.http.DomainApi;
import com.pelralia.watermap352.bean.DrinkWaterCityEntity;
import com.pelralia.watermap352.bean.WaterQualityEntity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.maps.MapServers;
import testutil.HomeScreen;
import testutil.MapEngine;
import testutil.MapScreens;
import testutil.PhoneLocation;

/**
 * The water quality map opened from the water tab. It draws only the markers inside the visible
 * region AMap's engine reports, and without the engine that region is empty (all corners (0,0)),
 * so no marker is drawn here: the test checks the data the screen loads and, for a city, the
 * windows the screen's adapters give a marker of that city, as the engine would ask for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneLocation.class, MapEngine.class}, instrumentedPackages = "com.amap.api.maps")
public class WaterMapActivityTest {

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addRiverSection("浙江省", "杭州市", "西湖区", "钱塘江", 1, 30.20, 120.10, "Ⅱ类", false, false, "");
        MapServers.addRiverSection("浙江省", "杭州市", "余杭区", "东苕溪", 2, 30.42, 119.90, "Ⅳ类", true, false, "总磷");
        MapServers.addRiverSection("浙江省", "杭州市", "临安区", "天目溪", 4, 30.23, 119.72, "Ⅱ类", false, false, "");
        MapServers.addRiverSection("江苏省", "苏州市", "吴中区", "太湖", 3, 31.20, 120.40, "Ⅲ类", false, false, "");
        MapServers.addDrinkWater("杭州市", "西湖区", 120.4, 30.26, 120.13);
        MapServers.addDrinkWater("杭州市", "上城区", 160.8, 30.24, 120.17);
        MapServers.addDrinkWater("苏州市", "姑苏区", 260.0, 31.31, 120.62);
        HomeScreen.phoneReady();
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void cityShowsItsRiversAndItsDrinkingWater() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterMapActivity.class)
                .putExtra("param_show_drink", true);
        WaterMapActivity map = Robolectric.buildActivity(WaterMapActivity.class, intent).setup().get();
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        MapEngine engine = MapEngine.of(map.findViewById(R.id.map_view));
        View screen = map.getWindow().getDecorView();
        until(() -> "全国水质地图".equals(text(screen, R.id.toolbar_title)));
        assertTrue(((RadioButton) map.findViewById(R.id.rb_drink_water)).isChecked());   // the choice it opens with

        // Surface water, at city level: the shares of the city's sections in each grade.
        click(map, R.id.city_indicator);
        click(map, R.id.rb_river_water);
        assertEquals("地表水质", text(screen, R.id.city_indicator));
        engine.cameraStops(new LatLng(30.3, 120.1), 9f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the screen waits 300 ms for the camera to settle
        Marker rivers = cityMarker(aMap, riverCity("杭州市"));
        until(() -> "水质状况(3个检测点)".equals(text(engine.infoWindow(rivers), R.id.tv_water_quality_title)));
        View quality = engine.infoWindow(rivers);
        assertEquals("杭州市", text(quality, R.id.tv_city_title));
        assertEquals("0%", text(quality, R.id.tv_I));
        assertEquals("67%", text(quality, R.id.tv_II));
        assertEquals("33%", text(quality, R.id.tv_IV));

        // Drinking water, at city level: the shares of the city's districts in each hardness band.
        click(map, R.id.city_indicator);
        click(map, R.id.rb_drink_water);
        assertEquals("饮用水质", text(screen, R.id.city_indicator));
        assertFalse(map.findViewById(R.id.tv_data_source).isShown());
        engine.cameraStops(new LatLng(30.3, 120.1), 7f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the screen waits 300 ms for the camera to settle
        Marker drink = cityMarker(aMap, drinkCity("杭州市"));
        until(() -> "杭州市".equals(text(engine.infoWindow(drink), R.id.tv_city_title)));
        View window = engine.infoWindow(drink);
        assertEquals("50%", text(window, R.id.tv_II));
        assertEquals("50%", text(window, R.id.tv_III));
        assertEquals("0%", text(window, R.id.tv_VI));
    }

    /** A marker carrying the city's data, placed as the screen's own drawing code places one. */
    private static Marker cityMarker(AMap aMap, Object city) {
        Marker marker = aMap.addMarker(new MarkerOptions().zIndex(1000f).position(new LatLng(30.3, 120.1)));
        marker.setObject(city);
        return marker;
    }

    /** The city's river figures as the screen loads them (data/city.json). */
    private static WaterQualityEntity riverCity(String name) throws InterruptedException {
        AtomicReference<List<WaterQualityEntity>> got = new AtomicReference<>();
        Api.Companion.getInstance().getWaterCityList(new SimpleObserver<List<WaterQualityEntity>>() {
            @Override
            protected void onSucceed(List<WaterQualityEntity> list) {
                got.set(list);
            }
        });
        until(() -> got.get() != null);
        return got.get().stream().filter(c -> c.getName().equals(name)).findFirst().orElseThrow();
    }

    /** The city's drinking water as the screen loads it (third/water/quality?type=city). */
    private static DrinkWaterCityEntity drinkCity(String name) throws InterruptedException {
        AtomicReference<List<DrinkWaterCityEntity>> got = new AtomicReference<>();
        DomainApi.Companion.getInstance().getDrinkWaterCityList(new DomainSimpleObserver<List<DrinkWaterCityEntity>>() {
            @Override
            protected void onSucceed(List<DrinkWaterCityEntity> list) {
                got.set(list);
            }
        });
        until(() -> got.get() != null);
        return got.get().stream().filter(c -> c.getDistrict().equals(name)).findFirst().orElseThrow();
    }
}
