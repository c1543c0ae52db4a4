/*
 * Stateless lookups that turn numbers and labels into drawable or color resource IDs, level
 * numbers or text. Water-quality class labels and TDS values map to layer images and colors.
 * Pollutant readings map to levels 0–5, except CO2, which uses 0–2. Those levels then pick a color
 * or label through colorFromLevel and getAirQualityString. The mapping functions send unmatched or
 * out-of-range input to their lowest band.
 */
package com.pelralia.watermap352.utils

import com.pelralia.watermap352.R

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object AMapHelper {

    /**
     * Form-style UTF-8 encoding; if encoding throws, the stack trace is printed and an empty
     * string is returned.
     */
    fun getURLEncoder(original_name: String): String {
        try {
            return URLEncoder.encode(original_name, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Levels 0–6 pick the seven layer images; any other value, including negatives, gets layer 0,
     * the same as level 0.
     */
    fun drawableFromLevel(level: Int): Int {
        when (level) {
            0 -> return R.mipmap.map_layer_0
            1 -> return R.mipmap.map_layer_1
            2 -> return R.mipmap.map_layer_2
            3 -> return R.mipmap.map_layer_3
            4 -> return R.mipmap.map_layer_4
            5 -> return R.mipmap.map_layer_5
            6 -> return R.mipmap.map_layer_6
        }
        return R.mipmap.map_layer_0
    }

    /**
     * Matching is exact on the whole string. "劣Ⅴ" and "劣Ⅴ类" both give layer 5, and any unmatched
     * label gets layer 0, which cannot be told apart from the first class.
     */
    fun drawableFromWaterQuality(water_quality: String): Int {
        return when (water_quality) {
            "I类" -> R.mipmap.map_layer_0
            "Ⅱ类" -> R.mipmap.map_layer_1
            "Ⅲ类" -> R.mipmap.map_layer_2
            "Ⅳ类" -> R.mipmap.map_layer_3
            "Ⅴ类" -> R.mipmap.map_layer_4
            "劣Ⅴ" -> R.mipmap.map_layer_5
            "黑臭" -> R.mipmap.map_layer_6
            "劣Ⅴ类" -> R.mipmap.map_layer_5
            else -> R.mipmap.map_layer_0
        }
    }

    /**
     * Uses the same labels as drawableFromWaterQuality but returns colors, so a new class has to
     * be added to both functions.
     */
    fun colorFromWaterQuality(water_quality: String): Int {
        return when (water_quality) {
            "I类" -> R.color.quality_I
            "Ⅱ类" -> R.color.quality_II
            "Ⅲ类" -> R.color.quality_III
            "Ⅳ类" -> R.color.quality_IV
            "Ⅴ类" -> R.color.quality_V
            "劣Ⅴ" -> R.color.quality_VI
            "黑臭" -> R.color.quality_B
            "劣Ⅴ类" -> R.color.quality_VI
            else -> R.color.quality_I
        }
    }


    /**
     * Band boundaries are strict, so the boundary value falls in the softer band: 421 gives the
     * hardest label, 420 the next. The boundaries 70/150/250/320/420 are shared with colorFromTDS
     * and drawableFromTDS.
     */
    fun hardnessFromTDS(tds: Int): String {
        return if (tds > 420) {
            "很硬"
        } else if (tds > 320) {
            "硬"
        } else if (tds > 250) {
            "中等硬"
        } else if (tds > 150) {
            "微硬"
        } else if (tds > 70) {
            "软"
        } else "很软"
    }

    /**
     * For example, 300 passes only the >250 test and gets quality_IV.
     */
    fun colorFromTDS(tds: Int): Int {
        return if (tds > 420) {
            R.color.quality_VI
        } else if (tds > 320) {
            R.color.quality_V
        } else if (tds > 250) {
            R.color.quality_IV
        } else if (tds > 150) {
            R.color.quality_III
        } else if (tds > 70) {
            R.color.quality_II
        } else R.color.quality_I
    }

    /**
     * Only layers 0–5 are reachable; for example, 160 exceeds 150 but not 250, so it gets
     * map_layer_2.
     */
    fun drawableFromTDS(tds: Int): Int {
        return if (tds > 420) {
            R.mipmap.map_layer_5
        } else if (tds > 320) {
            R.mipmap.map_layer_4
        } else if (tds > 250) {
            R.mipmap.map_layer_3
        } else if (tds > 150) {
            R.mipmap.map_layer_2
        } else if (tds > 70) {
            R.mipmap.map_layer_1
        } else R.mipmap.map_layer_0
    }

    /**
     * Covers the 0–5 range produced by the get*Level functions; other values fall back to the
     * level-0 color.
     */
    fun colorFromLevel(level: Int): Int {
        when (level) {
            0 -> return R.color.air_quality_level_0
            1 -> return R.color.air_quality_level_1
            2 -> return R.color.air_quality_level_2
            3 -> return R.color.air_quality_level_3
            4 -> return R.color.air_quality_level_4
            5 -> return R.color.air_quality_level_5
        }
        return R.color.air_quality_level_0
    }

    /**
     * The boundary belongs to the lower level: 100 gives 1 and 101 gives 2.
     */
    fun getAqiLevel(aqi: Int): Int {
        if (aqi > 300) {
            return 5
        }
        if (aqi > 200) {
            return 4
        }
        if (aqi > 150) {
            return 3
        }
        if (aqi > 100) {
            return 2
        }
        return if (aqi > 50) {
            1
        } else 0
    }

    /**
     * Label for levels 0–5; any other value gets the level-0 label.
     */
    fun getAirQualityString(level: Int): String {
        when (level) {
            0 -> return "优"
            1 -> return "良"
            2 -> return "轻度"
            3 -> return "中度"
            4 -> return "重度"
            5 -> return "严重"
        }
        return "优"
    }

    /**
     * Boundary values stay in the lower band despite the overlapping ranges above: 35 gives 0, and
     * 201 gives 3, not 4.
     */
    fun getPM25Level(pm25: Int): Int {
        //优 0~35
        //良 35~75
        //轻度 75~115
        //中度 115~201
        //重度 201~250
        //严重 >250
        if (pm25 > 250) {
            return 5
        }
        if (pm25 > 201) {
            return 4
        }
        if (pm25 > 115) {
            return 3
        }
        if (pm25 > 75) {
            return 2
        }
        return if (pm25 > 35) {
            1
        } else 0
    }

    /**
     * For example, 150 gives 1 and 151 gives 2.
     */
    fun getPM10Level(pm10: Int): Int {
        //优 0-50
        //良 50-150
        //轻度 150-250
        //中度 250-350
        //重度 350-420
        //严重 >420
        if (pm10 > 420) {
            return 5
        }
        if (pm10 > 350) {
            return 4
        }
        if (pm10 > 250) {
            return 3
        }
        if (pm10 > 150) {
            return 2
        }
        return if (pm10 > 50) {
            1
        } else 0
    }

    /**
     * For example, 650 gives 2 and 651 gives 3.
     */
    fun getSO2Level(so2: Int): Int {
        //优: 0~150
        //良: 150～500
        //轻度: 500～650
        //中度: 650～800
        //重度: 800～1600
        //严重: >1600
        if (so2 > 1600) {
            return 5
        }
        if (so2 > 800) {
            return 4
        }
        if (so2 > 650) {
            return 3
        }
        if (so2 > 500) {
            return 2
        }
        return if (so2 > 150) {
            1
        } else 0
    }

    /**
     * For example, 700 gives 2 and 701 gives 3.
     */
    fun getNO2Level(no2: Int): Int {
        //优: 0~100
        //良: 100~200
        //轻度: 200~700
        //中度: 700~1200
        //重度: 1200~2340
        //严重: >2340
        if (no2 > 2340) {
            return 5
        }
        if (no2 > 1200) {
            return 4
        }
        if (no2 > 700) {
            return 3
        }
        if (no2 > 200) {
            return 2
        }
        return if (no2 > 100) {
            1
        } else 0
    }

    /**
     * A Float is compared with integer thresholds, so fractions count: 5000.5 gives 1.
     */
    fun getCOLevel(co: Float): Int {
        //优: 5000
        //良: 10000
        //轻度: 35000
        //中度: 60000
        //重度: 90000
        //严重: >90000
        if (co > 90000) {
            return 5
        }
        if (co > 60000) {
            return 4
        }
        if (co > 35000) {
            return 3
        }
        if (co > 10000) {
            return 2
        }
        return if (co > 5000) {
            1
        } else 0
    }

    /**
     * Only three levels exist. Values up to and including 1001 give 0, so 1200 gives 1 and 1600
     * gives 2.
     */
    fun getCO2Level(co2: Float): Int {
        //优：应该低于 1000 ppm* 浑浊Turbid: 1000 – 1500 ppm* 差Bad:应该高于 1500 ppm*
        if (co2 > 1500) {
            return 2
        }
        return if (co2 > 1001) {
            1
        } else 0
    }

    /**
     * Same thresholds as getCO2Level, returning the label instead of the level.
     */
    fun getCO2String(co2: Float): String {
        if (co2 > 1500) {
            return "差"
        }
        return if (co2 > 1001) {
            "浑浊"
        } else "优"
    }

    /**
     * Picks colors directly rather than through colorFromLevel: the top band uses the level-3
     * color, and the middle band uses the level-1 color.
     */
    fun getCO2Color(co2: Float): Int {
        if (co2 > 1500) {
            return R.color.air_quality_level_3
        }
        return if (co2 > 1001) {
            R.color.air_quality_level_1
        } else R.color.air_quality_level_0
    }

    /**
     * For example, 160 gives 0, 161 gives 1, and 800 gives 4.
     */
    fun geto3Level(o3: Int): Int {
        //优：应该低于 160ppb
        //良：应该在 160 – 200 ppb
        //轻度: 200-300 ppb
        //中度: 300-400 ppb
        //重度: 400-800 ppb
        //严重: >800 ppb
        if (o3 > 800) {
            return 5
        }
        if (o3 > 400) {
            return 4
        }
        if (o3 > 300) {
            return 3
        }
        if (o3 > 200) {
            return 2
        }
        return if (o3 > 160) {
            1
        } else 0
    }

}
