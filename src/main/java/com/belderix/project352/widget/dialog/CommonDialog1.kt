/*
 * A binding-backed DialogFragment showing only a message and two buttons whose labels are not set
 * in code. Both constructor parameters have defaults, so a no-argument construction gives an empty
 * message and a listener that does nothing. Each button dismisses first and then notifies. onStart
 * sizes the window to 80% of the screen width on a transparent background.
 */
package com.belderix.project352.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belderix.project352.databinding.DialogCommon1Binding

/**
 * Confirm dialog without a title: a message and two buttons; each closes the dialog and then
 * tells the listener.
 */
class CommonDialog1(
    private val content: String = "",
    private val listener: OnDialogListener = object : OnDialogListener { override fun onCancel() {} override fun onEnsure() {} }
) : DialogFragment() {

    private var binding: DialogCommon1Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogCommon1Binding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.tvContent.text = content
        b.tvCancel.setOnClickListener {
            // State loss is allowed so a tap after the host saved its state does not throw.
            dismissAllowingStateLoss()
            listener.onCancel()
        }
        b.tvEnsure.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onEnsure()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 80% of the screen width, for example 720 px on a 900 px screen; the height wraps the
            // content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // Released so the view is not held until the fragment itself goes.
        binding = null
        super.onDestroyView()
    }
}
