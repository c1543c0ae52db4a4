/*
 * Builds one login input field that XML attributes set up as a phone, password or SMS-code entry,
 * or as a plain field. init inflates the layout, applies the attributes and then wires three
 * behaviours: the eye icon swaps the masking, the clear icon empties the field, and a TextWatcher
 * strips spaces and passes clean text to textValue. Callers read and write the text through
 * getLvText and setLvText, or take the EditText and clear icon directly.
 */
package com.belderix.project352.widget.loginview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belderix.project352.R

class LoginView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
    private lateinit var etInput: EditText
    /**
     * The getter is public but only this class assigns the field. Only mode 2 makes it visible
     * here.
     */
    lateinit var tvRightText: TextView
        private set
    private lateinit var ivClear: ImageView
    private lateinit var ivTypeIcon: ImageView
    private lateinit var ivShowPassword: ImageView
    private lateinit var vLine: View
    /**
     * This receives the text only on passes through afterTextChanged that contain no space, so it
     * never sees the unstripped text.
     */
    var textValue: ((String) -> Unit)? = null

    init {
        val inflate = View.inflate(context, R.layout.view_login, this)
        etInput = inflate.findViewById(R.id.et_input)
        tvRightText = inflate.findViewById(R.id.tv_right_text)
        ivClear = inflate.findViewById(R.id.iv_clear)
        ivTypeIcon = inflate.findViewById(R.id.iv_type)
        ivShowPassword = inflate.findViewById(R.id.iv_show_password)
        vLine = inflate.findViewById(R.id.v_line1)

        if (attr != null) {
            val typedArray = context.obtainStyledAttributes(attr, R.styleable.LoginView)
            // 设置类型
            when (typedArray.getInt(2, -1)) {
                0 -> {
                    ivTypeIcon.visibility = View.VISIBLE
                    etInput.inputType = InputType.TYPE_CLASS_NUMBER
                    ivTypeIcon.setImageResource(R.mipmap.icon_login_account)
                    etInput.hint = "请输入手机号码"
                }
                1 -> {
                    ivTypeIcon.visibility = View.VISIBLE
                    ivShowPassword.visibility = View.VISIBLE
                    ivTypeIcon.setImageResource(R.mipmap.icon_login_password)
                    etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    etInput.transformationMethod = WordReplacement()
                    // Invariant: isSelected true means the text is masked and shows the eye_off
                    // icon. The click handler below relies on this pairing.
                    ivShowPassword.isSelected = true
                    ivShowPassword.setImageResource(R.mipmap.icon_login_eye_off)
                    ivShowPassword.contentDescription = context.getString(R.string.login_show_password)
                    etInput.hint = "请输入密码"
                }
                2 -> {
                    tvRightText.visibility = View.VISIBLE
                    tvRightText.text = "发送验证码"
                    ivTypeIcon.visibility = View.VISIBLE
                    etInput.inputType = InputType.TYPE_CLASS_NUMBER
                    ivTypeIcon.setImageResource(R.mipmap.icon_login_sms)
                    etInput.maxEms = 6
                    // Assigning filters replaces the whole array. The LengthFilter caps input at 6
                    // characters, so pasting 8 digits into an empty field keeps the first 6.
                    // maxEms only affects width.
                    etInput.filters = arrayOf(InputFilter.LengthFilter(6))
                    etInput.hint = "请输入短信验证码"
                }
                else -> ivTypeIcon.visibility = View.GONE
            }
            // The divider stays visible unless index 3 is explicitly false.
            val visible = typedArray.getBoolean(3, true)
            vLine.visibility = if (visible) View.VISIBLE else View.GONE

            // The hint at index 1 overrides the mode's hint only when it is non-empty.
            typedArray.getString(1)?.apply {
                if (isNotEmpty()) etInput.hint = this
            }
            typedArray.recycle()
        }

        ivShowPassword.setOnClickListener {
            // The branch uses the state before the flip: a selected (masked) field becomes plain,
            // and otherwise masking is restored.
            if (it.isSelected) {
                // 显示密码
                etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                // 隐藏密码
                etInput.transformationMethod = WordReplacement()
            }
            it.isSelected = !it.isSelected
            val text = etInput.text
            if (text != null) {
                // This places the cursor at the end of the text after the transformation swap.
                etInput.setSelection(text.length)
            }
            // The icon and description follow the flipped state, keeping the pairing described at
            // init.
            ivShowPassword.setImageResource(if (it.isSelected) R.mipmap.icon_login_eye_off else R.mipmap.icon_login_eye_on)
            ivShowPassword.contentDescription = context.getString(if (it.isSelected) R.string.login_show_password else R.string.login_hide_password)
        }

        // The empty text runs the watcher, which hides ivClear and reports an empty string to
        // textValue.
        ivClear.setOnClickListener { etInput.setText("") }

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val string = etInput.text.toString()
                // Removing spaces calls setText, which re-enters afterTextChanged. For example,
                // "13 8" is replaced by "138", and the second pass reports "138". The cursor jumps
                // to the end even if the space was typed mid-text.
                if (string.contains(" ")) {
                    val replace = string.replace(" ", "")
                    etInput.setText(replace)
                    etInput.setSelection(replace.length)
                } else {
                    textValue?.invoke(string)
                    // ivClear's visibility is set only here, so until the first text change it
                    // keeps its layout value.
                    ivClear.visibility = if (string.isEmpty()) View.GONE else View.VISIBLE
                }
            }

        })

    }

    fun getEdit() = etInput

    fun getClearImageView() = ivClear

    /**
     * The watcher runs on this setText as well, so textValue and ivClear update too.
     */
    fun setLvText(string: String?) {
        etInput.setText(string)
        if (string != null) {
            etInput.setSelection(string.length)
        }
    }

    fun getLvText(): String {
        return etInput.text.toString()
    }

    /**
     * This has the same effect as assigning textValue directly.
     */
    fun textChanged(textValue: ((String) -> Unit)) {
        this.textValue = textValue
    }
}
