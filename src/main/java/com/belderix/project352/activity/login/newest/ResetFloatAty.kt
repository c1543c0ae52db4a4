/*
 * Runs a two-step password reset: the user enters a phone number and SMS code, then sets a new
 * password in the clPwd panel. Text listeners copy each field into ResetVM and ask it to re-check
 * the buttons. The activity observes ResetVM's LiveData to drive button states, toasts, the
 * loading dialog and the countdown. An SMS request first passes a captcha, whose success listener
 * calls sendSms; sendMsgSuccess then starts the timer, checkCodeSuccess reveals the password
 * panel, and resetSuccess opens LoginPwdAty with the stack cleared.
 */
package com.belderix.project352.activity.login.newest

import android.content.res.Configuration
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.google.gson.Gson
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.model.mine.UserInfoModel
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.graphauth.CaptchaUtils
import com.belderix.project352.widget.loginview.LoginView
import com.belderix.project352.widget.pop.AreaCodePop

/**
 * The view fields are lateinit and are bound in onInit and initPwd, so no listener or observer may
 * read them before those have run.
 */
class ResetFloatAty : BaseActivity() {
    private lateinit var mVM: ResetVM
    private lateinit var tvSmsLimit: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvCode: TextView
    private lateinit var tvCannotReceive: TextView
    private lateinit var lvAccount: LoginView
    private lateinit var lvSms: LoginView
    private lateinit var btnLogin: Button

    /**
     * Views of the new-password step; clPwd is made visible when checkCodeSuccess fires and hidden
     * again by back.
     */
    private lateinit var ivBack1: ImageView
    private lateinit var lvPwd1: LoginView
    private lateinit var lvPwd2: LoginView
    private lateinit var btnLoginByForgot: Button
    private lateinit var clPwd: ConstraintLayout


    /**
     * Stays null until initGraphClient runs; every call uses ?. so a tap before then starts no
     * captcha.
     */
    private var gtCaptcha4Client: AlicomCaptcha4Client? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
    }

    override fun onInit() {
        mVM = ViewModelProvider(this)[ResetVM::class.java]
        tvSmsLimit = findViewById(R.id.tv_sms_limit)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)
        tvCode = findViewById(R.id.tv_code)
        tvCannotReceive = findViewById(R.id.tv_cannot_receive)
        lvAccount = findViewById(R.id.lv_account)
        lvSms = findViewById(R.id.lv_sms)
        lvSms = findViewById(R.id.lv_sms)
        btnLogin = findViewById(R.id.btn_login)
        // Send-code is enabled only when the number is valid for the current area code; picking a
        // new code in initClick repeats the same check.
        lvAccount.textChanged {
            mVM.account = it
            lvSms.tvRightText.isEnabled = it.checkPhoneNum(mVM.areaCode)
            mVM.checkNext()
        }
        lvSms.textChanged {
            mVM.smsCode = it
            mVM.checkNext()
        }
        initPwd()
        initClick()
        initObserver()

        // A passed account locks the phone field: editing off, clear icon gone, and the area
        // picker INVISIBLE so it still keeps its space in the layout.
        val mAccount = intent.getStringExtra("account")
        val mTitle = intent.getStringExtra("title")
        if (!mTitle.isNullOrEmpty()) {
            tvTitle.text = mTitle
        }
        if (!mAccount.isNullOrEmpty()) {
            lvAccount.setLvText(mAccount)
            lvAccount.getEdit().isEnabled = false
            lvAccount.getClearImageView().visibility = View.GONE
            tvCode.visibility = View.INVISIBLE
        }
        // The stored user's area replaces mVM.areaCode only when it is non-empty; otherwise the
        // view model's own value stays.
        initGraphClient()
        val userInfo = SharedPreferenceUtil.getString("userInfo")
        if (!TextUtils.isEmpty(userInfo)) {  //当用户信息不为空时
            val user = Gson().fromJson(userInfo, UserInfoModel::class.java)
            if (!user.area.isNullOrEmpty()) {
                mVM.areaCode = user.area
            }
        }
    }

    private fun initPwd() {
        ivBack1 = findViewById(R.id.iv_back1)
        lvPwd1 = findViewById(R.id.lv_password1)
        lvPwd2 = findViewById(R.id.lv_password2)
        btnLoginByForgot = findViewById(R.id.btn_login_forgot)
        clPwd = findViewById(R.id.cl_reset_password)
        lvPwd1.textChanged {
            mVM.password1 = it
            mVM.checkCanLogin()
        }
        lvPwd2.textChanged {
            mVM.password2 = it
            mVM.checkCanLogin()
        }
    }


    private fun initClick() {
        // One AreaCodePop is built per activity and reused for every tap.
        val pop = AreaCodePop()
        tvCode.setOnClickListener {
            pop.show(it) { codeDes, code ->
                mVM.areaCode = code
                tvCode.text = codeDes
                // account is null before any typing, and == true turns that null into false, which
                // disables send-code.
                lvSms.tvRightText.isEnabled = mVM.account?.checkPhoneNum(mVM.areaCode) == true
                mVM.checkNext()
            }
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivBack1.setOnClickListener {
            onBackPressed()
        }
        lvSms.tvRightText.setOnClickListener {
            // While a countdown runs timerIsCancel is false, so taps are ignored and no second SMS
            // can be requested.
            if (mVM.timerIsCancel) {
                click()
            }
        }
        btnLogin.setOnClickListener {
            // The !! requires account and smsCode to have been set by the text listeners before
            // this tap.
            mVM.checkSMS(true, mVM.account!!, mVM.smsCode!!, CodeEnum.FORGOT_PASSWORD)
        }
        tvCannotReceive.setOnClickListener {
            startActivity(Intent(this, CannotReceiveAty::class.java))
        }
        btnLoginByForgot.setOnClickListener {
            mVM.loginByForgot()
        }
    }

    /**
     * Back closes the password panel first and returns to the code step; only a second back leaves
     * the activity.
     */
    override fun onBackPressed() {
        if (clPwd.visibility == View.VISIBLE) {
            clPwd.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    private fun startTimer() {
        // The first lambda gets each tick's label; the second gets the final label and also
        // reveals the cannot-receive link.
        mVM.countDown({
            lvSms.tvRightText.text = it
        }, {
            lvSms.tvRightText.text = it
            tvCannotReceive.visibility = View.VISIBLE
        })
    }

    private fun initObserver() {
        mVM.smsLimit.observe(this) {
            this.tvSmsLimit.text = it
        }
        mVM.showLoading.observe(this) {
            if (it) {
                ProgressDialogUtil.showProgressDialog(this)
            } else {
                ProgressDialogUtil.dismiss()
            }
        }
        mVM.toastMsg.observe(this) {
            ToastUtil.showToastCenter(this, it)
        }
        mVM.nextEnable.observe(this) {
            this.btnLogin.isEnabled = it
        }
        mVM.sendMsgSuccess.observe(this) {
            startTimer()
        }
        mVM.canSendSms.observe(this) {
            this.lvSms.tvRightText.isEnabled = it
        }
        mVM.canLogin.observe(this) {
            this.btnLoginByForgot.isEnabled = it
        }
        mVM.checkCodeSuccess.observe(this) {
            clPwd.visibility = View.VISIBLE
        }
        mVM.resetSuccess.observe(this) {
            startAtyAndClear(LoginPwdAty::class.java)
        }
    }

    override fun onInitData() {

    }


    /**
     * Loading is shown before the captcha; the listeners in initGraphClient hide it on success, on
     * failure or when the captcha web view appears.
     */
    private fun click() {
        mVM.showLoading.postValue(true)
        gtCaptcha4Client?.verifyWithCaptcha()
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // When delay_cancel is set, or it is unset and the resource default is true, the captcha
        // is cancelled 2000 ms later on the main looper.
        val delayCancel = sp.getBoolean("delay_cancel", resources.getBoolean(R.bool.delay_cancel_default))
        if (delayCancel) {
            Handler(Looper.getMainLooper()).postDelayed({
                gtCaptcha4Client?.cancel()
            }, 2000)
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.aty_login_reset
    }

    /**
     * 初始化验证码
     */
    private fun initGraphClient() {
        // A true result sends the FORGOT_PASSWORD SMS for the entered account; a false result or a
        // failure only hides the loading dialog.
        gtCaptcha4Client =
            CaptchaUtils.newAlicomCaptcha4Client(this).addOnSuccessListener { result, msg ->
                mVM.showLoading.postValue(false)
                if (result) {
                    mVM.sendSms(true, mVM.account!!, CodeEnum.FORGOT_PASSWORD)
                }
            }.addOnFailureListener {
                mVM.showLoading.postValue(false)
            }.addOnWebViewShowListener {
                mVM.showLoading.postValue(false)
            }
        gtCaptcha4Client?.init("YOUR_CAPTCHA_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The captcha client is released after the activity's own teardown.
        gtCaptcha4Client?.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the new configuration so the captcha client can adjust its view.
        gtCaptcha4Client?.configurationChanged(newConfig)
    }
}
