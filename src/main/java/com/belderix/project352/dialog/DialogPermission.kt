/*
 * A generic two-button prompt built on the common dialog layout. The caller supplies the title,
 * the text, both labels and the confirm action. Unlike DialogPermission1 it stays cancelable, so
 * Back or an outside tap closes it just like the cancel button, without running any callback.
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
 * Explains why a permission or system switch (location, Bluetooth, Wi-Fi, camera, storage) is
 * needed. Cancel only closes it; the confirm button closes it and runs openLocation, which asks
 * for the permission or opens the system setting.
 */
class DialogPermission(
    private val title: String = "",
    private val content: String = "",
    private val cancelText: String = "取消",
    private val ensureText: String = "去开启",
    private val openLocation: () -> Unit = {}
) : DialogFragment() {

    private var binding: DialogCommonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogCommonBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The texts are plain strings from the caller; the defaults leave the title and content
        // empty.
        b.tvTitle.text = title
        b.tvContent.text = content
        b.tvCancel.text = cancelText
        b.tvEnsure.text = ensureText
        b.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        b.tvEnsure.setOnClickListener {
            dismissAllowingStateLoss()
            openLocation()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 80% of the screen width, e.g. 576 px on a 720 px display; the height
            // wraps the content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        // Dropping the binding here keeps the finished view tree from being held by the fragment.
        super.onDestroyView()
    }
}
