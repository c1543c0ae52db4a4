/*
 * A response bean whose data holds a paged list and stays null until set.
 */
package com.belderix.project352.panel.bean

import belderix.sdk.ilop.belderix_component.http.base.MXBean

class MXBaseListBean<T> : MXBean() {
    var data: MxResponseList<T>? = null
}
