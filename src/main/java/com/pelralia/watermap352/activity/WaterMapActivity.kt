/*
 * Shows an AMap of water-quality markers in two categories, surface (river) water and drinking
 * water. The category comes from an intent extra and can later be changed with a radio group. The
 * presenter fills six model lists through the WaterMapContract.View callbacks, and each success
 * sets one of five ready flags that gate the category toggle and end the animated loading title.
 * When a camera move finishes, updateCountryMarker maps the zoom to a marker level; only when the
 * level band or the category changes does it clear the map and redraw with a matching info window
 * adapter. Tapping a marker scrolls it to a fixed screen point and toggles its info window, using
 * a temporary placeholder marker for river data.
 */
package com.pelralia.watermap352.activity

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
import androidx.core.content.ContextCompat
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
import com.pelralia.watermap352.R
import com.pelralia.watermap352.base.BaseActivity
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.pelralia.watermap352.bean.WaterRiverEntity
import com.pelralia.watermap352.contract.WaterMapContract
import com.pelralia.watermap352.extensions.dp2Px
import com.pelralia.watermap352.extensions.getScreenHeight
import com.pelralia.watermap352.extensions.getScreenWidth
import com.pelralia.watermap352.extensions.showToast
import com.pelralia.watermap352.store.FileStore
import com.pelralia.watermap352.utils.AMapHelper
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
import com.pelralia.watermap352.widget.WaterQualityWindowAdapter
import com.pelralia.watermap352.widget.WaterRiverWindowAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class WaterMapActivity : BaseActivity(),WaterMapContract.View{
    private val TAG = "WaterMapActivity"

    /**
     * Zoom used when the camera goes to the device location. At 11.5 the river map is in its area
     * band (above 10) and the drink map in its area band (above 8).
     */
    private val ZOOM_TO_SCALE = 11.5f
    private val WATER_CATEGORY_RIVER = 1
    private val WATER_CATEGORY_DRINK = 2
    /**
     * Markers added by the draw methods, in drawing order. The list is cleared together with the
     * map on every level switch, and the tap placeholder is taken out of it when the map is
     * touched.
     */
    private val markers =  ArrayList<Marker>()

    private val mWaterRiverCityModelList =  ArrayList<WaterQualityEntity>()
    private val mWaterRiverProvinceModelList =  ArrayList<WaterQualityEntity>()
    /**
     * River stations parsed from the downloaded file.
     */
    private val mWaterRiverAreaModelList =  ArrayList<WaterRiverEntity>()
    /**
     * Subset of the river stations kept by initRiverRealList; the river area level draws from this
     * list.
     */
    private val mWaterRiverAreaRealModelList =  ArrayList<WaterRiverEntity>()
    private val mWaterDrinkAreaModelList = ArrayList<DrinkWaterAreaEntity>()
    private val mWaterDrinkCityModelList = ArrayList<DrinkWaterCityEntity>()

    /**
     * A value of -1.0 in both fields means no location fix has arrived yet; the location button
     * checks for that pair before moving the camera.
     */
    private var mLatitudel = -1.0
    private var mLongitude = -1.0
    /**
     * One flag per data set, each set only by its success callback. All five must be true before
     * the category toggle opens and before checkToolbarTitle ends the loading animation.
     */
    private var mRiverDataOK = false
    private var mCityDataOK = false
    private var mProvinceDataOK = false
    private var mDrinkAreaDataOK = false
    private var mDrinkCityDataOK = false
    /**
     * Zoom of the last handled camera change. The update methods compare the new zoom against it
     * so they redraw only when a band boundary is crossed.
     */
    private var mCurrentZoomLevel = 9.5f
    /**
     * Read from the param_show_drink extra. False starts in the river category and hides the
     * category toggle.
     */
    private var showDrink = true
    private var mCurrentWaterCategory = WATER_CATEGORY_DRINK
    /**
     * Last tapped marker. For river data it is hidden while mEmptyMarker stands in for it, and it
     * is made visible again on the next map touch.
     */
    private var mCurrentMarker: Marker? = null

    /**
     * Screen point a tapped marker is scrolled to: the horizontal centre and five eighths of the
     * height, set in initData.
     */
    private var targetX = 0
    private var targetY = 0

    private lateinit var mPresenter: WaterMapContract.Presenter
    private lateinit var lruCacheManager: LruCacheManager
    private lateinit var aMap: AMap
    /**
     * Replaced by getMarker for every marker it adds.
     */
    private lateinit var options: MarkerOptions
    /**
     * Subscription of the loading-title animation; it is null until startUpdateToolbar first runs.
     */
    private var dispose: Disposable? = null
    /**
     * Placeholder that carries the info window for a tapped river marker; the map touch listener
     * removes it and sets it to null.
     */
    private var mEmptyMarker: Marker? = null
    // Incremented on every marker clear; a drawing run of an older clear stops adding markers.
    @Volatile private var markerGeneration = 0

    companion object{
        private const val RC_LOCATION = 101
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_water_map
    }

    /**
     * Sets up the bars and the map storage, computes the tap target point, creates the map and the
     * presenter, then asks for location. Example for a 1080 x 2400 screen: targetX = 540 and
     * targetY = 2400 * 5 / 8 = 1500. MapView.onCreate runs before initMap reads the map. The
     * presenter is created before requiresPermissions because that method may call
     * mPresenter.startLocation at once.
     */
    override fun initData(savedInstanceState: Bundle?) {
        SystemBarCompat.tint(this,findViewById(R.id.ll_main))
        StatusBarUtil.setLightMode(this)
        FileStore.setMapDir(this)
        val deviceWidth = getScreenWidth().toFloat()
        val deviceHeight = getScreenHeight().toFloat()
        targetX = (deviceWidth / 2).toInt()
        targetY = (deviceHeight * 5/8).toInt()
        findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)
        initMap()
        lruCacheManager = LruCacheManager()
        mPresenter = WaterMapContract.create(this)
        lifecycle.addObserver(mPresenter)
        requiresPermissions()
        showDrink = intent.getBooleanExtra("param_show_drink",true)
        // Only the category changes here. No markers exist yet; the first draw comes from
        // onRiverDataDownload or onDrinkWaterAreaGet, whichever matches the current category.
        if (!showDrink){
            mCurrentWaterCategory = WATER_CATEGORY_RIVER
            findViewById<TextView>(R.id.city_indicator).visibility = View.GONE
        }
    }

    /**
     * Adds the slide-out exit animation; the switch-map button goes through here too, since it
     * only calls finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_null, R.anim.slide_out_bottom_fast)
    }

    override fun initListener() {
        // Shows a toast and returns until updateLocation has stored a fix; otherwise it moves the
        // camera back to the fix at ZOOM_TO_SCALE.
        findViewById<ImageView>(R.id.map_location).setOnClickListener {
            if (mLatitudel == -1.0 && mLongitude == -1.0){
                CustomToastUtils.showDefaultToast(this@WaterMapActivity,"定位不成功")
                return@setOnClickListener
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(mLatitudel,mLongitude),ZOOM_TO_SCALE))
        }

        findViewById<ImageView>(R.id.iv_switch_map).setOnClickListener {
            finish()
        }

        // Opens or closes the category radio group, but only after all five data sets have
        // arrived; before that it shows a loading toast.
        findViewById<TextView>(R.id.city_indicator).setOnClickListener {
            if (!mRiverDataOK || !mCityDataOK || !mProvinceDataOK || !mDrinkAreaDataOK || !mDrinkCityDataOK){
                showToast("加载中...")
                return@setOnClickListener
            }
            findViewById<RadioGroup>(R.id.rg_water_source).visibility = if (findViewById<RadioGroup>(R.id.rg_water_source).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // A category change redraws at the current zoom. Because the new category differs from
        // mCurrentWaterCategory, updateCountryMarker forces the redraw even when the zoom band is
        // unchanged. Only the river category shows the data-source label.
        findViewById<RadioGroup>(R.id.rg_water_source).setOnCheckedChangeListener { _, i ->
            //i即为改变之后选中项ID
            when(i){
                R.id.rb_drink_water ->{
                    findViewById<TextView>(R.id.city_indicator).text = "饮用水质"
                    updateCountryMarker(mCurrentZoomLevel,WATER_CATEGORY_DRINK)
                    findViewById<TextView>(R.id.tv_data_source).visibility = View.GONE
                }
                R.id.rb_river_water ->{
                    findViewById<TextView>(R.id.city_indicator).text = "地表水质"
                    updateCountryMarker(mCurrentZoomLevel,WATER_CATEGORY_RIVER)
                    findViewById<TextView>(R.id.tv_data_source).visibility = View.VISIBLE
                }
            }
            findViewById<RadioGroup>(R.id.rg_water_source).visibility = View.GONE
        }

        // Any touch on the map closes the open info window and shows the tapped marker again if it
        // was hidden for a placeholder. It also removes the placeholder from both markers and the
        // map.
        aMap.setOnMapTouchListener {
            if (mCurrentMarker != null && mCurrentMarker!!.isInfoWindowShown){
                mCurrentMarker!!.hideInfoWindow()
            }
            mCurrentMarker?.isVisible = true
            if (mEmptyMarker != null){
                if (mEmptyMarker!!.isInfoWindowShown){
                    mEmptyMarker!!.hideInfoWindow()
                }
                markers.remove(mEmptyMarker!!)
                mEmptyMarker!!.remove()
                mEmptyMarker = null
            }
        }

        // A plain map tap only closes the category radio group.
        aMap.setOnMapClickListener {
            if (findViewById<RadioGroup>(R.id.rg_water_source).visibility == View.VISIBLE){
                findViewById<RadioGroup>(R.id.rg_water_source).visibility = View.GONE
            }
        }

        // The listener returns true at the end to mark the click as handled, so the info window
        // toggle and the camera scroll below are done here.
        aMap.setOnMarkerClickListener { marker ->
            if (findViewById<RadioGroup>(R.id.rg_water_source).visibility == View.VISIBLE){
                findViewById<RadioGroup>(R.id.rg_water_source).visibility = View.GONE
            }
            mCurrentMarker = marker
            //点击时就在地图上移一下位置，移动到合适位置即可
            val trueX = aMap.projection.toScreenLocation(marker.position).x
            val trueY = aMap.projection.toScreenLocation(marker.position).y
            // Point 30 dp below the marker on screen, where screen y grows downward, turned back
            // into map coordinates; the river placeholder is placed there.
            val newLatLng = aMap.projection.fromScreenLocation(Point(trueX, trueY + dp2Px(30f)))
            val markerObj = marker.`object`
            // River-level markers are hidden and replaced by a placeholder at the shifted
            // position, and the info window opens on the placeholder. The shifted coordinates are
            // written into the marker's object while the placeholder is drawn, then restored.
            // Drink markers keep their own marker and show the window on it.
            if (markerObj is WaterRiverEntity){
                mCurrentMarker!!.isVisible = false
                val oldLatitude = markerObj.latitude
                val oldLongitude = markerObj.longitude
                markerObj.latitude = newLatLng.latitude.toString()
                markerObj.longitude = newLatLng.longitude.toString()
                mEmptyMarker = drawRiverAreaEmptyMarkers(markerObj)
                markerObj.latitude = oldLatitude
                markerObj.longitude = oldLongitude
            }else if (markerObj is WaterQualityEntity){
                mCurrentMarker!!.isVisible = false
                val oldLatitude = markerObj.latitude
                val oldLongitude = markerObj.longitude
                markerObj.latitude = newLatLng.latitude.toString()
                markerObj.longitude = newLatLng.longitude.toString()
                mEmptyMarker = drawRiverCityEmptyMarkers(markerObj)
                markerObj.latitude = oldLatitude
                markerObj.longitude = oldLongitude
            }else if (markerObj is DrinkWaterAreaEntity){
                mCurrentMarker!!.isVisible = true
                mEmptyMarker = null
            }else if (markerObj is DrinkWaterCityEntity){
                mCurrentMarker!!.isVisible = true
                mEmptyMarker = null
            }

            // Toggles the info window on whichever marker carries it: the tapped marker for drink
            // data, the placeholder for river data.
            if (mEmptyMarker == null){
                if (mCurrentMarker!!.isInfoWindowShown){
                    Log.e(TAG,"onMarkerClick: hideInfoWindow")
                    mCurrentMarker!!.hideInfoWindow()
                }else{
                    Log.e(TAG,"onMarkerClick: showInfoWindow")
                    mCurrentMarker!!.showInfoWindow()
                }
            }else{
                if (mEmptyMarker!!.isInfoWindowShown){
                    Log.e(TAG,"onMarkerClick: hideInfoWindow")
                    mEmptyMarker!!.hideInfoWindow()
                }else{
                    Log.e(TAG,"onMarkerClick: showInfoWindow")
                    mEmptyMarker!!.showInfoWindow()
                }
            }

            // Scrolls the camera by the marker's pixel offset from the target point, using the
            // marker's own position rather than the placeholder's shifted one. Example: with
            // target (540, 1500), a marker at (300, 900) gives scrollBy(-240, -600).
            val mapPoint = aMap.projection.toScreenLocation(marker.position)
            val x = mapPoint.x
            val y = mapPoint.y
            val pointRealX = (x - targetX).toFloat()
            val pointRealY = (y - targetY).toFloat()
            aMap.animateCamera(CameraUpdateFactory.scrollBy(pointRealX, pointRealY))
            true
        }

        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener{
            override fun onCameraChange(cameraPosition: CameraPosition?) {

            }
            // Every finished camera move re-checks the marker level for the current category;
            // updateCountryMarker redraws only when the zoom crosses into another band.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                updateCountryMarker(cameraPosition!!.zoom,mCurrentWaterCategory)
            }
        })
    }

    /**
     * EasyPermissions calls this method again once RC_LOCATION is granted, so location starts
     * either at once or after the grant.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private fun requiresPermissions() {
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            mPresenter.startLocation(this)
        } else {
            EasyPermissions.requestPermissions(this, "需要获取权限", RC_LOCATION, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so that EasyPermissions can call the annotated requiresPermissions
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_view).onResume()
        // Starts the loading animation; startUpdateToolbar returns at once if a subscription
        // already exists.
        startUpdateToolbar()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Disposes the title animation before the map view is destroyed, so the interval emits no
        // more values.
        stopUpdateToolbar()
        findViewById<MapView>(R.id.map_view).onDestroy()
        super.onDestroy()
    }

    /**
     * Called by the presenter with a location fix. It stores the fix for the location button and
     * moves the camera there at ZOOM_TO_SCALE.
     */
    override fun updateLocation(latitude: Double ,longitude: Double) {
        mLatitudel = latitude
        mLongitude = longitude
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude,longitude),ZOOM_TO_SCALE))
    }

    /**
     * Reads the downloaded JSON file and replaces the river station list with its parsed entries.
     * It then builds the thinned list before any drawing, because the area level draws from that
     * list. Markers are drawn here only when river is the current category; otherwise the list
     * waits for the next river redraw.
     */
    override fun onRiverDataDownload(parent_path: String, file_name: String) {
        val jsonStr = FileUtils.file2String(File(parent_path, file_name))
        val listType2 = object :TypeToken<List<WaterRiverEntity>>(){}.type
        mWaterRiverAreaModelList.clear()
        mWaterRiverAreaModelList.addAll( Gson().fromJson(jsonStr,listType2))
        mRiverDataOK = true

        checkToolbarTitle()
        initRiverRealList()
        if (mCurrentWaterCategory == WATER_CATEGORY_RIVER){
            switchAreaLevelMarkerRiver()
        }
    }

    override fun onCityDataGet(list: List<WaterQualityEntity>) {
        mWaterRiverCityModelList.clear()
        mWaterRiverCityModelList.addAll(list)
        mCityDataOK = true
        checkToolbarTitle()
    }

    /**
     * Leaves mCityDataOK false, so the loading title keeps animating and the category toggle stays
     * closed until a later onCityDataGet.
     */
    override fun onCityDataFailed() {

    }

    override fun onProvinceDataGet(list: List<WaterQualityEntity>) {
        mWaterRiverProvinceModelList.clear()
        mWaterRiverProvinceModelList.addAll(list)
        mProvinceDataOK = true
        checkToolbarTitle()
    }

    override fun onProvinceDataFailed() {

    }

    /**
     * If drink is the current category, drink area markers are drawn as soon as their data
     * arrives, whatever the zoom.
     */
    override fun onDrinkWaterAreaGet(list: List<DrinkWaterAreaEntity>) {
        mWaterDrinkAreaModelList.clear()
        mWaterDrinkAreaModelList.addAll(list)
        mDrinkAreaDataOK = true
        checkToolbarTitle()
        if (mCurrentWaterCategory == WATER_CATEGORY_DRINK){
            switchAreaLevelMarkerDrink()
        }
    }

    override fun onDrinkWaterAreaFailed() {
    }

    override fun onDrinkWaterCityGet(list: List<DrinkWaterCityEntity>) {
        mWaterDrinkCityModelList.clear()
        mWaterDrinkCityModelList.addAll(list)
        mDrinkCityDataOK = true
        checkToolbarTitle()
    }

    override fun onDrinkWaterCityFailed() {

    }

    override fun onRiverDataFailed() {

    }

    /**
     * Loads the custom map style from two asset files and turns off zoom controls, tilt and
     * rotation. It shows the device position with an icon inflated from a layout and a transparent
     * accuracy circle. The first info window adapter matches the default drink area level; the
     * update methods replace it on every level switch.
     */
    private fun initMap() {
        aMap = findViewById<MapView>(R.id.map_view).map
        val customMapStyleOptions = CustomMapStyleOptions().also {
            it.isEnable = true
            it.styleData = assets.open("style.data").use { s -> s.readBytes() }
            it.styleExtraData = assets.open("style_extra.data").use { s -> s.readBytes() }
        }
        aMap.setCustomMapStyle(customMapStyleOptions)
        // 隐藏缩放按钮
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        // 定位的小图标，使用自定义视图
        val myLocationStyle = MyLocationStyle()
        //设置小蓝点颜色
        myLocationStyle.strokeColor(ContextCompat.getColor(this,R.color.transparent))
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this,R.color.transparent))
        myLocationStyle.strokeWidth(4f)
        val view: View = LayoutInflater.from(this).inflate(R.layout.view_water_map_location_icon, null)
        val icon = BitmapDescriptorFactory.fromView(view)
        myLocationStyle.myLocationIcon(icon)
        // With this type the location layer does not centre the camera; updateLocation moves the
        // camera instead.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle)
        //开启定位图层
        aMap.isMyLocationEnabled = true
        aMap.setInfoWindowAdapter(DrinkAreaWindowAdapter(this))
    }

    /**
     * Picks the river or the drink update. isForce is true when the category changes, so the level
     * is redrawn even within the same zoom band. Both fields are written only after the update,
     * because the update methods compare against the previous zoom. Any other category value only
     * records the zoom and the category.
     */
    private fun updateCountryMarker(zoomLevel:Float,waterCategory:Int){
        if (waterCategory == WATER_CATEGORY_RIVER){
            updateRiverMarker(zoomLevel,if (mCurrentWaterCategory == waterCategory) false else true)
        }else if (waterCategory == WATER_CATEGORY_DRINK){
            updateDrinkMarker(zoomLevel,if (mCurrentWaterCategory == waterCategory) false else true)
        }
        mCurrentZoomLevel = zoomLevel
        mCurrentWaterCategory = waterCategory
    }

    /**
     * River bands: area stations above 10, city results from 8 to 10, province results below 8. A
     * band is redrawn only when forced or when the previous zoom was outside it. Example: going
     * from 9.5 to 10.5 draws the area level; going from 9.5 to 9.8 changes nothing.
     */
    private fun updateRiverMarker(zoomLevel: Float,isForce: Boolean){
        Log.e(TAG,"updateRiverMarker"+zoomLevel)
        when{
            zoomLevel > 10f -> {
                if (isForce || mCurrentZoomLevel <= 10){
                    switchAreaLevelMarkerRiver()
                    aMap.setInfoWindowAdapter(WaterRiverWindowAdapter(this))
                }
            }

            zoomLevel >= 8f -> {
                if (isForce || mCurrentZoomLevel > 10 || mCurrentZoomLevel < 8){
                    switchCityLevelMarkerRiver()
                    aMap.setInfoWindowAdapter(WaterQualityWindowAdapter(this))
                }
            }

            zoomLevel < 8f -> {
                if (isForce || mCurrentZoomLevel >= 8){
                    switchProvinceLevelMarkerRiver()
                    aMap.setInfoWindowAdapter(WaterQualityWindowAdapter(this))
                }
            }
        }
    }

    /**
     * Drink bands: area results above 8, city results at 8 and below. Example: going from 9.5 to 7
     * replaces the area level with the city level; going from 9.5 to 12 redraws nothing.
     */
    private fun updateDrinkMarker(zoomLevel: Float,isForce: Boolean){
        when{
            zoomLevel > 8f -> {
                if (isForce || mCurrentZoomLevel <= 8){
                    switchAreaLevelMarkerDrink()
                    aMap.setInfoWindowAdapter(DrinkAreaWindowAdapter(this))
                }
            }
            else -> {
                if (isForce || mCurrentZoomLevel >= 8){
                    switchCityLevelMarkerDrink()
                    aMap.setInfoWindowAdapter(DrinkCityWindowAdapter(this))
                }
            }
        }
    }

    /**
     * Bumps the generation so that a pending river drawing run stops. It then clears the tracked
     * markers and the map and draws every drink area marker right away.
     */
    private fun switchAreaLevelMarkerDrink(){
        markerGeneration++
        markers.clear()
        aMap.clear()
        mWaterDrinkAreaModelList.forEach {
            drawDrinkAreaMarkers(it)
        }
    }

    private fun switchCityLevelMarkerDrink(){
        markerGeneration++
        markers.clear()
        aMap.clear()
        mWaterDrinkCityModelList.forEach {
            drawDrinkCityMarkers(it)
        }
    }

    /**
     * 处理碰撞逻辑
     */
    private fun initRiverRealList(){
        // Groups river stations by city. Within each city it drops stations without coordinates
        // and any later station closer than 10000 m to an earlier kept one. Example: for A, then B
        // 5 km from A, then C 15 km from A, B is dropped during A's pass and gets no pass of its
        // own, so A and C remain. Survivors are appended to mWaterRiverAreaRealModelList in each
        // city's list order.
        val perAreaDataMap = HashMap<String,ArrayList<WaterRiverEntity>>()
        mWaterRiverAreaModelList.forEach {
            //根据市分装列表
            val cityName = it.city
            val itemList = ArrayList<WaterRiverEntity>()
            if (perAreaDataMap.containsKey(cityName)){
                itemList.addAll(perAreaDataMap[cityName]!!)
                itemList.add(it)
                perAreaDataMap[cityName] = itemList
            }else{
                itemList.add(it)
                perAreaDataMap[cityName] = itemList
            }
        }
        perAreaDataMap.forEach {
            val list = it.value
            val inList = ArrayList<Int>()
            // inList holds the indices dropped so far; a dropped index is neither compared nor
            // used as a reference.
            for (k in list.indices){
                if (!inList.contains(k)){
                    val itemModel1 = list[k]
                    // Empty coordinates drop the station here and in the inner loop, so every
                    // survivor has non-empty coordinate strings for drawRiverAreaMarkers.
                    if (TextUtils.isEmpty(itemModel1.latitude) || TextUtils.isEmpty(itemModel1.longitude)){
                        if (!inList.contains(k)){
                            inList.add(k)
                        }
                        continue
                    }
                    // The last index has nothing after it to compare. It is reached only after its
                    // own coordinate check, so it is kept when it has coordinates.
                    if (k + 1 >= list.size){
                        break
                    }
                    val item1Lng = LatLng(itemModel1.latitude.toDouble(),itemModel1.longitude.toDouble())

                    for (r in k + 1 until list.size){
                        if (!inList.contains(r)){
                            val itemModel2 = list[r]
                            if (TextUtils.isEmpty(itemModel2.latitude) || TextUtils.isEmpty(itemModel2.longitude)){
                                if (!inList.contains(r)){
                                    inList.add(r)
                                }
                                continue
                            }

                            val item2Lng = LatLng(itemModel2.latitude.toDouble(),itemModel2.longitude.toDouble())
                            // Straight-line distance in metres between the two stations.
                            val distance = AMapUtils.calculateLineDistance(item1Lng,item2Lng)
                            if (distance < 10000f){
                                if (!inList.contains(r)){
                                    inList.add(r)
                                }
                            }
                        }
                    }
                }
            }
            // Keeps only the indices never marked, in list order.
            list.forEachIndexed{ index, waterRiverEntity ->
                if (!inList.contains(index)){
                    mWaterRiverAreaRealModelList.add(waterRiverEntity)
                }
            }
        }
    }

    /**
     * Snapshots the list, clears the markers and the map, then draws on the UI thread. Each item
     * checks the generation, so any newer switch stops this run from adding stale markers to the
     * freshly cleared map.
     */
    private fun switchAreaLevelMarkerRiver(){
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverAreaRealModelList)
        markers.clear()
        aMap.clear()
        // The markers are added on the UI thread. markers and the map were already cleared on the
        // calling thread.
        runOnUiThread{
            source.forEach {
                if (generation == markerGeneration) drawRiverAreaMarkers(it)
            }
        }
    }

    /**
     * City-level river results use the same generation check; drawRiverCityMarkers skips entries
     * with null coordinates.
     */
    private fun switchCityLevelMarkerRiver(){
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverCityModelList)
        markers.clear()
        aMap.clear()
        runOnUiThread{
            source.forEach {
                if (generation == markerGeneration) drawRiverCityMarkers(it)
            }
        }
    }

    /**
     * Province results reuse the city marker drawing and its descriptor cache keyed by
     * getRiverCityCacheString.
     */
    private fun switchProvinceLevelMarkerRiver(){
        val generation = ++markerGeneration
        val source = ArrayList(mWaterRiverProvinceModelList)
        markers.clear()
        aMap.clear()
        runOnUiThread{
            source.forEach {
                if (generation == markerGeneration) drawRiverCityMarkers(it)
            }
        }
    }

    /**
     * Each draw method stores its model as the marker object and records the marker in markers.
     * The click listener inspects that object by type to choose between a placeholder and a direct
     * info window.
     */
    fun drawDrinkAreaMarkers(model: DrinkWaterAreaEntity){
        val bitmapDescriptorCity3 = getDrinkAreaCustomDescriptor(model)
        val latLngCity3 = LatLng(model.latitude, model.longitude)
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
    }

    fun drawDrinkCityMarkers(model: DrinkWaterCityEntity){
        val bitmapDescriptorCity3 = getDrinkCityCustomDescriptor(model)
        val latLngCity3 = LatLng(model.latitude, model.longitude)
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
    }

    fun drawRiverCityMarkers(model: WaterQualityEntity){
        if (model.latitude == null || model.longitude == null){
            return
        }
        val bitmapDescriptorCity3 = getRiverCityCustomDescriptor(model)
        val latLngCity3 = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
    }

    private fun drawRiverAreaMarkers(model: WaterRiverEntity){
        val bitmapDescriptorCity3 = getRiverAreaCustomDescriptor(model)
        val latLngCity3 = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
    }

    /**
     * The empty variants place a marker with the shared empty icon and return it so the caller can
     * keep it, as the click listener does for the river ones with mEmptyMarker.
     */
    fun drawDrinkCityEmptyMarkers(model: DrinkWaterCityEntity):Marker{
        val bitmapDescriptorCity3 = getEmptyCustomDescriptor()
        val latLngCity3 = LatLng(model.latitude, model.longitude)
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
        return markerCity3
    }

    fun drawDrinkAreaEmptyMarkers(model: DrinkWaterAreaEntity):Marker{
        val bitmapDescriptorCity3 = getEmptyCustomDescriptor()
        val latLngCity3 = LatLng(model.latitude, model.longitude)
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
        return markerCity3
    }

    fun drawRiverAreaEmptyMarkers(model: WaterRiverEntity):Marker{
        val bitmapDescriptorCity3 = getEmptyCustomDescriptor()
        val latLngCity3 = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
        return markerCity3
    }

    fun drawRiverCityEmptyMarkers(model: WaterQualityEntity):Marker{
        val bitmapDescriptorCity3 = getEmptyCustomDescriptor()
        val latLngCity3 = LatLng(model.latitude.toDouble(), model.longitude.toDouble())
        val markerCity3 = getMarker(latLngCity3, bitmapDescriptorCity3)
        markerCity3.`object` = model
        markers.add(markerCity3)
        return markerCity3
    }

    /**
     * 获取Marker
     * @param latLng 经纬度
     * @param descriptor 图标
     */
    private fun getMarker(latLng: LatLng, descriptor: BitmapDescriptor): Marker {
        // Each call replaces options and adds one marker to the map at zIndex 1000.
        options = MarkerOptions()
        options.zIndex(1000f)
        options.position(latLng)
        options.icon(descriptor)
        return aMap.addMarker(options)
    }

    /**
     * Runs after every success callback. Once all five flags are true, it stops the loading
     * animation and sets the final title 1000 ms later on the main thread.
     */
    private fun checkToolbarTitle(){
        if (mRiverDataOK && mCityDataOK && mProvinceDataOK && mDrinkAreaDataOK && mDrinkCityDataOK){
            stopUpdateToolbar()
            Handler(Looper.getMainLooper()).postDelayed({
                findViewById<TextView>(R.id.toolbar_title).text = "全国水质地图"
            },1000)
        }
    }

    /**
     * Descriptors are cached in lruCacheManager under the key from the matching cache-string
     * helper. A null from getCache counts as a miss: the marker view is inflated and turned into a
     * bitmap once. Drink area markers show the TDS value converted with toInt on a background
     * chosen by AMapHelper.drawableFromTDS.
     */
    private fun getDrinkAreaCustomDescriptor(model: DrinkWaterAreaEntity): BitmapDescriptor {
        val cacheKey = getDrinkAreaCacheString(model)
        val cache = lruCacheManager.getCache(cacheKey)
        if (cache == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val textView = view.findViewById<TextView>(R.id.marker_title)
            textView.text = model.TDS.toInt().toString()
            textView.background = ContextCompat.getDrawable(this,AMapHelper.drawableFromTDS(model.TDS.toInt()))
            val descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager.putCache(cacheKey, descriptor)
            return descriptor
        }
        return cache
    }

    /**
     * Same as the area version, but with the district name above the TDS value.
     */
    private fun getDrinkCityCustomDescriptor(model: DrinkWaterCityEntity): BitmapDescriptor {
        val cacheKey = getDrinkCityCacheString(model)
        val cache = lruCacheManager.getCache(cacheKey)
        if (cache == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val textView = view.findViewById<TextView>(R.id.marker_title)
            textView.text = model.district+"\n"+model.TDS.toInt().toString()
            textView.background = ContextCompat.getDrawable(this,AMapHelper.drawableFromTDS(model.TDS.toInt()))
            val descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager.putCache(cacheKey, descriptor)
            return descriptor
        }
        return cache
    }

    /**
     * River city and province markers show the name and the count on one fixed background.
     */
    private fun getRiverCityCustomDescriptor(model: WaterQualityEntity): BitmapDescriptor {
        val cacheKey = getRiverCityCacheString(model)
        val cache = lruCacheManager.getCache(cacheKey)
        if (cache == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val textView = view.findViewById<TextView>(R.id.marker_title)
            textView.text = model.name+"\n"+model.count.toString()
            textView.background = ContextCompat.getDrawable(this,R.mipmap.map_layer_city)
            val descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager.putCache(cacheKey, descriptor)
            return descriptor
        }
        return cache
    }

    private fun getRiverAreaCustomDescriptor(model: WaterRiverEntity): BitmapDescriptor {
        val cacheKey = getRiverAreaCacheString(model)
        val cache = lruCacheManager.getCache(cacheKey)
        if (cache == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val textView = view.findViewById<TextView>(R.id.marker_title)
            // The one water_quality value matched here is shown without its last character; any
            // other value is shown as it is. The background comes from drawableFromWaterQuality.
            textView.text = if (model.water_quality == "劣\u2164类") "劣\u2164" else model.water_quality
            textView.background = ContextCompat.getDrawable(this,AMapHelper.drawableFromWaterQuality(model.water_quality))
            val descriptor = BitmapDescriptorFactory.fromView(view)
            lruCacheManager.putCache(cacheKey, descriptor)
            return descriptor
        }
        return cache
    }

    /**
     * All placeholders share one descriptor under the fixed key "empty": the marker layout with no
     * text and the empty-layer background.
     */
    private fun getEmptyCustomDescriptor(): BitmapDescriptor {
        var cache = lruCacheManager.getCache("empty")
        if (cache == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_water_city_map_mark, null)
            val textView = view.findViewById<TextView>(R.id.marker_title)
            textView.background = ContextCompat.getDrawable(this,R.mipmap.map_layer_empty)
            cache = BitmapDescriptorFactory.fromView(view)
            lruCacheManager.putCache("empty", cache)
        }
        return cache
    }

    private fun startUpdateToolbar(){
        if (dispose != null){
            return
        }
        val startWith = 0L
        val interval = 400L
        // Observable.interval emits 0, 1, 2 and so on every 400 ms, starting at once, and each
        // value modulo 3 picks one, two or three dots. Because interval emits on RxJava's
        // computation scheduler, the text is set through runOnUiThread.
        dispose = Observable
            .interval(startWith,interval, TimeUnit.MILLISECONDS)
            .map {
                runOnUiThread {
                    val text = when (it % 3){
                        0L -> "数据加载中."
                        1L -> "数据加载中.."
                        2L -> "数据加载中..."
                        else -> "数据加载中..."
                    }
                    findViewById<TextView>(R.id.toolbar_title).text = text
                }
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Disposes the subscription but keeps the reference, so the guard in startUpdateToolbar still
     * finds it non-null afterwards.
     */
    private fun stopUpdateToolbar(){
        dispose?.dispose()
    }
}
