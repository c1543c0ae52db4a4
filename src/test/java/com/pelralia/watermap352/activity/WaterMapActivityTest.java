package com.pelralia.watermap352.activity;

import static org.junit.Assert.assertEquals;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.text;
import static testutil.Ui.click;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.bean.DrinkWaterCityEntity;
import com.pelralia.watermap352.bean.WaterQualityEntity;
import com.pelralia.watermap352.bean.WaterRiverEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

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
 * The older water quality map (opened from the air map): drinking water by district and by city,
 * and the rivers' sections by city. AMap's engine does not run here; MapEngine reports the camera
 * stops and taps and shows the windows as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneLocation.class, MapEngine.class}, instrumentedPackages = "com.amap.api.maps")
public class WaterMapActivityTest {

    @Before
    public void setUp() {
        // The servers are reset before the sections and districts are added, so each test sees
        // only these six entries.
        MapScreens.freshServers();
        MapServers.addRiverSection("浙江省", "杭州市", "西湖区", "钱塘江", 1, 30.20, 120.10, "Ⅱ类", false, false, "");
        MapServers.addRiverSection("浙江省", "杭州市", "余杭区", "东苕溪", 2, 30.42, 119.90, "Ⅳ类", true, false, "总磷");
        MapServers.addRiverSection("江苏省", "苏州市", "吴中区", "太湖", 3, 31.20, 120.40, "Ⅲ类", false, false, "");
        MapServers.addDrinkWater("杭州市", "西湖区", 120.4, 30.26, 120.13);
        MapServers.addDrinkWater("杭州市", "上城区", 160.8, 30.24, 120.17);
        MapServers.addDrinkWater("苏州市", "姑苏区", 260.0, 31.31, 120.62);
        // The phone is made ready before its location is set.
        HomeScreen.phoneReady();
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    // JUnit runs this after every test, even a failing one.
    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void pickedCityShowsItsDrinkingWaterAndItsRivers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterMapActivity.class)
                .putExtra("param_show_drink", true);
        WaterMapActivity map = Robolectric.buildActivity(WaterMapActivity.class, intent).setup().get();
        MapEngine engine = MapEngine.of(map.findViewById(R.id.map_view));
        View screen = map.getWindow().getDecorView();
        until(() -> "全国水质地图".equals(text(screen, R.id.toolbar_title)));
        // The three markers match the three seeded drinking-water districts.
        assertEquals(3, engine.markers().size());

        // Zoomed out the drinking water shows by city; the user taps Hangzhou.
        engine.cameraStops(new LatLng(30.5, 120.2), 7f);
        // At zoom 7 the drinking water is grouped by city. The city entity carries the city name
        // in getDistrict, so the lookup uses that getter.
        Marker hangzhou = marker(engine, o -> o instanceof DrinkWaterCityEntity ? ((DrinkWaterCityEntity) o).getDistrict() : null, "杭州市");
        engine.tap(hangzhou);
        View drink = engine.infoWindow(hangzhou);
        assertEquals("杭州市", text(drink, R.id.tv_city_title));
        // With two districts, each share is a multiple of 50%: the test expects one district in
        // class II, one in class III and none in class I.
        assertEquals("0%", text(drink, R.id.tv_I));
        assertEquals("50%", text(drink, R.id.tv_II));
        assertEquals("50%", text(drink, R.id.tv_III));

        // The same city's rivers: surface water at city level, then the sections zoomed in.
        click(map, R.id.city_indicator);
        click(map, R.id.rb_river_water);
        assertEquals("地表水质", text(screen, R.id.city_indicator));
        // Zoom 9 shows the rivers as one quality marker per city, whose name is the city's.
        engine.cameraStops(new LatLng(30.3, 120.1), 9f);
        Marker rivers = marker(engine, o -> o instanceof WaterQualityEntity ? ((WaterQualityEntity) o).getName() : null, "杭州市");
        View quality = engine.infoWindow(rivers);
        assertEquals("杭州市", text(quality, R.id.tv_city_title));
        assertEquals("水质状况(2个检测点)", text(quality, R.id.tv_water_quality_title));

        // At zoom 11 the city marker gives way to markers for the individual sections.
        engine.cameraStops(new LatLng(30.3, 120.1), 11f);
        Marker section = marker(engine, o -> o instanceof WaterRiverEntity ? ((WaterRiverEntity) o).getRiver_name() : null, "东苕溪");
        View river = engine.infoWindow(section);
        assertEquals("Ⅳ类", text(river, R.id.tv_water_quality_content));
        assertEquals("总磷", text(river, R.id.tv_water_pollutant_content));
        assertEquals("是", text(river, R.id.tv_water_standard_content));
    }

    /** Waits for the marker whose object has this name. */
    private static Marker marker(MapEngine engine, Function<Object, String> name, String wanted) throws InterruptedException {
        // The list is cleared on each poll, so matches from earlier passes don't pile up.
        List<Marker> found = new ArrayList<>();
        until(() -> {
            found.clear();
            for (Marker m : engine.markers()) {
                // The name function returns null for objects of another type, and
                // wanted.equals(null) is false, so those markers are skipped.
                if (wanted.equals(name.apply(m.getObject()))) {
                    found.add(m);
                }
            }
            // The wait only ends when exactly one marker matches. With two matches it keeps
            // polling, so a duplicated or stale marker fails the test by timeout instead of
            // returning either one.
            return found.size() == 1;
        });
        return found.get(0);
    }
}
