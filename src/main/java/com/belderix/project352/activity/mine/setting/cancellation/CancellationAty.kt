/*
 * Deletes the user's account on the server after a confirmation dialog. The Next button opens the
 * dialog, and its confirm action calls cancelAccount. cancelAccount disables the button, sends the
 * request on an I/O thread and handles the reply on the main thread. Success shows a toast and
 * calls logout(false); failure re-enables the button and shows the server's message or a generic
 * one.
 */
package com.belderix.project352.activity.mine.setting.cancellation

import android.widget.ImageButton
import com.belderix.project352.R
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.databinding.ActivityCancellationBinding
import com.belderix.project352.model.common.EmptyModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.MxException
import com.belderix.project352.network.Network
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.widget.HandleDialog
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Account cancellation: after the user confirms, the server deletes the account and the app
 * signs out to the login screen, as a logout does.
 */
class CancellationAty : BaseActivity() {

    private lateinit var binding: ActivityCancellationBinding
    /**
     * Built on the first tap and reused afterwards; together with the isShowing check, repeated
     * taps show at most one dialog.
     */
    private var confirmDialog: HandleDialog? = null

    override fun getContentLayout(): Int {
        // Inflates and sets the content through view binding itself and returns -1 instead of a
        // layout id.
        binding = ActivityCancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return -1
    }

    override fun onInit() {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.toolbar))
        findViewById<ImageButton>(R.id.ivBack).setOnClickListener { finish() }
        binding.btnNext.setOnClickListener {
            val dialog = confirmDialog ?: HandleDialog(this, getString(R.string.bscreens_cancellation_confirm)).also {
                it.setDialogClickListener { cancelAccount() }
                confirmDialog = it
            }
            if (!dialog.isShowing) dialog.show()
        }
    }

    override fun onInitData() {
    }

    private fun cancelAccount() {
        // The button stays disabled while the request runs, so a second confirmation cannot send
        // another request; only onError enables it again.
        binding.btnNext.isEnabled = false
        // The call runs on an I/O thread and handleResult also runs there, since it comes before
        // observeOn; onNext and onError are delivered on the main thread, where views and toasts
        // are touched.
        Network.createMxAPIService().cancelAccount()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .compose(handleResult<EmptyModel>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<EmptyModel>() {
                override fun onNext(t: EmptyModel) {
                    ToastUtil.showShortToast(activity, R.string.bscreens_cancellation_success)
                    // The server has dropped the account and its token: sign out locally only.
                    logout(false)
                }

                override fun onError(e: Throwable) {
                    binding.btnNext.isEnabled = true
                    if (e is MxException) {
                        ToastUtil.showShortToast(activity, e.msg)
                    } else {
                        ToastUtil.showShortToast(activity, R.string.common_fail)
                    }
                }
            })
    }
}
