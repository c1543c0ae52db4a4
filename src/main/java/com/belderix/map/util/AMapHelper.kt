/*
 * Turns raw pollutant, AQI and water readings into small level numbers, then into resource ids and
 * label strings for map display, and URL-encodes names. Callers usually pass a reading to a
 * get...Level method and feed the result to drawableFromLevel, colorFromLevel or
 * getAirQualityString. The TDS and water-class helpers go straight from the input to a resource or
 * label. The class keeps no state beyond its single shared instance.
 */
package com.belderix.map.util

import com.belderix.project352.R

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class AMapHelper private constructor(){
    companion object {
        /**
         * Filled on the first getInstance call and returned on every later call.
         */
        private var instance:AMapHelper?=null

        @JvmStatic
        fun getInstance():AMapHelper{
            if (instance == null){
                instance = AMapHelper()
            }
            return instance!!
        }
    }

    /**
     * Encodes with UTF-8 form encoding, so spaces become "+"; if the charset is rejected, the
     * stack trace is printed and an empty string is returned.
     */
    fun getURLEncoder(original_name:String):String{
        return try { URLEncoder.encode(original_name,"UTF-8") }catch (e:UnsupportedEncodingException){
            e.printStackTrace()
            ""
        }
    }

    /**
     * Every level method compares with strict greater-than, starting from the top threshold, so a
     * value equal to a threshold lands in the lower level; for example, getNO2Level(200) gives 1
     * and 201 gives 2. Results run from 0 to 5.
     */
    fun getNO2Level(value:Int):Int{
        return if (value>2340) 5 else if (value>1200) 4 else if (value>700) 3 else if (value>200) 2 else if (value>100) 1 else 0
    }

    fun getSO2Level(value:Int):Int{
        return if (value>1600) 5 else if (value>800) 4 else if (value>650) 3 else if (value>500) 2 else if (value>150) 1 else 0
    }

    fun geto3Level(value:Int):Int{
        return if (value>800) 5 else if (value>400) 4 else if (value>300) 3 else if (value>200) 2 else if (value>160) 1 else 0
    }

    fun getCOLevel(value:Float): Int {
        return if (value>90000) 5 else if (value>60000) 4 else if (value>35000) 3 else if (value>10000) 2 else if (value>5000) 1 else 0
    }

    /**
     * Only three levels, 0 to 2: 1200 gives 1, 1500 still gives 1, and 1501 gives 2.
     */
    fun getCO2Level(value: Float): Int {
        return if (value>1500) 2 else if (value>1000) 1 else 0
    }

    /**
     * Uses the same 1000 and 1500 cut points as getCO2Level, but returns the level_3 colour above
     * 1500 and the level_1 colour above 1000 rather than colorFromLevel of the CO2 level.
     */
    fun getCO2Color(value: Float): Int {
        if (value > 1500)
            return R.color.air_quality_level_3
        else if (value > 1000)
            return R.color.air_quality_level_1
        else
            return R.color.air_quality_level_0
    }

    /**
     * Same cut points again, returning one of three fixed labels.
     */
    fun getCO2String(value: Float): String {
        if (value > 1500)
            return "差"
        else if (value > 1000)
            return "浑浊"
        else
            return "优"
    }

    fun getPM25Level(value:Int):Int{
        return if (value>250) 5 else if (value>150) 4 else if (value>115) 3 else if (value>75) 2 else if (value>35) 1 else 0
    }

    fun getPM10Level(value:Int):Int{
        return if (value>420) 5 else if (value>350) 4 else if (value>250) 3 else if (value>150) 2 else if (value>50) 1 else 0
    }

    /**
     * Labels follow the 0 to 5 scale from the level methods; 0 and any out-of-range number get the
     * same label.
     */
    fun getAirQualityString(value:Int):String{
        return when (value) {
            1 -> "良"
            2 -> "轻度"
            3 -> "中度"
            4 -> "重度"
            5 -> "严重"
            else -> "优"
        }
    }

    /**
     * 150 maps to 2 and 151 maps to 3.
     */
    fun getAqiLevel(value:Int):Int{
        return if (value>300) 5 else if (value>200) 4 else if (value>150) 3 else if (value>100) 2 else if (value>50) 1 else 0
    }


    /**
     * Accepts 0 to 6, one step more than the level methods produce, and the level6 drawable is
     * also used directly for the last water class; anything else, including negatives, gives the
     * level0 drawable.
     */
    fun drawableFromLevel(value: Int): Int {
        return when(value){
            1 -> R.drawable.map_svg_level1
            2 -> R.drawable.map_svg_level2
            3 -> R.drawable.map_svg_level3
            4 -> R.drawable.map_svg_level4
            5 -> R.drawable.map_svg_level5
            6 -> R.drawable.map_svg_level6
            else -> R.drawable.map_svg_level0
        }
    }

    /**
     * Stops at 5, so a 6 falls back to the level_0 colour.
     */
    fun colorFromLevel(value: Int): Int {
        return when(value){
            1 -> R.color.air_quality_level_1
            2 -> R.color.air_quality_level_2
            3 -> R.color.air_quality_level_3
            4 -> R.color.air_quality_level_4
            5 -> R.color.air_quality_level_5
            else -> R.color.air_quality_level_0
        }
    }

    /**
     * Each water class maps one step lower in drawable number, so the first class shares level0
     * with unknown strings, and two spellings of the worst numbered class share level5. Matching
     * is exact, so extra spaces or other numerals fall to the else branch.
     */
    fun drawableFromWaterQuality(water_quality:String):Int{
        return when(water_quality){
            "Ⅰ类" -> R.drawable.map_svg_level0
            "Ⅱ类" -> R.drawable.map_svg_level1
            "Ⅲ类" -> R.drawable.map_svg_level2
            "Ⅳ类" -> R.drawable.map_svg_level3
            "Ⅴ类" -> R.drawable.map_svg_level4
            "劣Ⅴ类","劣Ⅴ" -> R.drawable.map_svg_level5
            "黑臭" -> R.drawable.map_svg_level6
            else ->  R.drawable.map_svg_level0
        }
    }

    /**
     * Same class list as drawableFromWaterQuality, mapped to quality colours; unknown input gets
     * the first-class colour.
     */
    fun colorFromWaterQuality(water_quality: String): Int {
        return when(water_quality){
            "Ⅰ类" -> R.color.quality_I
            "Ⅱ类" -> R.color.quality_II
            "Ⅲ类" -> R.color.quality_III
            "Ⅳ类" -> R.color.quality_IV
            "Ⅴ类" -> R.color.quality_V
            "劣Ⅴ类","劣Ⅴ" -> R.color.quality_VI
            "黑臭" -> R.color.quality_B
            else ->  R.color.quality_I
        }
    }

    /**
     * drawableFromTDS, colorFromTDS and hardnessFromTDS share the cut points 70, 150, 250, 320 and
     * 420, so changing one means changing all three. Example: 300 gives map_svg_level3, quality_IV
     * and the label for the 251 to 320 band.
     */
    fun drawableFromTDS(value: Int): Int {
        return if (value>420) R.drawable.map_svg_level5 else if (value>320) R.drawable.map_svg_level4 else if (value>250) R.drawable.map_svg_level3
            else if (value>150) R.drawable.map_svg_level2 else if (value>70) R.drawable.map_svg_level1 else R.drawable.map_svg_level0
    }

    fun colorFromTDS(value: Int): Int {
        return if (value>420) R.color.quality_VI else if (value>320) R.color.quality_V else if (value>250) R.color.quality_IV
        else if (value>150) R.color.quality_III else if (value>70) R.color.quality_II else R.color.quality_I
    }

    fun hardnessFromTDS(value: Int): String {
        return if (value>420) "很硬" else if (value>320) "硬" else if (value>250) "中等硬"
        else if (value>150) "微硬" else if (value>70) "软" else "很软"
    }

}
