/*
 * Two-way data binding for the text of a LoginView through the "lvText" attribute. When the user
 * edits the inner EditText, the watcher calls the binding listener. Data binding then reads the
 * value through getLvText and writes it to the model. When the model changes, setLvText pushes the
 * value back into the view.
 */
package com.belderix.project352.ext

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import com.belderix.project352.widget.loginview.LoginView

import kotlin.jvm.JvmStatic

object BindingInverse {

    @JvmStatic
    @BindingAdapter("lvText")
    fun setLvText(
        v: LoginView,
        value: String?
    ){
        val inputTxt = v.getEdit().text.toString()
        // Skipping an equal value stops the model-to-view echo of the user's own typing from
        // resetting the text. A null value is written as an empty string.
        if (!TextUtils.equals(value, inputTxt)) {
            v.setLvText(value ?: "")
        }
    }

    @JvmStatic
    @InverseBindingAdapter(
        attribute = "lvText"
    )
    fun getLvText(
        v: LoginView
    ): String {
        return v.getLvText()
    }

    /**
     * 添加改变监听的适配器
     */
    @JvmStatic
    @BindingAdapter("lvTextAttrChanged")
    fun lvTextChanged(
        v: LoginView,
        listener: InverseBindingListener?
    ) {
        // Each call adds another watcher and never removes earlier ones.
        v.getEdit().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                //通知改变，触发getLvText
                listener?.onChange()
            }

        })
    }
}
