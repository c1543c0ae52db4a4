/*
 * Shows a centered confirmation dialog whose body text embeds a model name in bold, colored type,
 * and runs a caller-supplied callback when the user confirms. Callers use the companion show,
 * which builds the fragment with the name and callback and shows it under a fixed tag.
 * onCreateView inflates the binding, onViewCreated fills the text and wires both buttons, and
 * onStart sizes the window once it exists. Both buttons dismiss the dialog, and only confirm runs
 * the callback first.
 */
package com.belderix.merge.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belderix.project352.R
import com.belderix.project352.databinding.DialogProductModelConfirmBinding

/**
 * Defaults give an empty model name and a callback that does nothing.
 */
class ProductModelConfirmDialog(
    private val modelName: String = "",
    private val onConfirm: () -> Unit = {},
) : DialogFragment() {



    // Assigned in onCreateView, so it must not be read before the view is created.
    private lateinit var binding: DialogProductModelConfirmBinding

    override fun onStart() {
        super.onStart()
        // The dialog takes 80% of the screen width; a 1080 px wide screen gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        // The window is reached null-safely, so the layout step is skipped if no dialog window
        // exists.
        dialog?.window?.let { window ->
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.6f)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogProductModelConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.text = buildContentText()
        binding.tvCancel.setOnClickListener { dismiss() }
        // The callback runs before dismiss, so it executes while the fragment is still attached.
        binding.tvConfirm.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
    }

    /** Builds "prefix + modelName + suffix" with the model name in bold and highlighted. */
    private fun buildContentText(): SpannableString {
        val prefix = getString(R.string.product_model_confirm_prefix)
        val suffix = getString(R.string.product_model_confirm_suffix)
        val raw = "$prefix$modelName$suffix"
        val spannable = SpannableString(raw)
        // The span covers exactly the model name; with a 4-character prefix and a 6-character name
        // it runs from 4 to 10, and an empty name gives an empty span.
        val start = prefix.length
        val end = start + modelName.length
        val highlightColor = ContextCompat.getColor(requireContext(), R.color.color333333)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    companion object {
        /**
         * Used as the fragment tag passed to show.
         */
        private const val TAG = "ProductModelConfirmDialog"

        fun show(fragmentManager: FragmentManager, modelName: String, onConfirm: () -> Unit) {
            ProductModelConfirmDialog(modelName, onConfirm).show(fragmentManager, TAG)
        }
    }
}
