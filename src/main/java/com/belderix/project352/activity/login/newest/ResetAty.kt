/*
 * Runs a two-step password reset screen. First the user enters a phone number, passes a captcha,
 * then receives and submits an SMS code. Second, they type a new password twice. onInit binds the
 * views and forwards each text change to ResetVM, and the LiveData observers in initObserver
 * enable buttons, toggle loading, start the countdown and reveal the password panel. The captcha
 * client's success listener is what actually requests the SMS, so click only starts verification.
 * A back press hides the password panel before it leaves the screen.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.graphauth.CaptchaUtils
import com.belderix.project352.widget.loginview.LoginView
import com.belderix.project352.widget.pop.AreaCodePop

class ResetAty : BaseActivity() {

    /**
     * Created in initGraphClient and null before onInit runs, so every use goes through a safe
     * call.
     */
    private var gtCaptcha4Client: AlicomCaptcha4Client? = null

    private lateinit var mVM: ResetVM
    private lateinit var tvTitle: TextView
    private lateinit var tvTitle1: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvCode: TextView
    private lateinit var tvCannotReceive: TextView
    private lateinit var lvAccount: LoginView
    private lateinit var lvSms: LoginView

    private lateinit var btnLogin: Button

    private lateinit var tvSmsLimit: TextView


    override fun getContentLayout(): Int {
        return R.layout.aty_login_reset
    }

    override fun onInitData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
    }

    /**
     * initPwd must run before initClick, because initClick sets listeners on ivBack1 and
     * btnLoginByForgot, which only initPwd binds.
     */
    override fun onInit() {
        mVM = ViewModelProvider(this)[ResetVM::class.java]
        tvSmsLimit = findViewById(R.id.tv_sms_limit)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle1 = findViewById(R.id.tv_title1)
        ivBack = findViewById(R.id.iv_back)
        tvCode = findViewById(R.id.tv_code)
        tvCannotReceive = findViewById(R.id.tv_cannot_receive)
        lvAccount = findViewById(R.id.lv_account)
        lvSms = findViewById<LoginView>(R.id.lv_sms)
        lvSms = findViewById<LoginView>(R.id.lv_sms)
        btnLogin = findViewById(R.id.btn_login)
        lvAccount.textChanged { str ->
            mVM.account = str
            // The SMS send link is enabled only while the typed number passes checkPhoneNum for
            // the current area code.
            lvSms.tvRightText.isEnabled = str.checkPhoneNum(mVM.areaCode)
            mVM.checkNext()
        }
        lvSms.textChanged { str ->
            mVM.smsCode = str
            mVM.checkNext()
        }
        initPwd()
        initClick()
        initObserver()
        val account = intent.getStringExtra("account")
        val title = intent.getStringExtra("title")
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            tvTitle1.text = title
        }
        // A passed-in account locks the number field. Editing is disabled, the clear icon is
        // hidden and the area-code picker is made invisible, so the prefilled number cannot
        // change.
        if (!account.isNullOrEmpty()) {
            lvAccount.setLvText(account)
            lvAccount.getEdit().isEnabled = false
            lvAccount.getClearImageView().visibility = View.GONE
            tvCode.visibility = View.INVISIBLE
        }
        initGraphClient()
    }

    private lateinit var ivBack1: ImageView
    private lateinit var lvPwd1: LoginView
    private lateinit var lvPwd2: LoginView
    private lateinit var btnLoginByForgot: Button
    private lateinit var clPwd: ConstraintLayout
    /**
     * Binds the password panel. Both fields feed ResetVM, whose checkCanLogin decides through
     * canLogin whether the reset button is enabled.
     */
    private fun initPwd() {
        ivBack1 = findViewById(R.id.iv_back1)
        lvPwd1 = findViewById(R.id.lv_password1)
        lvPwd2 = findViewById(R.id.lv_password2)
        btnLoginByForgot = findViewById(R.id.btn_login_forgot)
        clPwd = findViewById(R.id.cl_reset_password)
        lvPwd1.textChanged { str ->
            mVM.password1 = str
            mVM.checkCanLogin()
        }
        lvPwd2.textChanged { str ->
            mVM.password2 = str
            mVM.checkCanLogin()
        }
    }

    private fun initClick() {
        // One popup instance serves every tap on the area code.
        val pop = AreaCodePop()
        tvCode.setOnClickListener {
            pop.show(it) { codeDes, code ->
                mVM.areaCode = code
                tvCode.text = codeDes
                // Changing the area code re-validates the number already typed. A null account
                // compares as not true, which disables the send link.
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
            // Taps start a new captcha only while mVM.timerIsCancel is true.
            if (mVM.timerIsCancel) click()
        }
        btnLogin.setOnClickListener {
            // Account and SMS code come from the text listeners. A successful check is reported
            // back through checkCodeSuccess.
            mVM.checkSMS(
                true,
                mVM.account!!,
                mVM.smsCode!!,
                CodeEnum.FORGOT_PASSWORD
            )
        }
        tvCannotReceive.setOnClickListener {
            startActivity(Intent(this, CannotReceiveAty::class.java))
        }
        btnLoginByForgot.setOnClickListener {
            mVM.loginByForgot()
        }
    }

    override fun onBackPressed() {
        // The first back press closes the password panel and returns to the SMS step; only the
        // next one leaves the screen.
        if (clPwd.visibility == View.VISIBLE) {
            clPwd.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private fun startTimer() {
        // The first callback updates the link text on each tick. The second runs when the
        // countdown ends and also shows the can't-receive link.
        mVM.countDown({
            lvSms.tvRightText.text = it
        }, {
            lvSms.tvRightText.text = it
            tvCannotReceive.visibility = View.VISIBLE
        })
    }

    private fun initObserver() {
        mVM.smsLimit.observe(this) {
            tvSmsLimit.text = it
        }
        mVM.showLoading.observe(this) { show ->
            if (show) {
                ProgressDialogUtil.showProgressDialog(this)
            } else {
                ProgressDialogUtil.dismiss()
            }
        }
        mVM.toastMsg.observe(this) {
            ToastUtil.showToastCenter(this, it)
        }
        mVM.nextEnable.observe(this) {
            btnLogin.isEnabled = it
        }
        // The countdown starts only once ResetVM reports the SMS as sent, not when the link is
        // tapped.
        mVM.sendMsgSuccess.observe(this) {
            startTimer()
        }
        mVM.canSendSms.observe(this) {
            lvSms.tvRightText.isEnabled = it
        }
        mVM.canLogin.observe(this) {
            btnLoginByForgot.isEnabled = it
        }
        // A verified code reveals the password panel, moving the user to step two.
        mVM.checkCodeSuccess.observe(this) {
            clPwd.visibility = View.VISIBLE
        }
        mVM.resetSuccess.observe(this) {
            startAtyAndClear(LoginPwdAty::class.java)
        }
    }

    //点击获取验证码，先进行captcha图形验证，可按设置延时取消
    private fun click() {
        // Loading is shown here and hidden by any of the three captcha listeners.
        mVM.showLoading.postValue(true)
        gtCaptcha4Client?.verifyWithCaptcha()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val defaultValue = resources.getBoolean(R.bool.delay_cancel_default)
        val delayCancel = sharedPreferences.getBoolean("delay_cancel", defaultValue)
        // When the delay_cancel preference is on, the captcha is cancelled 2000 ms after it
        // starts. The preference's default comes from a boolean resource.
        if (delayCancel) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                gtCaptcha4Client?.cancel()
            }, 2000)
        }
    }

    private fun initGraphClient() {
        gtCaptcha4Client = CaptchaUtils.newAlicomCaptcha4Client(this)
            .addOnSuccessListener {result,msg->
                mVM.showLoading.postValue(false)
                // Only a passing captcha triggers sendSms. orEmpty passes an empty string if no
                // account was set.
                if (result){
                    mVM.sendSms(true, mVM.account.orEmpty(), CodeEnum.FORGOT_PASSWORD)
                }
            }
            .addOnFailureListener{msg->
                mVM.showLoading.postValue(false)
            }
            .addOnWebViewShowListener{
                // Loading is hidden as soon as the captcha web view appears, so the dialog does
                // not cover it.
                mVM.showLoading.postValue(false)
            }
        gtCaptcha4Client?.init("YOUR_CAPTCHA_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha client together with the activity.
        gtCaptcha4Client?.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes so the captcha view can adjust to them.
        gtCaptcha4Client?.configurationChanged(newConfig)
    }
}
