package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.base.AirBaseResult
import com.pelralia.watermap352.bean.CityAqiEntity
import com.pelralia.watermap352.bean.CityDetailEntity
import com.pelralia.watermap352.bean.HotCityEntity
import com.pelralia.watermap352.bean.OperateCityEntity
import com.pelralia.watermap352.bean.UserCityEntity
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 空气的接口定义类
 */
interface AirLibraryService {

    /**
     * 获取用户城市列表
     */
    @GET("air/userCity.html")
    fun getUserCityList(@Query("user_id") user_id: String): Observable<AirBaseResult<List<UserCityEntity>>>

    /**
     * 用户更新城市列表
     */
    @FormUrlEncoded
    @POST("air/userUpdate.html")
    fun updateUserCityList(@Field("user_id") user_id: String, @Field("city_name") city_name: String, @Field("operation") operation: Int): Observable<AirBaseResult<OperateCityEntity>>

    /**
     * 获取热点城市
     */
    @GET("air/citys.html")
    fun getHotCities(): Observable<AirBaseResult<List<HotCityEntity>>>

    /**
     * 搜索城市
     */
    @GET("air/citys.html")
    fun searchCities(@Query("keyword") keyword: String): Observable<AirBaseResult<List<HotCityEntity>>>

    /**
     * 根据城市获取空气质量
     */
    @GET("air/cityAqi.html")
    fun getCityAqi(@Query("city_name") city_name: String): Observable<AirBaseResult<CityAqiEntity>>

    /**
     * 根据城市获取天气和空气质量
     */
    @GET("air/firstPage.html")
    fun getWeatherDetailByCityName(@Query("city_name") city_name: String): Observable<AirBaseResult<CityDetailEntity>>

    /**
     * 根据城市+经纬度获取天气和空气质量
     */
    @GET("air/firstPage.html")
    fun getWeatherDetailByCityNameAndLocation(@Query("city_name") city_name: String, @Query("latitude") latitude: String, @Query("longitude") longitude: String): Observable<AirBaseResult<CityDetailEntity>>

    /**
     * 获取空气分布
     */
    @GET("air/distribution/all.html")
    fun getAllDistribution(): Observable<AirBaseResult<List<CountryAirDistributeData>>>

}
