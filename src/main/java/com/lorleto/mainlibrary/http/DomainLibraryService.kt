package com.lorleto.mainlibrary.http

import com.pelralia.watermap352.base.DomainBaseResult
import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 第三方服务的接口定义文件
 */
interface DomainLibraryService {

    /**获取各个城市的水质情况*/
    @GET("third/water/quality?type=city")
    fun getDrinkWaterCityList(): Observable<DomainBaseResult<List<DrinkWaterCityEntity>>>

    /**获取各个区县的水质情况*/
    @GET("third/water/quality?type=district")
    fun getDrinkWaterAreaList(): Observable<DomainBaseResult<List<DrinkWaterAreaEntity>>>
}
