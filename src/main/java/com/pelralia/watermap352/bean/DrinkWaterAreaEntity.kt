package com.pelralia.watermap352.bean

/**
 * 区县饮用水实体类
 * @param district 区县
 * @param TDS TDS
 * @param latitude 纬度
 * @param longitude 经度
 */
class DrinkWaterAreaEntity (

        val district:String,
        val TDS: Double,
        var latitude: Double,
        var longitude: Double

)
