/*
 * Shows an air-quality map built on the AMap SDK, with one marker per monitoring station or city
 * coloured by the selected pollutant. Launch extras give the city name, rank, location and which
 * buttons to show. The presenter supplies the city list, the city centre and location fixes
 * through the View callbacks. Each finished camera move redraws the markers at one of three zoom
 * bands: station icons, city icons or level-only round icons. A shared icon cache is cleared
 * whenever the cached keys would mean something different, and a popup moves the camera to preset
 * areas or to the best or worst marker.
 */
package com.belderix.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelralia.watermap352.activity.WaterMapActivity;
import com.pelralia.watermap352.base.BaseActivity;
import com.pelralia.watermap352.ui.air.data.AirDistributeData;
import com.pelralia.watermap352.ui.air.data.CountryAirDistributePoint;
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData;
import com.pelralia.watermap352.ui.air.task.AirMapTask;
import com.pelralia.watermap352.utils.CityStringUtils;
import com.pelralia.threefivetwoaircleaner.util.CommonUtil;
import com.pelralia.watermap352.utils.CustomToastUtils;
import com.pelralia.watermap352.utils.LruCacheManager;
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
import com.belderix.map.util.AMapHelper;
import com.belderix.map.widget.CustomInfoWindowAdapter;
import com.belderix.project352.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AirMapActivity extends BaseActivity implements AirMapTask.View {

    /**
     * View references filled by initView; each one is null until initData has run.
     */
    MapView mapView;
    ImageView ivBack;
    FrameLayout toolbar;
    TextView tvCityTitle;
    TextView tvCityRank;
    TextView cityIndicator;
    ImageView mapLocation;
    ImageView ivSwitchMap;
    MagicIndicator magicIndicator;


    private final static String TAG = "AirMapActivity";
    private static String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int RC_EXTERNAL_STORAGE = 101;
    //缩放级别
    private static final float ZOOM_TO_SCALE = 9.5f;


    private AMap aMap;
    private MarkerOptions options;
    private CommonNavigator commonNavigator;
    /**
     * The tab order here must match the mCurrentQuality cases 0 to 6 in getTextByData and
     * getLevelByData, because a tab's index is stored directly as the pollutant selector.
     */
    private final String[] mTitleList = new String[]{"AQI", "PM2.5", "PM10", "SO₂", "NO₂", "CO", "O₃"};
    private PopupWindow mSelectAreaWindow;
    private RadioGroup mMoreAreaLayout;
    private RadioButton mCityCurrent;
    private RadioButton mCityCountry;
    private RadioButton mCityJing;
    private RadioButton mCityZhu;
    private RadioButton mCityFenWei;
    private RadioButton mCityChang;
    private RadioButton mCityBest;
    private RadioButton mCityWorst;

    private String mCityName;
    private int mCityRank;
    private boolean mShowDrink;
    private boolean mShowWaterMap;

    //所在地经纬度
    private double mLatitude=-1;
    /**
     * Both coordinates start at -1 and the intent extras also default to -1; the location button
     * treats the pair (-1, -1) as no fix until getLocationSuccess overwrites them.
     */
    private double mLongitude=-1;



    public static final String PARAM_CITY_NAME = "param_city_name";//城市名
    public static final String PARAM_CITY_LEVEL = "param_city_level";//城市排名
    public static final String PARAM_LATITUDE = "param_latitude";//纬度
    public static final String PARAM_LONGITUDE = "param_longitude";//经度
    public static final String PARAM_SHOW_DRINK = "param_show_drink";//是否显示直饮水地图
    public static final String PARAM_SHOW_WATER_MAP = "param_show_water_map";//是否显示切换水地图


    /**
     * Zoom from the last finished camera move. It starts at the initial 9.5 so updateCountryMarker
     * can compare each new zoom with the band that is currently drawn.
     */
    private float mCurrentZoomLevel=ZOOM_TO_SCALE;
    /**
     * Index into mTitleList (0 = AQI through 6 = O₃) that picks which value and level every marker
     * icon shows.
     */
    private int mCurrentQuality =0;

    /**
     * Stays null until setCityCenter runs; cityAreaClick asks the presenter again while it is
     * null.
     */
    private LatLng mCurrentCityCenter;

    /**
     * Screen point where a selected marker is scrolled to, set in initData to the horizontal
     * centre and 5/8 of the screen height.
     */
    private int targetX;
    private int targetY;

    //城市汇总数据
    private List<CountryAirDistributeData> countryAirDistributeDataList=new ArrayList<>();
    /**
     * Markers currently on the map, in drawing order; each carries its AirDistributeData through
     * setObject, which the icon refresh loops read back.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Lowest and highest AQI entries among the markers drawn since the last redraw; each redraw
     * resets them so they point at markers that still exist.
     */
    private AirDistributeData mBestAirDistributeData;//最好的
    private AirDistributeData mWorstAirDistributeData;//最差的


    private Marker mBestMarker;
    private Marker mWorstMarker;
    /**
     * Marker whose info window was last opened, so a touch on the map can hide it.
     */
    private Marker mCurrentMarker;

    /**
     * One cache shared by both icon styles: round icons are keyed by their level and custom icons
     * by their text. For example, a level of 3 and a value of "3" use the same key, which is why
     * every switch between styles clears it.
     */
    private LruCacheManager lruCacheManager;

    /**
     * description:跳转到空气地图
     *
     * @param activity
     * param mCityName 城市名称
     * param mCityRank 城市排名
     * param mShowDrink 是否显示直饮水地图
     * param mShowWaterMap 是否显示切换水地图
     * param mLatitude 纬度
     * param mLongitude 经度
     */
    public static void jumpToAirMap(Activity activity, String mCityName,int mCityRank,boolean mShowDrink,boolean mShowWaterMap,double mLatitude,double mLongitude) {
        // A rank of -1 is shown as "--", and a latitude and longitude of -1 leave the location
        // button showing a failure toast.
        Intent intent = new Intent(activity, AirMapActivity.class);
        intent.putExtra(PARAM_CITY_NAME,mCityName);
        intent.putExtra(PARAM_CITY_LEVEL,mCityRank);
        intent.putExtra(PARAM_LATITUDE,mLatitude);
        intent.putExtra(PARAM_LONGITUDE,mLongitude);

        intent.putExtra(PARAM_SHOW_DRINK,mShowDrink);
        intent.putExtra(PARAM_SHOW_WATER_MAP,mShowWaterMap);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_air_map1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound first because every following step writes to them.
        initView();
        //设置透明状态栏
        SystemBarCompat.tint(this, findViewById(R.id.ll_main));
        StatusBarUtil.setLightMode(this);

        // The AMap MapView must receive onCreate before initMap calls getMap and before its other
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);

        int width = CommonUtil.getScreenWidth(this);
        int height = CommonUtil.getScreenHeight(this);

        // Example: a 1080×1920 screen gives targetX = 540 and targetY = 1200.
        targetX = (int) (width/2.0f);
        targetY = (int) (height*5.0f/8.0f);

        airMapPresenter = AirMapTask.create(this);
        airMapPresenter.init(this);

        mCityName = getIntent().getStringExtra(PARAM_CITY_NAME);
        mCityRank = getIntent().getIntExtra(PARAM_CITY_LEVEL,-1);
        mLatitude = getIntent().getDoubleExtra(PARAM_LATITUDE,-1);
        mLongitude = getIntent().getDoubleExtra(PARAM_LONGITUDE,-1);
        mShowDrink = getIntent().getBooleanExtra(PARAM_SHOW_DRINK,false);
        mShowWaterMap = getIntent().getBooleanExtra(PARAM_SHOW_WATER_MAP,false);

        // A rank of -1, which is the extra's default, is displayed as "--".
        tvCityTitle.setText(mCityName+"今日排名:");
        tvCityRank.setText(mCityRank ==-1?"--":String.valueOf(mCityRank));

        ivSwitchMap.setVisibility(mShowWaterMap?View.VISIBLE:View.INVISIBLE);

        //拿到当前城市的中心点
        airMapPresenter.searchDistrict(this,mCityName);

        // The cache and the map are created before the distribute request, because
        // setDistributeData draws markers through both.
        lruCacheManager = new LruCacheManager();
        initMap();
        initMagicIndicator();
        airMapPresenter.getCountryDistribute(this);
    }

    /**
     * description:初始化控件
     */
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


    @Override
    public void initListener() {

        //切换城市：本市、京津冀、长三角、珠三角、汾渭平原、全国
        cityIndicator.setOnClickListener(view -> cityIndicatorClick());

        // All three map listeners below need aMap, so this method relies on initMap having already
        // run.
        ivBack.setOnClickListener(view -> onBackPressed());

        ivSwitchMap.setOnClickListener(view -> {
            Intent intent=new Intent(AirMapActivity.this, WaterMapActivity.class);
            intent.putExtra(PARAM_SHOW_DRINK,mShowDrink);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.slide_null);
        });

        mapLocation.setOnClickListener(view -> {
            // Both -1 means no location has arrived yet; otherwise the camera animates to the last
            // fix at the default city zoom.
            if(mLatitude==-1&&mLongitude==-1)
            {
                CustomToastUtils.showDefaultToast(AirMapActivity.this,"定位不成功");
            }else
            {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude,mLongitude), ZOOM_TO_SCALE));
            }
        });

        // Returning true consumes the click, so only this handler decides whether the info window
        // shows. Tapping an open marker therefore closes its window but still scrolls to it.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if(marker.isInfoWindowShown())
                {
                    marker.hideInfoWindow();
                }else
                {
                    marker.showInfoWindow();
                }
                mCurrentMarker = marker;

                // Scrolling by the marker's offset from the target puts the marker on the target.
                // Example: a marker at (700, 900) with a target of (540, 1200) scrolls by (160,
                // -300).
                Point point = aMap.getProjection().toScreenLocation(marker.getPosition());
                aMap.animateCamera(CameraUpdateFactory.scrollBy(point.x- targetX,point.y-targetY));
              return true;
            }
        });

        aMap.setOnMapTouchListener(motionEvent -> {
            if(mCurrentMarker!=null&&mCurrentMarker.isInfoWindowShown())
            {
                mCurrentMarker.hideInfoWindow();
            }
        });


        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished camera move hands the zoom to updateCountryMarker on the UI thread.
                updateCountryMarker(cameraPosition.zoom);

            }

        });
    }



    /**
     * description:初始化高德地图相关
     */
    private void initMap() {
        // Loads the custom style from two asset files, disables zoom buttons, tilt and rotation,
        // and sets up the location dot and the info window adapter.
        aMap = mapView.getMap();

        //加载assets中的自定义风格文件
        InputStream inputStream = null;
        InputStream extraStream = null;
        byte[] buffer = null;
        byte[] extraBuffer = null;
        try {
            inputStream = getAssets().open("style.data");
            // Each buffer is sized by available() and filled with one read call.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            extraStream = getAssets().open("style_extra.data");
            extraBuffer = new byte[extraStream.available()];
            extraStream.read(extraBuffer);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (extraStream != null) {
                    extraStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        customMapStyleOptions.setStyleData(buffer);
        customMapStyleOptions.setStyleExtraData(extraBuffer);
        aMap.setCustomMapStyle(customMapStyleOptions);

        aMap.getUiSettings().setZoomControlsEnabled(false);//去除缩放条
        aMap.getUiSettings().setTiltGesturesEnabled(false);//禁止倾斜地图。
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转地图。


        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.red)); //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.red));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(4.0f); //设置定位蓝点精度圆圈的边框宽度的方法。
        View povitView = LayoutInflater.from(this).inflate(R.layout.view_air_map_location_icon, null);
        BitmapDescriptor bdAnimation = BitmapDescriptorFactory.fromView(povitView);
        myLocationStyle.myLocationIcon(bdAnimation);
        // This type keeps the camera from recentring on each fix, so only the location button
        // moves the view to the user.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on location display with the style above; the fixes the activity itself uses
        // arrive through getLocationSuccess.
        aMap.setMyLocationEnabled(true);

        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));

    }


    /**
     * description:初始化空气质量指示器
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode with no side padding spreads the seven tabs across the full width.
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
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(AirMapActivity.this, R.color.password_hint));
                titleView.setIncludeFontPadding(false);
                titleView.setSelectedColor(ContextCompat.getColor(AirMapActivity.this, R.color.password));
                titleView.setText(mTitleList[index]);
                titleView.setTextSize(14);
                titleView.setPadding(0, 0, 0, 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the tab by hand moves the indicator line, since no pager
                        // drives this navigator.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.notifyDataSetChanged();
                        // The tab index becomes the pollutant selector, then existing markers get
                        // new icons without being re-created.
                        mCurrentQuality = index;
                        updateCountryAQIUI();
                    }
                });
                return titleView;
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

    /**
     * description:更新子Marker
     */
    private void updateCountryAQIUI() {

        // Cached icons carry the previous pollutant's text and background, so the cache is cleared
        // before the icons are rebuilt.
        lruCacheManager.deleteCache();
        //刷新
        if (isShowRoundView()) {
            updateCountrySourceRound();
        } else {
            updateCountrySourceCustom();
        }

    }


    /**
     * description:重新加载自定义Marker资源文件
     *
     */
    private void updateCountrySourceCustom() {
        // Swaps only the icons on existing markers, rebuilding each from the data stored on the
        // marker, so positions and the best and worst markers stay the same.
        int size = markers.size();
        Marker marker;
        AirDistributeData airDistributeData;
        for (int i = 0; i < size; i++) {
            marker = markers.get(i);
            airDistributeData = (AirDistributeData) marker.getObject();
            marker.setIcon(getCustomDescriptor(getTextByData(airDistributeData), getLevelByData(airDistributeData)));
        }
    }


    /**
     * description:重新加载圆形Marker资源文件
     *
     */
    private void updateCountrySourceRound() {
        int size = markers.size();
        Marker marker;
        AirDistributeData airDistributeData;
        for (int i = 0; i < size; i++) {
            marker = markers.get(i);
            airDistributeData = (AirDistributeData) marker.getObject();
            marker.setIcon(getRoundDescriptor(getLevelByData(airDistributeData)));
        }
    }


    /**
     * description:城市指示器点击
     *
     */
    private void cityIndicatorClick() {
        // Opens the popup only when it has not been created yet or is not currently showing.
        if (mSelectAreaWindow == null || !mSelectAreaWindow.isShowing()) {
            showPopupWindow();
        }
    }


    /**
     * description:本市
     *
     */
    private void cityAreaClick() {
        cityIndicator.setText("本市");
        // Without a known centre it asks the presenter to look the city up again instead of moving
        // the camera.
        if (mCurrentCityCenter == null) {
            airMapPresenter.searchDistrict(this,mCityName);
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentCityCenter, ZOOM_TO_SCALE));
        }
    }

    /**
     * description:京津冀
     *
     */
    private void jingAreaClick() {
        cityIndicator.setText("京津冀");
        // Each area button animates to a fixed centre and zoom and shows the area's name in the
        // indicator.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.12954008249372, 115.50952166318896), 6.2542133f));
    }

    /**
     * description:长三角
     *
     */
    private void changAreaClick() {
        cityIndicator.setText("长三角");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.450610201304848, 118.89646902680397), 6.6465216f));
    }

    /**
     * description:珠三角
     *
     */
    private void zhuAreaClick() {
        cityIndicator.setText("珠三角");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.275959636857465, 113.78731280565263), 7.563139f));
    }

    /**
     * description:汾渭平原
     *
     */
    private void fenWeiAreaClick() {
        cityIndicator.setText("汾渭平原");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.343147, 108.939621), 6.835557f));
    }

    /**
     * description:全国
     *
     */
    private void countryClick() {
        cityIndicator.setText("全国");
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.46366899676479, 104.28872421383859), 3.7f));
    }

    /**
     * description:今日最佳
     *
     */
    private void bestClick() {
        cityIndicator.setText("今日最佳");
        // Does nothing when no marker has been drawn yet. Otherwise it opens the best marker's
        // window and scrolls it to the target point, the same way a marker click does.
        if (mBestAirDistributeData != null && mBestMarker != null) {
            mBestMarker.showInfoWindow();
            mCurrentMarker = mBestMarker;
            Point point = aMap.getProjection().toScreenLocation(mBestMarker.getPosition());
            aMap.animateCamera(CameraUpdateFactory.scrollBy(point.x- targetX,point.y-targetY));

        }
    }

    /**
     * description:今日最差
     *
     */
    private void worstClick() {
        cityIndicator.setText("今日最差");
        if (mWorstAirDistributeData != null && mWorstMarker != null) {
            mWorstMarker.showInfoWindow();
            mCurrentMarker = mWorstMarker;
            Point point = aMap.getProjection().toScreenLocation(mWorstMarker.getPosition());
            aMap.animateCamera(CameraUpdateFactory.scrollBy(point.x- targetX,point.y-targetY));
        }
    }

    /**
     * description:打开切换地区弹窗
     *
     */
    private void showPopupWindow() {
        // The indicator stays disabled while the popup is open; the dismiss listener re-enables
        // it.
        cityIndicator.setClickable(false);
        cityIndicator.setEnabled(false);
        if (mSelectAreaWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_air_map_select_area, null);
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mSelectAreaWindow = new PopupWindow(view, width, height, false);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            mSelectAreaWindow.setBackgroundDrawable(new ColorDrawable());
            mSelectAreaWindow.setOutsideTouchable(true);
            mSelectAreaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Re-enabling 200 ms after dismissal means the indicator ignores taps that
                    // arrive within that time.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    cityIndicator.setEnabled(true);
                                    cityIndicator.setClickable(true);

                                }
                            }, 200);
                }
            });

            // The buttons are looked up once, when the popup is first built, and the same window
            // and listener are reused on every later opening.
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

        // The y offset of -8 dp pulls the popup up so it overlaps the bottom of the indicator.
        mSelectAreaWindow.showAsDropDown(cityIndicator,-CommonUtil.dp2px(0),-CommonUtil.dp2px(8));
    }

    /**
     * description:RadioButton定义点击切换事件
     *
     */
    private RadioButton.OnCheckedChangeListener checkedChangeListener = new RadioButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks all eight buttons and re-checks the source, so only the tapped button stays
            // checked. Unchecks are ignored, so only the tapped button's area action runs below.
            if (!isChecked) {
                return;
            }
            clearAllChecked();
            buttonView.setChecked(true);
            int id = buttonView.getId();
            if (id == R.id.city_current) {   //本市
                cityAreaClick();
            } else if (id == R.id.city_country) {   //全国
                countryClick();
            } else if (id == R.id.city_jing) {   //京津冀
                jingAreaClick();
            } else if (id == R.id.city_zhu) {    //珠三角
                zhuAreaClick();
            } else if (id == R.id.city_fenWei) {   //汾渭平原
                fenWeiAreaClick();
            } else if (id == R.id.city_chang) {    //长三角
                changAreaClick();
            } else if (id == R.id.city_best) {    //今日最佳
                bestClick();
            } else if (id == R.id.city_worst) {    //今日最差
                worstClick();
            }
            // Every check closes the popup.
            mSelectAreaWindow.dismiss();
        }
    };

    /**
     * description:RadioButton直接取消选中
     *
     */
    private void clearAllChecked() {
        // Unchecks all eight area buttons. The listener ignores each of these unchecks because it
        // returns early when isChecked is false.
        mCityCurrent.setChecked(false);
        mCityCountry.setChecked(false);
        mCityJing.setChecked(false);
        mCityZhu.setChecked(false);
        mCityFenWei.setChecked(false);
        mCityChang.setChecked(false);
        mCityBest.setChecked(false);
        mCityWorst.setChecked(false);
    }


    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }


    //城市数据
    @Override
    public void setDistributeData(List<CountryAirDistributeData> airDistributeDataList) {
        // The new list replaces the old one, and markers are redrawn at station level whatever the
        // current zoom is.
        countryAirDistributeDataList.clear();
        countryAirDistributeDataList.addAll(airDistributeDataList);
        initCountryMarker();

    }

    @Override
    public void mapMoveCameraCenter(LatLng centerLatLng) {
        // Jumps without animation to the given centre at the default city zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, ZOOM_TO_SCALE));
    }


    @Override
    public void setCityCenter(LatLng centerLatLng) {
        // Stores its own LatLng built from the incoming coordinates.
        mCurrentCityCenter = new LatLng(centerLatLng.latitude, centerLatLng.longitude);
    }


    @Override
    public void getLocationSuccess(double mLatitude, double mLongitude) {
        // Stores the fix so the location button can move to it.
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
    }






    /**
     * description:初始化城市Marker
     *
     */
    private void initCountryMarker() {
        // The first draw always uses station-level markers, which matches the starting zoom of
        // 9.5.
        switchChildPointLevelMarker();
    }



    /**
     * description:地图下钻操作
     *
     */
    private void updateCountryMarker(float zoom) {
        // Bands: above 8 is station level, above 6 up to 8 is city value icons, and 6 or below is
        // round icons. A redraw happens only when the band changes. Example: 9.5 to 7 draws city
        // icons and keeps the cache; 7 to 5 draws round icons; 5 to 10 clears the cache and draws
        // stations; 7 to 7.5 draws nothing.
        if (zoom > 8) {
            if (mCurrentZoomLevel <= 8) {
                if (mCurrentZoomLevel <= 6) {
                    // Coming from the round band, the cache holds level-keyed icons, so it is
                    // cleared before text-keyed icons are built.
                    lruCacheManager.deleteCache();
                }
                switchChildPointLevelMarker();
            }

        } else {
            float oldZoom = mCurrentZoomLevel;
            if (zoom > 6) {

                // Coming from station level, the cache already holds text-keyed icons, so it is
                // kept. Coming from the round band, it is cleared.
                if (oldZoom > 8) {
                    switchParentCustomMarker(false);
                } else if (oldZoom <= 6) {
                    switchParentCustomMarker(true);
                }

            } else {
                // Any old zoom of 6 or above, including exactly 6, triggers a round redraw here.
                if (oldZoom >= 6) {
                    switchParentRoundMarker();
                }

            }

        }
        // Stored on every call, so the next call compares against the band that was last drawn.
        mCurrentZoomLevel = zoom;

    }



    /**
     * description:子类点级别数据
     *
     */
    private void switchChildPointLevelMarker() {
        // The marker list, the map overlays and the best and worst tracking are reset together, so
        // best and worst are recomputed only from the markers drawn below.
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for(CountryAirDistributeData countryAirDistributeData:countryAirDistributeDataList)
        {
            // A city with a null or empty point list contributes no marker at this level.
            if(countryAirDistributeData.airPoints != null && !countryAirDistributeData.airPoints.isEmpty())
            {
                for(CountryAirDistributePoint countryAirDistributePoint:countryAirDistributeData.airPoints)
                {
                    drawCustomMarkers(getDataByCountryAirDistributePoint(countryAirDistributePoint));
                }
            }

        }

    }


    /**
     * description:父类城市级别（自定义样式）
     *
     * param
     */
    private void switchParentCustomMarker(boolean shouldDeleteCache) {
        // Callers pass true only when the cache holds level-keyed round icons.
        if (shouldDeleteCache) {
            lruCacheManager.deleteCache();
        }
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for (CountryAirDistributeData countryAirDistributeData : countryAirDistributeDataList) {
            drawCustomMarkers(getDataByCountryAirDistributeData(countryAirDistributeData));
        }
    }


    /**
     * description:父类省市级别（圆形样式）
     *
     */
    private void switchParentRoundMarker() {
        // The cache may hold text-keyed icons, so it is always cleared before level-keyed icons
        // are built.
        lruCacheManager.deleteCache();
        markers.clear();
        aMap.clear();
        mBestMarker = null;
        mWorstMarker = null;
        mBestAirDistributeData = null;
        mWorstAirDistributeData = null;
        for (CountryAirDistributeData countryAirDistributeData : countryAirDistributeDataList) {
            drawRoundMarkers(getDataByCountryAirDistributeData(countryAirDistributeData));
        }
    }


    /**
     * description:圆形Marker
     *
     */
    public void drawRoundMarkers(AirDistributeData airDistributeData) {
        // Each call builds new options, adds the marker at the data's position, stores the data on
        // the marker for later icon refreshes, and updates best and worst.
        options = new MarkerOptions();
        options.zIndex(1000);
        LatLng latLng = new LatLng(airDistributeData.latitude, airDistributeData.longitude);
        options.position(latLng);
        options.icon(getRoundDescriptor(getLevelByData(airDistributeData)));
        Marker marker = aMap.addMarker(options);
        marker.setObject(airDistributeData);
        markers.add(marker);
        initBestAndWorstMarker(airDistributeData, marker);

    }


    /**
     * description:自定义Marker
     *
     */
    public void drawCustomMarkers(AirDistributeData airDistributeData) {
        // Same steps as drawRoundMarkers, but the icon shows the selected pollutant's value on a
        // background chosen by its level.
        options = new MarkerOptions();
        options.zIndex(1000);
        LatLng latLng = new LatLng(airDistributeData.latitude, airDistributeData.longitude);
        options.position(latLng);
        options.icon(getCustomDescriptor(getTextByData(airDistributeData), getLevelByData(airDistributeData)));
        Marker marker = aMap.addMarker(options);
        marker.setObject(airDistributeData);
        markers.add(marker);
        initBestAndWorstMarker(airDistributeData, marker);
    }



    /**
     * The first marker seeds both best and worst. After that, a marker with a non-zero latitude
     * replaces best when its non-zero AQI is lower, and replaces worst when its AQI is higher;
     * ties keep the earlier marker. Example: AQIs 50, 30, 0, 80 leave best at 30 and worst at 80.
     */
    private void initBestAndWorstMarker(AirDistributeData airDistributeData, Marker marker) {
        if (mBestAirDistributeData == null) {
            mBestAirDistributeData = airDistributeData;
            mBestMarker = marker;
        }
        if (mWorstAirDistributeData == null) {
            mWorstAirDistributeData = airDistributeData;
            mWorstMarker = marker;
        }
        if (airDistributeData.latitude != 0 && airDistributeData.aqi != 0 && airDistributeData.aqi < mBestAirDistributeData.aqi) {
            mBestAirDistributeData = airDistributeData;
            mBestMarker = marker;
        }
        if (airDistributeData.latitude != 0 && airDistributeData.aqi > mWorstAirDistributeData.aqi) {
            mWorstAirDistributeData = airDistributeData;
            mWorstMarker = marker;
        }
    }


    /**
     * description:是否显示圆形Marker
     *
     */
    private boolean isShowRoundView() {
        // Used only to choose the icon style when the pollutant tab changes; the band switching
        // itself happens in updateCountryMarker.
        return mCurrentZoomLevel < 6;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        // Location updates run only while the activity is in the foreground; onPause stops them.
        airMapPresenter.startLocation();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        airMapPresenter.stopLocation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Drops the marker references and cached icons and releases the presenter after the map
        // view is destroyed.
        markers.clear();
        lruCacheManager.deleteCache();
        airMapPresenter.destroy();
    }


    /**
     * Created in initData through AirMapTask.create and then initialised, so it is unset before
     * initData runs.
     */
    private AirMapTask.Presenter airMapPresenter;

    //站点级别数据
    private AirDistributeData getDataByCountryAirDistributePoint(CountryAirDistributePoint countryAirDistributePoint) {
        // Copies a station point field by field into the shared AirDistributeData shape, so both
        // zoom levels use the same drawing and icon code.
        AirDistributeData airDistributeData = new AirDistributeData();
        airDistributeData.id = countryAirDistributePoint.id;
        airDistributeData.cityName = countryAirDistributePoint.cityName;
        airDistributeData.aqi = countryAirDistributePoint.aqi;
        airDistributeData.pm25 = countryAirDistributePoint.pm25;
        airDistributeData.pm10 = countryAirDistributePoint.pm10;
        airDistributeData.so2 = countryAirDistributePoint.so2;
        airDistributeData.no2 = countryAirDistributePoint.no2;
        airDistributeData.co = countryAirDistributePoint.co;
        airDistributeData.o3 = countryAirDistributePoint.o3;
        airDistributeData.lastUpdate = countryAirDistributePoint.lastUpdate;
        airDistributeData.longitude = countryAirDistributePoint.longitude;
        airDistributeData.latitude = countryAirDistributePoint.latitude;
        airDistributeData.station = countryAirDistributePoint.station;
        return airDistributeData;
    }

    //城市级别数据
    private AirDistributeData getDataByCountryAirDistributeData(CountryAirDistributeData countryAirDistributeData)
    {
        // Copies a city-level record into the same shape for the city and round bands.
        AirDistributeData airDistributeData = new AirDistributeData();
        airDistributeData.id = countryAirDistributeData.id;
        airDistributeData.cityName = countryAirDistributeData.cityName;
        airDistributeData.aqi = countryAirDistributeData.aqi;
        airDistributeData.pm25 = countryAirDistributeData.pm25;
        airDistributeData.pm10 = countryAirDistributeData.pm10;
        airDistributeData.so2 = countryAirDistributeData.so2;
        airDistributeData.no2 = countryAirDistributeData.no2;
        airDistributeData.co = countryAirDistributeData.co;
        airDistributeData.o3 = countryAirDistributeData.o3;
        airDistributeData.lastUpdate = countryAirDistributeData.lastUpdate;
        airDistributeData.longitude = countryAirDistributeData.longitude;
        airDistributeData.latitude = countryAirDistributeData.latitude;
        airDistributeData.station = countryAirDistributeData.station;
        return airDistributeData;
    }




    /**
     * Picks the marker text for the current tab; any index outside 0 to 6 falls back to AQI.
     */
    private String getTextByData(AirDistributeData airDistributeData) {
        String text;
        switch (mCurrentQuality) {
            case 0:    //AQI
                text = String.valueOf(airDistributeData.aqi);
                break;
            case 1:    //PM2.5
                text = String.valueOf(airDistributeData.pm25);
                break;
            case 2:    //PM10
                text = String.valueOf(airDistributeData.pm10);
                break;
            case 3:    //SO₂
                text = String.valueOf(airDistributeData.so2);
                break;
            case 4:    //NO₂
                text = String.valueOf(airDistributeData.no2);
                break;
            case 5:    //CO
                // CO is divided by 1000 before formatting. Example: 800 becomes 0.8f, and "0.8" is
                // passed to getOneEffectText.
                float data_qi_th = airDistributeData.co / (float) 1000;
                text = CityStringUtils.getOneEffectText(String.valueOf(data_qi_th));
                break;
            case 6:    //O₃
                text = String.valueOf(airDistributeData.o3);
                break;
            default:
                text = String.valueOf(airDistributeData.aqi);
                break;
        }
        return text;
    }


    /**
     * description:Marker定义的level
     *
     * param
     */
    private int getLevelByData(AirDistributeData airDistributeData) {
        // Maps the selected pollutant's raw value to a level through AMapHelper; index 0 and any
        // unknown index use the AQI level.
        int level;
        switch (mCurrentQuality) {
            case 1:    //PM2.5
                level = AMapHelper.getInstance().getPM25Level(airDistributeData.pm25);
                break;
            case 2:    //PM10
                level = AMapHelper.getInstance().getPM10Level(airDistributeData.pm10);
                break;
            case 3:    //SO₂
                level = AMapHelper.getInstance().getSO2Level(airDistributeData.so2);
                break;
            case 4:    //NO₂
                level = AMapHelper.getInstance().getNO2Level(airDistributeData.no2);
                break;
            case 5:    //CO
                level = AMapHelper.getInstance().getCOLevel(airDistributeData.co);
                break;
            case 6:    //O₃
                level = AMapHelper.getInstance().geto3Level(airDistributeData.o3);
                break;
            case 0:    //AQI
            default:
                level = AMapHelper.getInstance().getAqiLevel(airDistributeData.aqi);
                break;
        }
        return level;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * description:获取自定义Mark
     *
     * param text 文字
     * param level 空气质量等级
     */
    private BitmapDescriptor getCustomDescriptor(String text, int level) {
        // Looks the icon up by its text alone, and builds and caches it from the mark layout when
        // it is missing.
        BitmapDescriptor bitmapDescriptor = lruCacheManager.getCache(text);
        if (bitmapDescriptor == null) {
            View povitView = LayoutInflater.from(this).inflate(R.layout.item_air_map_mark, null);
            TextView takeoverTag = povitView.findViewById(R.id.air_map_mark_title);
            takeoverTag.setText(text);
            takeoverTag.setBackground(ContextCompat.getDrawable(this, AMapHelper.getInstance().drawableFromLevel(level)));
            bitmapDescriptor = BitmapDescriptorFactory.fromView(povitView);
            lruCacheManager.putCache(text, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }


    /**
     * description:获取圆形Mark
     *
     * param level
     */
    private BitmapDescriptor getRoundDescriptor(int level) {
        // Round icons depend only on the level, so the level's string form is both the lookup key
        // and the storage key.
        BitmapDescriptor bitmapDescriptor = lruCacheManager.getCache("" + level);
        if (bitmapDescriptor == null) {
            View povitView = LayoutInflater.from(this).inflate(R.layout.item_air_map_mark_round, null);
            AirAQIRoundBgView aqiRoundBgView = povitView.findViewById(R.id.air_map_mark_title);
            aqiRoundBgView.setLevel(level);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(povitView);
            lruCacheManager.putCache(String.valueOf(level), bitmapDescriptor);
        }
        return bitmapDescriptor;
    }
}
