/*
 * Shows a full-screen map of air-quality readings. It reads a city, a rank, two flags and a
 * fallback position from the launching intent, styles the map from two asset files, and asks an
 * AirMapTask presenter for the district center, the country distribution list and location
 * updates, which come back through the View callbacks. Each distribution entry becomes a marker.
 * Its icon shows one pollutant value or a colored dot, chosen by the tab index in mCurrentQuality
 * and by the zoom band kept in mCurrentZoomLevel. Icons are rendered from inflated layouts and
 * kept in lruCacheManager, which is emptied whenever the same key string could stand for a
 * different look. A popup of radio buttons moves the camera to the current city, to preset
 * regions, or to the best and worst markers found while drawing.
 */
package com.pelralia.watermap352.ui.air;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.pelralia.watermap352.R;
import com.pelralia.watermap352.activity.WaterMapActivity;
import com.pelralia.watermap352.base.BaseActivity;
import com.pelralia.watermap352.ui.air.adapter.CustomInfoWindowAdapter;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;
import com.pelralia.watermap352.ui.air.data.CountryAirDistributePoint;
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData;
import com.pelralia.watermap352.ui.air.task.AirMapTask;
import com.pelralia.watermap352.utils.AMapHelper;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.watermap352.utils.CustomToastUtils;
import com.belderix.project352.utils.StatusBarUtil;
import com.pelralia.watermap352.utils.SystemBarCompat;
import com.pelralia.threefivetwoaircleaner.widget.AirAQIRoundBgView;
import com.pelralia.watermap352.widget.magicindicator.MagicIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.UIUtil;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelralia.watermap352.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's View: the presenter pushes data in through setDistributeData,
 * setCityCenter, mapMoveCameraCenter and getLocationSuccess, and the activity forwards lifecycle,
 * location start and stop, and destroy calls back to it.
 */
public class AirMapActivity extends BaseActivity implements AirMapTask.View {

    private static final String TAG = "AirMapActivity";
    /**
     * Zoom used for city-level views. It is also the starting value of mCurrentZoomLevel, which
     * puts the first drawing in the band above 8 where individual points are shown.
     */
    private static final float ZOOM_TO_SCALE = 9.5f;
    private AirMapTask.Presenter airMapPresenter;

    public static final String PARAM_CITY_NAME = "param_city_name";
    public static final String PARAM_CITY_LEVEL = "param_city_level";
    public static final String PARAM_LONGITUDE = "param_longitude";
    public static final String PARAM_LATITUDE = "param_latitude";
    public static final String PARAM_SHOW_DRINK = "param_show_drink";
    public static final String PARAM_SHOW_WATER_MAP = "param_show_water_map";

    /**
     * Starts this screen with the extras that initData reads back. Latitude and longitude are the
     * position the location button uses until the presenter reports a fix; -1 for both means no
     * position.
     */
    public static void jumpToAirMap(Activity activity, String cityName, int cityLevel, boolean showDrink,
                                    boolean showWaterMap, double latitude, double longitude) {
        Intent intent = new Intent(activity, AirMapActivity.class);
        intent.putExtra(PARAM_CITY_NAME, cityName);
        intent.putExtra(PARAM_CITY_LEVEL, cityLevel);
        intent.putExtra(PARAM_LATITUDE, latitude);
        intent.putExtra(PARAM_LONGITUDE, longitude);
        intent.putExtra(PARAM_SHOW_DRINK, showDrink);
        intent.putExtra(PARAM_SHOW_WATER_MAP, showWaterMap);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    private static String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int RC_EXTERNAL_STORAGE = 101;

    private AMap aMap;
    ImageView ivBack;
    TextView cityIndicator;
    ImageView ivSwitchMap;
    MagicIndicator magicIndicator;
    TextView tvCityTitle;
    TextView tvCityRank;
    FrameLayout toolbar;
    MapView mapView;
    /**
     * Screen point in pixels where a chosen marker is scrolled to: the horizontal center, five
     * eighths of the way down the screen.
     */
    private int targetX, targetY;
    private CommonNavigator commonNavigator;

    private final String[] mTitleList = {"AQI", "PM2.5", "PM10", "SO₂", "NO₂", "CO", "O₃"};
    private MarkerOptions options;
    private PopupWindow mSelectAreaWindow;
    private RadioButton mCityCurrent, mCityCountry, mCityJing, mCityZhu, mCityFenWei, mCityChang, mCityBest, mCityWorst;
    private RadioGroup mMoreAreaLayout;

    /**
     * The pair -1, -1 is the no-location value that the location button tests.
     */
    private double mLatitude = -1, mLongitude = -1;

    private String mCityName;
    private int mCityRank;

    /**
     * Zoom at the last camera stop. updateCountryMarker compares each new zoom with it to decide
     * whether markers need rebuilding, and isShowRoundView reads it to pick the icon style.
     */
    private float mCurrentZoomLevel = ZOOM_TO_SCALE;
    /**
     * Index into mTitleList of the selected pollutant tab, from 0 for AQI to 6 for O₃.
     * getLevelByData and getTextByData switch on it.
     */
    private int mCurrentQuality = 0;
    private List<CountryAirDistributeData> countryAirDistributeDataList = new ArrayList<>();
    /**
     * Markers now on the map, in drawing order. Each carries its AirDistributeData as its object,
     * so icons can be rebuilt without the source list.
     */
    private List<Marker> markers = new ArrayList<>();
    private Marker mCurrentMarker;
    private boolean mShowDrink;
    private boolean mShowWaterMap;
    private AirDistributeData mBestAirDistributeData, mWorstAirDistributeData;
    private Marker mBestMarker, mWorstMarker;
    private LruCacheManager lruCacheManager;
    private LatLng mCurrentCityCenter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_air_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters here: views must be bound before they are used, mapView.onCreate must run
        // before initMap fetches the map, and the presenter must exist before the intent's city is
        // used to search the district.
        initView();
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);
        mapView.onCreate(savedInstanceState);

        int width = CommonUtil.getScreenWidth(AirMapActivity.this);
        int weatherHeight = CommonUtil.getScreenHeight(AirMapActivity.this);
        // Example: on a 1080 x 1920 screen, targetX is 540 and targetY is 1200, so a chosen marker
        // settles below the middle of the screen.
        targetX = (int) (width / 2f);
        targetY = (int) (weatherHeight * 5f / 8f);

        // The presenter is created and initialized before any request. searchDistrict and
        // getCountryDistribute answer later through the View callbacks.
        airMapPresenter = AirMapTask.create(this);
        airMapPresenter.init(this);
        mCityName = getIntent().getStringExtra(PARAM_CITY_NAME);
        mCityRank = getIntent().getIntExtra(PARAM_CITY_LEVEL, -1);
        mLatitude = getIntent().getDoubleExtra(PARAM_LATITUDE, -1);
        mLongitude = getIntent().getDoubleExtra(PARAM_LONGITUDE, -1);
        mShowDrink = getIntent().getBooleanExtra(PARAM_SHOW_DRINK, false);
        mShowWaterMap = getIntent().getBooleanExtra(PARAM_SHOW_WATER_MAP, false);

        tvCityTitle.setText(mCityName + "今日排名:");
        // A missing rank extra reads as -1 and is shown as a placeholder.
        tvCityRank.setText(mCityRank == -1 ? "--" : String.valueOf(mCityRank));
        ivSwitchMap.setVisibility(mShowWaterMap ? View.VISIBLE : View.INVISIBLE);
        airMapPresenter.searchDistrict(this, mCityName);

        // The cache has to exist before getCountryDistribute is called, because drawing markers
        // reads it.
        lruCacheManager = new LruCacheManager();
        initMap();
        initMagicIndicator();
        airMapPresenter.getCountryDistribute(this);
    }

    private void initView() {
        mapView = findViewById(R.id.map_view);
        ivBack = findViewById(R.id.iv_back);
        toolbar = findViewById(R.id.toolbar);
        tvCityTitle = findViewById(R.id.tv_city_title);
        tvCityRank = findViewById(R.id.tv_city_rank);
        cityIndicator = findViewById(R.id.city_indicator);
        mapLocation = findViewById(R.id.map_location);
        ivSwitchMap = findViewById(R.id.iv_switch_map);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    ImageView mapLocation;

    @Override
    public void initListener() {
        cityIndicator.setOnClickListener(v -> {
            cityIndicatorClick();
        });
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        ivSwitchMap.setOnClickListener(v -> {
            Intent intent = new Intent(this, WaterMapActivity.class);
            intent.putExtra("param_show_drink", mShowDrink);
            startActivity(intent);
            AirMapActivity.this.overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.slide_null);
        });
        mapLocation.setOnClickListener(v -> {
            // Only the -1, -1 pair counts as no position. A fix passed to getLocationSuccess
            // replaces the launch values.
            if (mLatitude == -1 && mLongitude == -1) {
                CustomToastUtils.showDefaultToast(this, "定位不成功");
                return;
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), ZOOM_TO_SCALE));
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                mCurrentMarker = marker;
                Point targetP = aMap.getProjection().toScreenLocation(marker.getPosition());
                aMap.animateCamera(CameraUpdateFactory.scrollBy(targetP.x - targetX, targetP.y - targetY));
                return true;
            }

        });
        aMap.setOnMapTouchListener(motionEvent -> {
            // Any touch on the map hides the info window of the marker last chosen by a tap or by
            // the best or worst option.
            if (mCurrentMarker != null && mCurrentMarker.isInfoWindowShown()) {
                mCurrentMarker.hideInfoWindow();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs on the UI thread at each camera stop, so successive stops are handled in
                // order.
                updateCountryMarker(cameraPosition.zoom);
            }
        });
    }

    /**
     * Reads the style and extra style assets whole, into arrays sized by available(), and then
     * applies them as the custom map style. An IOException is only printed, and an array that was
     * never read stays null.
     */
    private void initMap() {
        aMap = mapView.getMap();
        byte[] styleData = null;
        byte[] styleExtraData = null;
        InputStream inputStream = null;
        InputStream extraInputStream = null;
        try {
            inputStream = getAssets().open("style.data");
            styleData = new byte[inputStream.available()];
            inputStream.read(styleData);
            extraInputStream = getAssets().open("style_extra.data");
            styleExtraData = new byte[extraInputStream.available()];
            extraInputStream.read(styleExtraData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whichever read failed. A stream that was never opened
            // is still null and is skipped.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (extraInputStream != null) {
                    extraInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        customMapStyleOptions.setStyleData(styleData);
        customMapStyleOptions.setStyleExtraData(styleExtraData);
        aMap.setCustomMapStyle(customMapStyleOptions);
        // Zoom buttons, tilt and rotation are turned off, so the map stays flat and zoom changes
        // come from pinch gestures or from code.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.red));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.red));
        myLocationStyle.strokeWidth(4);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.view_air_map_location_icon, null)));
        // The location dot is a custom inflated view, and this location type does not move the
        // camera to the user on each fix, so manual panning is kept.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Info windows opened by marker taps and by the best and worst options are built by
        // CustomInfoWindowAdapter.
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
    }

    /**
     * Builds the pollutant tab strip, one title for each mTitleList entry, with adjust mode
     * spreading the titles across the width. Tapping a title selects it, stores its index in
     * mCurrentQuality and recolors every marker.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(0);
        commonNavigator.setRightPadding(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AirMapActivity.this, R.color.password_hint));
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AirMapActivity.this, R.color.password));
                simplePagerTitleView.setText(mTitleList[index]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No pager drives this navigator, so the selection is pushed into it by
                        // hand and the navigator is refreshed.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        mCurrentQuality = index;
                        updateCountryAQIUI();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 16));
                indicator.setColors(ContextCompat.getColor(AirMapActivity.this, R.color.cursor_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void updateCountryAQIUI() {
        // Cache keys are the shown text or the level string, not the pollutant. The same text,
        // such as "50", may need another color under a new tab, so the cache is emptied first.
        // Markers then get dot or text icons depending on the last zoom.
        lruCacheManager.deleteCache();
        if (isShowRoundView()) {
            updateCountrySourceRound();
        } else {
            updateCountrySourceCustom();
        }
    }

    /**
     * Rebuilds each marker's text icon from its stored data for the current pollutant, reusing a
     * cached descriptor when the text repeats.
     */
    private void updateCountrySourceCustom() {
        int size = markers.size();
        for (int j = 0; j < size; j++) {
            Marker marker = markers.get(j);
            AirDistributeData data = (AirDistributeData) marker.getObject();
            marker.setIcon(getCustomDescriptor(getTextByData(data), getLevelByData(data)));
        }
    }

    /**
     * Rebuilds each marker's dot icon. The level string is the cache key, so each distinct level
     * is inflated once at most.
     */
    private void updateCountrySourceRound() {
        int size = markers.size();
        for (int j = 0; j < size; j++) {
            Marker marker = markers.get(j);
            AirDistributeData data = (AirDistributeData) marker.getObject();
            marker.setIcon(getRoundDescriptor(getLevelByData(data)));
        }
    }

    private void cityIndicatorClick() {
        // Ignores taps while the popup is already open.
        if (mSelectAreaWindow != null && mSelectAreaWindow.isShowing()) {
            return;
        }
        showPopupWindow();
    }

    private void cityAreaClick() {
        cityIndicator.setText("本市");
        // Without a stored center, this only repeats the district search, so the camera moves only
        // if the presenter answers through the View callbacks.
        if (mCurrentCityCenter == null) {
            airMapPresenter.searchDistrict(this, mCityName);
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentCityCenter, ZOOM_TO_SCALE));
        }
    }

    /**
     * Each preset region moves the camera to a fixed center and zoom, and once the camera stops
     * that zoom decides the marker style. Example: a zoom of about 6.25 falls in the band above 6
     * and up to 8, so city-level text markers replace point markers.
     */
    private void jingAreaClick() {
        cityIndicator.setText("京津冀");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.12954008249372, 115.50952166318896), 6.2542133f));
    }

    private void changAreaClick() {
        cityIndicator.setText("长三角");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.450610201304848, 118.89646902680397), 6.6465216f));
    }

    private void zhuAreaClick() {
        cityIndicator.setText("珠三角");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.275959636857465, 113.78731280565263), 7.563139f));
    }

    private void fenWeiAreaClick() {
        cityIndicator.setText("汾渭平原");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.343147, 108.939621), 6.835557f));
    }

    private void countryClick() {
        cityIndicator.setText("全国");
        // A zoom of 3.7 is below 6, so after the camera stops, updateCountryMarker switches to
        // colored dots.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.46366899676479, 104.28872421383859), 3.7f));
    }

    private void bestClick() {
        // The label changes even when no marker has been drawn. Otherwise the best marker's info
        // window opens and the camera scrolls the marker to the target point, as a tap on it
        // would.
        cityIndicator.setText("今日最佳");
        if (mBestAirDistributeData == null || mBestMarker == null) {
            return;
        }

        mBestMarker.showInfoWindow();
        mCurrentMarker = mBestMarker;
        Point targetP = aMap.getProjection().toScreenLocation(mBestMarker.getPosition());
        aMap.animateCamera(CameraUpdateFactory.scrollBy(targetP.x - targetX, targetP.y - targetY));
    }

    private void worstClick() {
        // Same as bestClick, for the entry with the highest AQI among the drawn markers.
        cityIndicator.setText("今日最差");
        if (mWorstAirDistributeData == null || mWorstMarker == null) {
            return;
        }
        mWorstMarker.showInfoWindow();
        mCurrentMarker = mWorstMarker;
        Point targetP = aMap.getProjection().toScreenLocation(mWorstMarker.getPosition());
        aMap.animateCamera(CameraUpdateFactory.scrollBy(targetP.x - targetX, targetP.y - targetY));
    }

    private void showPopupWindow() {
        // Builds the popup and wires its eight buttons on first use only. Later calls reuse the
        // popup and show it below the indicator, raised by 8 dp. The indicator takes no clicks
        // while the popup is open, and it is enabled again 200 ms after the popup closes.
        cityIndicator.setClickable(false);
        cityIndicator.setEnabled(false);
        if (mSelectAreaWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_air_map_select_area, null);
            mSelectAreaWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // With a background set and outside touches allowed, a touch outside the window
            // dismisses it.
            mSelectAreaWindow.setBackgroundDrawable(new ColorDrawable());
            mSelectAreaWindow.setOutsideTouchable(true);
            mSelectAreaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The Handler is created on the thread running onDismiss, so the re-enable
                    // runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cityIndicator.setEnabled(true);
                            cityIndicator.setClickable(true);
                        }
                    }, 200);
                }
            });
            mMoreAreaLayout = view.findViewById(R.id.more_area_layout);
            mCityCurrent = view.findViewById(R.id.city_current);
            mCityCountry = view.findViewById(R.id.city_country);
            mCityJing = view.findViewById(R.id.city_jing);
            mCityZhu = view.findViewById(R.id.city_zhu);
            mCityFenWei = view.findViewById(R.id.city_fenWei);
            mCityChang = view.findViewById(R.id.city_chang);
            mCityBest = view.findViewById(R.id.city_best);
            mCityWorst = view.findViewById(R.id.city_worst);
            mCityCurrent.setOnCheckedChangeListener(checkedChangeListener);
            mCityCountry.setOnCheckedChangeListener(checkedChangeListener);
            mCityJing.setOnCheckedChangeListener(checkedChangeListener);
            mCityZhu.setOnCheckedChangeListener(checkedChangeListener);
            mCityFenWei.setOnCheckedChangeListener(checkedChangeListener);
            mCityChang.setOnCheckedChangeListener(checkedChangeListener);
            mCityBest.setOnCheckedChangeListener(checkedChangeListener);
            mCityWorst.setOnCheckedChangeListener(checkedChangeListener);
        }
        mSelectAreaWindow.showAsDropDown(cityIndicator, -CommonUtil.dp2px(0), -CommonUtil.dp2px(8));
    }

    private void clearAllChecked() {
        // Unchecking each button can call the listener with false, which the listener ignores.
        mCityCurrent.setChecked(false);
        mCityCountry.setChecked(false);
        mCityJing.setChecked(false);
        mCityZhu.setChecked(false);
        mCityFenWei.setChecked(false);
        mCityChang.setChecked(false);
        mCityBest.setChecked(false);
        mCityWorst.setChecked(false);

    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Used as a single-choice group: on a check, all buttons are cleared, the tapped one is
            // re-checked, and the action for its id runs before the popup closes. Unchecks are
            // ignored.
            if (!isChecked) {
                return;
            }
            clearAllChecked();
            buttonView.setChecked(true);
            int id = buttonView.getId();
            if (id == R.id.city_current) {
                cityAreaClick();
            } else if (id == R.id.city_country) {
                countryClick();
            } else if (id == R.id.city_jing) {
                jingAreaClick();
            } else if (id == R.id.city_zhu) {
                zhuAreaClick();
            } else if (id == R.id.city_fenWei) {
                fenWeiAreaClick();
            } else if (id == R.id.city_chang) {
                changAreaClick();
            } else if (id == R.id.city_best) {
                bestClick();
            } else if (id == R.id.city_worst) {
                worstClick();
            }
            // The popup closes after every checked choice, including best or worst when there is
            // nothing to show.
            mSelectAreaWindow.dismiss();
        }
    };

    @Override
    public void setDistributeData(List<CountryAirDistributeData> dataList) {
        // Replaces the stored list and draws point markers for it whatever the current zoom,
        // because initCountryMarker always takes the point path.
        countryAirDistributeDataList.clear();
        countryAirDistributeDataList.addAll(dataList);
        initCountryMarker();
    }

    @Override
    public void mapMoveCameraCenter(LatLng latLng) {
        // moveCamera jumps to the city at the city zoom without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_TO_SCALE));
    }

    @Override
    public void setCityCenter(LatLng latLng) {
        // Stores a new LatLng built from the coordinates, so later cityAreaClick calls can move
        // there without searching again.
        mCurrentCityCenter = new LatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public void getLocationSuccess(double latitude, double longitude) {
        // Replaces the launch coordinates, so the location button follows the latest fix.
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public void showLoadingDialog(String tip) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    private void initCountryMarker() {
        // The first drawing always uses per-point markers, which matches the starting zoom value
        // above 8.
        switchChildPointLevelMarker();
    }

    // Redraws the markers only when the zoom crosses the 6 or 8 level boundary
    private void updateCountryMarker(float zoomLevel) {
        // Entering the band above 8 draws per-point markers. The cache is cleared only when coming
        // from 6 or below, because then it held dot icons keyed by level strings, which could
        // equal value text such as "3".
        if (zoomLevel > 8) {
            if (mCurrentZoomLevel <= 8) {
                if (mCurrentZoomLevel <= 6) {
                    lruCacheManager.deleteCache();
                }
                switchChildPointLevelMarker();
            }
        } else if (zoomLevel > 6) {
            // Example: from 9.5 to 7 the previous value is above 8, so city-level text markers are
            // drawn and the cache is kept, because its text keys still fit. From 5 to 7 the dot
            // entries are cleared first.
            if (mCurrentZoomLevel > 8) {
                switchParentCustomMarker(false);
            } else if ((mCurrentZoomLevel <= 6)) {
                switchParentCustomMarker(true);
            }
        } else {
            // At 6 or below, dots are drawn when arriving from 6 or above. Moves that stay below 6
            // leave the markers as they are.
            if (mCurrentZoomLevel >= 6) {
                switchParentRoundMarker();
            }
        }
        // Updated after the checks, so the next camera stop is compared with this one.
        mCurrentZoomLevel = zoomLevel;
    }

    private void switchChildPointLevelMarker() {
        // Clears the map and the best and worst tracking, then adds one text marker for each point
        // inside every entry. Entries with a null or empty point list add nothing here.
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for (CountryAirDistributeData data : countryAirDistributeDataList) {
            if (data.airPoints == null || data.airPoints.isEmpty()) {
                continue;
            }
            for (CountryAirDistributePoint point : data.airPoints) {
                drawCustomMarkers(getDataByCountryAirDistributePoint(point));
            }
        }
    }

    private void switchParentCustomMarker(boolean needClearCache) {
        // Draws one text marker for each top-level entry. needClearCache is true when the previous
        // markers were dots.
        if (needClearCache) {
            lruCacheManager.deleteCache();
        }
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for (CountryAirDistributeData data : countryAirDistributeDataList) {
            drawCustomMarkers(getDataByCountryAirDistributeData(data));
        }
    }

    private void switchParentRoundMarker() {
        // Dots are keyed by level string, so the cache is always cleared before they are drawn.
        lruCacheManager.deleteCache();
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for (CountryAirDistributeData data : countryAirDistributeDataList) {
            drawRoundMarkers(getDataByCountryAirDistributeData(data));
        }
    }

    public void drawRoundMarkers(AirDistributeData data) {
        // A fresh MarkerOptions is stored in the options field and used once. The marker keeps its
        // data object so icon refreshes and best and worst tracking can read it.
        options = new MarkerOptions();
        options.zIndex(1000);
        options.position(new LatLng(data.latitude, data.longitude));
        options.icon(getRoundDescriptor(getLevelByData(data)));
        Marker marker = aMap.addMarker(options);
        marker.setObject(data);
        markers.add(marker);
        initBestAndWorstMarker(data, marker);
    }

    public void drawCustomMarkers(AirDistributeData data) {
        // Same as drawRoundMarkers, but the icon shows the current pollutant's value as text.
        options = new MarkerOptions();
        options.zIndex(1000);
        options.position(new LatLng(data.latitude, data.longitude));
        options.icon(getCustomDescriptor(getTextByData(data), getLevelByData(data)));
        Marker marker = aMap.addMarker(options);
        marker.setObject(data);
        markers.add(marker);
        initBestAndWorstMarker(data, marker);
    }

    private void initBestAndWorstMarker(AirDistributeData data, Marker marker) {
        // The first entry after a reset seeds both comparisons together with its marker. A later
        // marker is stored only when its entry strictly beats the current value, so ties keep the
        // earlier entry. bestClick and worstClick return early while their marker is null.
        if (mBestAirDistributeData == null) {
            mBestAirDistributeData = data;
            mBestMarker = marker;
        }
        if (mWorstAirDistributeData == null) {
            mWorstAirDistributeData = data;
            mWorstMarker = marker;
        }
        // Example: with AQI values 60, 80 and 40 in that order, the first seeds both, 80 becomes
        // worst and 40 becomes best. An entry with AQI 0 never becomes best later, and an entry at
        // latitude 0 is compared for neither, although the first entry seeds both without these
        // checks.
        if (data.latitude != 0 && data.aqi != 0) {
            if (data.aqi < mBestAirDistributeData.aqi) {
                mBestAirDistributeData = data;
                mBestMarker = marker;
            }
        }
        if (data.latitude != 0 && data.aqi > mWorstAirDistributeData.aqi) {
            mWorstAirDistributeData = data;
            mWorstMarker = marker;
        }
    }

    private boolean isShowRoundView() {
        // Reads the zoom of the last camera stop, not the live camera.
        return mCurrentZoomLevel < 6;
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's lifecycle calls passed on to it. Location updates run only
        // while the screen is resumed.
        super.onResume();
        mapView.onResume();
        airMapPresenter.startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        airMapPresenter.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, drops the marker references and cached icons, and then lets the
        // presenter release what it holds.
        super.onDestroy();
        mapView.onDestroy();
        markers.clear();
        lruCacheManager.deleteCache();
        airMapPresenter.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the opening slide, so every way of leaving, the back button
        // included, animates the same way.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    private BitmapDescriptor getCustomDescriptor(String data, int level) {
        // Keyed by the shown text only. The level sets the background but is not part of the key,
        // which is why callers empty the cache when the pollutant changes. A miss inflates the
        // marker layout, renders it into a descriptor and stores that descriptor.
        BitmapDescriptor descriptor = lruCacheManager.getCache(data);
        if (descriptor == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_air_map_mark, null);
            TextView textView = view.findViewById(R.id.air_map_mark_title);
            textView.setText(data);
            textView.setBackground(ContextCompat.getDrawable(this, AMapHelper.INSTANCE.drawableFromLevel(level)));
            descriptor = BitmapDescriptorFactory.fromView(view);
            lruCacheManager.putCache(data, descriptor);
        }
        return descriptor;
    }

    private BitmapDescriptor getRoundDescriptor(int level) {
        // Keyed by the level as a decimal string, so level 3 uses the key "3". A miss inflates the
        // round layout and caches its rendering.
        BitmapDescriptor descriptor = lruCacheManager.getCache(level + "");
        if (descriptor == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_air_map_mark_round, null);
            AirAQIRoundBgView textView = view.findViewById(R.id.air_map_mark_title);
            textView.setLevel(level);
            descriptor = BitmapDescriptorFactory.fromView(view);
            lruCacheManager.putCache(level + "", descriptor);
        }
        return descriptor;
    }

    private AirDistributeData getDataByCountryAirDistributePoint(CountryAirDistributePoint point) {
        // Copies the fields the marker code reads into a new AirDistributeData, so markers from
        // points and from top-level entries share one type.
        AirDistributeData data = new AirDistributeData();
        data.id = point.id;
        data.cityName = point.cityName;
        data.aqi = point.aqi;
        data.pm25 = point.pm25;
        data.pm10 = point.pm10;
        data.so2 = point.so2;
        data.no2 = point.no2;
        data.co = point.co;
        data.o3 = point.o3;
        data.lastUpdate = point.lastUpdate;
        data.longitude = point.longitude;
        data.latitude = point.latitude;
        data.station = point.station;
        return data;
    }

    private AirDistributeData getDataByCountryAirDistributeData(CountryAirDistributeData pointData) {
        // Same copy for a top-level entry, used by both city-level marker paths.
        AirDistributeData data = new AirDistributeData();
        data.id = pointData.id;
        data.cityName = pointData.cityName;
        data.aqi = pointData.aqi;
        data.pm25 = pointData.pm25;
        data.pm10 = pointData.pm10;
        data.so2 = pointData.so2;
        data.no2 = pointData.no2;
        data.co = pointData.co;
        data.o3 = pointData.o3;
        data.lastUpdate = pointData.lastUpdate;
        data.longitude = pointData.longitude;
        data.latitude = pointData.latitude;
        data.station = pointData.station;
        return data;
    }

    private int getLevelByData(AirDistributeData data) {
        // Maps the selected tab to the matching AMapHelper level. Any index outside 0 to 6 falls
        // back to AQI.
        switch (mCurrentQuality) {
            case 0:
                return AMapHelper.INSTANCE.getAqiLevel(data.aqi);
            case 1:
                return AMapHelper.INSTANCE.getPM25Level(data.pm25);
            case 2:
                return AMapHelper.INSTANCE.getPM10Level(data.pm10);
            case 3:
                return AMapHelper.INSTANCE.getSO2Level(data.so2);
            case 4:
                return AMapHelper.INSTANCE.getNO2Level(data.no2);
            case 5:
                return AMapHelper.INSTANCE.getCOLevel(data.co);
            case 6:
                return AMapHelper.INSTANCE.geto3Level(data.o3);
        }
        return AMapHelper.INSTANCE.getAqiLevel(data.aqi);
    }

    private String getTextByData(AirDistributeData data) {
        // Text for the same tab. CO is divided by 1000 before formatting, so a co of 1250 becomes
        // the string "1.25", which is then passed to CityStringUtils.getOneEffectText.
        switch (mCurrentQuality) {
            case 0:
                return String.valueOf(data.aqi);
            case 1:
                return String.valueOf(data.pm25);
            case 2:
                return String.valueOf(data.pm10);
            case 3:
                return String.valueOf(data.so2);
            case 4:
                return String.valueOf(data.no2);
            case 5:
                return CityStringUtils.getOneEffectText(String.valueOf(data.co / 1000f));
            case 6:
                return String.valueOf(data.o3);
        }
        return String.valueOf(data.aqi);
    }
}
