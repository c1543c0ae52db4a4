/*
 * Runs a phone-number registration screen in two stages: account, SMS code and privacy consent
 * first, then a password typed twice before mVM.register. Each text listener copies its field into
 * RegisterVM and re-runs checkNext or checkPassword, and the layout binds to the same view model.
 * RegisterVM's LiveData (toastMsg, sendMsgSuccess, showLoading) drives the toasts, the code
 * countdown and the progress dialog. Asking for a code goes through the captcha client first, and
 * sendSms runs only from its success listener when validate is true.
 */
package com.belderix.project352.activity.login.newest

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModelProvider
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.belderix.project352.R
import com.belderix.project352.constants.MxConstant
import com.belderix.project352.databinding.AtyLoginRegisterBinding
import com.belderix.project352.dialog.DialogPrivacyAgree
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.SystemUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.graphauth.CaptchaUtils
import com.belderix.project352.widget.loginview.LoginPrivacy
import com.belderix.project352.widget.loginview.LoginThirdView
import com.belderix.project352.widget.pop.AreaCodePop

class RegisterAty : LoginBaseAty() {
    /**
     * 获取xml文件的对象
     */
    private lateinit var binding: AtyLoginRegisterBinding

    /**
     * 获取 ViewModel
     */
    private lateinit var mVM: RegisterVM
    /**
     * Created in initGraphClient; every use goes through ?., so calls made before init or after a
     * failed build do nothing.
     */
    private var gtCaptcha4Client: AlicomCaptcha4Client? = null

    override fun localAccount(account: String) {

    }

    override fun localPassword(password: String) {

    }

    override fun getContentLayout(): Int {
        // The content view is set here from the binding, so the -1 returned below is not a layout
        // id.
        mVM = ViewModelProvider(this).get(RegisterVM::class.java)
        binding = AtyLoginRegisterBinding.inflate(layoutInflater).apply {
            setContentView(root)
            vm = mVM
            // Without a lifecycle owner, the layout's bindings to vm LiveData would not refresh
            // when values change.
            lifecycleOwner = this@RegisterAty
        }
        return -1
    }

    override fun onInit() {
        //用户名 号码【手机号码、邮箱】
        binding.run {
            lvAccount.textChanged {
                // The send-code button is enabled only while the text passes checkPhoneNum for the
                // current areaCode; the area-code popup re-runs the same check with the newly
                // chosen code.
                lvSms.tvRightText.isEnabled = it.checkPhoneNum(mVM.areaCode)
                mVM.account = it
                mVM.checkNext()
            }
            lvSms.textChanged {
                mVM.smsCode = it
                mVM.checkNext()
            }
        }

        //隐私权限
        binding.loginPrivacy.setThirdListener(object : LoginPrivacy.PrivacyListener {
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
        //第三方登录
        binding.loginThird.setThirdListener(object : LoginThirdView.ThirdListener {
            override fun loginWx() {
                // isAgree is compared with true, so a null value counts as not agreed and opens
                // the consent dialog.
                if (mVM.isAgree == true) {
                    initWxObserver()
                    wxUtil.wxLogin { ToastUtil.showToastCenter(this@RegisterAty, it) }
                } else {
                    showDialogPrivacy(true)
                }
            }

            override fun loginPassword() {

            }

            override fun loginSms() {
                startActivity(Intent(this@RegisterAty, LoginSmsAty::class.java))
                finish()
            }

            override fun register() {
            }

        })

        initPassword()

        initClick()

        initObserver()

        initGraphClient()

    }

    /**
     * isThirdLogin picks which action resumes once the user agrees in the dialog: the wxUtil login
     * when true, the SMS-code check when false.
     */
    private fun showDialogPrivacy(isThirdLogin: Boolean) {
        DialogPrivacyAgree(
            "同意并注册",
            {
                //同意
                binding.loginPrivacy.setCheckAgree()
                // The checkbox is ticked before continuing, so the on-screen state matches the
                // consent just given.
                if (isThirdLogin) {
                    initWxObserver()
                    wxUtil.wxLogin { ToastUtil.showToastCenter(this@RegisterAty, it) }
                } else {
                    mVM.checkSMS(mVM.isAgree, mVM.account!!, mVM.smsCode!!, CodeEnum.REGISTER_ACCOUNT)
                }
            },
            { navigateToProtocol() },
            { navigateToPrivacy() }
        ).show(supportFragmentManager, "DialogPrivacyAgree")
    }

    /**
     * 设置密码
     */
    private fun initPassword() {
        //备案信息
        binding.includeRegisterPassword.tvRecord1.setOnClickListener {
            SystemUtil.goToBrowser(this, MxConstant.beianUrl)
        }
        binding.includeRegisterPassword.lvPassword1.textChanged {
            mVM.password1 = it
            mVM.checkPassword()
        }
        binding.includeRegisterPassword.lvPassword2.textChanged {
            mVM.password2 = it
            mVM.checkPassword()
        }
    }

    /**
     *  初始化所有被点击事件
     */
    private fun initClick() {
        val pop = AreaCodePop()
        //接收不到验证码
        binding.tvCannotReceive.setOnClickListener {
            startActivity(Intent(this, CannotReceiveAty::class.java))
        }
      // Choosing an area code can make an already-typed number valid or invalid, so it updates
      // areaCode, the label and the button state together. An account that was never typed is
      // checked as "".
      binding.tvCode.setOnClickListener {
        pop.show(it) { des, code ->
          mVM.areaCode = code
          binding.tvCode.text = des
          binding.lvSms.tvRightText.isEnabled = mVM.account.orEmpty().checkPhoneNum(code)
          mVM.checkNext()
        }
      }
        //发送验证码
        binding.lvSms.tvRightText.setOnClickListener {
            // While a countdown is running, timerIsCancel is false, so taps on the button do not
            // start a new captcha or SMS request.
            if (mVM.timerIsCancel) {
                click()
            }
        }
        //下一步
        binding.btnLogin.setOnClickListener {
            if (mVM.isAgree == true) {
                mVM.checkSMS(mVM.isAgree, mVM.account!!, mVM.smsCode!!, CodeEnum.REGISTER_ACCOUNT)
            } else {
                showDialogPrivacy(false)
            }
        }
        //注册并登录
        binding.includeRegisterPassword.btnCompleteAndLogin.setOnClickListener {
            mVM.register()
        }
        //返回操作
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.includeRegisterPassword.ivBack1.setOnClickListener {
            onBackPressed()
        }
        binding.tvTitle.setOnClickListener {
        }
    }

    private fun initObserver() {
        mVM.toastMsg.observe(this) {
            ToastUtil.showToastCenter(this@RegisterAty, it);
        }
        //发送短信成功
        mVM.sendMsgSuccess.observe(this) {
            // The countdown starts only after the view model reports a successful send, not when
            // the button is tapped.
            startTimer()
        }
        //loading
        mVM.showLoading.observe(this) {
            if (it) ProgressDialogUtil.showProgressDialog(this) else ProgressDialogUtil.dismiss()
        }
    }

    /**
     * Both countdown callbacks write to the same button label, for example the remaining seconds
     * while running and the reset text at the end.
     */
    private fun startTimer() {
        mVM.countDown(
            { binding.lvSms.tvRightText.text = it },
            { binding.lvSms.tvRightText.text = it }
        )
    }

    override fun onBackPressed() {
        // While checkCodeSuccess is true, Back sets it to false and stays on the screen. Only a
        // second Back press reaches the default handling.
        if (mVM.checkCodeSuccess.value == true) {
            mVM.checkCodeSuccess.value = false;
        } else {
            super.onBackPressed()
        }
    }

    //微信登录回调
    override fun wxCodeResult(code: String) {
        // The code from the login callback goes to the view model along with this activity as
        // context.
        mVM.wxLogin(this, code)
    }

    /* 人机验证 */

    private fun click() {
        //显示进度
        mVM.showLoading.postValue(true)
        //发起验证
        gtCaptcha4Client?.verifyWithCaptcha()
        //SharedPreferences
        val seePreference = PreferenceManager.getDefaultSharedPreferences(this@RegisterAty)
        //延迟cancel
        if (seePreference.getBoolean(
                "delay_cancel",
                resources.getBoolean(R.bool.delay_cancel_default)
            )
        ) {  //设置延迟关闭后，需要在二次验证结束后自己请求cancel
            // When the delay_cancel preference is true (its default comes from
            // R.bool.delay_cancel_default), the captcha is cancelled on the main thread 2000 ms
            // after verification starts.
            Handler(Looper.getMainLooper()).postDelayed({ gtCaptcha4Client?.cancel() }, 2000L)
        }
    }

    /**
     * DESC：初始化人机验证客户端，验证成功后发送注册短信
     */
    private fun initGraphClient() {
        // The success, failure and web-view-shown listeners all clear the loading flag that
        // click() sets, so the spinner never stays up once the captcha responds or shows its page.
        gtCaptcha4Client = CaptchaUtils.newAlicomCaptcha4Client(this).addOnSuccessListener { validate, captchaVerifyResult ->
            mVM.showLoading.postValue(false)
            if (validate) {
                // The registration SMS is sent only after a passed captcha. An account never typed
                // goes as "", which sendSms ignores.
                mVM.sendSms(true, mVM.account.orEmpty(), CodeEnum.REGISTER_ACCOUNT)
            }
        }.addOnFailureListener {
            mVM.showLoading.postValue(false)
        }.addOnWebViewShowListener { mVM.showLoading.postValue(false) }
        // init runs after every listener is attached, so no captcha result can arrive before a
        // listener is ready.
        gtCaptcha4Client?.init("YOUR_CAPTCHA_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The captcha client is released after the base class has finished its own teardown.
        gtCaptcha4Client?.destroy()
    }

    /**
     * DESC：【注意!!】需要该方法，验证码弹窗会根据屏幕的方向调整位置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        gtCaptcha4Client?.configurationChanged(newConfig)
    }

}
