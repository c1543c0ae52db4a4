package com.pelralia.watermap352.bean

/**
 * 最近站点空气实体类
 * @param id id
 * @param cityName city
 * @param station 站
 * @param aqi 指数
 * @param pm25 细颗粒物
 * @param pm10 可吸入颗粒物
 * @param so2 二氧化硫
 * @param no2 二氧化氮
 * @param co 一氧化碳
 * @param o3 臭氧
 * @param lastUpdate 更新
 * @param longitude 经度
 * @param latitude 纬度
 * @param distance 距离
 */
class RecentAirEntity (

        var id:Int,
        var cityName:String,
        var station:String,
        var aqi:Int,
        var pm25:Int,
        var pm10:Int,
        var so2:Int,
        var no2:Int,
        var co:Float,
        var o3:Int,
        var lastUpdate:Long,
        var longitude:String,
        var latitude:String,
        var distance:Double

)
