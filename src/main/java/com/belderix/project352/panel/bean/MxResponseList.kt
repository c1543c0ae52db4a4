/*
 * A paged payload with page info and items, both null until set.
 */
package com.belderix.project352.panel.bean

import belderix.sdk.ilop.belderix_component.http.base.MXBean

class MxResponseList<T> : MXBean() {
    var page: MxPage? = null
    var list: List<T>? = null
}
