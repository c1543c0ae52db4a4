package com.pelralia.watermap352.bean

/**
 * 水质实体类
 * @param count 计数
 * @param name 名字
 * @param I 一级
 * @param II 二级
 * @param III 三级
 * @param IV 四级
 * @param V 五级
 * @param VI 六级
 * @param bad 坏
 * @param longitude 经度
 * @param latitude 纬度
 */
class WaterQualityEntity (

        val count:Int,
        val name:String ,
        val I:Int,
        val  II:Int,
        val  III:Int,
        val IV:Int,
        val V:Int,
        val VI:Int,
        val  bad:Int,
        var longitude:String,
        var latitude:String

)
