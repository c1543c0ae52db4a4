package com.belderix.project352.widget.dialog.func

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the bottom dialogs: the window sits at the bottom of the screen, full width, on a
 * transparent background, so the subclass's layout gives the sheet its look.
 */
abstract class BaseDialogBottom : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
