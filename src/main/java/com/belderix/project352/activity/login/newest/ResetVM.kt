/*
 * Backs the forgot-password flow. The screen fills account, smsCode and two password fields, and
 * checkNext and checkCanLogin turn them into the nextEnable and canLogin flags. loginByForgot runs
 * the same local password checks as registration, then calls rep.resetPassword inside requestNet.
 * Success is reported only through resetSuccess for the screen to observe, and failures appear as
 * toasts.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.pelralia.threefivetwoaircleaner.util.StringUtil
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.req.LoginReq

class ResetVM(context: Application): BaseLoginVM(context) {
    val canSendSms = MutableLiveData<Boolean>()
    val nextEnable = MutableLiveData<Boolean>()
    val canLogin = MutableLiveData<Boolean>()
    val resetSuccess = MutableLiveData<Boolean>()
    var account: String? = null
    var smsCode: String? = null
    var password1: String? = null
    var password2: String? = null

    fun checkNext() {
        // Unlike the register flow, this assigns value directly, so it must be called on the main
        // thread.
        nextEnable.value = account != null && account!!.checkPhoneNum(areaCode) && smsCode?.length == 6
    }

    fun checkCanLogin() {
        canLogin.value = password1 != null && password1?.isNotEmpty() == true && password2 != null && password2?.isNotEmpty() == true
    }

    fun loginByForgot() {
        if (password1 != password2) {
            toastMsg.postValue("密码输入不一致")
            return
        }
        if (!StringUtil.checkPassword(password1)) {
            toastMsg.postValue("密码长度6到18个字符(数字、字母、字符至少包括两种)")
            return
        }
        requestNet {
            val result = rep.resetPassword(LoginReq(account!!, password1, smsCode!!, areaCode))
            if (result != null) {
                if (result.isSuccess()) {
                    resetSuccess.postValue(true)
                }else {
                    // A null or empty server message is dropped, so a failed reset shows no toast
                    // at all.
                    if (!result.getMessage().isNullOrEmpty()) {
                        toastMsg.postValue(result.getMessage())
                    }
                }
            }
        }
    }
}
