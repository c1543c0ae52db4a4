package com.pelralia.watermap352.bean

/**
 * 每日空气质量实体类
 * @param id id
 * @param cityName 市
 * @param minAqi 最小
 * @param maxAqi 最大
 * @param level 等级
 * @param intDate 时间
 */
class DailyAqiEntity (

        val id:Int,
        val cityName: String,
        val minAqi: Int,
        val maxAqi: Int,
        val level: String,
        val intDate: Int
)
