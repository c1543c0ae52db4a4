/*
 * Sends the air-quality requests declared in AirLibraryService and hands each response to a
 * caller's AirSimpleObserver. Every public method takes one Observable from a shared Retrofit
 * proxy, runs the call on the RxJava io scheduler and delivers results on the Android main thread.
 * One shared object is reached through instance.
 */
package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.bean.CityAqiEntity
import com.pelralia.watermap352.bean.CityDetailEntity
import com.pelralia.watermap352.bean.HotCityEntity
import com.pelralia.watermap352.bean.OperateCityEntity
import com.pelralia.watermap352.bean.UserCityEntity
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData
import com.lorleto.commonlibrary.http.AirRetrofitManager
import com.lorleto.commonlibrary.http.AirSimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 空气的 HTTP 请求封装类
 */
class AirApi : AirRetrofitManager() {

    /**
     * Built once per AirApi from the retrofit inherited from AirRetrofitManager; all eight request
     * methods below go through this one proxy.
     */
    private val libraryService = retrofit.create(AirLibraryService::class.java)

    /**
     * No request is sent until subscribe runs. The subscriber's type argument is the payload
     * inside the AirBaseResult that the service returns, and its callbacks run on the main thread,
     * so they may update views.
     */
    fun getUserCityList(user_id: String, subscriber: AirSimpleObserver<List<UserCityEntity>>) {
        val observable = libraryService.getUserCityList(user_id)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Sends the three values as form fields; operation goes out as a plain number whose meaning
     * the server defines.
     */
    fun updateUserCityList(user_id: String, city_name: String, operation: Int, subscriber: AirSimpleObserver<OperateCityEntity>) {
        val observable = libraryService.updateUserCityList(user_id, city_name, operation)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getHotCities(subscriber: AirSimpleObserver<List<HotCityEntity>>) {
        val observable = libraryService.getHotCities()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Same air/citys.html path as getHotCities, with keyword added as a query parameter.
     */
    fun searchCities(keyword: String, subscriber: AirSimpleObserver<List<HotCityEntity>>) {
        val observable = libraryService.searchCities(keyword)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getCityAqi(city_name: String, subscriber: AirSimpleObserver<CityAqiEntity>) {
        val observable = libraryService.getCityAqi(city_name)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getWeatherDetailByCityName(city_name: String, subscriber: AirSimpleObserver<CityDetailEntity>) {
        val observable = libraryService.getWeatherDetailByCityName(city_name)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Same path as getWeatherDetailByCityName, plus latitude and longitude sent as query strings
     * in whatever text format the caller passes.
     */
    fun getWeatherDetailByCityNameAndLocation(city_name: String, latitude: String, longitude: String, subscriber: AirSimpleObserver<CityDetailEntity>) {
        val observable = libraryService.getWeatherDetailByCityNameAndLocation(city_name, latitude, longitude)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    fun getAllDistribution(subscriber: AirSimpleObserver<List<CountryAirDistributeData>>) {
        val observable = libraryService.getAllDistribution()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    companion object {
        /**
         * Holder and lazy together defer building AirApi and its proxy until instance is first
         * read.
         */
        val instance: AirApi by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = AirApi()
    }
}
