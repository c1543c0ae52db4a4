/*
 * Shows air quality for one city at a time and keeps three lists in step: the saved cities in
 * UserOwnerCityModel, the swipe order in mTitles with the located city first, and the drawer rows
 * in swipeModelList. Loading starts with the user's city list. Its answer, success or failure,
 * leads to the location permission check, and a location or a refusal leads to
 * afterLocationInitData, which picks the first title. Every change of city goes through
 * refreshCityDataAndView, which asks the presenter for detail and forecast, and the replies come
 * back through the AirMainTask.View methods. The city on show lives in the companion, so it is
 * shared beyond this instance.
 */
package com.belderix.map.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.belderix.map.AirMainActivity
import com.belderix.map.AirMapActivity
import com.belderix.project352.R
import com.belderix.project352.databinding.FragmentAirBinding
import com.belderix.project352.databinding.LayoutViewAirLocationBinding
import com.pelralia.threefivetwoaircleaner.util.CommonUtil
import com.pelralia.watermap352.activity.WebViewActivity
import com.pelralia.watermap352.bean.CityAqiEntity
import com.pelralia.watermap352.bean.CityDetailEntity
import com.pelralia.watermap352.bean.UserCityEntity
import com.pelralia.watermap352.model.UserOwnerCityModel
import com.pelralia.watermap352.ui.air.AddCityActivity
import com.pelralia.watermap352.ui.air.AirExplainActivity
import com.pelralia.watermap352.ui.air.adapter.DrawerSwipeAdapter
import com.pelralia.watermap352.ui.air.model.DrawerSwipeModel
import com.pelralia.watermap352.ui.air.task.AirMainTask
import com.pelralia.watermap352.utils.AMapHelper
import com.pelralia.watermap352.utils.CityStringUtils
import com.pelralia.watermap352.utils.CustomToastUtils
import com.pelralia.watermap352.utils.LocationUtils
import com.pelralia.watermap352.widget.CircleNavigator
import com.pelralia.watermap352.widget.SupportOrientationSwipeLayout
import com.pelralia.watermap352.widget.overscroll.OverScrollDecoratorHelper
import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenuItem
import com.belderix.project352.utils.ProgressDialogUtil
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The air tab of AirMainActivity: the air quality of the located city and of the user's cities,
 * one at a time. Horizontal swipes switch between cities, an upward swipe or the map button opens
 * the air map, and the activity's drawer lists the cities (swipe a row to remove it, or add one).
 */
class AirFragment : Fragment(), AirMainTask.View, EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    private lateinit var binding: FragmentAirBinding
    /**
     * Bound to the activity's nav_view rather than to this fragment's layout, so the drawer views
     * belong to the activity, and onViewCreated fails if the activity's view tree has no such id.
     */
    private lateinit var drawer: LayoutViewAirLocationBinding
    /**
     * Created in onViewCreated and destroyed in onDestroyView; the View overrides below receive
     * its replies.
     */
    private lateinit var airMainPresenter: AirMainTask.Presenter

    /**
     * City names in swipe order, rebuilt by updateTitles; the swipe handlers and the indicator
     * find the current city by its position here.
     */
    private val mTitles = ArrayList<String>()
    /**
     * Drawer rows, refilled in place by initDrawerData, which then notifies the adapter this list
     * was handed to.
     */
    private val swipeModelList = ArrayList<DrawerSwipeModel>()
    private lateinit var mSwipeAdapter: DrawerSwipeAdapter
    /**
     * Kept so that only one location dialog shows at a time and so it can be closed later.
     */
    private var mGpsAlertDialog: AlertDialog? = null

    /**
     * These three are read from the arguments newInstance puts; mUserId falls back to an empty
     * string when the key is absent.
     */
    private var mUserId = ""
    private var mShowDrink = false
    private var mShowWaterMap = false

    /** -1 until the first city detail has come. */
    private var mCurrentCityRank = -1

    /**
     * The located city after updateTitles has normalised it; null until a location gives a
     * non-empty name. Drawer row 0 and the title compare against it.
     */
    private var mLocateCityName: String? = null
    /**
     * Raw city and district as getLocationSuccess delivers them; updateTitles derives
     * mLocateCityName from both.
     */
    private var mLocalCity: String? = null
    private var mLocalDistrict: String? = null
    /**
     * Taken from a city detail whose cityName matches the located city, and shown in drawer row 0;
     * 0 until then.
     */
    private var mLocateCityAQI = 0
    private var hasScrollUp = false
    /** Set while the system location settings are open, so onResume checks the switch again. */
    private var mWaitingForGps = false

    /** Starts at -1001 so the first code passed to mapErrorCode is handled. */
    private var mLocationPreErrorCode = -1001

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAirBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drawer binding must exist before initDrawer and initListener, which attach to its
        // views.
        drawer = LayoutViewAirLocationBinding.bind(requireActivity().requireViewById(R.id.nav_view))
        mUserId = requireArguments().getString(PARAM_USER_ID).orEmpty()
        mShowDrink = requireArguments().getBoolean(PARAM_SHOW_DRINK)
        mShowWaterMap = requireArguments().getBoolean(PARAM_SHOW_WATER_MAP)
        updateTopDivider()
        OverScrollDecoratorHelper.setUpStaticOverScroll(binding.pullLayout, 0)
        initDrawer()
        initListener()
        // The presenter is created only after the listeners are attached. Loading begins with the
        // saved city list, and location is asked for only once that list has answered.
        airMainPresenter = AirMainTask.create(this)
        airMainPresenter.init(requireContext())
        airMainPresenter.getUserCityList(mUserId)
    }

    private fun initListener() {
        drawer.drawerAddCity.setOnClickListener {
            // Index 0 of the drawer is the location row, so 11 rows are the location plus the
            // 10 cities the toast names.
            if (swipeModelList.size >= 11) {
                CustomToastUtils(requireContext(), "最多可以添加10个城市")
            } else {
                // The added city comes back to this fragment through updateDrawer, called by the
                // activity.
                AddCityActivity.startAddCityActivity(requireActivity(), mUserId, JUMP_TO_ADD_CITY)
            }
        }
        // A pull to refresh reloads the city on show.
        binding.swipe.setOnRefreshListener { refreshCityDataAndView() }
        binding.ivAirExplain.setOnClickListener {
            startActivity(Intent(requireContext(), AirExplainActivity::class.java))
        }
        binding.windDirectionMap.setOnClickListener {
            WebViewActivity.startWebViewActivity(requireContext(), "风向地图", "https://www.windy.com/zh/-PM2-5-pm2p5?cams,pm2p5")
        }
        binding.tvAirMap.setOnClickListener { openAirMap() }
        // Example with titles [A, B, C] and B on show: a left swipe shows C and a right swipe
        // shows A; at either end the swipe does nothing.
        binding.swipe.setListener(object : SupportOrientationSwipeLayout.OnOrientationSwipeListener {
            override fun onLeftScroll() {
                // indexOf gives -1 when the current name is not in mTitles. A left swipe then
                // moves to index 0, while a right swipe does nothing because -1 is not above 0.
                val index = mTitles.indexOf(mCurrentCityName)
                if (index < mTitles.size - 1) {
                    binding.swipe.isRefreshing = true
                    mCurrentCityName = mTitles[index + 1]
                    refreshCityDataAndView()
                }
            }

            override fun onRightScroll() {
                val index = mTitles.indexOf(mCurrentCityName)
                if (index > 0) {
                    binding.swipe.isRefreshing = true
                    mCurrentCityName = mTitles[index - 1]
                    refreshCityDataAndView()
                }
            }

            override fun onUpScroll() {
                // One upward drag reports several times; only the first opens the map, and
                // onResume allows it again.
                if (hasScrollUp) return
                hasScrollUp = true
                openAirMap()
            }
        })
    }

    private fun openAirMap() {
        // Opens the map for whichever city is on show, even before its detail has arrived.
        AirMapActivity.jumpToAirMap(requireActivity(), mCurrentCityName, mCurrentCityRank, mShowDrink, mShowWaterMap, -1.0, -1.0)
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the upward swipe each time the fragment returns, for example after coming back
        // from the air map.
        hasScrollUp = false
        if (mWaitingForGps) {
            mWaitingForGps = false
            // If the user turned location on, a dialog left from before is closed; otherwise the
            // dialog is shown again, and showNeedLocationDialog does nothing while one is still
            // showing.
            if (LocationUtils.isLocationEnabled(requireContext())) {
                closeNeedLocationDialog()
            } else {
                showNeedLocationDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released together with the view, and a progress dialog it opened is
        // closed so that it does not outlive the screen.
        airMainPresenter.destroy()
        ProgressDialogUtil.dismiss()
    }

    /** Called by the activity when AddCityActivity has added cityName: it becomes the city on show. */
    fun updateDrawer(cityName: String) {
        // updateTitles runs first so that mLocateCityName is current when initDrawerData builds
        // row 0.
        updateTitles()
        initDrawerData()
        mCurrentCityName = cityName
        refreshCityDataAndView()
    }

    private fun checkRequiresPermission() {
        // Both coarse and fine location must be held. With both, location starts at once and its
        // result returns through getLocationSuccess or mapErrorCode.
        if (EasyPermissions.hasPermissions(requireContext(), *PERMISSIONS)) {
            airMainPresenter.startLocation()
        } else {
            // The answer comes back through onPermissionsGranted or onPermissionsDenied, tagged
            // RC_LOCATION.
            EasyPermissions.requestPermissions(this, "获取当前城市需要定位权限", RC_LOCATION, *PERMISSIONS)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result is what makes EasyPermissions call the callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Goes on only when every requested permission was granted.
        if (perms.size == PERMISSIONS.size) {
            // The second check passes now that both permissions are held, so location starts.
            checkRequiresPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A permanent denial can only be undone in the app settings screen; its result returns in
        // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle("提示")
                .setRationale("需要获取相关权限，才能正常使用")
                .setOpenInNewTask(true)
                .build().show()
        } else if (perms.isNotEmpty()) {
            // Without location the saved cities are shown.
            afterLocationInitData()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app settings screen: ask again, or go on without location.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(requireContext(), *PERMISSIONS)) {
                checkRequiresPermission()
            } else {
                afterLocationInitData()
            }
        }
    }

    override fun mapErrorCode(code: Int) {
        // After code 0 every later code is ignored, and a repeated code is shown only once.
        if (mLocationPreErrorCode == AMapLocation.LOCATION_SUCCESS || mLocationPreErrorCode == code) return
        // The code is stored before it is handled, so the same code arriving again returns at the
        // check above.
        mLocationPreErrorCode = code
        when (code) {
            // Success closes any dialog left open by an earlier permission failure.
            AMapLocation.LOCATION_SUCCESS -> closeNeedLocationDialog()
            // Only the permission error opens the location dialog; other codes show a toast.
            AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION -> showNeedLocationDialog()
            else -> CustomToastUtils.showDefaultToast(requireContext(), "定位出现问题")
        }
    }

    private fun showNeedLocationDialog() {
        // onResume and mapErrorCode can both ask for the dialog, and this keeps them from stacking
        // two.
        if (mGpsAlertDialog?.isShowing == true) return
        mGpsAlertDialog = AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("需要打开定位功能")
            .setNegativeButton("关闭") { _, _ -> afterLocationInitData() }
            .setPositiveButton("去打开") { _, _ ->
                mWaitingForGps = true
                // mWaitingForGps is set before leaving, so onResume checks the location switch on
                // return.
                LocationUtils.openGpsSettings(requireActivity(), JUMP_TO_UPDATE_GPS)
            }
            .create()
        mGpsAlertDialog?.show()
    }

    private fun closeNeedLocationDialog() {
        if (mGpsAlertDialog?.isShowing == true) {
            mGpsAlertDialog?.dismiss()
        }
    }

    private fun initDrawer() {
        mSwipeAdapter = DrawerSwipeAdapter(requireActivity(), swipeModelList)
        drawer.swipeListView.adapter = mSwipeAdapter
        // Each row gets one red delete item, 90 dp wide.
        drawer.swipeListView.setMenuCreator { menu ->
            val deleteItem = SwipeMenuItem(requireContext())
            deleteItem.setBackground(ColorDrawable(Color.parseColor("#FF0014")))
            deleteItem.setWidth(CommonUtil.dp2px(90f))
            deleteItem.setTitle("删除")
            deleteItem.setTitleSize(14)
            deleteItem.setTitleColor(ContextCompat.getColor(requireContext(), R.color.white))
            menu.addMenuItem(deleteItem)
        }
        // position indexes swipeModelList, where row 0 is the location row. Removal only asks the
        // presenter; the lists change in removeCitySucceed.
        drawer.swipeListView.setOnMenuItemClickListener { position, _, _ ->
            airMainPresenter.removeCity(mUserId, swipeModelList[position].name)
            false
        }
        drawer.swipeListView.setOnItemClickListener { _, _, position, _ ->
            val model = swipeModelList[position]
            // The unlocated row has no name and nothing to show.
            if (!TextUtils.isEmpty(model.name)) {
                mCurrentCityName = model.name
                refreshCityDataAndView()
                // The drawer closes only after a named row has been picked.
                requireActivity().requireViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            }
        }
    }

    private fun initDrawerData() {
        // Rebuilt from scratch on each call, from mLocateCityName, mLocateCityAQI and the model's
        // saved cities.
        swipeModelList.clear()
        // Index 0 is always the location row: empty name and aqi -1 while nothing is located.
        val model = DrawerSwipeModel()
        model.isLocation = true
        if (TextUtils.isEmpty(mLocateCityName)) {
            model.name = ""
            model.aqi = -1
        } else {
            model.name = CityStringUtils.getCityNameByName(mLocateCityName)
            model.aqi = mLocateCityAQI
        }
        swipeModelList.add(model)
        for (entity in UserOwnerCityModel.getInstance().userCityEntityList) {
            // A saved city equal to the located city is skipped, so it appears only once, as row
            // 0.
            if (TextUtils.equals(entity.city_name, mLocateCityName)) continue
            val item = DrawerSwipeModel()
            item.name = entity.city_name
            item.aqi = entity.aqi
            swipeModelList.add(item)
        }
        mSwipeAdapter.notifyDataSetChanged()
    }

    private fun refreshCityDataAndView() {
        // The spinner stays on until dismissLoadingDialog clears it.
        binding.swipe.isRefreshing = true
        initIndicator()
        // Both requests use the same name, and an empty string is sent when no city is chosen. The
        // answers arrive in getCityDetailSuccess and getCityAqiSuccess.
        airMainPresenter.getCityDetail(mCurrentCityName.orEmpty())
        airMainPresenter.getCityAqi(mCurrentCityName.orEmpty())
    }

    /** One dot per city with the current one marked, and the activity's title for the city. */
    private fun initIndicator() {
        // A new navigator on each call, so the dot count follows the current size of mTitles.
        val circleNavigator = CircleNavigator(requireContext())
        circleNavigator.setCircleCount(mTitles.size)
        circleNavigator.setRadius(8)
        circleNavigator.setCircleColor(Color.parseColor("#ee222222"))
        circleNavigator.setNormalColor(Color.parseColor("#45222222"))
        binding.magicIndicator.setNavigator(circleNavigator)
        circleNavigator.onPageSelected(0)
        circleNavigator.notifyDataSetChanged()
        // "city · district" only for the located city when its district is known.
        val title = if (TextUtils.isEmpty(mLocateCityName) || TextUtils.isEmpty(mLocalDistrict)
            || !TextUtils.equals(mLocateCityName, mCurrentCityName)) {
            mCurrentCityName.orEmpty()
        } else {
            "$mLocateCityName · $mLocalDistrict"
        }
        (activity as? AirMainActivity)?.updateCityName(title)
        // Marks the dot of the city on show: with titles [A, B, C] and B on show, dot 1 is
        // selected.
        circleNavigator.onPageSelected(Math.min(mTitles.indexOf(mCurrentCityName), mTitles.size))
    }

    private fun updateTitles() {
        mTitles.clear()
        for (entity in UserOwnerCityModel.getInstance().userCityEntityList) {
            // Saved names are normalised by getCityNameByName, so they can match the located name
            // and be removed from mTitles by it.
            mTitles.add(CityStringUtils.getCityNameByName(entity.city_name))
        }
        // The located city is listed once, always first.
        val locateCity = CityStringUtils.getCityCheckCountryLevelCity(mLocalCity, mLocalDistrict)
        // Example: saved [A, B] and located B gives [B, A]; located C gives [C, A, B].
        if (!TextUtils.isEmpty(locateCity)) {
            // mLocateCityName changes only here and only to a non-empty name, so a later empty
            // location keeps the previous one.
            mLocateCityName = locateCity
            mTitles.remove(locateCity)
            mTitles.add(0, locateCity)
        }
    }

    private fun updateTopDivider() {
        // Example: 1080 by 1920 gives 17280 on both sides, so the short divider is used; 1080 by
        // 2340 gives 17280 against 21060 and keeps the layout's size.
        val screenWidth = CommonUtil.getScreenWidth(requireContext())
        val screenHeight = CommonUtil.getScreenHeight(requireContext())
        // Screens at least as wide as 9:16 get the short divider.
        if (screenWidth * 16 >= screenHeight * 9) {
            val layoutParams = binding.topDivider.layoutParams
            layoutParams.height = CommonUtil.dp2px(12f)
            layoutParams.width = 1
            binding.topDivider.layoutParams = layoutParams
        }
    }

    private fun afterLocationInitData() {
        // With no located city and no saved city the user is sent to add one.
        if (TextUtils.isEmpty(mLocalCity) && UserOwnerCityModel.getInstance().userCityEntityList.isEmpty()) {
            AddCityActivity.startAddCityActivity(requireActivity(), mUserId, JUMP_TO_ADD_CITY)
            return
        }
        // The city on show is reset to mTitles[0], which is the located city whenever one is
        // known.
        initDrawerData()
        updateTitles()
        if (mTitles.isNotEmpty()) {
            mCurrentCityName = mTitles[0]
            refreshCityDataAndView()
        }
    }

    override fun showLoadingDialog(content: String) {
        ProgressDialogUtil.showProgressDialog(requireActivity(), content)
    }

    override fun dismissLoadingDialog() {
        ProgressDialogUtil.dismiss()
        // Clears the spinner started by refreshCityDataAndView or by a swipe.
        if (binding.swipe.isRefreshing) {
            binding.swipe.isRefreshing = false
        }
    }

    override fun showScreenShareDialog(shareUrl: String) {
    }

    override fun showToast(message: String) {
        CustomToastUtils.showDefaultToast(requireContext(), message)
    }

    override fun removeCitySucceed(cityName: String) {
        // The model, the titles and the drawer follow the name the presenter confirms. The first
        // remaining title is shown next, or an empty name if none is left.
        UserOwnerCityModel.getInstance().removeUserCityEntity(cityName)
        mTitles.remove(cityName)
        mCurrentCityName = if (mTitles.isEmpty()) "" else mTitles[0]
        initDrawerData()
        refreshCityDataAndView()
    }

    override fun userCityListSuccess(cities: List<UserCityEntity>) {
        // The old list is emptied before its reference is replaced by the server's list.
        UserOwnerCityModel.getInstance().userCityEntityList.clear()
        UserOwnerCityModel.getInstance().userCityEntityList = cities
        initDrawerData()
        updateTitles()
        if (mTitles.isNotEmpty()) {
            // The first title is shown at once, before any location; a location that arrives later
            // resets the city through afterLocationInitData.
            mCurrentCityName = mTitles[0]
            refreshCityDataAndView()
        }
        // Location is asked for after the list, and also after a failed list.
        checkRequiresPermission()
    }

    override fun userCityListFailed() {
        // Location is still tried, so a located city can be shown without a saved list.
        checkRequiresPermission()
    }

    override fun getCityAqiSuccess(cityAqiEntity: CityAqiEntity) {
        val days = cityAqiEntity.daily
        val contents = listOf(binding.tvTodayContent, binding.tvTomorrowContent, binding.tvAtContent)
        val levels = listOf(binding.tvTodayLevel, binding.tvTomorrowLevel, binding.tvAtLevel)
        // An empty forecast blanks all three days and hides their badges.
        if (days.isEmpty()) {
            for (i in 0..2) {
                contents[i].text = "-"
                levels[i].text = "-"
                levels[i].visibility = View.INVISIBLE
            }
            return
        }
        // Entries 0, 1 and 2 are today, tomorrow and the day after; each badge follows that day's
        // max AQI. A missing day keeps its old text.
        for (i in 0 until Math.min(days.size, 3)) {
            val day = days[i]
            // Example: a day with minAqi 30 and maxAqi 80 shows "30~80", and its badge takes its
            // level and colour from 80.
            contents[i].text = "${day.minAqi}~${day.maxAqi}"
            val res = AMapHelper.getAqiLevel(day.maxAqi)
            levels[i].text = AMapHelper.getAirQualityString(res)
            levels[i].setBackgroungColor(ContextCompat.getColor(requireContext(), AMapHelper.colorFromLevel(res)))
            levels[i].visibility = View.VISIBLE
        }
        if (days.size > 1) {
            // Above 100 tomorrow counts as polluted weather.
            val tomorrowMaxAqi = days[1].maxAqi
            // Example: 101 tomorrow gives the warning and 100 gives the plain advice. With a
            // single day the old suggestion stays.
            binding.suggest.text = if (tomorrowMaxAqi > 100) {
                "即将迎来" + CityStringUtils.getAirQualityString(tomorrowMaxAqi) + "污染天气，请尽量减少外出，开启空气净化器"
            } else {
                "建议开启空气净化器，保持空气良好"
            }
        }
    }

    override fun getCityDetailSuccess(cityDetailEntity: CityDetailEntity) {
        val airEntity = cityDetailEntity.local_air
        // The located city's AQI is kept for its drawer row.
        if (TextUtils.equals(mLocateCityName, airEntity.cityName)) {
            // Row 0 of the drawer is rebuilt so that it shows the fresh AQI.
            mLocateCityAQI = airEntity.aqi
            initDrawerData()
        }
        // The middle badge and the activity background both follow the current AQI.
        val aqiLevel = AMapHelper.getAqiLevel(airEntity.aqi)
        binding.pm25MidIndicator.text = AMapHelper.getAirQualityString(aqiLevel)
        binding.pm25MidIndicator.setBackgroungColor(ContextCompat.getColor(requireContext(), AMapHelper.colorFromLevel(aqiLevel)))
        (activity as? AirMainActivity)?.backgroundChanged(ContextCompat.getDrawable(requireContext(), CityStringUtils.getAirBgByAQi(airEntity.aqi)))
        val weather = cityDetailEntity.weather
        // Only the first weather entry is used; with none, the old temperature and wind stay on
        // screen.
        if (weather.isNotEmpty()) {
            binding.tvTemperature.text = weather[0].temperature.toString()
            binding.tvWind1.text = windDirection(weather[0].windDegrees)
            binding.tvWind2.text = weather[0].windKph.toString()
            binding.tvWindUnit.text = "km/h"
        }
        binding.pm25MidValue.text = airEntity.aqi.toString()
        binding.tvRank.text = airEntity.ranking.toString()
        // Kept for openAirMap, which passes it on to the map.
        mCurrentCityRank = airEntity.ranking
        binding.tvPm25.text = airEntity.pm25.toString()
        binding.tvPm10.text = airEntity.pm10.toString()
        binding.tvSo2.text = airEntity.so2.toString()
        binding.tvNo2.text = airEntity.no2.toString()
        binding.tvO3.text = airEntity.o3.toString()
        // co is divided by 1000 before formatting: 800 becomes "0.8" for getOneEffectText.
        binding.tvCo.text = CityStringUtils.getOneEffectText((airEntity.co / 1000f).toString())
    }

    /** The compass point the wind comes from, in eight sectors of 45 degrees: 0 is north. */
    private fun windDirection(degrees: Float): String {
        val names = arrayOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")
        // Kotlin's % keeps the sign, so adding 360 folds negatives in. Example: -30 gives 330, and
        // 330 / 45 rounds to 7, the last name. 350 rounds to 8, which % 8 wraps to 0, the first.
        val sector = Math.round(((degrees % 360) + 360) % 360 / 45f) % 8
        return names[sector]
    }

    override fun getLocationSuccess(city: String, district: String, latitude: Double, longitude: Double) {
        // Stores the raw names; updateTitles, run inside afterLocationInitData, turns them into
        // mLocateCityName.
        mLocalCity = city
        mLocalDistrict = district
        afterLocationInitData()
    }

    companion object {
        private const val PARAM_USER_ID = "param_user_id"
        private const val PARAM_SHOW_DRINK = "param_show_drink"
        private const val PARAM_SHOW_WATER_MAP = "param_show_water_map"
        /**
         * RC_LOCATION tags the permission request; the two JUMP codes tag the add-city screen and
         * the location settings screen.
         */
        private const val RC_LOCATION = 101
        private const val JUMP_TO_ADD_CITY = 101
        private const val JUMP_TO_UPDATE_GPS = 102
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        /** The city on show in the air tab; the water tab shows the same city. */
        var mCurrentCityName: String? = null

        /**
         * Create the fragment this way so that requireArguments in onViewCreated finds the three
         * keys.
         */
        fun newInstance(userId: String, showDrink: Boolean, showWaterMap: Boolean): AirFragment {
            val fragment = AirFragment()
            fragment.arguments = Bundle().apply {
                putString(PARAM_USER_ID, userId)
                putBoolean(PARAM_SHOW_DRINK, showDrink)
                putBoolean(PARAM_SHOW_WATER_MAP, showWaterMap)
            }
            return fragment
        }
    }
}
