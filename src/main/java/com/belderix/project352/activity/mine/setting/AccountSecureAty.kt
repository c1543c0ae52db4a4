/*
 * Account-and-security settings screen that binds its view to AccountSecureVM and sends taps to
 * WeChat bind or unbind, password reset or account cancellation. onInit sets up the title bar,
 * click handlers and observers, and onInitData loads user info. WeChat binding takes two steps. A
 * tap registers a single observer on the shared WxUtil.codeResult and starts WeChat login. A
 * non-empty code that arrives there goes to wechatBind, after which the observer is removed and
 * the value cleared.
 */
package com.belderix.project352.activity.mine.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.belderix.project352.R
import com.belderix.project352.activity.login.newest.ResetFloatAty
import com.belderix.project352.activity.mine.setting.cancellation.CancellationAty
import com.belderix.project352.activity.vm.AccountSecureVM
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.databinding.AtyAccountSecureBinding
import com.belderix.project352.utils.ProgressDialogUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.widget.dialog.CommonDialog1
import com.belderix.project352.widget.dialog.OnDialogListener
import com.belderix.project352.wxapi.WxUtil

class AccountSecureAty : BaseActivity() {

    private lateinit var binding: AtyAccountSecureBinding

    lateinit var mVM: AccountSecureVM

    private val wxUtil = WxUtil()

    override fun getContentLayout(): Int {
        mVM = ViewModelProvider(this).get(AccountSecureVM::class.java)
        binding = AtyAccountSecureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.vm = mVM
        return -1
    }

    override fun onInit() {
        initTitle()
        initClick()
        initObserver()
    }

    private fun initTitle() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val backBtn = findViewById<ImageButton>(R.id.ivBack)
        val title = findViewById<TextView>(R.id.tvTitle)
        StatusBarUtil.darkMode(activity)
        StatusBarUtil.setPaddingSmart(this, toolbar)
        title.text = "账户与安全"
        backBtn.setOnClickListener { finish() }
    }

    val handler = Handler(Looper.getMainLooper())

    private fun initObserver() {
        mVM.toastMsg.observe(this) {
            LogPet.e("bind error~~")
            // Each message is posted to the main looper and shown 600 ms after it arrives.
            handler.postDelayed({ ToastUtil.showToastCenter(this, it) }, 600)
        }
        mVM.showLoading.observe(this) {
            if (it) ProgressDialogUtil.showProgressDialog(this) else ProgressDialogUtil.dismiss()
        }

    }

    private fun initWxObserver() {
        // The hasObservers check stops repeated taps from stacking observers on the shared
        // LiveData.
        if (!WxUtil.codeResult.hasObservers()) WxUtil.codeResult.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            //绑定事件
            mVM.wechatBind(it)
            WxUtil.codeResult.removeObservers(this)
            // Clearing the value keeps a stale code from firing the bind again when a later tap
            // attaches a new observer.
            WxUtil.codeResult.value = null
        }
    }

    private fun initClick() {

        binding.tvWechatTitle.setOnClickListener {
            initWxObserver()
            // If no user is loaded yet, the tap only fetches user info again, and the observer
            // registered above stays in place.
            if (mVM.userModel == null) {
                mVM.getUserInfo()
                return@setOnClickListener
            }
            // If WeChat is already bound, confirming the dialog unbinds it. Otherwise the flow
            // falls through to WeChat login, whose error text is shown as a toast.
            if (mVM.userModel?.isWechat_bind_flag == true) {
                CommonDialog1("解绑微信账号后将无法继续使用\n它登录352Life",
                    listener = object : OnDialogListener {
                        override fun onEnsure() {
                            mVM.wechatUnbind()
                        }

                        override fun onCancel() {
                        }
                    }).show(supportFragmentManager, "unBindPhone")
                return@setOnClickListener
            }

            wxUtil.wxLogin {
                ToastUtil.showToastCenter(this, it)
            }
        }
        binding.tvPwd.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", binding.tvPwd.text.toString())
            // The phone comes from the view model and may still be null before user info has
            // loaded.
            bundle.putString("account", mVM.phone.value)
            toActivity(ResetFloatAty::class.java, bundle)
        }
        binding.tvCancellation.setOnClickListener { toActivity(CancellationAty::class.java) }
    }

    override fun onInitData() {
        mVM.getUserInfo()
    }

}
