/*
 * Builds cache key strings by joining a fixed prefix for each entity type with some of that
 * entity's fields, so entities with equal values in those fields map to the same key.
 */
package com.pelralia.watermap352.utils

import com.pelralia.watermap352.bean.DrinkWaterAreaEntity
import com.pelralia.watermap352.bean.DrinkWaterCityEntity
import com.pelralia.watermap352.bean.WaterQualityEntity
import com.pelralia.watermap352.bean.WaterRiverEntity

fun getDrinkAreaCacheString(model: DrinkWaterAreaEntity): String {
    return "drinkArea" + model.district + model.TDS.toInt()
}

fun getDrinkCityCacheString(model: DrinkWaterCityEntity): String {
    return "drinkCity" + model.district + model.TDS.toInt()
}

fun getRiverAreaCacheString(model: WaterRiverEntity): String {
    return "riverArea" + model.water_quality
}

fun getRiverCityCacheString(model: WaterQualityEntity): String {
    return "riverCity" + model.name + model.count
}
