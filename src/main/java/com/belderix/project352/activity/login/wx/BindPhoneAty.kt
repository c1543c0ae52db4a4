/*
 * A phone-binding screen for a third-party sign-in, with the openId taken from the launching
 * intent. Phone and SMS fields are two-way bound to BindPhoneVM, whose LiveData this activity
 * observes to drive toasts, the loading dialog and the enabled states. Tapping send first runs a
 * graphical captcha, and only a successful captcha makes the view model send the SMS. A successful
 * send starts the countdown, and the bind button checks the code before bindPhone runs.
 * getContentLayout must create mVM and binding before onInit observes them.
 */
package com.belderix.project352.activity.login.wx

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.belderix.project352.R
import com.belderix.project352.activity.login.newest.CannotReceiveAty
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.databinding.AtyLoginWxBindBinding
import com.belderix.project352.ext.banEmpty
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.graphauth.CaptchaUtils
import com.belderix.project352.widget.pop.AreaCodePop

import kotlinx.coroutines.Job

/**
 * 微信快捷登录，需要绑定手机号
 */
class BindPhoneAty : BaseActivity() {
    private var openId: String? = null
    private lateinit var mVM: BindPhoneVM
    private lateinit var binding: AtyLoginWxBindBinding

    /**
     * Sets the content view itself from the binding and returns -1 rather than a layout id.
     */
    override fun getContentLayout(): Int {
        mVM = ViewModelProvider(this)[BindPhoneVM::class.java]
        binding = AtyLoginWxBindBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)

        binding.lifecycleOwner = this
        binding.vm = mVM

        return -1
    }

    override fun onInit() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val ivBack: ImageButton = findViewById(R.id.ivBack)
        val tvTitle: TextView = findViewById(R.id.tvTitle)

        StatusBarUtil.darkMode(activity)
        StatusBarUtil.setPaddingSmart(this, toolbar)

        tvTitle.text = "绑定手机号"
        ivBack.setOnClickListener { finish() }

        mVM.toastMsg.observe(this) { ToastUtil.showToastCenter(this, it) }
        mVM.showLoading.observe(this) {
            if (it)
                ProgressDialogUtil.showProgressDialog(this)
            else ProgressDialogUtil.dismiss()
        }
        // Every edit to the number recomputes whether an SMS may be sent against the currently
        // selected areaCode, then re-evaluates the next-step state.
        mVM.account.observe(this) {
            mVM.canSendSms.value = it.checkPhoneNum(mVM.areaCode)
            mVM.checkCanNext()
        }
        mVM.sms.observe(this) { mVM.checkCanNext() }

        mVM.sendMsgSuccess.observe(this) { startTimer() }
        // Binding only starts after the code check succeeds, using the openId read in onInitData.
        mVM.checkCodeSuccess.observe(this) { mVM.bindPhone(openId) }

        initClick()
        binding.etPhone.banEmpty()
        binding.etSms.banEmpty()
        initGraphClient()
    }

    /**
     * Held as a field so the same area-code popup is reused on every tap.
     */
    private val pop = AreaCodePop()
    private fun initClick() {
        binding.ivClear.setOnClickListener { mVM.account.value = "" }
        binding.ivClearSms.setOnClickListener { mVM.sms.value = "" }
        binding.tvArea.setOnClickListener {
            pop.show(it, xOff = -10) { name, code ->
                mVM.areaCode = code
                binding.tvArea.text = name
                // Re-run the number check for the newly selected area code.
                mVM.account.value?.let { mVM.account.value = it }
            }
        }

        // canSendSms is false from startTimer until the countdown's finish callback, so taps
        // during the countdown do nothing.
        binding.tvSendSms.setOnClickListener {
            if (!canSendSms)
                return@setOnClickListener

            click()
        }

        // Both values are non-null asserted, so this throws if either LiveData still has no value.
        binding.btnBind.setOnClickListener {
            //判断手机号、验证码
            mVM.checkSMS(true, mVM.account.value!!, mVM.sms.value!!, CodeEnum.BIND_THIRD_ACCOUNT)
        }

        binding.tvCannotReceive.setOnClickListener {
            startActivity(
                Intent(this, CannotReceiveAty::class.java)
            )
        }
    }

    var canSendSms = true
    override fun onInitData() {
        openId = intent.getStringExtra("openId")
    }

    private var jobTimer: Job? = null

    /**
     * countDown's first callback receives each tick's text and its second callback receives the
     * final text. On finish, sending is allowed again and the cannot-receive entry is shown.
     */
    private fun startTimer() {
        canSendSms = false
        binding.tvSendSms.isEnabled = true
        jobTimer = mVM.countDown({
            binding.tvSendSms.text = it
        }, {
            binding.tvSendSms.text = it

            mVM.showCannotReceive.value = true
            canSendSms = true
            jobTimer?.cancel()
        })
    }

    private fun click() {
        // Loading is cleared by the captcha's success, failure or dialog-shown listener, whichever
        // fires.
        mVM.showLoading.postValue(true)
        gtCaptcha4Client?.verifyWithCaptcha()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val about = sharedPreferences.getBoolean(
            "delay_cancel",
            resources.getBoolean(R.bool.delay_cancel_default)
        )
        // When the "delay_cancel" preference is true (or the resource default applies), the
        // captcha is cancelled after 2000 ms.
        if (about) Handler(Looper.getMainLooper()).postDelayed(
            { gtCaptcha4Client?.cancel() },
            2000
        )
    }

    private var gtCaptcha4Client: AlicomCaptcha4Client? = null
    private fun initGraphClient() {
        // On a successful captcha, the SMS is sent with the same code type that checkSMS uses
        // later.
        gtCaptcha4Client = CaptchaUtils.newAlicomCaptcha4Client(this)
            .addOnSuccessListener { success, data ->
                mVM.showLoading.postValue(false)

                if (success) mVM.sendSms(true, mVM.account.value!!, CodeEnum.BIND_THIRD_ACCOUNT)
            }
            .addOnFailureListener { mVM.showLoading.postValue(false) }  //验证流程有中断
            .addOnWebViewShowListener { //验证码弹框出现
                mVM.showLoading.postValue(false)
            }.also { it?.init("YOUR_CAPTCHA_ID") }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha client together with the activity.
        gtCaptcha4Client?.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes so the captcha view can respond to them.
        gtCaptcha4Client?.configurationChanged(newConfig)
    }
}
