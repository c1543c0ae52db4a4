package com.belderix.project352.panel.bean

/**
 * A property of a device that a linkage can be conditioned on, with its data type.
 */
class LinkageCond {
    var identifier: String? = null
    var name: String? = null
    var opCode: String? = null
    var dataType: DataType? = null

    class DataType {
        var type: String? = null
        var specs: Map<String, String>? = null
    }
}
