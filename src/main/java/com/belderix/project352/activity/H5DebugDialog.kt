/*
 * Dialog that lets the user choose normal mode or debug with a typed URL. It reports the choice
 * through the callback and then cancels itself.
 */
package com.belderix.project352.activity

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.belderix.project352.R

class H5DebugDialog(context: Context,val callback: H5DebugCallback):Dialog(context,R.style.MineDialog) {
    private lateinit var tv_normal:TextView
    private lateinit var tv_local_debug:TextView
    private lateinit var et_debug_url:EditText
    init {
        setContentView(R.layout.dialog_h5debug)
        tv_normal = findViewById<TextView>(R.id.tv_normal)
        tv_local_debug = findViewById<TextView>(R.id.tv_local_debug)
        et_debug_url = findViewById<EditText>(R.id.et_debug_url)
        // Prefills the field with the last URL saved in H5DebugTool, so the entry carries over
        // between dialogs.
        et_debug_url.setText(H5DebugTool.cacheUrl)
        tv_normal.setOnClickListener {
            callback.normal()
            cancel()
        }
        tv_local_debug.setOnClickListener {
            // The trimmed text is stored before the callback runs, so an empty field saves and
            // passes an empty URL.
            val url = et_debug_url.text.toString().trim()
            H5DebugTool.cacheUrl = url
            callback.debug(url)
            cancel()
        }
    }
}
