/*
 * Builds a full-width hint dialog anchored to the top of the screen, showing a title and a
 * message. The Builder fills it in and show displays it. The layout binding is created in
 * onCreate, which runs when the dialog is first shown, so setContent works only after that. Every
 * dismissal, whatever its cause, is reported through the listener's left method.
 */
package com.belderix.project352.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.belderix.project352.R
import com.belderix.project352.databinding.DialogPermissionHintBinding

class PermissionHintDialog(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val type: Int?,
    private val listener: ClickListener?
) :
    Dialog(context, R.style.CustomDialogStyle) {
    private lateinit var binding: DialogPermissionHintBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            context.resources.displayMetrics
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.3f)
            setGravity(Gravity.TOP)
        }
        binding = DialogPermissionHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.e("dlg", "content:" + content)
        initView()
        // Set in onCreate, so it also fires when PermissionDialogManager closes the dialog.
        setOnDismissListener {
            listener?.left()
        }
    }

    private fun initView() {
        // A null title or content from the Builder is shown as empty text.
        binding.tvMessage.text = content ?: ""
        binding.tvTitle.text = title ?: ""
        if (type == PermissionDialogManager.TYPE_VOICE) {
            // For the voice type the title's compound drawables are removed and only the text
            // remains.
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun show() {
        (context as? Activity)?.takeIf { it.isFinishing }?.run { return }
        super.show()
    }

    /**
     * Needs binding, so call it only after onCreate has run; earlier use throws because the
     * lateinit is not yet initialized.
     */
    fun setContent(content: String) {
        binding.tvMessage.text = content
    }

    interface ClickListener {
        fun left()
        fun right()
    }

    /**
     * Any field left unset stays null and is passed to the dialog unchanged.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String? = null
        private var clickListener: ClickListener? = null
        private var type: Int? = null

        fun build(): PermissionHintDialog {
            return PermissionHintDialog(context, title, content, type, clickListener)
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setClickListener(clickListener: ClickListener?): Builder {
            this.clickListener = clickListener
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setType(type: Int): Builder {
            this.type = type
            return this
        }
    }
}
