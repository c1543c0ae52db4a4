/*
 * Base for login screens: onInitData registers a connectivity-change receiver, passes any saved
 * account and password to subclasses through localAccount and localPassword, and fetches the
 * protocol and privacy links on an IO thread. The fetched links are stored in fields that the
 * navigate methods read to open WebViewActivity, so navigation does nothing until the fetch
 * delivers them. initWxObserver forwards one non-empty WxUtil.codeResult value to wxCodeResult.
 * onDestroy unregisters the receiver, guided by a flag that onInitData sets.
 */
package com.belderix.project352.activity.login.newest

import android.net.ConnectivityManager
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import com.belderix.project352.R
import com.belderix.project352.activity.WebViewActivity
import com.belderix.project352.base.BaseActivity
import com.belderix.project352.model.common.LinkResponseModel
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.Network
import com.belderix.project352.receiver.NetWorkChangeReceiver
import com.belderix.project352.utils.ReceiverCompat
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.StatusBarUtil
import com.belderix.project352.utils.log.LogPet
import com.belderix.project352.wxapi.WxUtil
import io.reactivex.schedulers.Schedulers

abstract class LoginBaseAty : BaseActivity() {

    private var changeReceiver = NetWorkChangeReceiver()
    /**
     * Set once the receiver is registered, so onDestroy only unregisters after onInitData has run.
     */
    private var networkReceiverRegistered = false
    var protocolLink: String? = null
    var policyLink: String? = null
    val wxUtil = WxUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.darkMode(this)
    }

    override fun onInitData() {
        //注册网络变化广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        ReceiverCompat.register(this, changeReceiver, intentFilter, false)
        networkReceiverRegistered = true
        var account = SharedPreferenceUtil.getString("user_account")
        // Saved values are passed on only when non-empty, so subclasses never receive a blank
        // account or password.
        if (!TextUtils.isEmpty(account)) {
            localAccount(account)
        }
        val password = SharedPreferenceUtil.getString("user_password", "")
        if (!TextUtils.isEmpty(password)) {
            localPassword(password)
        }
        //获取协议和政策连接
        Network.createMxAPIService().systemLinks
            .subscribeOn(Schedulers.io())
            .compose(handleResult())
            .subscribe(object : CommonObserver<LinkResponseModel>() {

                // When the response has no links, both fields keep their previous values, which
                // stay null if nothing has arrived yet.
                override fun onNext(t: LinkResponseModel) {
                    t.links?.let {
                        protocolLink = it.link_protocol
                        policyLink = it.link_privacy_agreement
                    }
                }
            })
    }

    fun initWxObserver() {
        // Avoids adding a second observer when this is called again while one is still attached.
        if (!WxUtil.codeResult.hasObservers()) {
            WxUtil.codeResult.observe(this, {
                // Null and empty values are skipped, which includes the null written below.
                if (null != it && it.isNotEmpty()) {
                    LogPet.e(
                        "~~~~~~~~~~~~~~~~wxCode:${it}"
                    )
                    wxCodeResult(it)
                    // Detaching first and then clearing the shared value means each code is
                    // handled once and is not delivered again to a later observer.
                    WxUtil.codeResult.removeObservers(this)
                    WxUtil.codeResult.value = null
                }
            })
        }
    }

    fun navigateToProtocol() {
        // Does nothing while protocolLink is still null, for example before the link request has
        // succeeded.
        protocolLink?.let {
            val bundle = Bundle()
            bundle.putString("INTENT_KEY1", it)
            bundle.putString(
                "INTENT_KEY2",
                getString(R.string.register_agreement_url_)
            )
            toActivity(WebViewActivity::class.java, bundle)
        }
    }

    fun navigateToPrivacy() {
        policyLink?.let {
            val bundle = Bundle()
            bundle.putString("INTENT_KEY1", it)
            bundle.putString(
                "INTENT_KEY2",
                getString(R.string.register_agreement_url_mob)
            )
            toActivity(WebViewActivity::class.java, bundle)
        }
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets destruction continue to super.onDestroy.
        if (networkReceiverRegistered) {
            try {
                unregisterReceiver(changeReceiver)
            } catch (e: IllegalArgumentException) {
            }
            networkReceiverRegistered = false
        }
        super.onDestroy()
    }

    abstract fun localAccount(account: String)

    abstract fun localPassword(password: String)

    abstract fun wxCodeResult(code: String)
}
