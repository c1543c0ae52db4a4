package com.belderix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.text;
import static testutil.Ui.click;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.pelralia.watermap352.ui.air.AddCityActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.appserver.AppServer;
import standin.maps.MapServers;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.MapScreens;
import testutil.PhoneLocation;
import testutil.Screens;

/** The air and water quality screen that home's header opens (MyApplication.showNewWater on). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneLocation.class)
public class AirMainActivityTest {

    static final String PHONE = "13800000122";

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addCity("杭州市", "浙江省", 30.27, 120.15, true);
        MapServers.setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        MapServers.setWeather("杭州市", 21, 15, 24, "64%", "多云", 90f, 12);
        MapServers.setForecast("杭州市", 30, 60, 80, 120, 40, 70);
        MapServers.addCity("苏州市", "江苏省", 31.30, 120.58, false);
        MapServers.setAir("苏州市", 135, 102, 120, 9, 41, 1250f, 70);
        MapServers.setForecast("苏州市", 90, 135, 60, 90, 40, 70);
        MapServers.addDrinkWater("杭州市", "西湖区", 120.4, 30.26, 120.13);
        MapServers.addDrinkWater("苏州市", "姑苏区", 260.0, 31.31, 120.62);
        MapServers.addDrinkWater("北京市", "东城区", 380.0, 39.93, 116.42);
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        HomeScreen.close();
    }

    static String text(View root, int id) {
        return MapScreens.text(root, id);
    }

    static void waitForAqi(View screen, String aqi) throws InterruptedException {
        until(() -> aqi.equals(text(screen, R.id.pm25_mid_value)) && !text(screen, R.id.tv_today_content).isEmpty());
    }

    /** The value of this id after the name of what it is, as its row reads them. */
    static String labelled(View root, int id) {
        ViewGroup row = (ViewGroup) root.findViewById(id).getParent();
        return ((TextView) row.getChildAt(0)).getText() + " " + text(root, id);
    }

    static AirMainActivity open() {
        HomeScreen.phoneReady();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirMainActivity.class)
                .putExtra("param_user_id", PHONE).putExtra("cityName", "杭州市").putExtra("district", "西湖区");
        return Robolectric.buildActivity(AirMainActivity.class, intent).setup().get();
    }

    /**
     * As a new user: home's header opens the screen on the located city; a city added from the
     * drawer becomes the one on show with its AQI, and the water tab then shows that city's
     * drinking water, from where the water map opens.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, with room for the rank list
    public void newUserFromHomeAddsACityAndSeesItsAirAndWater() throws Exception {
        BoundDevice.signIn(PHONE);
        AppServer.setCityWaterCount("江苏省苏州市", 25_000_000L);
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(PHONE);
        home.findViewById(R.id.v_main_top).performClick();
        AirMainActivity air = Screens.next(home, AirMainActivity.class);
        View screen = air.getWindow().getDecorView();

        waitForAqi(screen, "57");
        assertEquals("杭州市 · 西湖区", text(screen, R.id.tv_title));
        assertEquals("PM10 60", labelled(screen, R.id.tv_pm10));
        assertEquals("后天 40~70", labelled(screen, R.id.tv_at_content));

        addSuzhouFromTheDrawer(air);

        waitForAqi(screen, "135");
        assertEquals("苏州市", text(screen, R.id.tv_title));
        assertEquals("轻度", text(screen, R.id.pm25_mid_indicator));
        assertEquals(List.of("苏州市"), MapServers.userCities(PHONE));

        click(air, R.id.tv_water);
        until(() -> "本市水质TDS: 260PPM".equals(text(screen, R.id.tv_tds)));
        assertEquals("良", text(screen, R.id.tv_water_keyword));
        assertEquals("本市净水: 2.50万升", text(screen, R.id.tv_pure));
        RecyclerView rank = air.findViewById(R.id.rv_rank); // the cities' TDS rank, lowest first
        until(() -> rank.getChildCount() > 0 && "杭州市".equals(text(rank.getChildAt(0), R.id.tv_city_name)));
        assertTrue(air.findViewById(R.id.tv_water_map).getHeight() > 0); // below the rank, not squeezed out by it
        click(air, R.id.tv_water_map);
        Screens.next(air, WaterMapActivity.class);
    }

    /** After the screen is recreated (e.g. turned), a city added from the drawer still becomes the one on show. */
    @Test
    public void cityAddedAfterTheScreenIsRecreatedIsShown() throws Exception {
        HomeScreen.phoneReady();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirMainActivity.class)
                .putExtra("param_user_id", PHONE).putExtra("cityName", "杭州市").putExtra("district", "西湖区");
        ActivityController<AirMainActivity> controller = Robolectric.buildActivity(AirMainActivity.class, intent).setup();
        waitForAqi(controller.get().getWindow().getDecorView(), "57");
        AirMainActivity air = controller.recreate().get();
        View screen = air.getWindow().getDecorView();
        waitForAqi(screen, "57");

        addSuzhouFromTheDrawer(air);

        waitForAqi(screen, "135");
        assertEquals("苏州市", text(screen, R.id.tv_title));
    }

    /** The user adds 苏州 through the drawer's add-city screen and comes back with it. */
    private static void addSuzhouFromTheDrawer(AirMainActivity air) throws Exception {
        click(air, R.id.iv_add_city);
        click(air, R.id.drawer_add_city);
        Intent addIntent = shadowOf(air).peekNextStartedActivity();
        AddCityActivity add = Screens.next(air, AddCityActivity.class);
        MapScreens.search(add, "苏州").get(0).performClick();
        until(add::isFinishing);
        MapScreens.resultTo(air, addIntent, add);
    }

    /** A city swiped away in the open drawer (not the drawer swiped shut) leaves the list on the server and on screen. */
    @Test
    public void cityRemovedInTheDrawerLeavesTheList() throws Exception {
        MapServers.addUserCity(PHONE, "苏州市");
        AirMainActivity air = open();
        ListView drawer = air.findViewById(R.id.swipe_list_view);
        until(() -> drawerCities(drawer).equals(List.of("杭州市", "苏州市")));

        click(air, R.id.iv_add_city);
        MapScreens.swipeAndTap(drawer, 1, "删除");

        until(() -> drawerCities(drawer).equals(List.of("杭州市")));
        assertEquals(List.of(), MapServers.userCities(PHONE));
    }

    private static List<String> drawerCities(ListView drawer) {
        List<String> names = new ArrayList<>();
        for (View row : MapScreens.rowsWith(drawer, R.id.item_drawer_location_city)) {
            names.add(text(row, R.id.item_drawer_location_city));
        }
        return names;
    }

    /** The icon by the AQI opens the explanation of the levels. */
    @Test
    public void aqiIconOpensTheExplanation() throws Exception {
        AirMainActivity air = open();
        waitForAqi(air.getWindow().getDecorView(), "57");
        click(air, R.id.iv_air_explain);
        Screens.next(air, com.pelralia.watermap352.ui.air.AirExplainActivity.class);
    }

    /** The loading dialog goes once the city's air has loaded. */
    @Test
    public void loadingDialogGoesOnceTheAirHasLoaded() throws Exception {
        AirMainActivity air = open();
        waitForAqi(air.getWindow().getDecorView(), "57");
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
