/*
 * Models one pairing guide solution as a Serializable object, and turns its integer pair_type into
 * hint text built from PairTypeEnum entries.
 */
package com.belderix.project352.model

import java.io.Serializable

data class GuideSolution(
    val pair_failed_guide: String?="",//自定义H5引导链接
    val pair_guide_document: String?="",//图文攻略
    val pair_guide_picture: String? = "",//引导图
    val product_line_picture: String? = "",//产品拆机图
    val pair_type: Int,//配网类型
    var product_key: String?,
    var product_name: String?,
    var product_category: String?,
    var ble_pid: String?,
    var pair_discover_document: String?,
    var pair_discover_guide_picture: String?,
    var id:String
) : Serializable{

    //普通配网和蓝牙配网切换到softap，其他类型切换到普通配网
    fun switchTips(): String {
        // Normal or BLE types suggest switching to soft AP. Any other value, even one no entry
        // matches, gets the normal description.
        if (pair_type==PairTypeEnum.PAIR_TYPE_NORMAL.type||pair_type==PairTypeEnum.PAIR_TYPE_BLE.type){
            return PairTypeEnum.PAIR_TYPE_SOFT_AP.typeDes
        }
        return PairTypeEnum.PAIR_TYPE_NORMAL.typeDes
    }

    fun currentType(): PairTypeEnum {
        // A pair_type that matches no entry falls back to PAIR_TYPE_NORMAL, so changeHint always
        // has a description.
        return PairTypeEnum.values().find { it.type == pair_type } ?: PairTypeEnum.PAIR_TYPE_NORMAL
    }


    fun changeHint(): String {
        return "已切换${currentType().typeDes}"
    }

}
