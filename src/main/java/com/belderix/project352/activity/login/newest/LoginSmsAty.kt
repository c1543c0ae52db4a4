/*
 * Runs the SMS login screen. The account field, the area-code picker and the agreement checkbox
 * write into LoginSmsVM, and its checkNext result enables the login button. Pressing the button
 * needs agreement first; if it is missing, a privacy dialog asks and then resumes the same action.
 * An approved press shows a loading dialog and starts a captcha check. A passed check makes the
 * view model send a login code, and its sendMsgSuccess event opens InputSmsAty with the account
 * and area code.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.belderix.project352.R
import com.belderix.project352.dialog.DialogPrivacyAgree
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.model.req.LoginReq
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.graphauth.CaptchaUtils
import com.belderix.project352.widget.loginview.LoginPrivacy
import com.belderix.project352.widget.loginview.LoginThirdView
import com.belderix.project352.widget.loginview.LoginView
import com.belderix.project352.widget.pop.AreaCodePop

class LoginSmsAty : LoginBaseAty() {

    private lateinit var mVM: LoginSmsVM
    private lateinit var tvSmsLimit: TextView
    private lateinit var tvCode: TextView
    private lateinit var lvAccount: LoginView
    private lateinit var btnLogin: Button
    private lateinit var loginThird: LoginThirdView
    private lateinit var loginPrivacy: LoginPrivacy
    /**
     * Nullable because it is only built in initGraphClient during onInit; the lifecycle callbacks
     * use safe calls, so they do nothing before then.
     */
    private var gtCaptcha4Client: AlicomCaptcha4Client? = null

    /**
     * Starts the code-sending path; the loading dialog raised here stays up until one of the
     * captcha listeners posts false.
     */
    private fun click() {
        mVM.showLoading.postValue(true)
        gtCaptcha4Client?.verifyWithCaptcha()
        val useDelayCancel =
            PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "delay_cancel",
                resources.getBoolean(R.bool.delay_cancel_default)
            )
        //隐藏验证码弹窗
        if (useDelayCancel) {
            // Runs only when the delay_cancel preference is true, falling back to the
            // delay_cancel_default resource. It then cancels the captcha 2000 ms after
            // verification starts.
            Handler(Looper.getMainLooper()).postDelayed({
                gtCaptcha4Client?.cancel()
            }, 2 * 1000)
        }
    }


    /**
     * Each of the three captcha outcomes clears the loading dialog, but only a successful check
     * asks the view model to send a LOGIN_BY_CODE SMS for the current account.
     */
    private fun initGraphClient() {
        gtCaptcha4Client = CaptchaUtils.newAlicomCaptcha4Client(context = this)
            .addOnSuccessListener { isSuccess, msg ->
                mVM.showLoading.postValue(false)
                if (isSuccess) {
                    mVM.sendSms(
                        isAgree = mVM.isAgree,
                        account = mVM.account!!,
                        codeEnum = CodeEnum.LOGIN_BY_CODE
                    )

                }
            }
            .addOnFailureListener {
                mVM.showLoading.postValue(false)
            }
            .addOnWebViewShowListener{
                // Clearing loading when the captcha web view appears stops the progress dialog
                // from staying over it.
                mVM.showLoading.postValue(false)
            }
        gtCaptcha4Client?.init("YOUR_CAPTCHA_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        gtCaptcha4Client?.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        gtCaptcha4Client?.configurationChanged(newConfig)
    }

    override fun onInit() {
        // The view model is fetched first because the captcha listeners and view callbacks set up
        // below all read or write it.
        mVM = ViewModelProvider(this).get(LoginSmsVM::class.java)
        tvSmsLimit = findViewById(R.id.tv_sms_limit)
        tvCode = findViewById(R.id.tv_code)
        lvAccount = findViewById(R.id.lv_account)
        btnLogin = findViewById(R.id.btn_login)
        loginThird = findViewById(R.id.login_third)
        loginPrivacy = findViewById(R.id.login_privacy)
        initGraphClient()
        lvAccount.textChanged {
            mVM.account = it
            mVM.checkNext()
        }
        btnLogin.setOnClickListener {
            // isAgree is only set by agreeChecked, so null, meaning the checkbox never reported,
            // counts as not agreed.
            if (mVM.isAgree == true) {
                click()
            } else {
                showDialogPrivacy(false)
            }

        }
        // One picker is reused for every tap; a chosen entry stores its value as the area code,
        // shows its description, then rechecks the button.
        val codePop = AreaCodePop()
        tvCode.setOnClickListener {
            codePop.show(it) { des, value ->
                mVM.areaCode = value
                tvCode.text = des
                mVM.checkNext()
            }
        }
        loginPrivacy.setThirdListener(object : LoginPrivacy.PrivacyListener {
            override fun agreementClick() {
                navigateToProtocol()
            }

            override fun privacyClick() {
                navigateToPrivacy()
            }

            override fun agreeChecked(isCheck: Boolean) {
                mVM.isAgree = isCheck
                mVM.checkNext()
            }

        })
        loginThird.setThirdListener(object : LoginThirdView.ThirdListener {
            override fun loginPassword() {
                startActivity(Intent(this@LoginSmsAty, LoginPwdAty::class.java))
                finish()
            }

            override fun loginSms() {

            }

            override fun loginWx() {
                if (mVM.isAgree == true) {
                    initWxObserver()
                    wxUtil.wxLogin {
                        ToastUtil.showToastCenter(this@LoginSmsAty, it)
                    }
                } else {
                    showDialogPrivacy(true)
                }

            }

            override fun register() {
                startActivity(Intent(this@LoginSmsAty, RegisterAty::class.java))
            }
        })
        initObserver()
    }

    private fun initObserver() {
        mVM.smsLimit.observe(this) {
            tvSmsLimit.text = it
        }
        mVM.showLoading.observe(this) {
            if (it) {
                ProgressDialogUtil.showProgressDialog(this)
            } else ProgressDialogUtil.dismiss()
        }
        mVM.toastMsg.observe(this) {
            ToastUtil.showToastCenter(this, it)
        }
        mVM.nextEnable.observe(this) { btnLogin.isEnabled = it }
        // Each send success opens the code-entry screen with a LoginReq built from the account and
        // area code current at that moment.
        mVM.sendMsgSuccess.observe(this) {
            val intent = Intent(this, InputSmsAty::class.java)
            intent.putExtra("bean", LoginReq(account = mVM.account!!, areaCode = mVM.areaCode))

            startActivity(intent)
        }
    }

    /**
     * isTirdLogin picks what resumes after the user accepts: WeChat login when true, the captcha
     * and SMS path when false. In both cases the on-screen agreement box is ticked first.
     */
    private fun showDialogPrivacy(isTirdLogin: Boolean) {
        DialogPrivacyAgree(
            callback = {
                loginPrivacy.setCheckAgree()
                if (isTirdLogin) {
                    initWxObserver()
                    wxUtil.wxLogin {
                        ToastUtil.showToastCenter(this, it)
                    }
                } else {
                    click()
                }
            },
            service = { navigateToProtocol() },
            privacy = { navigateToPrivacy() }
        ).show(supportFragmentManager, "DialogPrivacyAgree")
    }

    /**
     * Copies the supplied account into both the view model and the account field.
     */
    override fun localAccount(account: String) {
        account?.let {
            mVM.account = it
            lvAccount.setLvText(it)
        }
    }

    override fun localPassword(password: String) {

    }

    /**
     * Passes the WeChat authorisation code to the view model, which performs the login.
     */
    override fun wxCodeResult(code: String) {
        mVM.wxLogin(this, code)
    }

    override fun getContentLayout() = R.layout.aty_login_sms
}
