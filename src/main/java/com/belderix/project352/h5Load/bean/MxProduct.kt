/*
 * Holds one product record with snake_case fields and classifies its link type by testing only the
 * first entry of link_type_id against fixed codes, with every check returning false on an empty
 * list.
 */
package com.belderix.project352.h5Load.bean

data class MxProduct(
    val product_key: String,
    val name: String,
    val product_type: Int,
    val send_count: Int,
    val category_id: Int,
    val node_type: String,
    val feiyan_product_id: String,
    val panel_type_id: Int,
    val link_type_id: ArrayList<Int>,
    val status_config: Int,
    val icon: ArrayList<ProductIcon>,
    val share_type: Int,
    val sharing_mode: Int,
) {
    /**
     * Later entries are ignored, so a list like [2, 5] counts as wifi, not as this.
     */
    fun isBleAuxiliary(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 5 //是否蓝牙辅助
    }

    fun isTaiLeMesh(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 11 //泰乐联盟mesh
    }

    fun isWifiAndMeshLink(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 9 //是否wifi+mesh
    }

    fun isMeshLink(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 7 //是否mesh
    }

    fun isContainMesh(): Boolean {
        // The inclusive range 7..11 passes codes 7, 9, 10 and 11 from the other checks, and 8 too.
        return link_type_id.isNotEmpty() && (link_type_id[0] in 7..11) //是否包含mesh
    }

    fun isComboMesh(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 10 //是否combo mesh
    }

    fun isWifi(): Boolean {
        return link_type_id.isNotEmpty() && link_type_id[0] == 2 //是否wifi
    }

    data class ProductIcon(
        val type: Int = 0,
    )
}
