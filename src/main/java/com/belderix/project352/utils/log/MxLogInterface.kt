/*
 * Declares one callback that reports whether a send succeeded.
 */
package com.belderix.project352.utils.log

interface MxLogInterface {
    fun sendCallback(success:Boolean)
}
