/*
 * Inflates a row of alternate login entries and passes their clicks to a ThirdListener. In init,
 * styled attributes choose which callback the login-type text triggers, and they show or hide two
 * view groups. The record text opens MxConstant.beianUrl in a browser whether or not a listener is
 * set. Every click lambda reads listener at click time, so a listener set after construction still
 * receives events.
 */
package com.belderix.project352.widget.loginview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.belderix.project352.R
import com.belderix.project352.constants.MxConstant
import com.belderix.project352.utils.SystemUtil

class LoginThirdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: ThirdListener? = null
    private var tvLoginType: TextView
    private var tvRegister: TextView
    private var ivWx: ImageView
    private var group: Group
    private var groupThird: Group

    init {
        val inflate = View.inflate(context, R.layout.view_third_login, this)
        tvLoginType = inflate.findViewById(R.id.tv_login_type)
        tvRegister = inflate.findViewById(R.id.tv_login_register)
        ivWx = inflate.findViewById(R.id.iv_login_wechat)
        group = inflate.findViewById(R.id.group1)
        groupThird = inflate.findViewById(R.id.group2)

        inflate.findViewById<TextView>(R.id.tv_record).setOnClickListener {
            SystemUtil.goToBrowser(context, MxConstant.beianUrl)
        }
        // With null attrs, tvLoginType gets no click handler, and both groups keep the visibility
        // set in the layout.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginThirdView)
            // 登录类型 验证码OR密码
            when (typedArray.getInt(2, -1)) {
                1 -> {
                    tvLoginType.text = "验证码登录"
                    tvLoginType.setOnClickListener { listener?.loginSms() }
                }
                else -> {
                    tvLoginType.text = "密码登录"
                    tvLoginType.setOnClickListener { listener?.loginPassword() }
                }
            }
            // Both flags default to true, so a group is hidden only when its attribute is
            // explicitly false.
            val one = typedArray.getBoolean(0, true)
            val two = typedArray.getBoolean(1, true)
            group.visibility = if (one) View.VISIBLE else View.GONE
            groupThird.visibility = if (two) View.VISIBLE else View.GONE
            // No TypedArray reads may follow this recycle.
            typedArray.recycle()
        }
        initListener()
    }

    /**
     * This has the same effect as assigning listener directly.
     */
    fun setThirdListener(listener: ThirdListener) {
        this.listener = listener
    }


    private fun initListener() {
        tvRegister.setOnClickListener { listener?.register() }
        ivWx.setOnClickListener { listener?.loginWx() }
    }

    interface ThirdListener {
        /** 短信登录 **/
        fun loginSms()

        /** 密码登录 **/
        fun loginPassword()

        /** 注册 **/
        fun register()

        /** 微信登录 **/
        fun loginWx()
    }
}
