/*
 * Runs the password login screen and passes user input to LoginPwdVM, which decides when login may
 * go ahead. Typing in either field, picking an area code or ticking the agreement box writes the
 * value into the view model and then calls checkNext, whose nextEnable result turns the login
 * button on or off. Password login and wx login both first check isAgree. If the user has not
 * agreed, a privacy dialog opens, and accepting it ticks the box and carries on with the login
 * that was chosen. The view model's toastMsg and showLoading values are shown as toasts and a
 * progress dialog.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.belderix.project352.MyApplication
import com.belderix.project352.R
import com.belderix.project352.dialog.DialogPrivacyAgree
import com.belderix.project352.utils.BadgeUtils
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.widget.loginview.LoginPrivacy
import com.belderix.project352.widget.loginview.LoginThirdView
import com.belderix.project352.widget.loginview.LoginView
import com.belderix.project352.widget.pop.AreaCodePop

class LoginPwdAty : LoginBaseAty() {
    private lateinit var mVM: LoginPwdVM
    private lateinit var tvCode: TextView
    private lateinit var tvForgot: TextView
    private lateinit var lvAccount: LoginView
    private lateinit var lvPassword: LoginView
    private lateinit var btnLogin: Button
    private lateinit var loginThird: LoginThirdView
    private lateinit var loginPrivacy:LoginPrivacy
    override fun onInit() {
        mVM = ViewModelProvider(this,
            AndroidViewModelFactory.getInstance(
                MyApplication.getInstance()
            )
        )[LoginPwdVM::class.java]
        tvCode = findViewById(R.id.tv_code)
        tvForgot = findViewById(R.id.tv_forgot)
        lvAccount = findViewById(R.id.lv_account)
        lvPassword = findViewById(R.id.lv_password)
        btnLogin = findViewById(R.id.btn_login)
        loginThird = findViewById(R.id.login_third)
        loginPrivacy = findViewById(R.id.login_privacy)
        // Every time the screen initializes, the cached "userInfo" string is overwritten with an
        // empty string.
        SharedPreferenceUtil.putStringCache("userInfo", "")
        val ivBack = findViewById<AppCompatImageView>(R.id.tv_title)
        // Clicks on the title image are consumed without any action
        ivBack.setOnClickListener {
        }
        // The value is stored before checkNext runs, so the check sees the text just typed.
        lvAccount.textChanged {
            mVM.account = it
            mVM.checkNext()
        }
        lvPassword.textChanged {
            mVM.passowrd = it
            mVM.checkNext()
        }
        tvCode.setOnClickListener {
            // The pop passes back a display label and a code. The label is shown, and the code is
            // stored and checked again because phone-number validity depends on the area code.
            pop.show(it){ codeDes, code ->
                mVM.areaCode = code
                tvCode.text = codeDes
                mVM.checkNext()
            }
        }
        btnLogin.setOnClickListener {
            // isAgree is nullable, so null (box never touched) counts as not agreed, the same as
            // false.
            if(mVM.isAgree != true){
                // false tells the dialog callback to continue with password login rather than wx
                // login.
                showDialogPrivacy(false)
                return@setOnClickListener
            }
            mVM.loginByPassword()
        }

        tvForgot.setOnClickListener {
            startActivity(Intent(this,ResetAty::class.java))
        }
        loginPrivacy.setThirdListener(object :LoginPrivacy.PrivacyListener{
            override fun agreeChecked(isCheck: Boolean) {
                mVM.isAgree = isCheck
                mVM.checkNext()
            }

            override fun agreementClick() {
                navigateToProtocol()
            }

            override fun privacyClick() {
                navigateToPrivacy()
            }

        })
        loginThird.setThirdListener(object :LoginThirdView.ThirdListener{
            override fun loginSms() {
                startActivity(Intent(this@LoginPwdAty,LoginSmsAty::class.java))
                finish()
            }

            override fun loginPassword() {

            }

            override fun loginWx() {
                if(mVM.isAgree != true){
                    showDialogPrivacy(true)
                    return
                }
                // The wx observer is registered before wxLogin starts, the same order used in
                // showDialogPrivacy. Any string the lambda receives is shown as a toast.
                initWxObserver()
                wxUtil.wxLogin{
                    ToastUtil.showToastCenter(this@LoginPwdAty,it)
                }
            }

            override fun register() {
                startActivity(Intent(this@LoginPwdAty,RegisterAty::class.java))
            }

        })
        initObserver()
        // The badge count is set to 0.
        BadgeUtils().setBadge(0, this)

        MyApplication.getInstance().initPushFactory()

    }

    private fun showDialogPrivacy(isTirdLogin: Boolean) {
        // Accepting the dialog ticks the agreement box and then resumes the deferred login. The
        // other two callbacks only open the protocol or privacy page.
        DialogPrivacyAgree(callback = {
            loginPrivacy.setCheckAgree()
            if(isTirdLogin){
                initWxObserver()
                wxUtil.wxLogin{
                    ToastUtil.showToastCenter(this@LoginPwdAty,it)
                }
            }else{
                mVM.loginByPassword()
            }
        }, service = {
            navigateToProtocol()
        }, privacy = {
            navigateToPrivacy()
        }).show(supportFragmentManager, "DialogPrivacyAgree")
    }

    override fun localAccount(account: String) {
        // account is a non-null String, so the let block always runs. The account goes into both
        // the view model and the field.
        account?.let {
            mVM.account = it
            lvAccount.setLvText(account)
        }
    }
    override fun localPassword(password: String) {
        password?.let {
            lvPassword.setLvText(password)
        }
    }

    override fun wxCodeResult(code: String) {
        // The received code is passed on to the view model together with this activity.
        mVM.wxLogin(this, code)
    }

    /**
     * A single AreaCodePop is created with the activity and reused for every tap on tv_code.
     */
    val pop = AreaCodePop()

    private fun initObserver() {
        // The observers are tied to this activity's lifecycle, so values the view model posts
        // reach the views only while the screen is active.
        mVM.nextEnable.observe(this, Observer {
            btnLogin.isEnabled = it
        })
        mVM.toastMsg.observe(this, Observer {
            ToastUtil.showToastCenter(this,it)
        })
        mVM.showLoading.observe(this,Observer {
            // true shows the shared progress dialog and false dismisses it.
            if(it){
                ProgressDialogUtil.showProgressDialog(this)
            }else{
                ProgressDialogUtil.dismiss()
            }
        })
    }

    override fun getContentLayout(): Int {
        return R.layout.aty_login_password
    }



}
