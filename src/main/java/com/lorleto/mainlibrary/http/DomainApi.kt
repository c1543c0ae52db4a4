/*
 * Fetches drink-water quality by city and by district from the endpoints in DomainLibraryService,
 * through the retrofit inherited from DomainRetrofitManager. Each method subscribes on the io
 * scheduler and delivers to a DomainSimpleObserver on the main thread. One shared DomainApi comes
 * from getInstance and is built on its first call.
 */
package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.lorleto.commonlibrary.http.DomainRetrofitManager
import com.lorleto.commonlibrary.http.DomainSimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 第三方网络 请求的封装类
 */
class DomainApi : DomainRetrofitManager() {

    private val libraryService = retrofit.create(DomainLibraryService::class.java)

    fun getDrinkWaterCityList(subscriber: DomainSimpleObserver<List<DrinkWaterCityEntity>>) {
        val observable = libraryService.getDrinkWaterCityList()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Uses the same path as the city list; only the type query fixed in the service path differs.
     */
    fun getDrinkWaterAreaList(subscriber: DomainSimpleObserver<List<DrinkWaterAreaEntity>>) {
        val observable = libraryService.getDrinkWaterAreaList()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    companion object {
        fun getInstance(): DomainApi = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = DomainApi()
    }
}
