package com.belderix.project352.panel.bean

import belderix.sdk.ilop.belderix_component.http.base.MXBean

class MXBaseBean<T> : MXBean() {
    /**
     * Null when the response carries no data.
     */
    var data: T? = null

    override fun toString(): String = "MXBaseBean(code=$code, message=$message, data=$data)"
}
