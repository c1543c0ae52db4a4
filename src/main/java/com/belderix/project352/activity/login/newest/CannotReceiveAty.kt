/*
 * Shows a help screen for when the verification code does not arrive. The toolbar gets a back
 * button that closes the screen and a fixed title, and the service button opens the phone dialer
 * with a fixed number.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.utils.StatusBarUtil

class CannotReceiveAty : BaseActivity() {

    private lateinit var toolBar: Toolbar
    private lateinit var btnService: Button
    override fun onInit() {

        btnService = findViewById(R.id.btn_customer_service)
        toolBar = findViewById(R.id.toolbar)
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, toolBar)
        toolBar.findViewById<ImageButton>(R.id.ivBack).setOnClickListener {
            finish()
        }
        toolBar.findViewById<TextView>(R.id.tvTitle).text = "收不到验证码?"
        btnService.setOnClickListener {
            val intent = Intent()
            // ACTION_DIAL only fills in the number in the dialer, and the user still has to press
            // call, so no call permission is needed here.
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:4000000000")
            startActivity(intent)
        }

    }

    override fun onInitData() {
    }

    override fun getContentLayout(): Int {
        return R.layout.aty_cannot_recive
    }
}
