/*
 * Drives the older air quality screen, AirMainActivity, under Robolectric against map servers
 * seeded in setUp with three cities and a phone located in Hangzhou's Xihu district. Each test
 * opens the screen, either from home's header or directly through open(), then polls with until
 * until the asynchronous loads have reached the views, and checks both the views and the user's
 * city list as MapServers keeps it. The helpers open, waitForAqi and text are package-private so
 * that AddCityActivityTest and AirMapActivityTest can reuse them, and PHONE is the same user
 * everywhere.
 */
package com.pelralia.watermap352.ui.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.BoundDevice.until;
import static testutil.MapScreens.fill;
import static testutil.MapScreens.text;
import static testutil.Ui.click;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belderix.project352.MyApplication;
import com.belderix.project352.activity.MainActivityNew;
import com.pelralia.watermap352.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.maps.MapServers;
import testutil.BoundDevice;
import testutil.HomeScreen;
import testutil.MapScreens;
import testutil.PhoneLocation;
import testutil.Screens;

/** The older air quality screen (opened from home's header while MyApplication.showNewWater is off). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneLocation.class)
public class AirMainActivityTest {

    /**
     * User id passed to the screen as PARAM_USER_ID and the key MapServers.userCities is read
     * with, so every test in the package checks the same user's list.
     */
    static final String PHONE = "13800000121";

    @Before
    public void setUp() {
        MapScreens.freshServers();
        MapServers.addCity("杭州市", "浙江省", 30.27, 120.15, true);
        MapServers.setAir("杭州市", 57, 40, 60, 5, 20, 800f, 90);
        MapServers.setWeather("杭州市", 21, 15, 24, "64%", "多云", 90f, 12);
        MapServers.setForecast("杭州市", 30, 60, 80, 120, 40, 70);
        MapServers.addCity("苏州市", "江苏省", 31.30, 120.58, false);
        MapServers.setAir("苏州市", 135, 102, 120, 9, 41, 1250f, 70);
        MapServers.addCity("北京市", "北京市", 39.90, 116.40, true);
        MapServers.setAir("北京市", 35, 20, 30, 3, 15, 400f, 60);
        // The located district is why the toolbar title reads 杭州市·西湖区 while the located city
        // shows.
        PhoneLocation.at("浙江省", "杭州市", "西湖区", 30.26, 120.13);
    }

    @After
    public void tearDown() {
        // Puts back the flag that the home-screen test turns off, so later tests do not start with
        // it off.
        MyApplication.getInstance().showNewWater = true;
        HomeScreen.close();
    }

    /**
     * Returns as soon as setup() has resumed the activity; the air readings load afterwards, so
     * callers wait with waitForAqi or until before reading views.
     */
    static AirMainActivity open() {
        HomeScreen.phoneReady();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirMainActivity.class)
                .putExtra(AirMainActivity.PARAM_USER_ID, PHONE)
                .putExtra(AirMainActivity.PARAM_SHOW_DRINK, true)
                .putExtra(AirMainActivity.PARAM_SHOW_WATER_MAP, true);
        return Robolectric.buildActivity(AirMainActivity.class, intent).setup().get();
    }

    static void waitForAqi(AirMainActivity air, String aqi) throws InterruptedException {
        // Both conditions are needed: the middle AQI alone can show before the forecast has
        // arrived, and a test that reads the forecast views needs both. For example,
        // waitForAqi(air, "57") returns once Hangzhou's AQI and a non-empty today range show.
        until(() -> aqi.equals(text(air, R.id.pm25_mid_value)) && !text(air, R.id.tv_today_content).isEmpty());
    }

    /**
     * Searches the whole window's view tree, so views in the drawer are found as well as those in
     * the main layout.
     */
    static String text(AirMainActivity air, int id) {
        return MapScreens.text(air.getWindow().getDecorView(), id);
    }

    /**
     * As a new user: home's header opens the air screen, which shows the located city; the drawer's
     * add button leads to the add-city screen, where a search finds a city of the stand-in; picked,
     * it is on the user's list on the server and its AQI shows.
     */
    @Test
    public void newUserFromHomeSeesTheLocatedCityAndAddsAnother() throws Exception {
        // With the flag off, home's header leads to this older screen rather than the newer one.
        MyApplication.getInstance().showNewWater = false;
        BoundDevice.signIn(PHONE);
        HomeScreen.phoneReady();
        MainActivityNew home = HomeScreen.open(PHONE);
        // The header belongs to the home app's layout, hence the other R class.
        home.findViewById(com.belderix.project352.R.id.v_main_top).performClick();
        AirMainActivity air = Screens.next(home, AirMainActivity.class);

        waitForAqi(air, "57");
        assertEquals("杭州市·西湖区", text(air, R.id.toolbar_title));

        // The drawer is opened first so that its add button can be clicked.
        click(air, R.id.iv_add);
        click(air, R.id.drawer_add_city);
        // Peeked, not taken, so that the same intent can be handed to resultTo when the add-city
        // screen finishes; Screens.next then builds the add-city activity from it.
        Intent addIntent = shadowOf(air).peekNextStartedActivity();
        AddCityActivity add = Screens.next(air, AddCityActivity.class);
        List<View> found = MapScreens.search(add, "苏州");
        assertEquals("苏州市, 江苏省", MapScreens.text(found.get(0), R.id.item_hot_city_search));
        found.get(0).performClick();
        until(add::isFinishing);
        // Delivers AddCityActivity's result back to the air screen as the reply to addIntent;
        // without this step the air screen never learns of the pick.
        MapScreens.resultTo(air, addIntent, add);

        waitForAqi(air, "135");
        assertEquals("苏州市", text(air, R.id.toolbar_title));
        // AQI 135 lies in the 101–150 band, which the screens name 轻度.
        assertEquals("轻度", text(air, R.id.pm25_mid_indicator));
        // Only the picked city is stored for the user; the located city shows without being on the
        // server's list.
        assertEquals(List.of("苏州市"), MapServers.userCities(PHONE));
    }

    /** The located city's readings, its colour-coded level, and the forecast of three days. */
    @Test
    public void locatedCityShowsItsReadingsAndForecast() throws Exception {
        AirMainActivity air = open();
        waitForAqi(air, "57");

        assertEquals("良", text(air, R.id.pm25_mid_indicator));
        // AQI 57 lies in the 51–100 band: named 良 and filled with level 1's colour.
        assertEquals(ContextCompat.getColor(air, R.color.air_quality_level_1), fill(air.findViewById(R.id.pm25_mid_indicator)));
        assertEquals("21", text(air, R.id.tv_temperature));
        assertEquals("40", text(air, R.id.tv_pm25));
        assertEquals("60", text(air, R.id.tv_pm10));
        assertEquals("0.8", text(air, R.id.tv_co));
        assertEquals("2", text(air, R.id.tv_rank));
        assertEquals("30~60", text(air, R.id.tv_today_content));
        assertEquals("良", text(air, R.id.tv_today_level));
        assertEquals("80~120", text(air, R.id.tv_tomorrow_content));
        assertEquals("轻度", text(air, R.id.tv_tomorrow_level));
        // Tomorrow's label and fill both come from level 2, so the name and the colour must agree.
        assertEquals(ContextCompat.getColor(air, R.color.air_quality_level_2), fill(air.findViewById(R.id.tv_tomorrow_level)));
        assertEquals("即将迎来轻度污染天气，请尽量减少外出，开启空气净化器", text(air, R.id.suggest));
    }

    /** A city swiped away in the drawer leaves the list on the server and on screen. */
    @Test
    public void cityRemovedInTheDrawerLeavesTheList() throws Exception {
        // Added before the screen opens, in this order, which is the order the drawer lists them
        // after the located city.
        MapServers.addUserCity(PHONE, "苏州市");
        MapServers.addUserCity(PHONE, "北京市");
        AirMainActivity air = open();
        ListView drawer = air.findViewById(R.id.swipe_list_view);
        // The located city heads the drawer even though the server holds only the two added
        // cities.
        until(() -> drawerCities(drawer).equals(List.of("杭州市", "苏州市", "北京市")));
        click(air, R.id.iv_add);

        // Row 1 is Suzhou, because row 0 is the located city; the swipe reveals the row's delete
        // button, which is then tapped.
        MapScreens.swipeAndTap(drawer, 1, "删除");

        until(() -> drawerCities(drawer).equals(List.of("杭州市", "北京市")));
        assertEquals(List.of("北京市"), MapServers.userCities(PHONE));
    }

    /**
     * Names in the order MapScreens.rowsWith returns the rows that hold a city name view.
     */
    private static List<String> drawerCities(ListView drawer) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (View row : MapScreens.rowsWith(drawer, R.id.item_drawer_location_city)) {
            names.add(MapScreens.text(row, R.id.item_drawer_location_city));
        }
        return names;
    }

    /** The icon by the AQI opens the explanation of the levels; its back arrow closes it. */
    @Test
    public void aqiIconOpensTheExplanation() throws Exception {
        AirMainActivity air = open();
        waitForAqi(air, "57");
        click(air, R.id.iv_air_explain);
        AirExplainActivity explain = Screens.next(air, AirExplainActivity.class);
        click(explain, R.id.iv_back);
        assertTrue(explain.isFinishing());
    }

    /**
     * Without a location and without a saved city there is nothing to show: once the user closes
     * the "turn location on" prompt, the add-city screen opens, and it lets nobody back out before
     * a city is picked.
     */
    @Test
    public void userWithoutLocationOrCityIsSentToAddOne() throws Exception {
        // No location and, for this fresh user, no saved city, so the screen has nothing to load.
        PhoneLocation.nowhere();
        AirMainActivity air = open();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the button posts on the main looper, so the add-city screen has been
        // started before it is peeked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent addIntent = shadowOf(air).peekNextStartedActivity();
        AddCityActivity add = Screens.next(air, AddCityActivity.class);
        // Back is refused until a city is picked: the screen stays and explains with a toast.
        add.onBackPressed();
        assertFalse(add.isFinishing());
        assertEquals("请选择一个城市", MapScreens.lastToast());

        List<View> found = MapScreens.search(add, "北京");
        found.get(0).performClick();
        until(add::isFinishing);
        MapScreens.resultTo(air, addIntent, add);
        // Beijing's AQI of 35 shows once the result reaches the air screen.
        waitForAqi(air, "35");
        assertEquals(List.of("北京市"), MapServers.userCities(PHONE));
    }
}
