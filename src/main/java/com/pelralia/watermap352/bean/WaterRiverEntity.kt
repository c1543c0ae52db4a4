package com.pelralia.watermap352.bean

/**
 * 河流定点实体类
 * @param province 省份
 * @param city 城市
 * @param is_out 是否超标
 * @param longitude 经度
 * @param latitude 纬度
 * @param district 区县
 * @param section_id 断面id
 * @param river_name 名字
 * @param is_bad 是否坏了
 * @param water_quality 水质
 * @param indexs 指数
 */
class WaterRiverEntity(

        val province: String,
        val city: String,
        private val is_out: String,
        var longitude: String,
        var latitude: String,
        val district: String,
        val section_id: Int,
        val river_name: String,
        private val is_bad: String,
        val water_quality: String,
        val indexs: String
) {
    /**
     * Returns the flag as the raw string held; nothing here turns it into a Boolean.
     */
    fun is_out(): String {
        return is_out
    }

    /**
     * Raw string, the same as is_out().
     */
    fun is_bad(): String {
        return is_bad
    }


}
