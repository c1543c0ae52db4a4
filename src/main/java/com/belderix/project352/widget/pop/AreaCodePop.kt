/*
 * Shows a drop-down list of area-code entries from a string array, anchored under a view, and
 * passes the tapped entry to a callback. The popup is built on the first show and then reused, so
 * only the callback given on that first call is wired to the list; later calls just show it again
 * at their offset.
 */
package com.belderix.project352.widget.pop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.belderix.project352.R

class AreaCodePop {
    private var popup: PopupWindow? = null
    fun show(v: View, xOff: Int = -74, areaCode: (calling: String, areaName: String) -> Unit) {
        if (null == popup) {
            val popView = LayoutInflater.from(v.context).inflate(R.layout.pop_select_code, null, false)
            popup = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // With a background drawable set and outside touches enabled, a tap outside the
                // popup closes it.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            popup?.isOutsideTouchable = true
            val list = v.context.resources.getStringArray(R.array.spinner_code_values)
            val adapter = ArrayAdapter(v.context, R.layout.item_code, list)
            popView.findViewById<ListView>(R.id.listCode).also {
                it.adapter = adapter
                it.setOnItemClickListener { parent, _, position, _ ->
                    if (popup != null && popup?.isShowing == true) {
                        popup?.dismiss()
                    }
                    val item = (parent.getItemAtPosition(position) as String)
                    // The callback gets the whole entry plus the entry without its first
                    // character; an empty entry would make substring throw.
                    val areaName = item.substring(1)
                    areaCode.invoke(item, areaName)
                }
            }
            popup?.isFocusable = true
        }

        popup?.showAsDropDown(v, xOff, 0, Gravity.START)

    }

}
