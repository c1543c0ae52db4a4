/*
 * Loads the water-map data for a screen and reports each result to its view, and also provides a
 * one-shot location fix. onCreate fires five loads in sequence: city and province water quality,
 * river geometry, drinking-water areas and drinking-water cities. Each load reports through its
 * own success or failure callback on the view. River data is downloaded as a zip into the
 * directory from FileStore, renamed, and unzipped off the main thread before the view is told
 * where the json lives. FileStore.setMapDir must have run before onCreate, because getRiverData
 * reads that directory.
 */
package com.pelralia.watermap352.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.pelralia.watermap352.contract.WaterMapContract
import com.pelralia.watermap352.data.GET_RIVER_DATA
import com.belderix.map.ext.unZipTo
import com.pelralia.watermap352.store.FileStore
import com.pelralia.watermap352.utils.DownloadUtils
import com.lorleto.commonlibrary.http.DomainSimpleObserver
import com.lorleto.commonlibrary.http.SimpleObserver
import com.lorleto.mainlibrary.http.Api
import com.lorleto.mainlibrary.http.DomainApi

import java.io.File

class WaterMapPresenter(view: WaterMapContract.View) : WaterMapContract.Presenter, AMapLocationListener {

    private val TAG = "MainPresenter"

    /**
     * The only view all callbacks report to; it is fixed at construction.
     */
    private var mView: WaterMapContract.View
    init {
        mView = view
    }

    /**
     * All five loads start here one after another, and each reports separately, so the view has to
     * accept its datasets independently of each other.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log.e("onCreate", "LifecycleOwner")
        getCityData()
        getProvinceData()
        getRiverData()
        getDrinkAreaData()
        getDrinkCityData()
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    /**
     * Drops the location client, so a later startLocation builds a fresh one; mLocationOption is
     * kept and reused.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stopLocation()
    }

    /**
     * Created lazily in startLocation and reset to null by stopLocation.
     */
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    //声明定位回调监听器
    override fun onLocationChanged(location: AMapLocation?) {
        // Only a successful fix with a non-empty city counts; failures and fixes without a city
        // are ignored, so updates keep arriving every interval until one qualifies.
        if (location != null) {
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS && !TextUtils.isEmpty(location.city)) {
                //定位成功后停止定位，并把经纬度交给界面
                mlocationClient!!.stopLocation()
                mView.updateLocation(location.latitude, location.longitude)
            }
        }
    }

    /**
     * Forwards the server list to the view unchanged.
     */
    override fun getCityData() {
        Api.getInstance().getWaterCityList(object : SimpleObserver<List<WaterQualityEntity>>(){
            override fun onSucceed(t: List<WaterQualityEntity>) {
                mView.onCityDataGet(t)
            }

            override fun onFailed(msg: String, code: Int, isAlter: Boolean) {
                // The base observer's failure handling runs before the view is told.
                super.onFailed(msg, code, isAlter)
                mView.onCityDataFailed()
            }
        })
    }

    /**
     * Same success and failure pattern as getCityData, for the province list.
     */
    override fun getProvinceData() {
    Api.getInstance().getWaterProvinceList(object : SimpleObserver<List<WaterQualityEntity>>(){
        override fun onSucceed(t: List<WaterQualityEntity>) {
            mView.onProvinceDataGet(t)
        }

        override fun onFailed(msg: String, code: Int, isAlter: Boolean) {
            super.onFailed(msg, code, isAlter)
            mView.onProvinceDataFailed()
        }
    })
    }

    /**
     * Removes any temp zip, zip and json left from an earlier run, so the json the view later
     * opens can only come from this download.
     */
    override fun getRiverData() {
        // Throws if FileStore.setMapDir has not been called, since getMapDir asserts non-null.
        val mapDir: File = FileStore.getMapDir()
        val riverZipTemp = File(mapDir, "riverTemp.zip")
        val riverZipFile = File(mapDir, "river.zip")
        val riverFile = File(mapDir, "river.json")
        if (riverZipTemp.exists()) {
            riverZipTemp.delete()
        }
        if (riverZipFile.exists()) {
            riverZipFile.delete()
        }
        if (riverFile.exists()) {
            riverFile.delete()
        }
        // Downloads under a temporary name; the file only becomes river.zip once the download has
        // finished.
        DownloadUtils.getInstance().startDownload(GET_RIVER_DATA, mapDir.absolutePath , "riverTemp.zip",
            object : DownloadUtils.DownloadListener {
                override fun onStart() {

                }

                override fun onProgress(progress: Int) {

                }

                // The old river files were already deleted above, so after a failure there is no
                // river json on disk.
                override fun onFail(errorInfo: String?) {
                    mView.onRiverDataFailed()
                }

                // parent_path and file_name are the directory and name handed to startDownload,
                // here the map directory and riverTemp.zip.
                override fun onFinish(parent_path: String, file_name: String) {
                    // 解压在后台线程进行，完成后回到主线程通知界面
                    Thread {
                        val tempZip = File(parent_path, file_name)
                        val targetZip = File(parent_path, "river.zip")
                        // Renaming gives the archive a fixed name; unzipping into the same
                        // directory is expected to produce the river.json that the view is then
                        // pointed to.
                        tempZip.renameTo(targetZip)
                        targetZip.unZipTo(parent_path)
                        // Posts to the main looper so the view callback runs on the UI thread, not
                        // on the unzip thread.
                        Handler(Looper.getMainLooper()).post {
                            mView.onRiverDataDownload(parent_path, "river.json")
                        }
                    }.start()
                }
            })
    }

    /**
     * DomainSimpleObserver's onFailed has no isAlter flag, unlike the Api observers above.
     */
    override fun getDrinkAreaData() {
        DomainApi.getInstance().getDrinkWaterAreaList(object : DomainSimpleObserver<List<DrinkWaterAreaEntity>>(){
            override fun onSucceed(t: List<DrinkWaterAreaEntity>) {
                mView.onDrinkWaterAreaGet(t)
            }

            override fun onFailed(msg: String, code: Int) {
                super.onFailed(msg, code)
                mView.onDrinkWaterAreaFailed()
            }

        })
    }

    override fun getDrinkCityData() {
        DomainApi.getInstance().getDrinkWaterCityList(object : DomainSimpleObserver<List<DrinkWaterCityEntity>>(){
            override fun onSucceed(t: List<DrinkWaterCityEntity>) {
                mView.onDrinkWaterCityGet(t)
            }

            override fun onFailed(msg: String, code: Int) {
                super.onFailed(msg, code)
                mView.onDrinkWaterCityFailed()
            }

        })
    }

    /**
     * Option settings are applied once: a 2000 ms interval and high-accuracy mode. The client is
     * built once per lifetime and registered with this presenter as its listener. Each call starts
     * location again, so calling after a successful fix resumes updates.
     */
    override fun startLocation(context: Context) {
        //初始化定位
        if (null == mLocationOption) {
            mLocationOption = AMapLocationClientOption()
            //设置定位间隔,单位毫秒
            mLocationOption!!.interval = 2000
            //设置定位模式为高精度模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = AMapLocationClient(context)
            //设置定位回调监听
            mlocationClient!!.setLocationListener(this)
            //给定位客户端对象设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
        }
        //启动定位
        mlocationClient!!.startLocation()
    }

    /**
     * Has no effect when no client exists, so repeated calls or a call before startLocation do
     * nothing.
     */
    private fun stopLocation() {
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient = null
        }
    }
}
