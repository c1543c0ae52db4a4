/*
 * This is the login step where the user types the SMS code. onInitData copies the LoginReq passed
 * under "bean" into InputSmsVM and starts the resend countdown. Finishing the code input stores
 * the code in loginReq and calls checkNext, whose nextEnable result switches the login button on
 * or off. Tapping the resend hint calls sendSms, and each sendMsgSuccess starts the countdown
 * again. The screen only renders InputSmsVM's LiveData: limit text, toasts, button state and a
 * progress dialog.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.constants.MxConstant
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.model.req.LoginReq
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.SystemUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.widget.loginview.VerCodeInputView
import kotlinx.coroutines.Job

class InputSmsAty : BaseActivity() {

    private lateinit var mVM: InputSmsVM
    private lateinit var btnLogin: Button
    private lateinit var inputView: VerCodeInputView
    private lateinit var tvSendHint: TextView
    private lateinit var tvLimit: TextView
    private lateinit var tvCannotReceive: TextView
    /**
     * Holds the running countdown. startTimer replaces it, and it is cancelled when the countdown
     * ends or the screen is destroyed.
     */
    var jobTimer: Job? = null
    override fun onInit() {

        // 设置状态栏为黑色字体
        StatusBarUtil.darkMode(this)

        mVM = ViewModelProvider(this).get(InputSmsVM::class.java)
        btnLogin = findViewById(R.id.btn_login)
        tvLimit = findViewById(R.id.tv_sms_limit)
        tvSendHint = findViewById(R.id.tv_send_hint)
        tvCannotReceive = findViewById(R.id.tv_cannot_receive)
        inputView = findViewById(R.id.input_view)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_record1).setOnClickListener {
            SystemUtil.goToBrowser(this, MxConstant.beianUrl)
        }

        tvSendHint.setOnClickListener {
            // If no LoginReq arrived in the extras, the resend request goes out with an empty
            // phone.
            val phone = mVM.loginReq?.account ?: ""
            mVM.sendSms(true, phone, CodeEnum.LOGIN_BY_CODE)
        }

        tvCannotReceive.setOnClickListener {
            startActivity(Intent(this, CannotReceiveAty::class.java))
        }

        btnLogin.setOnClickListener {

            // loginBySms overwrites loginReq.code with this full input content, whatever the
            // completion listener stored earlier.
            mVM.loginBySms(inputView.getEditContent())
        }

        initObserver()


    }

    override fun onInitData() {
        //获取参数
        val loginReq = intent.getSerializableExtra("bean")
        // If the extra is missing or of another type, loginReq stays null. Then checkNext never
        // enables the button and loginBySms returns at once.
        if (loginReq is LoginReq) {
            mVM.loginReq = loginReq
        }
        //开启验证码倒计时
        startTimer()
    }

    private fun startTimer() {
        // The first callback shows each text it receives and keeps the resend hint disabled. The
        // second re-enables the hint and reveals the cannot-receive link.
        jobTimer = mVM.countDown({
            tvSendHint.text = it
            tvSendHint.isEnabled = false
        }, {
            tvSendHint.text = it
            tvSendHint.isEnabled = true
            tvCannotReceive.visibility = View.VISIBLE
            jobTimer?.cancel()
        })
    }

    private fun initObserver() {
        inputView.setOnCompleteListener {
            // The code is stored before checkNext reads it. With a null loginReq the code is
            // dropped and the button stays off.
            mVM.loginReq?.code = it
            mVM.checkNext()
        }
        mVM.smsLimit.observe(this) {
            tvLimit.text = it
        }
        mVM.toastMsg.observe(this) {
            ToastUtil.showToastCenter(this,it)
        }
        mVM.nextEnable.observe(this) {
           btnLogin.isEnabled = it
        }
        mVM.sendMsgSuccess.observe(this) {
            startTimer()
        }
        mVM.showLoading.observe(this) {
            if (it) ProgressDialogUtil.showProgressDialog(this) else ProgressDialogUtil.dismiss()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.aty_login_register_sms
    }

    override fun onDestroy() {
        // Cancelling here stops the countdown callbacks from touching views after the activity is
        // gone.
        jobTimer?.cancel()
        jobTimer = null
        super.onDestroy()
    }
}
