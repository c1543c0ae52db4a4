/*
 * Keeps the last debug URL in memory for the life of the process and opens the debug dialog.
 */
package com.belderix.project352.activity

import android.content.Context

object H5DebugTool {
    var cacheUrl = ""

    fun show(context: Context,callback: H5DebugCallback){
        val dialog = H5DebugDialog(context,callback)
        dialog.show()
    }
}
