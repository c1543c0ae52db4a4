package com.belderix.project352.model

/**
 * Ways of pairing a device: type as the server's pair guides and PairSPUtil keep it, and the
 * text the pairing screens show for it.
 */
enum class PairTypeEnum(val type: Int, val typeDes: String) {
    PAIR_TYPE_NONE(-1, "无"),
    PAIR_TYPE_NORMAL(0, "普通配网"),
    PAIR_TYPE_SOFT_AP(1, "热点配网"),
    PAIR_TYPE_BLE(2, "蓝牙配网"),
}
