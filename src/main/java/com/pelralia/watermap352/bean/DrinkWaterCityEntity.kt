package com.pelralia.watermap352.bean

/**
 * 饮用水实体类
 * @param district 地区
 * @param TDS TDS
 * @param latitude 纬度
 * @param longitude 经度
 * @param TDSLevelSoft 软
 * @param TDSLevelVerySoft 很软
 * @param TDSLevelSlightHard 微硬
 * @param TDSLevelGeneralHard 一般硬
 * @param TDSLevelHard 硬
 * @param TDSLevelVeryHard 很硬
 */
class DrinkWaterCityEntity (

        val district:String,
        val TDS: Double,
        var latitude: Double,
        var longitude: Double,
        val TDSLevelSoft: Float,
        val TDSLevelVerySoft: Float,
        val TDSLevelSlightHard: Float,
        val TDSLevelGeneralHard: Float,
        val TDSLevelHard: Float,
        val TDSLevelVeryHard: Float

)
