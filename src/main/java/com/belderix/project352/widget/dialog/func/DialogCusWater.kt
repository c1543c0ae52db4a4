/*
 * Bottom dialog that asks for a custom water amount as an integer and reports it through a
 * CusWaterListener. While the user types, the text watcher enlarges the input text and flags the
 * TextInputLayout when the number falls outside the allowed range. On confirm, the same range
 * check decides between calling the listener and showing a toast. Both buttons close the dialog,
 * and the listener is only told about values that passed the check.
 */
package com.belderix.project352.widget.dialog.func

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout
import com.belderix.project352.R
import com.belderix.project352.utils.ToastUtil

class DialogCusWater(val listener: CusWaterListener = object : CusWaterListener { override fun ensure(count: Int) {} }) : BaseDialogBottom() {

    private lateinit var tvEnsure: TextView
    private lateinit var tvCancel: TextView
    private lateinit var etContent: AppCompatEditText

    private lateinit var til: TextInputLayout

    // Inclusive bounds used by checkValue; for example 50 fails and 250 passes.
    private var minValue: Int = 100
    private var maxValue: Int = 65000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_customer_water, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEnsure = view.findViewById(R.id.tv_ensure)
        tvCancel = view.findViewById(R.id.tv_cancel)
        etContent = view.findViewById(R.id.textInputEditText)
        til = view.findViewById(R.id.textInputLayout)
        tvEnsure.setOnClickListener {
            val content = etContent.text.toString()
            // An empty field becomes 0, which is below minValue and so takes the toast branch.
            val contentInt = if (content.isEmpty()) 0 else content.toInt()
            val check = checkValue(contentInt)
            if (check) {
                listener.ensure(count = contentInt)
            } else {
                ToastUtil.showShortToast(
                    context,
                    resources.getString(R.string.customer_water_limit_error)
                )
            }
            // The dialog closes after either branch, so an out-of-range entry is discarded rather
            // than left for correction.
            dismissAllowingStateLoss()
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = etContent.text.toString()
                if (content.isEmpty()) {
                    til.error = ""
                    // Smaller text while the field is empty, larger once digits are present.
                    etContent.textSize = 14F
                } else {
                    etContent.textSize = 30F
                    val check = checkValue(content.toInt())
                    if (check) {
                        til.error = ""
                    } else {
                        til.error = resources.getString(R.string.customer_water_limit_error)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // Returns true when the value lies within minValue..maxValue inclusive, so both 100 and 65000
    // are accepted.
    fun checkValue(content: Int): Boolean {
        return if (content in minValue..maxValue) {
            true
        } else {
            false
        }
    }
}
