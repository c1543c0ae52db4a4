/*
 * Loads map data for a WaterMapContract.View and reports each result through the view's matching
 * success or failure callback. When the observed lifecycle is created, it starts five independent
 * requests. Two water-quality lists come through Api and two drinking-water lists through
 * DomainApi. The fifth is a river archive download that is renamed and unzipped on a worker thread
 * before the view is told where river.json lies. It also owns an AMap location client, built
 * lazily by startLocation and torn down on pause or destroy.
 */
package com.belderix.map.presenter

import android.content.Context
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
import com.pelralia.watermap352.data.GET_RIVER_DATA
import com.pelralia.watermap352.store.FileStore
import com.pelralia.watermap352.utils.DownloadUtils
import com.belderix.map.ext.unZipTo
import com.lorleto.commonlibrary.http.DomainSimpleObserver
import com.lorleto.commonlibrary.http.SimpleObserver
import com.lorleto.mainlibrary.http.Api
import com.lorleto.mainlibrary.http.DomainApi
import java.io.File

class WaterMapPresenter(val view: WaterMapContract.View) : WaterMapContract.Presenter,
    AMapLocationListener {
    val TAG = "MainPresenter"

    /**
     * Both stay null until startLocation creates them, and stopLocation resets them to null, so a
     * later start builds a new client.
     */
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * The five requests run concurrently, so the view's callbacks may arrive in any order, not in
     * the order of these calls.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log.e("onCreate", "LifecycleOwner")
        getCityData()
        getProvinceData()
        getRiverData()
        getDrinkAreaData()
        getDrinkCityData()
    }

    /**
     * Nothing restarts location here; after a pause has torn the client down, the view has to call
     * startLocation again.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        stopLocation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopLocation()
    }

    /**
     * Only a successful fix that carries a city is forwarded, and the client is stopped first so
     * no more updates arrive. A failed or null result is dropped without telling the view.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        location?.apply {
            if (errorCode == AMapLocation.LOCATION_SUCCESS && !TextUtils.isEmpty(city)) {
                mlocationClient?.stopLocation()
                view.updateLocation(latitude, longitude)
            }
        }
    }

    override fun getCityData() {
        // The list reaches the view through the onNext override, not through onSucceed;
        // getProvinceData follows the same pattern.
        Api.getInstance().getWaterCityList(object : SimpleObserver<List<WaterQualityEntity>>() {
            override fun onSucceed(t: List<WaterQualityEntity>) {

            }

            override fun onFailed(msg: String, code: Int, isAlter: Boolean) {
                super.onFailed(msg, code, isAlter)
                view.onCityDataFailed()
            }

            override fun onNext(t: List<WaterQualityEntity>) {
                view.onCityDataGet(t)
            }
        })
    }

    override fun getProvinceData() {
        Api.getInstance().getWaterProvinceList(object : SimpleObserver<List<WaterQualityEntity>>() {
            override fun onSucceed(t: List<WaterQualityEntity>) {
            }

            override fun onFailed(msg: String, code: Int, isAlter: Boolean) {
                super.onFailed(msg, code, isAlter)
                view.onProvinceDataFailed()
            }

            override fun onNext(t: List<WaterQualityEntity>) {
                view.onProvinceDataGet(t)
            }
        })
    }

    override fun getRiverData() {
        // All three files sit in the directory that is handed to the downloader below, so these
        // names must match the ones used in onFinish.
        val mapDir = FileStore.getMapDir()

        // 1. 准备下载目标文件（临时文件）
        val riverTempFile = File(mapDir, "riverTemp.zip")
        // 2. 准备最终的 ZIP 文件，用于解压
        val riverZipFile = File(mapDir, "river.zip")
        // 3. 准备解压后的目标 JSON 文件
        val riverJsonFile = File(mapDir, "river.json")

        // 4. 删除旧的临时、ZIP 和 JSON 文件（如果存在），确保重新下载和解压。
        if (riverTempFile.exists()) riverTempFile.delete()
        if (riverZipFile.exists()) riverZipFile.delete()
        if (riverJsonFile.exists()) riverJsonFile.delete()

        // The archive is downloaded under a temporary name and renamed to river.zip only after the
        // download finishes, so a partial download never sits at the name that gets unzipped.
        DownloadUtils.getInstance().startDownload(
            GET_RIVER_DATA,
            mapDir.absolutePath,
            "riverTemp.zip", // 下载到一个临时文件名
            object : DownloadUtils.DownloadListener {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onFinish(parentPath: String, fileName: String) { // fileName 是 "riverTemp.zip"
                    // Renaming and unzipping run on a new thread, and each outcome is posted to
                    // the main looper so that the view methods run on the main thread.
                    Thread {
                        try {
                            // 1. 检查下载的临时文件是否存在
                            val downloadedTempFile = File(parentPath, fileName)
                            if (!downloadedTempFile.exists()) {
                                Log.e(TAG, "下载文件不存在: ${downloadedTempFile.absolutePath}")
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    view.onRiverDataFailed()
                                }
                                return@Thread
                            }

                            // 2. 将下载的临时文件重命名为 river.zip
                            val finalZipFile = File(parentPath, "river.zip") // 期望的最终 ZIP 文件名
                            // renameTo signals failure by returning false rather than by throwing,
                            // so that case needs its own branch.
                            if (!downloadedTempFile.renameTo(finalZipFile)) {
                                Log.e(TAG, "重命名文件失败: ${downloadedTempFile.absolutePath} -> ${finalZipFile.absolutePath}")
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    view.onRiverDataFailed()
                                }
                                return@Thread
                            }

                            // 3. 解压 ZIP 文件
                            if (TextUtils.isEmpty(parentPath)) return@Thread

                            // A river.zip that exists but is empty is reported as a failure
                            // instead of being passed to unZipTo.
                            if (finalZipFile.exists() && finalZipFile.isFile && finalZipFile.length() != 0L) {
                                // 调用解压工具函数，将 finalZipFile 解压到 parentPath 目录
                                finalZipFile.unZipTo(parentPath)

                                // 解压成功后，回调通知 UI 线程
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    // 解压后的文件名，即 "river.json"
                                    view.onRiverDataDownload(parentPath, "river.json")
                                }
                            } else {
                                Log.e(TAG, "ZIP 文件无效: ${finalZipFile.absolutePath}")
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    view.onRiverDataFailed()
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from the file checks, the rename or unZipTo ends up
                            // here and is reported as a river failure.
                            Log.e(TAG, "解压 ZIP 文件失败", e)
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                view.onRiverDataFailed()
                            }
                        }
                    }.start()
                }

                // Unlike the paths in onFinish, this calls the view directly without posting to
                // the main looper.
                override fun onFail(errorInfo: String?) {
                    view.onRiverDataFailed()
                }
            })
    }

    override fun getDrinkAreaData() {
        // Here the view is fed from onSucceed, and onFailed takes no isAlter flag, unlike the
        // SimpleObserver callbacks above.
        DomainApi.getInstance().getDrinkWaterAreaList(object :
            DomainSimpleObserver<List<DrinkWaterAreaEntity>>() {
            override fun onSucceed(t: List<DrinkWaterAreaEntity>) {
                view.onDrinkWaterAreaGet(t)

            }

            override fun onFailed(msg: String, code: Int) {
                super.onFailed(msg, code)
                view.onDrinkWaterAreaFailed()
            }
        })
    }

    override fun getDrinkCityData() {
        DomainApi.getInstance()
            .getDrinkWaterCityList(object :
                DomainSimpleObserver<List<DrinkWaterCityEntity>>() {
                override fun onSucceed(t: List<DrinkWaterCityEntity>) {
                    view.onDrinkWaterCityGet(t)
                }

                override fun onFailed(msg: String, code: Int) {
                    super.onFailed(msg, code)
                    view.onDrinkWaterCityFailed()
                }
            })
    }

    override fun startLocation(context: Context) {
        // The option and the client are created only when they are null, so repeated calls reuse
        // the same client and simply start it again.
        if (mLocationOption == null) {
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.apply {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // A single fix is requested with no cached location, and isNeedAddress is set so
                // that results carry the city that onLocationChanged checks for.
                isOnceLocation = true
                isLocationCacheEnable = false
                isNeedAddress = true
            }
        }
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(context)
            mlocationClient?.apply {
                setLocationListener(this@WaterMapPresenter)
                setLocationOption(mLocationOption)
            }
        }
        mlocationClient?.startLocation()
    }

    /**
     * The client is destroyed and not just stopped, and both fields are cleared. A repeated call
     * therefore finds nulls and does nothing, and startLocation rebuilds everything afterwards.
     */
    private fun stopLocation() {
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
        mLocationOption = null
    }
}
