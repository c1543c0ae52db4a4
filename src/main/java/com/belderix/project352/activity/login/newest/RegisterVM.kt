/*
 * Holds the registration form as nullable fields and turns it into button-enable flags and a
 * register request. The screen sets account, smsCode and the two passwords, then calls checkNext
 * or checkPassword to refresh nextEnable and canRegister. register checks the passwords locally,
 * calls rep.register inside requestNet, and on success hands the token and credentials to
 * saveAndLogin.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.pelralia.threefivetwoaircleaner.util.StringUtil
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.req.LoginReq

class RegisterVM(context: Application): BaseLoginVM(context) {
    val nextEnable = MutableLiveData<Boolean>()
    val canRegister = MutableLiveData<Boolean>()

    var account: String? = null
    var smsCode: String? = null
    var password1: String? = null
    var password2: String? = null
    var isAgree: Boolean? = null

    fun checkNext() {
        // A null smsCode makes the length test false, so a valid phone with code "12345" gives
        // false; postValue allows calling from any thread.
        nextEnable.postValue(account != null && account!!.checkPhoneNum(areaCode) && smsCode?.length == 6)
    }

    fun checkPassword() {
        // Only checks that both entries are non-empty; matching and format are left to register.
        // Assigning value directly needs the main thread.
        canRegister.value = password1 != null && password1?.isNotEmpty() == true && password2 != null && password2?.isNotEmpty() == true
    }

    fun register() {
        // The mismatch check runs before the format rule, so unequal entries get the mismatch
        // toast.
        if (password1 != password2) {
            toastMsg.postValue("密码输入不一致")
            return
        }
        if (!StringUtil.checkPassword(password1)) {
            toastMsg.postValue("密码长度6到18个字符(数字、字母、字符至少包括两种)")
            return
        }
        showLoading.postValue(true)
        requestNet {
            val result = rep.register(LoginReq(account!!, password1, smsCode, areaCode))
            if (result != null) {
                if (result.isSuccess()) {
                    saveAndLogin(result.getData() as TokenModel, account?: "", password1?: "")
                }else {
                    toastMsg.postValue(result.getMessage())
                    // Loading is cleared here only on a failed result; the success path leaves it
                    // to saveAndLogin.
                    showLoading.postValue(false)
                }
            }
        }
    }
}
