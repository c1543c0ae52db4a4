/*
 * Shows a product recognised from a scanned QR code, using the discovery layout with its "don't
 * show again" row hidden. Both buttons dismiss the dialog first and then run their callback. The
 * dialog cannot be closed by Back or an outside tap. Every constructor parameter has a default, so
 * a copy rebuilt by the system shows an empty name and runs callbacks that do nothing.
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
import com.belderix.project352.databinding.DialogDiscoverDeviceBinding
import com.belderix.project352.utils.GlideUtil

/**
 * The QR code named a known product: shows its picture and name. "Add" closes the dialog and runs
 * onAdd (pairing); the close button closes it and runs onRescan.
 */
class DialogDevice(
    private val pictureUrl: String? = null,
    private val productName: String? = null,
    private val onRescan: () -> Unit = {},
    private val onAdd: () -> Unit = {}
) : DialogFragment() {

    private var binding: DialogDiscoverDeviceBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val b = DialogDiscoverDeviceBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.tvTitle.setText(R.string.bcore_scan_device_title)
        b.tvDeviceName.text = productName ?: ""
        GlideUtil.getInstance().loadImage(b.ivDeviceImage, pictureUrl, null)
        b.llDontShowAgain.visibility = View.GONE
        b.btnConfirm.setText(R.string.bcore_scan_device_add)
        b.btnConfirm.setOnClickListener {
            // dismissAllowingStateLoss does not throw when the click comes after the host has
            // saved its state.
            dismissAllowingStateLoss()
            onAdd()
        }
        b.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
            onRescan()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 80% of the screen, e.g. 864 px on a 1080 px wide display; the height
            // follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
