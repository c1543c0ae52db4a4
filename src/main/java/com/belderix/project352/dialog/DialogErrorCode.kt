/*
 * Tells the user that a scanned QR code matched no known product and offers two ways on: scan
 * again or add the device another way. Each button dismisses the dialog before running its
 * callback, so the dialog is already closing when the callback runs. With isCancelable false, Back
 * and outside taps do nothing, leaving these buttons as the only exits.
 */
package com.belderix.project352.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belderix.project352.R
import com.belderix.project352.databinding.DialogCommonBinding

/**
 * The scanned QR code is not one of a known product: the user can scan again (continueScan) or
 * pick the device by hand (addOtherDevice). Either button closes the dialog first.
 */
class DialogErrorCode(
    private val continueScan: () -> Unit = {},
    private val addOtherDevice: () -> Unit = {}
) : DialogFragment() {

    private var binding: DialogCommonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val b = DialogCommonBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.tvTitle.setText(R.string.bcore_qr_error_title)
        b.tvContent.setText(R.string.bcore_qr_error_content)
        b.tvCancel.setText(R.string.bcore_qr_error_rescan)
        b.tvEnsure.setText(R.string.bcore_qr_error_add_other)
        b.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            continueScan()
        }
        b.tvEnsure.setOnClickListener {
            dismissAllowingStateLoss()
            addOtherDevice()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent window background leaves only the layout's own background drawn; the
            // width is 80% of the screen width.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // Cleared with the view so the binding does not keep the old view tree alive while the
        // fragment stays around.
        binding = null
        super.onDestroyView()
    }
}
