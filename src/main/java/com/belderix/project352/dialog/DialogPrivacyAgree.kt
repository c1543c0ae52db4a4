/*
 * Shows a centered agreement dialog that cannot be cancelled, whose message text has two tappable
 * phrases: one runs the service callback and the other runs the privacy callback. The caller
 * supplies all behavior as constructor lambdas. The primary button runs callback and then
 * dismisses, while the close icon and the cancel button only dismiss. Window sizing is done in
 * onStart, and the views are wired in onViewCreated after onCreateView has set binding.
 */
package com.belderix.project352.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.belderix.project352.databinding.DialogPrivacyServiceAgreeBinding

class DialogPrivacyAgree(
    private val btnLoginText: String? = null,
    private val callback: () -> Unit = {},
    private val service: () -> Unit = {},
    private val privacy: () -> Unit = {}
) : DialogFragment() {

    // Assigned in onCreateView, so it can only be used from onViewCreated onward.
    private lateinit var binding: DialogPrivacyServiceAgreeBinding

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
            setGravity(Gravity.CENTER)
        }
        // Back press and outside taps no longer close the dialog; only the close icon and the two
        // buttons wired in onViewCreated do.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPrivacyServiceAgreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null label keeps the button text defined in the layout.
        btnLoginText?.let { binding.btnLogin.text = it }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnLogin.setOnClickListener {
            callback()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        val tvPrivacyService = binding.tvPrivacyService

        val text: CharSequence = "为了保障您的合法权益，请您先阅读并同意 用户协议、隐私政策。"
        val ss = SpannableString(text)
        // 用户协议
        val start1 = text.indexOf("用户协议")
        // The phrase is four characters long, so in this text the span covers indexes 20 to 24,
        // with the end exclusive.
        val end1 = start1 + 4
        val clickSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                service()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#00B2DE")
                ds.isUnderlineText = false // 可以去掉下划线
            }
        }
        // The span is exclusive on both ends, so text inserted at either edge does not become part
        // of the link.
        ss.setSpan(clickSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 隐私政策
        val start2 = text.indexOf("隐私政策")
        // The same four-character rule applies; here the span runs from 25 to 29, stopping before
        // the final full stop.
        val end2 = start2 + 4
        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#00B2DE")
                ds.isUnderlineText = false // 可以去掉下划线
            }
        }
        ss.setSpan(clickSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvPrivacyService.text = ss
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tvPrivacyService.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background flash that would otherwise mark a tapped link.
        tvPrivacyService.highlightColor = Color.TRANSPARENT
    }
}
