package com.pelralia.watermap352.bean

/**
 * 城市空气质量实体类
 * @param aqi_form 来源
 * @param daily 每日空气质量
 */
class CityAqiEntity (

        val aqi_form:String,
        val daily: List<DailyAqiEntity>
)
