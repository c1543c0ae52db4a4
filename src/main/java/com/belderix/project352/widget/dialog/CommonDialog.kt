/*
 * A DialogFragment that inflates its view through a binding. In onViewCreated it fills the title,
 * message and button labels from constructor values. In onStart it sizes the window to 80% of the
 * screen width on a transparent background. Each button dismisses the dialog with state loss
 * allowed and then calls the listener. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.belderix.project352.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belderix.project352.databinding.DialogCommonBinding

/**
 * Centred confirm dialog with a title, a message and two buttons. Each button closes the dialog
 * and then tells the listener (onCancel / onEnsure).
 */
class CommonDialog @JvmOverloads constructor(
    private val title: String,
    private val content: String,
    private val cancelText: String = "取消",
    private val ensureText: String = "确定",
    private val listener: OnDialogListener
) : DialogFragment() {

    /** The fragment manager makes the dialog again with this one when the screen is recreated. */
    constructor() : this("", "", listener = object : OnDialogListener {
        // A dialog built this way shows a blank title and message, and its buttons only close it.
        override fun onCancel() {}
        override fun onEnsure() {}
    })

    private var binding: DialogCommonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogCommonBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.tvTitle.text = title
        b.tvContent.text = content
        b.tvCancel.text = cancelText
        b.tvEnsure.text = ensureText
        b.tvCancel.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception when a tap lands after the
            // host saved its state; the listener runs after the dismiss is requested.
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
            // Done in onStart, when the dialog window exists. 80% of a 1080 px screen gives 864
            // px, and the height follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        binding = null
        super.onDestroyView()
    }
}
