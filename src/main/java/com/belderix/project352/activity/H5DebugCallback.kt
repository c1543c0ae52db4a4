/*
 * Reports the debug dialog's choice: normal mode, or debug with a URL.
 */
package com.belderix.project352.activity

interface H5DebugCallback {
    fun normal()

    fun debug(url:String)
}
