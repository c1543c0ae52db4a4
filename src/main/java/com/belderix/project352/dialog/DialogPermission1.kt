/*
 * A two-button prompt that reports both outcomes: cancel runs onCancel and confirm runs onConfirm,
 * each after dismissing the dialog. isCancelable is false, so there is no Back or outside-tap exit
 * that would skip both callbacks. The labels default to empty strings, so without them the buttons
 * show no text.
 */
package com.belderix.project352.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belderix.project352.databinding.DialogCommonBinding

/**
 * Like DialogPermission, for screens that cannot go on without the switch: cancel closes the
 * dialog and runs onCancel (e.g. leaves the screen), confirm closes it and runs onConfirm.
 * It cannot be dismissed by tapping outside or Back.
 */
class DialogPermission1(
    private val title: String = "",
    private val content: String = "",
    private val cancelText: String = "",
    private val ensureText: String = "",
    private val onCancel: () -> Unit = {},
    private val onConfirm: () -> Unit = {}
) : DialogFragment() {

    private var binding: DialogCommonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set here, before the dialog is shown; otherwise Back could close it without either
        // callback running.
        isCancelable = false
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
            dismissAllowingStateLoss()
            onCancel()
        }
        b.tvEnsure.setOnClickListener {
            dismissAllowingStateLoss()
            onConfirm()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent window lets only the layout's background show; the width is 80% of
            // the screen, and the height follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
