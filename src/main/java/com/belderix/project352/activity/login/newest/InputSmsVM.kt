/*
 * Holds the login request for the SMS step and performs the login. checkNext allows the next step
 * only when the account is non-empty and the code has exactly six characters. loginBySms shows
 * loading, sends the request through rep.login, and on success passes the token and account to
 * saveAndLogin.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belderix.project352.ext.dealException
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.req.LoginReq

class InputSmsVM(application: Application) : BaseLoginVM(application) {

    var loginReq: LoginReq? = null
    val nextEnable = MutableLiveData<Boolean>()
    var account  :String?=null

    fun checkNext() {
        val ac = loginReq?.account
        val ans = loginReq?.code
        val hasAccount = !TextUtils.isEmpty(ac)
        // A null code compares null with 6 and gives false. A five-character code such as "12345"
        // also keeps the button off.
        val codeComplete = ans?.length == 6
        nextEnable.postValue(hasAccount && codeComplete)
    }

    fun loginBySms(code: String) {
        if (loginReq == null) return
        showLoading.postValue(true)
        requestNet(onError = {
            dealException(it)
            showLoading.postValue(false)
        }) {
            loginReq!!.code = code
            val resLogin = rep.login(loginReq!!)
            resLogin?.run {
                if (resLogin.isSuccess) {
                    val token = resLogin.data as TokenModel
                    saveAndLogin(token,loginReq!!.account, "")
                } else {
                    toastMsg.postValue(message)
                    showLoading.postValue(false)
                }
            }

        }
    }


}
