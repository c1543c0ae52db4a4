package com.pelralia.watermap352.ui.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.Ui.click;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.watermap352.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.maps.MapServers;
import testutil.HomeScreen;
import testutil.MapScreens;
import testutil.PhoneLocation;
import testutil.Screens;

/**
 * The add-city screen knows the user's cities as the air screen last loaded them: such a city is
 * marked in the hot cities and cannot be added a second time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneLocation.class)
public class AddCityActivityTest {

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addCity("杭州市", "浙江省", 30.27, 120.15, true);
        MapServers.setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        MapServers.addCity("苏州市", "江苏省", 31.30, 120.58, true);
        MapServers.setAir("苏州市", 135, 102, 120, 9, 41, 1250f, 70);
        MapServers.addCity("北京市", "北京市", 39.90, 116.40, true);
        MapServers.setAir("北京市", 35, 20, 30, 3, 15, 400f, 60);
        MapServers.addUserCity(AirMainActivityTest.PHONE, "苏州市");
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    @Test
    public void cityAlreadyOnTheListIsMarkedAndNotAddedAgain() throws Exception {
        AirMainActivity air = AirMainActivityTest.open();
        // The user's cities have loaded once the located city heads them (the AQI of either may show).
        until(() -> "杭州市·西湖区".equals(AirMainActivityTest.text(air, R.id.toolbar_title)));
        click(air, R.id.drawer_add_city);
        AddCityActivity add = Screens.next(air, AddCityActivity.class);
        RecyclerView grid = add.findViewById(R.id.recycler_view);
        until(() -> !MapScreens.rowsWith(grid, R.id.item_hot_city_name_2).isEmpty());

        // Hot cities three to a row, after the location cell: 定位 杭州市 苏州市 / 北京市.
        View first = MapScreens.rowsWith(grid, R.id.item_hot_city_name_2).get(0);
        TextView hangzhou = first.findViewById(R.id.item_hot_city_name_2);
        TextView suzhou = first.findViewById(R.id.item_hot_city_name_3);
        assertEquals("杭州市", hangzhou.getText().toString());
        assertEquals("苏州市", suzhou.getText().toString());
        assertEquals(0xFF28ADF0, suzhou.getCurrentTextColor());
        assertEquals(0xFF434343, hangzhou.getCurrentTextColor());
        assertFalse(suzhou.hasOnClickListeners());

        List<View> found = MapScreens.search(add, "苏州");
        found.get(0).performClick();
        assertEquals("已添加该城市", MapScreens.lastToast());
        assertFalse(add.isFinishing());
        assertEquals(List.of("苏州市"), MapServers.userCities(AirMainActivityTest.PHONE));
    }

    /** Back from the add-city screen adds nothing, and the air screen stays on its cities. */
    @Test
    public void backAddsNoCity() throws Exception {
        AirMainActivity air = AirMainActivityTest.open();
        until(() -> "杭州市·西湖区".equals(AirMainActivityTest.text(air, R.id.toolbar_title)));
        click(air, R.id.drawer_add_city);
        Intent addIntent = shadowOf(air).peekNextStartedActivity();
        AddCityActivity add = Screens.next(air, AddCityActivity.class);
        add.onBackPressed();
        MapScreens.resultTo(air, addIntent, add);
        assertFalse(air.isFinishing());
        assertEquals(List.of("苏州市"), MapServers.userCities(AirMainActivityTest.PHONE));
    }
}
