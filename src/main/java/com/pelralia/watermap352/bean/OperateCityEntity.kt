package com.pelralia.watermap352.bean

/**
 * 城市操作实体类
 * @param city_name 城市
 * @param aqi aqi
 * @param user_id 用户id
 */
class OperateCityEntity (


        val city_name:String,
        val aqi:Int,
        val res:Int,
        val user_id:String


)
