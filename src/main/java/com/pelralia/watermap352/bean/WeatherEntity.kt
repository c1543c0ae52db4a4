package com.pelralia.watermap352.bean

/**
 * 天气实体类
 * @param id id
 * @param cityName city
 * @param temperature 温度
 * @param low 最小
 * @param high 最大
 * @param humidity 湿度
 * @param text 天气
 * @param windDegrees 风向角度
 * @param windKph 风速
 */
class WeatherEntity (

        var id:Int,
        var cityName:String,
        var temperature:Int,
        var low:Int,
        var high:Int,
        var humidity:String,
        var text:String,
        var windDegrees:Float,
        var windKph:Int

)
