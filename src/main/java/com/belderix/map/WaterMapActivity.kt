/*
 * Shows a map of water-quality markers that switches between river-water and drinking-water data,
 * and between province, city and area detail as the zoom changes. The presenter delivers the
 * location and five datasets through the View callbacks. Each callback stores its list, sets a
 * ready flag, and the river-area and drink-area callbacks may draw at once. Each finished camera
 * move refreshes the visible bounds and, after a 300 ms debounce, runs updateCountryMarker, which
 * clears the map and redraws only markers inside those bounds. River levels filter on a background
 * thread and draw on the main thread, guarded by a generation counter so stale results are
 * dropped, and marker icons are rendered from an inflated layout and cached by key.
 */
package com.belderix.map

import android.Manifest
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.pelralia.watermap352.base.BaseActivity
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.pelralia.watermap352.bean.WaterRiverEntity
import com.pelralia.watermap352.extensions.dp2Px
import com.pelralia.watermap352.extensions.getScreenHeight
import com.pelralia.watermap352.extensions.getScreenWidth
import com.pelralia.watermap352.extensions.showToast
import com.pelralia.watermap352.store.FileStore
import com.pelralia.watermap352.utils.CustomToastUtils
import com.pelralia.watermap352.utils.FileUtils
import com.pelralia.watermap352.utils.LruCacheManager
import com.belderix.project352.utils.StatusBarUtil
import com.pelralia.watermap352.utils.SystemBarCompat
import com.pelralia.watermap352.utils.getDrinkAreaCacheString
import com.pelralia.watermap352.utils.getDrinkCityCacheString
import com.pelralia.watermap352.utils.getRiverAreaCacheString
import com.pelralia.watermap352.utils.getRiverCityCacheString
import com.pelralia.watermap352.widget.DrinkAreaWindowAdapter
import com.pelralia.watermap352.widget.DrinkCityWindowAdapter
import com.pelralia.watermap352.widget.WaterRiverWindowAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belderix.map.adapter.WaterQualityWindowAdapter
import com.belderix.map.presenter.WaterMapContract
import com.belderix.map.util.AMapHelper
import com.belderix.project352.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * aMap is lateinit and is assigned only in initMap, so initListener and every drawing method need
 * initData to have run first, or reading aMap throws UninitializedPropertyAccessException.
 */
class WaterMapActivity : BaseActivity(), WaterMapContract.View {

    /**
     * Created in initData and registered as a lifecycle observer; the cast there fails at runtime
     * if the created presenter is not a LifecycleObserver.
     */
    private var mPresenter: WaterMapContract.Presenter? = null
    /**
     * Subscription that animates the loading title; null means not running, which is what
     * startUpdateToolbar checks to avoid starting a second one.
     */
    private var dispose: Disposable? = null
    private lateinit var aMap: AMap
    /**
     * Rebuilt on every getMarker call, so it only ever holds the options of the most recently
     * added marker.
     */
    private lateinit var options: MarkerOptions

    /**
     * Screen point a tapped marker is scrolled to: half the width and five eighths of the height;
     * a 1080 x 2400 screen gives (540, 1500).
     */
    private var targetX = 0
    private var targetY = 0

    /**
     * Caches rendered marker icons by the key strings from the get*CacheString helpers; while it
     * is null the get*Descriptor methods still build icons but cache none.
     */
    private var lruCacheManager: LruCacheManager? = null
    /**
     * Set by a marker tap; the next updateCountryMarker run, reached through the camera scroll the
     * tap starts, shows that marker's info and resets the flag.
     */
    private var markerIsClick = false
    /**
     * Last tapped marker; for drink entities getMarker repoints it at the redrawn marker at the
     * same position, because aMap.clear removes the old one.
     */
    private var mCurrentMarker: Marker? = null
    /**
     * Placeholder drawn below a tapped river marker to carry its info window; any map touch
     * removes it and sets this back to null.
     */
    private var mEmptyMarker: Marker? = null
    /**
     * Markers added since the last clear; every switch* method empties it together with
     * aMap.clear.
     */
    private val markers: ArrayList<Marker> = ArrayList()

    // 添加更新节流机制
    private var isUpdatingMarkers = false
    /**
     * Main-looper handler: both the debounced update and the background filter results are posted
     * here, so all marker drawing happens on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The pending debounced update; each camera stop replaces it, so only the last stop within 300
     * ms produces a redraw.
     */
    private var updateMarkerRunnable: Runnable? = null
    // Incremented on every marker clear; background results from older clears are dropped.
    private var markerGeneration = 0

    /**
     * City and province levels use WaterQualityEntity lists; the river area level uses
     * WaterRiverEntity. mWaterRiverAreaModelList is the raw download, and
     * mWaterRiverAreaRealModelList is the thinned list from initRiverRealList, which is the one
     * drawn.
     */
    private val mWaterRiverCityModelList = ArrayList<WaterQualityEntity>()
    private val mWaterRiverProvinceModelList = ArrayList<WaterQualityEntity>()
    private val mWaterRiverAreaModelList = ArrayList<WaterRiverEntity>()
    private val mWaterRiverAreaRealModelList = ArrayList<WaterRiverEntity>()
    private val mWaterDrinkAreaModelList = ArrayList<DrinkWaterAreaEntity>()
    private val mWaterDrinkCityModelList = ArrayList<DrinkWaterCityEntity>()
    /**
     * -1.0 in both means no location fix yet; the location button checks for exactly this pair
     * before moving the camera.
     */
    private var mLatitudel = -1.0
    private var mLongitude = -1.0

    /**
     * All five must be true before the water-source picker opens and before the loading title
     * stops; the river flag and the drink-area flag also gate updateCountryMarker.
     */
    private var mRiverDataOK = false
    private var mProvinceDataOK = false
    private var mCityDataOK = false
    private var mDrinkAreaDataOK = false
    private var mDrinkCityDataOK = false

    /**
     * Starts at 9.5 (11.5 - 2), which falls in the river city band and the drink area band; the
     * category picker redraws with this value before any camera stop has stored a real zoom.
     */
    private var mCurrentZoomLevel = ZOOM_TO_SCALE - 2
    /**
     * Read from the intent extra param_show_drink, default true; false starts in river mode and
     * hides the picker button.
     */
    private var showDrink = true

    companion object {
        private const val TAG = "WaterMapActivity"
        /**
         * Zoom used when centring on the user's location, and the base from which the level
         * thresholds in updateRiverMarker and updateDrinkMarker are subtracted.
         */
        private const val ZOOM_TO_SCALE = 11.5f
        private const val RC_LOCATION = 101
        private const val WATER_CATEGORY_RIVER = 1
        private const val WATER_CATEGORY_DRINK = 2
    }

    /**
     * Category currently drawn; updateCountryMarker stores it after drawing, and the data
     * callbacks read it to decide whether to draw at once.
     */
    private var mCurrentWaterCategory = WATER_CATEGORY_DRINK

    // 添加地图可见区域相关字段
    private var topLeftLatLng = LatLng(-1.0, -1.0)
    private var bottomRightLatLng = LatLng(-1.0, -1.0)

    override fun initData(savedInstanceState: Bundle?) {
        SystemBarCompat.tint(this, findViewById(R.id.ll_main))
        StatusBarUtil.setLightMode(this)
        FileStore.setMapDir(this)

        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        targetX = (screenWidth / 2.0f).toInt()
        targetY = (screenHeight * 5.0f / 8.0f).toInt()

        // The MapView must receive onCreate with the saved state before initMap reads its map;
        // onResume, onPause and onDestroy are forwarded further below.
        findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
        initMap()
        startUpdateToolbar()
        lruCacheManager = LruCacheManager()
        mPresenter = WaterMapContract.create(this)
        // Created before requiresPermissions, because that method calls mPresenter?.startLocation
        // and the safe call would do nothing while the presenter is null.
        lifecycle.addObserver(mPresenter as LifecycleObserver)

        requiresPermissions()

        val intent = intent
        // In river mode the picker button is hidden, so the category stays river unless the picker
        // is reached another way.
        showDrink = intent.getBooleanExtra("param_show_drink", true)

        if (!showDrink) {
            mCurrentWaterCategory = WATER_CATEGORY_RIVER
            findViewById<TextView>(R.id.city_indicator).setVisibility(View.GONE)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so it sets the exit animation for this activity's close.
        overridePendingTransition(R.anim.slide_null, R.anim.slide_out_bottom_fast)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_water_map1
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Without a fix a toast is shown; otherwise the camera centres on the last fix at
        // ZOOM_TO_SCALE, and the resulting camera stop triggers a debounced redraw.
        findViewById<ImageView>(R.id.map_location).setOnClickListener {
            if (mLatitudel == -1.0 && mLongitude == -1.0) {
                CustomToastUtils.showDefaultToast(this, "定位不成功")
                return@setOnClickListener
            }
            aMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mLatitudel, mLongitude), ZOOM_TO_SCALE
                )
            )
        }

        findViewById<TextView>(R.id.city_indicator).setOnClickListener {
            // The picker only toggles once all five datasets have arrived; until then a loading
            // toast is shown instead.
            if (mRiverDataOK && mCityDataOK && mProvinceDataOK && mDrinkAreaDataOK && mDrinkCityDataOK) {
                findViewById<RadioGroup>(R.id.rg_water_source).apply {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
                return@setOnClickListener
            }
            showToast("加载中...", Toast.LENGTH_SHORT)
        }

        // Switching category redraws at once, without the debounce, at the last stored zoom;
        // updateCountryMarker stores the new category only after drawing, and the picker is closed
        // afterwards.
        findViewById<RadioGroup>(R.id.rg_water_source).setOnCheckedChangeListener { _, checkedId ->
            val cityIndicator = findViewById<TextView>(R.id.city_indicator)
            val dataSourceTV = findViewById<TextView>(R.id.tv_data_source)
            val waterSourceGroup = findViewById<RadioGroup>(R.id.rg_water_source)

            when (checkedId) {
                R.id.rb_river_water -> {
                    cityIndicator.text = "地表水质"
                    updateCountryMarker(mCurrentZoomLevel, WATER_CATEGORY_RIVER)
                    dataSourceTV.visibility = View.VISIBLE
                }
                R.id.rb_drink_water -> {
                    cityIndicator.text = "饮用水质"
                    updateCountryMarker(mCurrentZoomLevel, WATER_CATEGORY_DRINK)
                    dataSourceTV.visibility = View.GONE
                }
            }

            waterSourceGroup.visibility = View.GONE
        }

        // Any touch undoes showMarkerInfo: it hides open info windows, makes the tapped marker
        // visible again and removes the river placeholder from both the list and the map.
        aMap.setOnMapTouchListener { motionEvent ->
            mCurrentMarker?.let {
                if (it.isInfoWindowShown) {
                    it.hideInfoWindow()
                }
                it.isVisible = true
            }
            mEmptyMarker?.let {
                if (it.isInfoWindowShown) {
                    it.hideInfoWindow()
                }
                markers.remove(it)
                it.remove()
                mEmptyMarker = null
            }
        }

        // A map tap first closes the picker if it is open and does nothing else.
        aMap.setOnMapClickListener { latLng ->
            findViewById<RadioGroup>(R.id.rg_water_source).apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                    return@setOnMapClickListener
                }
            }
        }

        // A tap records the marker and scrolls it to the target point. For example, a marker at
        // screen (800, 900) with target (540, 1500) scrolls by (260, -600). The info window only
        // appears after the resulting camera stop runs the debounced redraw. Returning true
        // consumes the tap, so the map's default marker-click handling is skipped.
        aMap.setOnMarkerClickListener { marker ->
            mCurrentMarker = marker
            markerIsClick = true
            val x: Int= aMap.projection.toScreenLocation(marker.position).x
            val y: Int= aMap.projection.toScreenLocation(marker.position).y
            aMap.animateCamera(
                CameraUpdateFactory.scrollBy(
                    x - targetX.toFloat(),
                    y - targetY.toFloat()
                )
            )
            true
        }

        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}

            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                cameraPosition?.let {
                    // 相机移动完成时更新屏幕边界
                    updateScreenBounds()
                    // Bounds are refreshed before scheduling, so the debounced redraw filters
                    // against the view the camera just settled on.
                    scheduleUpdateCountryMarker(it.zoom, mCurrentWaterCategory)
                }
            }
        })
    }

    /**
     * Runs after a redraw that followed a marker tap. It closes the picker and finds the map point
     * 30 dp below the tapped marker on screen. River markers are hidden and an empty placeholder
     * is drawn at that point to carry the info window; drink markers keep their own. The window of
     * whichever marker applies is then toggled.
     */
    private fun showMarkerInfo() {
        findViewById<RadioGroup>(R.id.rg_water_source).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        val x: Int= aMap.projection.toScreenLocation(mCurrentMarker?.position).x
        val y: Int= aMap.projection.toScreenLocation(mCurrentMarker?.position).y
        // For example, a marker at screen y 1500 with dp2Px(30) giving 90 px is converted from
        // screen point y 1590 back to a latitude and longitude.
        val latLng = aMap.projection.fromScreenLocation(
            Point(
                x,
                y + dp2Px(30.0f)
            )
        )

        // For river entities, the entity's own latitude and longitude strings are set to the
        // shifted point while the placeholder is drawn from them, then restored.
        mCurrentMarker?.`object`?.also {
            when(it){
                is WaterRiverEntity -> {
                    mCurrentMarker?.isVisible = false
                    val oldLatitude = it.latitude
                    val oldLongitude = it.longitude
                    it.latitude = latLng.latitude.toString()
                    it.longitude = latLng.longitude.toString()
                    // The finally block restores the coordinates even if drawing throws, for
                    // instance when no empty descriptor exists. The placeholder holds this same
                    // entity as its object, so after this the entity carries its original
                    // coordinates again.
                    try {
                        mEmptyMarker = drawRiverAreaEmptyMarkers(it)
                    } finally {
                        it.latitude = oldLatitude
                        it.longitude = oldLongitude
                    }
                }
                is WaterQualityEntity -> {
                    // City- and province-level river entities get the same hidden-marker and
                    // placeholder treatment as area-level ones.
                    mCurrentMarker?.isVisible = false
                    val oldLatitude = it.latitude
                    val oldLongitude = it.longitude
                    it.latitude = latLng.latitude.toString()
                    it.longitude = latLng.longitude.toString()
                    try {
                        mEmptyMarker = drawRiverCityEmptyMarkers(it)
                    } finally {
                        it.latitude = oldLatitude
                        it.longitude = oldLongitude
                    }
                }
                is DrinkWaterAreaEntity -> {
                    // Drink markers stay visible and get no placeholder, so the toggle below acts
                    // on the tapped marker itself.
                    mCurrentMarker?.isVisible = true
                    mEmptyMarker = null
                }
                is DrinkWaterCityEntity -> {
                    mCurrentMarker?.isVisible = true
                    mEmptyMarker = null
                }
            }
        }


        // Toggles: if the chosen marker's window is already open this hides it, otherwise it opens
        // it through the current info window adapter.
        if (mEmptyMarker == null) {
            mCurrentMarker?.apply {
                if (isInfoWindowShown) {
                    Log.e(TAG, "onMarkerClick: hideInfoWindow")
                    hideInfoWindow()
                } else {
                    Log.e(TAG, "onMarkerClick: showInfoWindow")
                    showInfoWindow()
                }
            }
        } else {
            mEmptyMarker?.apply {
                if (isInfoWindowShown) {
                    Log.e(TAG, "onMarkerClick: hideInfoWindow")
                    hideInfoWindow()
                } else {
                    Log.e(TAG, "onMarkerClick: showInfoWindow")
                    showInfoWindow()
                }
            }
        }
    }

    /**
     * EasyPermissions calls this method again after the user grants RC_LOCATION, so location
     * starts without extra code in the result handler.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private fun requiresPermissions() {
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            mPresenter?.startLocation(this)
        } else EasyPermissions.requestPermissions(
            this, "需要获取权限", RC_LOCATION, *perms
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what lets it invoke the @AfterPermissionGranted method
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view).onDestroy()
        // The loading animation is disposed and the pending debounced redraw is removed, so
        // neither runs against the destroyed map view.
        stopUpdateToolbar()
        // 清理Handler任务
        updateMarkerRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Stores the fix used by the location button and centres the camera on it at ZOOM_TO_SCALE;
     * the camera stop that follows triggers a debounced redraw.
     */
    override fun updateLocation(latitude: Double, longitude: Double) {
        mLatitudel = latitude
        mLongitude = longitude
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    mLatitudel, mLongitude
                ), ZOOM_TO_SCALE
            )
        )
    }

    /**
     * Reads the downloaded JSON file and parses it with Gson into the raw river list, then builds
     * the thinned list. If river mode is active it draws the area level directly.
     */
    override fun onRiverDataDownload(parent_path: String, file_name: String) {
        val json = FileUtils.file2String(File(parent_path, file_name))
        // The TypeToken keeps the element type at runtime, so Gson builds WaterRiverEntity objects
        // rather than generic maps.
        val type = object : TypeToken<List<WaterRiverEntity>?>() {}.type
        mWaterRiverAreaModelList.clear()
        mWaterRiverAreaModelList.addAll(Gson().fromJson<List<WaterRiverEntity>>(json, type))
        mRiverDataOK = true
        checkToolbarTitle()

        initRiverRealList()

        if (mCurrentWaterCategory == WATER_CATEGORY_RIVER) {
            switchAreaLevelMarkerRiver()
        }
    }

    override fun onRiverDataFailed() {}

    /**
     * Only stored here; the city list is drawn when a later river redraw falls in the city zoom
     * band.
     */
    override fun onCityDataGet(list: List<WaterQualityEntity>) {
        mWaterRiverCityModelList.clear()
        mWaterRiverCityModelList.addAll(list)
        mCityDataOK = true
        checkToolbarTitle()
    }

    override fun onCityDataFailed() {}

    /**
     * Only stored here; the province list is drawn when a later river redraw falls below zoom 8.
     */
    override fun onProvinceDataGet(list: List<WaterQualityEntity>) {
        mWaterRiverProvinceModelList.clear()
        mWaterRiverProvinceModelList.addAll(list)
        mProvinceDataOK = true
        checkToolbarTitle()
    }

    override fun onProvinceDataFailed() {
    }

    /**
     * Drink is the default category, so this usually draws the first visible markers, provided the
     * screen bounds are known by then.
     */
    override fun onDrinkWaterAreaGet(list: List<DrinkWaterAreaEntity>) {
        mWaterDrinkAreaModelList.clear()
        mWaterDrinkAreaModelList.addAll(list)
        mDrinkAreaDataOK = true
        checkToolbarTitle()

        if (mCurrentWaterCategory == WATER_CATEGORY_DRINK) {
            switchAreaLevelMarkerDrink()
        }
    }

    override fun onDrinkWaterAreaFailed() {}

    /**
     * Only stored here; drink city markers are drawn when a drink redraw runs at zoom 8 or below.
     */
    override fun onDrinkWaterCityGet(list: List<DrinkWaterCityEntity>) {
        mWaterDrinkCityModelList.clear()
        mWaterDrinkCityModelList.addAll(list)
        mDrinkCityDataOK = true
        checkToolbarTitle()
    }

    override fun onDrinkWaterCityFailed() {}

    private fun initMap() {
        aMap = findViewById<MapView>(R.id.map_view).map
        // The custom style is read from the asset files style.data and style_extra.data; use
        // closes each stream after reading.
        val styleOptions = CustomMapStyleOptions().apply {
            setEnable(true)
            setStyleData(assets.open("style.data").use { it.readBytes() })
            setStyleExtraData(assets.open("style_extra.data").use { it.readBytes() })
        }
        aMap.setCustomMapStyle(styleOptions)

        aMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
        }

        // The accuracy circle is transparent and the location icon is rendered from a layout;
        // LOCATION_TYPE_LOCATE locates once and moves the view to the fix.
        val myLocationStyle = MyLocationStyle().apply {
            strokeColor(ContextCompat.getColor(this@WaterMapActivity, R.color.transparent))
            radiusFillColor(ContextCompat.getColor(this@WaterMapActivity, R.color.transparent))
            strokeWidth(4.0f)
            myLocationIcon(
                BitmapDescriptorFactory.fromView(
                    LayoutInflater.from(this@WaterMapActivity).inflate(
                        R.layout.view_water_map_location_icon, null
                    )
                )
            )
            myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        }

        aMap.setMyLocationStyle(myLocationStyle)
        aMap.isMyLocationEnabled = true
        // Drink area is the starting category, so its adapter is the default; updateRiverMarker
        // and updateDrinkMarker swap the adapter to match each level's entity type.
        aMap.setInfoWindowAdapter(DrinkAreaWindowAdapter(this@WaterMapActivity))
        
        // 添加地图加载完成监听器，确保初始化时有正确的边界信息
        aMap.setOnMapLoadedListener {
            // Without this, bounds stay at (-1, -1) and nothing is drawn until the first camera
            // stop.
            updateScreenBounds()
        }
    }

    /**
     * 延迟更新地图标记，避免高频率调用
     */
    private fun scheduleUpdateCountryMarker(zoom: Float, category: Int) {
        // Debounce: if stops are scheduled at 0 ms and 200 ms, the first runnable is removed and
        // only the second runs, at 500 ms.
        updateMarkerRunnable?.let { handler.removeCallbacks(it) }
        updateMarkerRunnable = Runnable {
            // The runnable skips its update while isUpdatingMarkers is set.
            if (!isUpdatingMarkers) {
                updateCountryMarker(zoom, category)
            }
        }
        handler.postDelayed(updateMarkerRunnable!!, 300) // 300ms延迟
    }

    /**
     * Redraws the given category at the given zoom. It returns early if that category's main
     * dataset is missing: the river download for river, the drink-area list for drink. City and
     * province lists are not checked, so if they have not arrived the redraw clears the map and
     * draws nothing.
     */
    private fun updateCountryMarker(zoom: Float, category: Int) {
        // 防止数据未加载完成时更新
        if ((category == WATER_CATEGORY_RIVER && !mRiverDataOK) ||
            (category == WATER_CATEGORY_DRINK && !mDrinkAreaDataOK)) {
            return
        }
        
        // 标记正在更新，避免重复调用
        isUpdatingMarkers = true
        
        try {
            when (category) {
                WATER_CATEGORY_RIVER -> {
                    updateRiverMarker(zoom, mCurrentWaterCategory != category)
                }
                WATER_CATEGORY_DRINK -> {
                    updateDrinkMarker(zoom, mCurrentWaterCategory != category)
                }
            }
            
            // Zoom and category are stored only after drawing returns; if drawing throws they keep
            // their old values, while the finally block still resets isUpdatingMarkers.
            mCurrentZoomLevel = zoom
            mCurrentWaterCategory = category
            
            // A pending tap is handled after the redraw, so showMarkerInfo sees the marker that
            // getMarker may have repointed mCurrentMarker to.
            if (markerIsClick) {
                showMarkerInfo()
                markerIsClick = false
            }
        } finally {
            isUpdatingMarkers = false
        }
    }

    /**
     * River bands: zoom above 10 draws areas, zoom 8 to 10 draws cities, and zoom below 8 draws
     * provinces. For example, zoom 9.5 gives the city level with the WaterQualityEntity info
     * window adapter.
     */
    private fun updateRiverMarker(zoom: Float, categoryChanged: Boolean) {
        Log.e(TAG, "updateRiverMarker ${zoom}")
        when {
            zoom > ZOOM_TO_SCALE - 1.5f -> {
                switchAreaLevelMarkerRiver()
                aMap.setInfoWindowAdapter(WaterRiverWindowAdapter(this@WaterMapActivity))
            }
            zoom >= ZOOM_TO_SCALE - 3.5f -> {
                switchCityLevelMarkerRiver()
                aMap.setInfoWindowAdapter(WaterQualityWindowAdapter(this@WaterMapActivity))
            }
            zoom < ZOOM_TO_SCALE - 3.5f -> {
                switchProvinceLevelMarkerRiver()
                aMap.setInfoWindowAdapter(WaterQualityWindowAdapter(this@WaterMapActivity))
            }
        }
    }

    /**
     * Drink bands: zoom above 8 draws areas, and zoom 8 or below draws cities; exactly 8.0 gives
     * the city level.
     */
    private fun updateDrinkMarker(zoom: Float, categoryChanged: Boolean) {
        when {
            zoom > ZOOM_TO_SCALE - 3.5f -> {
                switchAreaLevelMarkerDrink()
                aMap.setInfoWindowAdapter(DrinkAreaWindowAdapter(this@WaterMapActivity))
            }
            else -> {
                switchCityLevelMarkerDrink()
                aMap.setInfoWindowAdapter(DrinkCityWindowAdapter(this@WaterMapActivity))
            }
        }
    }

    private fun switchAreaLevelMarkerDrink() {
        // Drink drawing is synchronous on the main thread, but raising the generation still drops
        // any river filter result that is still in flight.
        markerGeneration++
        markers.clear()
        aMap.clear()
        for (model in mWaterDrinkAreaModelList) {
            drawDrinkAreaMarkers(model)
        }
    }

    private fun switchCityLevelMarkerDrink() {
        markerGeneration++
        markers.clear()
        aMap.clear()
        for (model in mWaterDrinkCityModelList) {
            drawDrinkCityMarkers(model)
        }
    }

    /**
     * Thins the raw river list city by city. Within a city, each entry with coordinates that has
     * not been dropped itself drops every later entry within 10000 m (calculateLineDistance gives
     * metres) or lacking coordinates. An entry without coordinates drops itself, and the rest are
     * appended to the drawn list.
     */
    private fun initRiverRealList() {
        // Groups entries by their city field, keeping download order within each group; the order
        // of the groups comes from HashMap iteration and is not fixed.
        val municipalityMap = HashMap<String, ArrayList<Any>>()
        for (model in mWaterRiverAreaModelList) {
            if (municipalityMap.containsKey(model.city)) {
                municipalityMap[model.city]?.add(model)
            } else {
                municipalityMap[model.city] = ArrayList()
                municipalityMap[model.city]?.add(model)
            }
        }

        for (municipality in municipalityMap.entries) {
            val areaModels = municipality.value

            val indexList = ArrayList<Any>()

            for (i in areaModels.indices) {
                if (indexList.contains(i)) {
                    continue
                }
                // The last entry is never examined as a base. Example: A, then B 5 km from A, then
                // C 30 km from A gives: A drops B, B is skipped, and the loop stops at C, so A and
                // C are kept. A city with one entry always keeps it.
                if (i + 1 >= areaModels.size) {
                    break
                }

                (areaModels[i] as WaterRiverEntity).let { model ->
                    if (!TextUtils.isEmpty(model.latitude) && !TextUtils.isEmpty(
                            model.longitude
                        )
                    ) {
                        val latitude = model.latitude.toDouble()
                        val longitude = model.longitude.toDouble()

                        // Calculate the distance between this model and the models after it in the list.
                        for (j in i + 1 until areaModels.size) {
                            if (indexList.contains(j)) {
                                continue
                            }
                            (areaModels[j] as WaterRiverEntity).let {
                                if (!TextUtils.isEmpty(it.latitude) && !TextUtils.isEmpty(
                                        it.longitude
                                    )
                                ) {
                                    val itLatitude = it.latitude.toDouble()
                                    val itLongitude = it.longitude.toDouble()
                                    val distance = AMapUtils.calculateLineDistance(
                                        LatLng(latitude, longitude),
                                        LatLng(
                                            itLatitude,
                                            itLongitude
                                        )
                                    )
                                    if (distance < 10000 && !indexList.contains(j)) {
                                        indexList.add(j)
                                    }
                                } else {
                                    if (!indexList.contains(j)) {
                                        indexList.add(j)
                                    }
                                }
                            }
                        }
                    } else {
                        // Dropping an entry that has no coordinates only affects entries that are
                        // later used as a base; it is still compared and may be dropped by earlier
                        // entries.
                        if (!indexList.contains(i)) {
                            indexList.add(i)
                        }
                    }
                }
            }

            // Survivors are appended and the list is not cleared here, so the drawn list grows
            // with each call.
            areaModels.forEachIndexed { index, any ->
                if (!indexList.contains(index)) {
                    mWaterRiverAreaRealModelList.add((any as WaterRiverEntity))
                }
            }
        }

    }

    private fun switchAreaLevelMarkerRiver() {
        // The generation is captured and the list is copied on the main thread, so the background
        // thread reads a snapshot. The map is cleared at once, so old markers disappear before the
        // new ones arrive.
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverAreaRealModelList)
        markers.clear()
        aMap.clear()
        
        // 使用多线程处理标记数据
        Thread {
            val list = ArrayList<WaterRiverEntity>()
            
            for (model in source) {
                if (model.latitude.isNullOrEmpty() || model.longitude.isNullOrEmpty()) {
                    continue
                }
                val latitude = model.latitude.toDouble()
                val longitude = model.longitude.toDouble()
                
                // A point is kept if it lies between the south and north latitudes and between the
                // west and east longitudes. With bounds 30 to 31 and 120 to 121, (30.5, 120.5) is
                // kept and (31.2, 120.5) is dropped.
                if (latitude > topLeftLatLng.latitude || latitude < bottomRightLatLng.latitude ||
                    longitude < topLeftLatLng.longitude || longitude > bottomRightLatLng.longitude) {
                    continue
                }
                list.add(model)
            }
            
            // 在主线程中添加标记
            handler.post {
                // If another clear happened while filtering, this result belongs to an older view
                // and is discarded.
                if (generation != markerGeneration) return@post
                list.forEach { model ->
                    drawRiverAreaMarkers(model)
                }
            }
        }.start()
    }

    /**
     * City-level river markers follow the same snapshot, background filter and generation check as
     * the area level.
     */
    private fun switchCityLevelMarkerRiver() {
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverCityModelList)
        markers.clear()
        aMap.clear()
        
        // 使用多线程处理标记数据
        Thread {
            val list = ArrayList<WaterQualityEntity>()
            
            for (model in source) {
                if (model.latitude.isNullOrEmpty() || model.longitude.isNullOrEmpty()) {
                    continue
                }
                val latitude = model.latitude.toDouble()
                val longitude = model.longitude.toDouble()
                
                if (latitude > topLeftLatLng.latitude || latitude < bottomRightLatLng.latitude ||
                    longitude < topLeftLatLng.longitude || longitude > bottomRightLatLng.longitude) {
                    continue
                }
                list.add(model)
            }
            
            // 在主线程中添加标记
            handler.post {
                if (generation != markerGeneration) return@post
                list.forEach { model ->
                    drawRiverCityMarkers(model)
                }
            }
        }.start()
    }

    /**
     * Province entities are also WaterQualityEntity, so they are drawn with drawRiverCityMarkers
     * and the city icon style.
     */
    private fun switchProvinceLevelMarkerRiver() {
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverProvinceModelList)
        markers.clear()
        aMap.clear()
        
        // 使用多线程处理标记数据
        Thread {
            val list = ArrayList<WaterQualityEntity>()
            
            for (model in source) {
                if (model.latitude.isNullOrEmpty() || model.longitude.isNullOrEmpty()) {
                    continue
                }
                val latitude = model.latitude.toDouble()
                val longitude = model.longitude.toDouble()
                
                if (latitude > topLeftLatLng.latitude || latitude < bottomRightLatLng.latitude ||
                    longitude < topLeftLatLng.longitude || longitude > bottomRightLatLng.longitude) {
                    continue
                }
                list.add(model)
            }
            
            // 在主线程中添加标记
            handler.post {
                if (generation != markerGeneration) return@post
                list.forEach { model ->
                    drawRiverCityMarkers(model)
                }
            }
        }.start()
    }

    /**
     * 更新屏幕边界范围，用于优化Marker显示
     */
    private fun updateScreenBounds() {
        try {
            val visibleRegion = aMap.projection.visibleRegion
            val latLngBounds = visibleRegion.latLngBounds
            
            // 获取屏幕可见区域左上角和右下角的经纬度
            topLeftLatLng = LatLng(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude)
            bottomRightLatLng = LatLng(latLngBounds.southwest.latitude, latLngBounds.northeast.longitude)
            
            Log.d(TAG, "屏幕边界更新 - 左上角: ($topLeftLatLng), 右下角: ($bottomRightLatLng)")
        } catch (e: Exception) {
            Log.e(TAG, "更新屏幕边界失败", e)
        }
    }

    /**
     * Drink entities have numeric coordinates, compared directly without parsing; a marker is
     * added only when a descriptor is available.
     */
    private fun drawDrinkAreaMarkers(model: DrinkWaterAreaEntity) {
        // 只渲染屏幕可见范围内的Marker，避免渲染过多不必要的Marker导致内存消耗
        if (model.latitude > topLeftLatLng.latitude || model.latitude < bottomRightLatLng.latitude ||
            model.longitude < topLeftLatLng.longitude || model.longitude > bottomRightLatLng.longitude) {
            return // 超出屏幕范围，不渲染
        }
        
        val descriptor = getDrinkAreaCustomDescriptor(model)
        val latLng = LatLng(model.latitude, model.longitude)
        
        descriptor?.let {
            getMarker(latLng, it).apply {
                `object` = model
                markers.add(this)
            }
        }
    }

    private fun drawDrinkCityMarkers(model: DrinkWaterCityEntity) {
        // 只渲染屏幕可见范围内的Marker，避免渲染过多不必要的Marker导致内存消耗
        if (model.latitude > topLeftLatLng.latitude || model.latitude < bottomRightLatLng.latitude ||
            model.longitude < topLeftLatLng.longitude || model.longitude > bottomRightLatLng.longitude) {
            return // 超出屏幕范围，不渲染
        }
        
        val descriptor = getDrinkCityCustomDescriptor(model)
        val latLng = LatLng(model.latitude, model.longitude)
        
        descriptor?.let {
            getMarker(latLng, it).apply {
                `object` = model
                markers.add(this)
            }
        }
    }

    /**
     * The bounds are checked again here because they may have changed between the background
     * filter and this main-thread draw.
     */
    private fun drawRiverCityMarkers(model: WaterQualityEntity) {
        if (model.latitude.isNullOrEmpty() || model.longitude.isNullOrEmpty()) return
        
        // 只渲染屏幕可见范围内的Marker，避免渲染过多不必要的Marker导致内存消耗
        if (model.latitude.toDouble() > topLeftLatLng.latitude || model.latitude.toDouble() < bottomRightLatLng.latitude ||
            model.longitude.toDouble() < topLeftLatLng.longitude || model.longitude.toDouble() > bottomRightLatLng.longitude) {
            return // 超出屏幕范围，不渲染
        }
        
        val descriptor = getRiverCityCustomDescriptor(model)
        val latLng = model.latitude?.let {
            model.longitude?.let { it1 ->
                LatLng(it.toDouble(), it1.toDouble())
            }
        }
        
        descriptor?.let {
            if (latLng != null) {
                getMarker(latLng, it).apply {
                    `object` = model
                    markers.add(this)
                }
            }
        }
    }

    private fun drawRiverAreaMarkers(model: WaterRiverEntity) {
        if (model.latitude.isNullOrEmpty() || model.longitude.isNullOrEmpty()) return
        
        // 只渲染屏幕可见范围内的Marker，避免渲染过多不必要的Marker导致内存消耗
        if (model.latitude.toDouble() > topLeftLatLng.latitude || model.latitude.toDouble() < bottomRightLatLng.latitude ||
            model.longitude.toDouble() < topLeftLatLng.longitude || model.longitude.toDouble() > bottomRightLatLng.longitude) {
            return // 超出屏幕范围，不渲染
        }
        
        val descriptor = getRiverAreaCustomDescriptor(model)
        val latLng = model.latitude?.let {
            model.longitude?.let { it1 ->
                LatLng(it.toDouble(), it1.toDouble())
            }
        }
        
        descriptor?.let {
            if (latLng != null) {
                getMarker(latLng, it).apply {
                    `object` = model
                    markers.add(this)
                }
            }
        }
    }

    /**
     * True only while a tap is pending and the tapped marker holds a drink entity at exactly this
     * position. getMarker then repoints mCurrentMarker at the new marker, so showMarkerInfo finds
     * one that is still on the map. Other entity types always give false.
     */
    private fun isClickMarker(latLng: LatLng): Boolean {
        if (markerIsClick && mCurrentMarker != null) {
            (mCurrentMarker?.`object`)?.also {
                when(it){
                    is DrinkWaterAreaEntity ->{
                        return it.latitude == latLng.latitude && it.longitude == latLng.longitude
                    }
                    is DrinkWaterCityEntity ->{
                        return it.latitude == latLng.latitude && it.longitude == latLng.longitude
                    }
                }
            }
        }
        return false
    }

    /**
     * Draws the placeholder at the entity's current coordinates, which showMarkerInfo has already
     * replaced with the shifted point. It throws IllegalStateException when no descriptor exists,
     * and the placeholder is tracked in markers so the touch listener can remove it.
     */
    private fun drawRiverAreaEmptyMarkers(model : WaterRiverEntity): Marker {
        val emptyDescriptor = getEmptyCustomDescriptor()
        val latLng = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        if (emptyDescriptor == null) {
            throw IllegalStateException("Empty descriptor should not be null")
        }
        return getMarker(latLng, emptyDescriptor).apply {
            `object` = model
            markers.add(this)
        }
    }

    private fun drawRiverCityEmptyMarkers(model : WaterQualityEntity): Marker {
        val emptyDescriptor = getEmptyCustomDescriptor()
        val latLng = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        if (emptyDescriptor == null) {
            throw IllegalStateException("Empty descriptor should not be null")
        }
        return getMarker(latLng, emptyDescriptor).apply {
            `object` = model
            markers.add(this)
        }
    }

    /**
     * Every marker passes through here at z-index 1000, so the pending-tap check applies to all
     * levels and categories.
     */
    private fun getMarker(latLng: LatLng, descriptor: BitmapDescriptor): Marker {
        options = MarkerOptions().apply {
            zIndex(1000f)
            position(latLng)
            icon(descriptor)
        }

        return aMap.addMarker(options).also {
            if (isClickMarker(latLng)) mCurrentMarker = it
        }
    }

    /**
     * Each success callback calls this, so whichever of the five arrives last stops the animation
     * and sets the final title one second later.
     */
    private fun checkToolbarTitle() {
        if ( mRiverDataOK && mCityDataOK && mProvinceDataOK&&mDrinkAreaDataOK && mDrinkCityDataOK) {
            stopUpdateToolbar()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                findViewById<TextView>(R.id.toolbar_title).text = "全国水质地图"
            }, 1000)
        }
    }

    /**
     * Icons are cached by key, so models that share a key share one rendered icon, and the key
     * must cover everything the icon shows. A miss inflates the layout, renders it with fromView
     * and stores it.
     */
    private fun getDrinkAreaCustomDescriptor(model: DrinkWaterAreaEntity): BitmapDescriptor? {
        val key = getDrinkAreaCacheString(model)
        var descriptor = lruCacheManager?.getCache(key)

        if (descriptor == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val markerTitle = view.findViewById<TextView>(R.id.marker_title)
            // toInt truncates toward zero, so a TDS of 123.7 is shown as 123 and picks the
            // background for 123.
            markerTitle.text = "${model.TDS.toInt()}"
            markerTitle.background = ContextCompat.getDrawable(this@WaterMapActivity,
                AMapHelper.getInstance().drawableFromTDS(model.TDS.toInt()))
            descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager?.putCache(key, descriptor)
        }
        return descriptor
    }

    private fun getDrinkCityCustomDescriptor(model: DrinkWaterCityEntity): BitmapDescriptor? {
        val key = getDrinkCityCacheString(model)
        var descriptor = lruCacheManager?.getCache(key)

        if (descriptor == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val markerTitle = view.findViewById<TextView>(R.id.marker_title)
            // Shows the district name and the truncated TDS on two lines, with the background
            // chosen from the TDS.
            markerTitle.text = "${model.district}\n${model.TDS.toInt()}"
            markerTitle.background = ContextCompat.getDrawable(this@WaterMapActivity,
                AMapHelper.getInstance().drawableFromTDS(model.TDS.toInt()))
            descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager?.putCache(key, descriptor)
        }
        return descriptor
    }

    private fun getRiverCityCustomDescriptor(model: WaterQualityEntity): BitmapDescriptor? {
        val key = getRiverCityCacheString(model)
        var descriptor = lruCacheManager?.getCache(key)

        if (descriptor == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val markerTitle = view.findViewById<TextView>(R.id.marker_title)
            // Shows the name and count on two lines over a fixed city background, the same for
            // every city or province entity.
            markerTitle.text = "${model.name}\n${model.count}"
            markerTitle.background = ContextCompat.getDrawable(
                this@WaterMapActivity,
                R.mipmap.map_layer_city
            )
            descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager?.putCache(key, descriptor)
        }
        return descriptor
    }

    private fun getRiverAreaCustomDescriptor(model: WaterRiverEntity): BitmapDescriptor? {
        val key = getRiverAreaCacheString(model)
        var descriptor = lruCacheManager?.getCache(key)
        if (descriptor == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val markerTitle = view.findViewById<TextView>(R.id.marker_title)
            // The one quality label equal to this literal is shown with its last character
            // dropped; every other label is shown as is, and the background is chosen from the
            // full label.
            markerTitle.text =
                if (model.water_quality == "劣\u2164类") "劣\u2164" else model.water_quality
            markerTitle.background = ContextCompat.getDrawable(
                this@WaterMapActivity,
                AMapHelper.getInstance().drawableFromWaterQuality(model.water_quality)
            )
            descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager?.putCache(key, descriptor)
        }
        return descriptor
    }

    /**
     * A single shared icon under the fixed key "empty"; it has a background and no text, and is
     * used by both placeholder kinds.
     */
    private fun getEmptyCustomDescriptor(): BitmapDescriptor? {
        val key = "empty"
        var descriptor = lruCacheManager?.getCache(key)
        if (descriptor == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val markerTitle = view.findViewById<TextView>(R.id.marker_title)
            markerTitle.background = ContextCompat.getDrawable(
                this@WaterMapActivity,
                R.mipmap.map_layer_empty
            )
            descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager?.putCache(key, descriptor)
        }
        return descriptor
    }

    private fun startUpdateToolbar() {
        if (dispose == null) {
            // Ticks start at once and repeat every 400 ms, and the tick count modulo 3 gives one,
            // two or three dots: ticks 0, 1, 2, 3 show one, two, three, then one dot again.
            // interval emits off the main thread, which is why the view is updated through
            // runOnUiThread.
            dispose = Observable.interval(0, 400, TimeUnit.MILLISECONDS).map {
                val mod = (it % 3).toInt()
                val title = when (mod) {
                    0 -> "数据加载中."
                    1 -> "数据加载中.."
                    else -> "数据加载中..."
                }
                runOnUiThread {
                    findViewById<TextView>(R.id.toolbar_title).text = title
                }
            }.observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
    }

    private fun stopUpdateToolbar() {
        // Clearing the field lets a later startUpdateToolbar start a new animation; this is called
        // both when all data has arrived and in onDestroy.
        dispose?.dispose()
        dispose = null
    }
}
