/*
 * Fetches the city and province water-quality JSON declared in LibraryService and passes each list
 * to a SimpleObserver. Both methods run the request on the io scheduler and deliver on the Android
 * main thread. One shared Api comes from getInstance.
 */
package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.bean.WaterQualityEntity
import com.lorleto.commonlibrary.http.RetrofitManager
import com.lorleto.commonlibrary.http.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 本地网络请求的封装类
 */
class Api : RetrofitManager() {

    private val libraryService = retrofit.create(LibraryService::class.java)

    fun getWaterCityList(subscriber: SimpleObserver<List<WaterQualityEntity>>) {
        val observable = libraryService.getWaterCityList()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getWaterProvinceList(subscriber: SimpleObserver<List<WaterQualityEntity>>) {
        val observable = libraryService.getWaterProvinceList()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    companion object {
        /**
         * Holder is initialized on the first call, so the Api and its Retrofit proxy are built
         * only then.
         */
        fun getInstance(): Api = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = Api()
    }
}
