package com.pelralia.watermap352.bean

/**
 * 当前和近期实体类
 * @param local_air  当前
 * @param recent_air 最近
 * @param weather  天气
 */
class CityDetailEntity (

        val local_air: LocalAirEntity ,
        val recent_air: RecentAirEntity,
        val weather: List<WeatherEntity>
)
