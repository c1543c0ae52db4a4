/*
 * Callback that receives the confirmed custom water amount.
 */
package com.belderix.project352.widget.dialog.func

interface CusWaterListener {
    fun ensure(count: Int)
}
