package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.bean.WaterQualityEntity
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 本地网络接口定义文档
 */
interface LibraryService {

    /**获取各个城市数据*/
    @GET("data/city.json")
    fun getWaterCityList(): Observable<List<WaterQualityEntity>>

    /**获取各个省份数据*/
    @GET("data/province.json")
    fun getWaterProvinceList(): Observable<List<WaterQualityEntity>>
}
