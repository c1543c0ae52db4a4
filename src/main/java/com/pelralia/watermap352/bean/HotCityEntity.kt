package com.pelralia.watermap352.bean

/**
 * 热门实体类
 * @param city_name 城市
 * @param province_name 省份
 */
class HotCityEntity (

        val city_name:String,
        val province_name: String

)
