/*
 * Shows air quality for the user's saved cities plus the device's located city, one city at a
 * time, with a side drawer listing the cities. On start it reads the user id from the Intent and
 * has the AirMainTask presenter load the saved city list. The presenter's results come back
 * through the View callbacks overridden here, and both list callbacks then check location
 * permission. Location success and each fallback path end in afterLocationInitData, which rebuilds
 * the drawer rows and the title list and loads the first city. mTitles, swipeModelList and the
 * shared UserOwnerCityModel hold the city state, and mCurrentCityName picks which city
 * refreshCityDataAndView loads.
 */
package com.pelralia.watermap352.ui.air;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.activity.WebViewActivity;
import com.pelralia.watermap352.base.BaseActivity;
import com.pelralia.watermap352.bean.CityAqiEntity;
import com.pelralia.watermap352.bean.CityDetailEntity;
import com.pelralia.watermap352.bean.DailyAqiEntity;
import com.pelralia.watermap352.bean.LocalAirEntity;
import com.pelralia.watermap352.bean.UserCityEntity;
import com.pelralia.watermap352.bean.WeatherEntity;
import com.pelralia.watermap352.model.UserOwnerCityModel;
import com.pelralia.watermap352.ui.air.adapter.DrawerSwipeAdapter;
import com.pelralia.watermap352.ui.air.model.DrawerSwipeModel;
import com.pelralia.watermap352.ui.air.task.AirMainTask;
import com.pelralia.watermap352.utils.AMapHelper;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.watermap352.utils.CustomToastUtils;
import com.pelralia.watermap352.utils.LocationUtils;
import com.belderix.project352.utils.ProgressDialogUtil;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.watermap352.widget.CircleNavigator;
import com.pelralia.threefivetwoaircleaner.widget.RoundTextView;
import com.pelralia.watermap352.widget.SupportOrientationSwipeLayout;
import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;
import com.pelralia.watermap352.widget.overscroll.OverScrollDecoratorHelper;
import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenu;
import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenuCreator;
import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenuItem;
import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenuListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view side of AirMainTask and receives permission outcomes from EasyPermissions
 * through the two callback interfaces.
 */
public class AirMainActivity extends BaseActivity implements AirMainTask.View
        , EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks
{
    private static final String TAG = "AirMainActivity";
    /**
     * Request code for the location permission request. It shares the value 101 with
     * JUMP_TO_ADD_CITY, but that code arrives through onActivityResult, while this one arrives
     * through the permission callbacks.
     */
    private static final int RC_LOCATION = 101;
    /**
     * Both coarse and fine location are asked for. onPermissionsGranted proceeds only when the
     * granted list has this array's length, which means both were granted.
     */
    private static String[] PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    ImageView ivAirExplain;
    TextView pm25MidTitle;
    RoundTextView pm25MidIndicator;
    TextView pm25MidValue;
    TextView suggest;
    ImageView ivBack;
    TextView toolbarTitle;
    ImageView ivAdd;
    TextView tvTemperature;
    TextView tvPm25;
    TextView tvNo2;
    TextView tvPm10;
    TextView tvO3;
    TextView tvSo2;
    TextView tvCo;
    TextView tvRank;
    TextView tvUpdateTime;
    TextView tvTodayTitle;
    TextView tvTodayContent;
    RoundTextView tvTodayLevel;
    TextView tvTomorrowTitle;
    TextView tvTomorrowContent;
    RoundTextView tvTomorrowLevel;
    TextView tvAtTitle;
    TextView tvAtContent;
    RoundTextView tvAtLevel;
    SwipeMenuListView swipeListView;
    MagicIndicator magicIndicator;
    /**
     * City names in page order, used by the dot indicator and by the left and right swipes. Once a
     * city has been located, that city sits at index 0.
     */
    private List <String> mTitles = new ArrayList <>();
    /**
     * Rows of the drawer list, shared by reference with mSwipeAdapter. After initDrawerData has
     * run, index 0 is always the location row and the saved cities follow it.
     */
    private List<DrawerSwipeModel> swipeModelList = new ArrayList<>();
    private DrawerSwipeAdapter mSwipeAdapter;
    private AirMainTask.Presenter airMainPresenter;
    private AlertDialog mGpsAlertDialog;
    public static final String PARAM_USER_ID = "param_user_id";
    public static final String PARAM_SHOW_DRINK = "param_show_drink";
    public static final String PARAM_SHOW_WATER_MAP = "param_show_water_map";

    /**
     * Name of the city whose data is shown. refreshCityDataAndView loads whatever this holds, and
     * the swipe handlers look it up in mTitles to find the neighbouring city.
     */
    private String mCurrentCityName;
    private String mUserId;
    private boolean mShowDrink;
    private boolean mShowWaterMap;
    /**
     * Ranking of the shown city. It stays -1 until getCityDetailSuccess sets it, and it is passed
     * to the map screen on an upward swipe.
     */
    private int mCurrentCityRank = -1;
    /**
     * Coordinates of the last successful location, written by getLocationSuccess; -1 until then.
     */
    private double mLocalLatitude = -1;
    private double mLocalLongitude = -1;

    /**
     * Located city name as produced by updateTitles. initIndicator compares it with the current
     * city to decide whether to add the district to the title, and getCityDetailSuccess compares
     * it with incoming data to refresh the located AQI.
     */
    private String mLocateCityName;
    /**
     * Raw city and district from the last location result. afterLocationInitData treats an empty
     * city as "no location known".
     */
    private String mLocalCity;
    private String mLocalDistrict;
    /**
     * AQI shown on the location row of the drawer, updated whenever detail data for the located
     * city arrives.
     */
    private int mLocateCityAQI;
    /**
     * Makes an upward swipe open the map screen only once per visit. The first upward swipe sets
     * it, and onResume clears it.
     */
    private boolean hasScrollUp = false;

    /**
     * Last location error code that mapErrorCode acted on, kept so that a repeated code does not
     * show the same dialog or toast again.
     */
    public int mLocationPreErrorCode = -1001;

    /**
     * Opens this screen for a result. initData calls finish when the user-id extra is missing, and
     * the overridden finish always sets RESULT_OK.
     */
    public static void startAirMainActivity(Activity activity, String userId,boolean showDrink,boolean showWaterMap,int requestCode) {
        Intent intent = new Intent(activity, AirMainActivity.class);
        intent.putExtra(PARAM_USER_ID, userId);
        intent.putExtra(PARAM_SHOW_DRINK, showDrink);
        intent.putExtra(PARAM_SHOW_WATER_MAP, showWaterMap);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Request codes for results that arrive in onActivityResult: one for returning from the
     * add-city screen and one for returning from the system location settings.
     */
    private static final int JUMP_TO_ADD_CITY = 101;
    private static final int JUMP_TO_UPDATE_GPS = 102;
    ImageView drawerAddCity;
    DrawerLayout drawerLayout;
    FrameLayout navView;
    SupportOrientationSwipeLayout swipe;
    FrameLayout toolbar;
    View topDivider;
    LinearLayout pullLayout;
    TextView windDirectionMap;

    @Override
    protected int getLayoutResID() {
        // Lets the layout draw behind the status bar while keeping a stable layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return R.layout.activity_air_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view fields must be bound first, because the tinting, divider sizing and drawer
        // setup below all read fields that initViews fills.
        initViews();
        SystemBarCompat.tint(this, swipe);
        StatusBarUtil.setLightMode(this);
        updateTopDivider();
        initDecorView();
        initDrawer();
        if (!getIntent().hasExtra(PARAM_USER_ID)) {
            finish();
        }
        mUserId = getIntent().getStringExtra(PARAM_USER_ID);
        mShowDrink = getIntent().getBooleanExtra(PARAM_SHOW_DRINK,false);
        mShowWaterMap = getIntent().getBooleanExtra(PARAM_SHOW_WATER_MAP,false);
        // The presenter is created and initialised before the first request. The city list result
        // lands in userCityListSuccess or userCityListFailed, and both of those go on to the
        // permission check.
        airMainPresenter = AirMainTask.create(this);
        airMainPresenter.init(this);
        airMainPresenter.getUserCityList(mUserId);
    }


    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> AirMainActivity.this.onBackPressed());
        ivAdd.setOnClickListener(v -> {
            drawerLayout.openDrawer(Gravity.START);
        });
        drawerAddCity.setOnClickListener(view -> {
            // The drawer holds one location row plus the saved cities, so 11 rows means ten cities
            // besides the location entry, and the toast reports that limit.
            if (swipeModelList.size() >= 11) {
                new CustomToastUtils(this, "最多可以添加10个城市");
            } else {
                AddCityActivity.startAddCityActivity(this, mUserId, JUMP_TO_ADD_CITY);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCityDataAndView();
            }
        });
        ivAirExplain.setOnClickListener(v -> {
            Intent intent = new Intent(AirMainActivity.this, AirExplainActivity.class);
            startActivity(intent);
        });
        windDirectionMap.setOnClickListener(view -> {
            WebViewActivity.startWebViewActivity(this,"风向地图","https://www.windy.com/zh/-PM2-5-pm2p5?cams,pm2p5");
        });
        // Custom gestures on the refresh layout: left and right swipes step through mTitles, and
        // an upward swipe opens the map.
        swipe.setListener(new SupportOrientationSwipeLayout.OnOrientationSwipeListener() {
            @Override
            public void onLeftScroll() {
                // A left swipe moves to the next title. If the current name is not in mTitles,
                // indexOf returns -1, so with three titles the check -1 < 2 passes and the first
                // title is loaded. At the last title nothing happens.
                int index = mTitles.indexOf(mCurrentCityName);
                if (index < mTitles.size() - 1) {
                    swipe.setRefreshing(true);
                    mCurrentCityName = mTitles.get(index + 1);
                    refreshCityDataAndView();
                    initIndicator();

                }
            }

            @Override
            public void onRightScroll() {
                // A right swipe moves to the previous title. At index 0, or when the name is
                // missing (-1), nothing happens.
                int index = mTitles.indexOf(mCurrentCityName);
                if (index > 0) {
                    swipe.setRefreshing(true);
                    mCurrentCityName = mTitles.get(index - 1);
                    refreshCityDataAndView();
                    initIndicator();
                }
            }

            @Override
            public void onUpScroll() {
                // Only the first upward swipe per visit opens the map. onResume re-arms it.
                if(hasScrollUp){
                   return;
                }else{
                    hasScrollUp = true;
                }
                AirMapActivity.jumpToAirMap(AirMainActivity.this, mCurrentCityName, mCurrentCityRank,
                        mShowDrink,mShowWaterMap,-1,-1);
            }
        });
    }

    /**
     * Binds every view field from the layout. It must run before any other method that uses these
     * fields.
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        ivAdd = findViewById(R.id.iv_add);
        toolbar = findViewById(R.id.toolbar);
        topDivider = findViewById(R.id.top_divider);
        pm25MidTitle = findViewById(R.id.pm25_mid_title);
        pm25MidIndicator = findViewById(R.id.pm25_mid_indicator);
        pm25MidValue = findViewById(R.id.pm25_mid_value);
        ivAirExplain = findViewById(R.id.iv_air_explain);
        tvTemperature = findViewById(R.id.tv_temperature);
        suggest = findViewById(R.id.suggest);
        tvPm25 = findViewById(R.id.tv_pm25);
        tvNo2 = findViewById(R.id.tv_no2);
        tvPm10 = findViewById(R.id.tv_pm10);
        tvO3 = findViewById(R.id.tv_O3);
        tvSo2 = findViewById(R.id.tv_so2);
        tvCo = findViewById(R.id.tv_co);
        tvRank = findViewById(R.id.tv_rank);
        magicIndicator = findViewById(R.id.magic_indicator);
        tvUpdateTime = findViewById(R.id.tv_update_time);
        tvTodayTitle = findViewById(R.id.tv_today_title);
        tvTodayContent = findViewById(R.id.tv_today_content);
        tvTodayLevel = findViewById(R.id.tv_today_level);
        tvTomorrowTitle = findViewById(R.id.tv_tomorrow_title);
        tvTomorrowContent = findViewById(R.id.tv_tomorrow_content);
        tvTomorrowLevel = findViewById(R.id.tv_tomorrow_level);
        tvAtTitle = findViewById(R.id.tv_at_title);
        tvAtContent = findViewById(R.id.tv_at_content);
        tvAtLevel = findViewById(R.id.tv_at_level);
        pullLayout = findViewById(R.id.pull_layout);
        swipe = findViewById(R.id.swipe);
        drawerAddCity = findViewById(R.id.drawer_add_city);
        swipeListView = findViewById(R.id.swipe_list_view);
        navView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        windDirectionMap = findViewById(R.id.wind_direction_map);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the upward swipe, so returning from the map screen allows it to be opened again.
        hasScrollUp = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 动态权限申请处理
     */
    private void checkRequiresPermission() {
        // If both permissions are already held, locating starts right away. Otherwise the request
        // outcome is passed on by onRequestPermissionsResult to onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            airMainPresenter.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "获取当前城市需要定位权限", RC_LOCATION, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which dispatches it to the callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List <String> perms) {
        // A partial grant is ignored here. When both are granted, calling checkRequiresPermission
        // again finds them held and starts locating.
        if (perms.size() == PERMISSIONS.length) {
            checkRequiresPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List <String> perms) {
        // A permanent denial sends the user to the app settings, and that screen's result returns
        // to onActivityResult with DEFAULT_SETTINGS_REQ_CODE. Any other denial falls back to
        // loading without a location.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("需要获取相关权限，才能正常使用")
                    .setOpenInNewTask(true)
                    .build().show();
        } else {
            if (!perms.isEmpty()) {
                afterLocationInitData();
            }
        }
    }


    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void mapErrorCode(int errorCode) {
        // Reacts only to changes. For example, a permission failure shows the dialog; the same
        // failure again does nothing; a success closes the dialog; after that, every later code is
        // ignored.
        if (mLocationPreErrorCode == AMapLocation.LOCATION_SUCCESS || mLocationPreErrorCode == errorCode) return;
        mLocationPreErrorCode = errorCode;
        switch (errorCode) {
            case AMapLocation.LOCATION_SUCCESS:
                closeNeedLocationDialog();
                break;
            case AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION:
                showNeedLocationDialog();
                break;
            default:
                CustomToastUtils.showDefaultToast(this, "定位出现问题");
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the app settings: locating starts if permission is now held, and
        // otherwise the screen loads without a location.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                checkRequiresPermission();
            } else {
                afterLocationInitData();
            }
        } else if (requestCode == JUMP_TO_ADD_CITY) {
            // An OK result with an empty city name means nothing was added. In that case this
            // screen closes only if the drawer list is still empty.
            if (resultCode == RESULT_OK) {
                String city = data.getStringExtra("city_name");
                int aqi = data.getIntExtra("city_aqi", 0);
                if (TextUtils.isEmpty(city)) {
                    if (swipeModelList.isEmpty()) {
                        finish();
                    }
                } else {
                    CustomToastUtils.showIconToast(this, "添加城市成功", R.mipmap.toast_success_icon);
                    drawerLayout.closeDrawer(Gravity.START);
                    // updateTitles runs before initDrawerData, because it sets mLocateCityName,
                    // which initDrawerData uses to label the location row and to skip the
                    // duplicate saved entry.
                    updateTitles();
                    initDrawerData();
                    // The newly added city becomes the current one and is loaded.
                    mCurrentCityName = city;
                    refreshCityDataAndView();
                }
            }
        }else if(requestCode == JUMP_TO_UPDATE_GPS){
            // Coming back from the system location settings: the dialog is closed or shown
            // depending on whether location is now enabled.
            if (LocationUtils.isLocationEnabled(this)) {
                closeNeedLocationDialog();
            } else {
                showNeedLocationDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and closes any progress dialog still showing.
        airMainPresenter.destroy();
        ProgressDialogUtil.dismiss();
    }

    private void showNeedLocationDialog() {
        // Only one location dialog is shown at a time. "Close" loads the screen without a
        // location, and the other button opens the system settings with JUMP_TO_UPDATE_GPS.
        if (mGpsAlertDialog != null&&mGpsAlertDialog.isShowing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("需要打开定位功能");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                afterLocationInitData();
            }
        });
        builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LocationUtils.openGpsSettings(AirMainActivity.this, JUMP_TO_UPDATE_GPS);
            }
        });
        mGpsAlertDialog = builder.create();
        mGpsAlertDialog.show();

    }

    private void closeNeedLocationDialog() {
        if (mGpsAlertDialog != null&&mGpsAlertDialog.isShowing()){
            mGpsAlertDialog.dismiss();
        }
    }

    /**
     * Rebuilds the dot indicator with one dot per title and sets the toolbar title.
     */
    public void initIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(mTitles.size());
        circleNavigator.setRadius(8);
        circleNavigator.setCircleColor(Color.parseColor("#ee222222"));
        circleNavigator.setNormalColor(Color.parseColor("#45222222"));
        magicIndicator.setNavigator(circleNavigator);
        circleNavigator.onPageSelected(0);
        circleNavigator.notifyDataSetChanged();

        // The district is added only when the located city and district are both known and the
        // current city is the located one. For example, a located city "X" with district "Y" shown
        // as current gives "X·Y"; any other current city shows just its name.
        if (TextUtils.isEmpty(mLocateCityName) || TextUtils.isEmpty(mLocalDistrict)||!TextUtils.equals(mLocateCityName,mCurrentCityName)) {
            toolbarTitle.setText(mCurrentCityName);
        }else{
            toolbarTitle.setText(mLocateCityName + "·" + mLocalDistrict);
        }
        // Moves the selected dot from 0 to the current city's position in mTitles.
        circleNavigator.onPageSelected(Math.min(mTitles.indexOf(mCurrentCityName),mTitles.size()));
    }


    /**
     * Gives the top divider a 1 px by 12 dp size on screens no taller than 16:9. For example,
     * 1080x1920 gives 17280 >= 17280 and resizes it, while 1080x2340 gives 17280 < 21060 and keeps
     * the layout's size.
     */
    private void updateTopDivider() {
        int screenWidth = CommonUtil.getScreenWidth(this);
        int screenHeight = CommonUtil.getScreenHeight(this);
        if (screenWidth * 16 >= screenHeight * 9) {
            ViewGroup.LayoutParams layoutParams = topDivider.getLayoutParams();
            layoutParams.height = CommonUtil.dp2px(12);
            layoutParams.width = 1;
            topDivider.setLayoutParams(layoutParams);
        }
    }


    /**
     * Rebuilds the drawer rows from the located city and the shared saved-city list, then tells
     * the adapter, which shares swipeModelList.
     */
    private void initDrawerData() {
        Log.e(TAG, "initDrawerData: ");
        swipeModelList.clear();
        DrawerSwipeModel model = new DrawerSwipeModel();
        // With no located city, the location row is still added, with an empty name and aqi -1.
        // The item click handler ignores rows with empty names.
        if (TextUtils.isEmpty(mLocateCityName)) {
            model.name = "";
            model.aqi = -1;
            model.isLocation = true;
        } else {
            model.name = CityStringUtils.getCityNameByName(mLocateCityName);
            model.aqi = mLocateCityAQI;
            model.isLocation = true;
        }

        swipeModelList.add(model);
        List <UserCityEntity> cityEntityList = UserOwnerCityModel.getInstance().getUserCityEntityList();
        // Skips the saved entry whose name equals the located city, so that city is not listed
        // twice.
        for (UserCityEntity entity : cityEntityList) {
            if (TextUtils.equals(entity.getCity_name(),mLocateCityName)){
                continue;
            }
            DrawerSwipeModel model1 = new DrawerSwipeModel();
            model1.name = entity.getCity_name();
            model1.aqi = entity.getAqi();
            swipeModelList.add(model1);
        }
        mSwipeAdapter.notifyDataSetChanged();
    }

    private void initDrawer() {
        // The drawer is locked closed, so edge swipes cannot open it and horizontal swipes stay
        // free for switching cities. ivAdd opens it from code. It has no scrim and no elevation.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(0x00000000);
        drawerLayout.setDrawerElevation(0);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Pushes the content sideways with the drawer instead of covering it. For example,
                // at slideOffset 0.5, scale is 0.5, the drawer alpha is 0.6 + 0.5 * 0.4 = 0.8, and
                // the content shifts by half the drawer width. At slideOffset 1 the alpha is 1 and
                // the shift is the full width.
                View mContent = drawerLayout.getChildAt(0);
                float scale = 1 - slideOffset;
                float rightScale = 0.6f + (1 - scale) * 0.4f;
                drawerView.setAlpha(rightScale);
                float offset = drawerView.getMeasuredWidth() * (1 - scale);
                mContent.setTranslationX(offset);
                mContent.setPivotX(0);

                mContent.setPivotY(mContent.getMeasuredHeight() / 2);
                mContent.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mSwipeAdapter = new DrawerSwipeAdapter(this, swipeModelList);
        swipeListView.setAdapter(mSwipeAdapter);
        // Every row gets a single red delete item, 90 dp wide.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AirMainActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor
                        ("#FF0014")));
                // set item width
                deleteItem.setWidth(CommonUtil.dp2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        swipeListView.setMenuCreator(creator);

        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deleting only asks the presenter to remove the city. The lists change later, in
                // removeCitySucceed, once removal is confirmed.
                DrawerSwipeModel model = swipeModelList.get(position);
                minusCity(mUserId, model.name);
                return false;
            }
        });

        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                DrawerSwipeModel model = swipeModelList.get(position);
                // A row with no name, such as the location row when no city was located, is
                // ignored.
                if (TextUtils.isEmpty(model.name)) return;
                mCurrentCityName = model.name;
                refreshCityDataAndView();
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Shows the refresh spinner, updates the indicator and title, then requests detail data and
     * daily AQI for the current name. Those results land in getCityDetailSuccess and
     * getCityAqiSuccess, and dismissLoadingDialog stops the spinner.
     */
    private void refreshCityDataAndView() {
        swipe.setRefreshing(true);
        initIndicator();
        airMainPresenter.getCityDetail(mCurrentCityName);
        airMainPresenter.getCityAqi(mCurrentCityName);
    }

    private void initDecorView() {
        OverScrollDecoratorHelper.setUpStaticOverScroll(pullLayout, 0);
    }

    /**
     * Example: with saved cities [A, B, C] and located city B, the titles become [B, A, C]; with
     * located city D, which is not saved, they become [D, A, B, C]. If no city can be derived,
     * mLocateCityName keeps its previous value.
     */
    private void updateTitles() {
        //1.移除之前的缓存
        mTitles.clear();
        //2.获取用户城市列表 并展示
        List <UserCityEntity> cityList = UserOwnerCityModel.getInstance().getUserCityEntityList();
        for (UserCityEntity entity : cityList) {
            String cityName = CityStringUtils.getCityNameByName(entity.getCity_name());
            mTitles.add(cityName);

        }
        //3、获取当前城市到缓存，并显示
        String locateCity = CityStringUtils.getCityCheckCountryLevelCity(mLocalCity, mLocalDistrict);
        if (!TextUtils.isEmpty(locateCity)) {
            mLocateCityName = locateCity;
            mTitles.remove(locateCity);
            mTitles.add(0, locateCity);
        }
    }

    private void minusCity(String userId, String cityName) {
        airMainPresenter.removeCity(userId, cityName);
    }

    @Override
    public void showLoadingDialog(String message) {
        ProgressDialogUtil.showProgressDialog(this, message);
    }

    @Override
    public void dismissLoadingDialog() {
        ProgressDialogUtil.dismiss();
        // Stops the pull-to-refresh spinner as well as the progress dialog, because
        // refreshCityDataAndView starts it.
        if (swipe != null) {
            if (swipe.isRefreshing())
                swipe.setRefreshing(false);
        }
    }

    @Override
    public void showScreenShareDialog(String msg) {

    }

    @Override
    public void removeCitySucceed(String name) {
        // After the presenter confirms removal, the city is dropped from the shared model and from
        // the titles. The first remaining title, which is the located city when there is one,
        // becomes current, and everything is rebuilt and reloaded. With no titles left, the
        // current name becomes empty.
        UserOwnerCityModel.getInstance().removeUserCityEntity(name);
        mTitles.remove(name);
        if (mTitles.isEmpty()) {
            mCurrentCityName = "";
        } else {
            mCurrentCityName = mTitles.get(0);
        }
        initIndicator();
        initDrawerData();
        refreshCityDataAndView();
    }

    @Override
    public void userCityListSuccess(List <UserCityEntity> cityEntities) {
        // The shared model is given the list from the presenter before the drawer rows and titles
        // are rebuilt from it.
        UserOwnerCityModel.getInstance().getUserCityEntityList().clear();
        UserOwnerCityModel.getInstance().setUserCityEntityList(cityEntities);
        initDrawerData();
        updateTitles();
        // The first city is loaded right away, before locating finishes. afterLocationInitData
        // loads the first title again once location is resolved.
        if (!mTitles.isEmpty()) {
            mCurrentCityName = mTitles.get(0);
            refreshCityDataAndView();
        }
        // Location is checked after the list arrives, and userCityListFailed does the same.
        checkRequiresPermission();
    }

    @Override
    public void userCityListFailed() {
        checkRequiresPermission();
    }


    @Override
    public void getCityAqiSuccess(CityAqiEntity cityAqiEntity) {

        List <DailyAqiEntity> aqiEntityList = cityAqiEntity.getDaily();
        // An empty daily list blanks all three day slots and hides their level badges. Otherwise
        // up to three entries fill today, tomorrow and the day after, in that order. A slot past
        // the list's size keeps its earlier text, so with two entries the third slot is left
        // unchanged.
        if (aqiEntityList.isEmpty()) {
            tvTodayContent.setText("-");
            tvTodayLevel.setText("-");
            tvTodayLevel.setVisibility(View.INVISIBLE);
            tvTomorrowContent.setText("-");
            tvTomorrowLevel.setText("-");
            tvTomorrowLevel.setVisibility(View.INVISIBLE);
            tvAtContent.setText("-");
            tvAtLevel.setText("-");
            tvAtLevel.setVisibility(View.INVISIBLE);
            return;
        }
        if (cityAqiEntity.getDaily().size() > 0) {
            DailyAqiEntity todayEntity = cityAqiEntity.getDaily().get(0);
            // Shown as "min~max". The level word and the badge color both come from the maximum.
            tvTodayContent.setText(todayEntity.getMinAqi() + "~" + todayEntity.getMaxAqi());
            int maxAqi = todayEntity.getMaxAqi();
            int res = AMapHelper.INSTANCE.getAqiLevel(maxAqi);
            tvTodayLevel.setText(AMapHelper.INSTANCE.getAirQualityString(res));
            tvTodayLevel.setBackgroungColor(ContextCompat.getColor(this,AMapHelper.INSTANCE.colorFromLevel(res)));
            tvTodayLevel.setVisibility(View.VISIBLE);
        }

        if (cityAqiEntity.getDaily().size() > 1) {
            DailyAqiEntity tomorrowEntity = cityAqiEntity.getDaily().get(1);
            tvTomorrowContent.setText(tomorrowEntity.getMinAqi() + "~" + tomorrowEntity.getMaxAqi());
            int maxAqi = tomorrowEntity.getMaxAqi();
            int res = AMapHelper.INSTANCE.getAqiLevel(maxAqi);
            tvTomorrowLevel.setText(AMapHelper.INSTANCE.getAirQualityString(res));
            tvTomorrowLevel.setBackgroungColor(ContextCompat.getColor(this,AMapHelper.INSTANCE.colorFromLevel(res)));
            tvTomorrowLevel.setVisibility(View.VISIBLE);
            int tomorrowMaxAqi = tomorrowEntity.getMaxAqi();
            // The advice text depends on tomorrow's maximum. For example, 150 gives a warning with
            // the pollution level word, while 100 gives the general purifier advice.
            if (tomorrowMaxAqi > 100) {
                suggest.setText("即将迎来" + CityStringUtils.getAirQualityString(tomorrowEntity.getMaxAqi()) + "污染天气，请尽量减少外出，开启空气净化器");
            } else {
                suggest.setText("建议开启空气净化器，保持空气良好");
            }
        }

        if (cityAqiEntity.getDaily().size() > 2) {
            DailyAqiEntity atEntity = cityAqiEntity.getDaily().get(2);
            tvAtContent.setText(atEntity.getMinAqi() + "~" + atEntity.getMaxAqi());
            int maxAqi = atEntity.getMaxAqi();
            int res = AMapHelper.INSTANCE.getAqiLevel(maxAqi);
            tvAtLevel.setText(AMapHelper.INSTANCE.getAirQualityString(res));
            tvAtLevel.setBackgroungColor(ContextCompat.getColor(this,AMapHelper.INSTANCE.colorFromLevel(res)));
            tvAtLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCityDetailSuccess(CityDetailEntity cityDetailEntity) {
        //1、获取城市当前环境数据
        LocalAirEntity airEntity = cityDetailEntity.getLocal_air();
        //2.如果为定位城市 更新本地全局数据
        if (TextUtils.equals(mLocateCityName, airEntity.getCityName())) {
            // When the shown city is the located one, its AQI is copied to the drawer's location
            // row.
            mLocateCityAQI = airEntity.getAqi();
            initDrawerData();
        }

        //3.展示当前城市环境数据
        //3.1城市AQI
        //3.1.1AQI标题背景
        int aqiLevel = AMapHelper.INSTANCE.getAqiLevel(airEntity.getAqi());
        pm25MidIndicator.setText(AMapHelper.INSTANCE.getAirQualityString(aqiLevel));
        pm25MidIndicator.setBackgroungColor(ContextCompat.getColor(AirMainActivity.this, AMapHelper.INSTANCE.colorFromLevel(aqiLevel)));
        //3.1.2 Aqi背景图
        swipe.setBackground(ContextCompat.getDrawable(AirMainActivity.this,CityStringUtils.getAirBgByAQi(airEntity.getAqi())));
        //3.2更新时间
        long cuTime = Calendar.getInstance().getTimeInMillis();
        // The update time is the device's current date, not a time taken from the response.
        String updateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cuTime);
        tvUpdateTime.setText(updateTime);
        //3.3当前温度
        List <WeatherEntity> list = cityDetailEntity.getWeather();
        // The temperature updates only when weather data is present; otherwise the previous value
        // stays.
        if (!list.isEmpty()) {
            WeatherEntity weatherEntity = list.get(0);
            tvTemperature.setText(String.valueOf(weatherEntity.getTemperature()));
        }

        //3.4城市AQI
        pm25MidValue.setText(String.valueOf(airEntity.getAqi()));
        //3.5排名
        tvRank.setText(String.valueOf(airEntity.getRanking()));
        // Kept so that an upward swipe can pass the ranking to the map screen.
        mCurrentCityRank = airEntity.getRanking();
        //3.6PM25
        tvPm25.setText(String.valueOf(airEntity.getPm25()));
        //3.7PM10
        tvPm10.setText(String.valueOf(airEntity.getPm10()));
        //3.8SO2
        tvSo2.setText(String.valueOf(airEntity.getSo2()));
        //3.9NO2
        tvNo2.setText(String.valueOf(airEntity.getNo2()));
        //3.10O3
        tvO3.setText(String.valueOf(airEntity.getO3()));
        //3.11CO
        String co = CityStringUtils.getOneEffectText(String.valueOf(airEntity.getCo() / 1000f));
        // CO is divided by 1000 as a float before formatting. For example, 1234 becomes "1.234"
        // before getOneEffectText.
        tvCo.setText(co);
    }

    @Override
    public void getLocationSuccess(String city, String district, double latitude, double longitude) {
        // Stores the location, then rebuilds the lists and loads the first title through
        // afterLocationInitData.
        mLocalCity = city;
        mLocalDistrict = district;
        mLocalLatitude = latitude;
        mLocalLongitude = longitude;
        afterLocationInitData();
    }


    @Override
    public void showToast(String msg) {
        CustomToastUtils.showDefaultToast(this, msg);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; it leaves the screen only when the drawer is shut.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With no located city and no saved cities, the user is sent to add one. In every other case,
     * the drawer rows and titles are rebuilt and the first title is loaded, which is the located
     * city when one is known.
     */
    private void afterLocationInitData() {
        if (TextUtils.isEmpty(mLocalCity)) {
            if (UserOwnerCityModel.getInstance().getUserCityEntityList().isEmpty()) {
                AddCityActivity.startAddCityActivity(this, mUserId, JUMP_TO_ADD_CITY);
            } else {
                initDrawerData();
                updateTitles();
                if (!mTitles.isEmpty()) {
                    mCurrentCityName = mTitles.get(0);
                    refreshCityDataAndView();
                }
            }
        } else {
            initDrawerData();
            updateTitles();
            if (!mTitles.isEmpty()) {
                mCurrentCityName = mTitles.get(0);
                refreshCityDataAndView();
            }
        }
    }

    @Override
    public void finish() {
        // the result must be set before finishing, or it is not delivered
        setResult(RESULT_OK);
        super.finish();
    }
}
