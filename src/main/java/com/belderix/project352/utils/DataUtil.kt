/*
 * Rounds a double down to one decimal, e.g. 2.57 gives 2.5 and -2.51 gives -2.6, since floor goes
 * toward negative infinity.
 */
package com.belderix.project352.utils

import kotlin.math.floor

class DataUtil {
    companion object {
        fun getFloorValue(value: Double): Float {
            return (floor(value * 10) / 10).toFloat()
        }
    }
}
