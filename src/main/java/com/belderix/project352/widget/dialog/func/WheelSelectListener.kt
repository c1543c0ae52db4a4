/*
 * Callback given the picked wheel item and its position in the list.
 */
package com.belderix.project352.widget.dialog.func

import com.belderix.project352.model.common.WheelBean

interface WheelSelectListener {

    fun onSelect(bean: WheelBean, index: Int)

}
