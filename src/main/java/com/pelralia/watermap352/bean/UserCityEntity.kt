package com.pelralia.watermap352.bean

/**
 * 用户城市实体类
 * @param city_name 城市
 * @param aqi 指数
 */
class UserCityEntity (

        val city_name:String,
        val aqi: Int

)
