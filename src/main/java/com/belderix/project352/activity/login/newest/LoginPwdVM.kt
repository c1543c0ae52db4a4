/*
 * Holds the state of the password login form and performs the login request. checkNext allows
 * login only when the account passes checkPhoneNum for the current areaCode and the password is
 * not empty. loginByPassword checks agreement again, shows loading and sends the request inside
 * requestNet. A successful response goes to saveAndLogin, while a failed response shows its
 * message and hides loading.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belderix.project352.R
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.ext.dealException
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.req.LoginReq

class LoginPwdVM (context: Application) : BaseLoginVM(context){
    val nextEnable = MutableLiveData<Boolean>()
    var account: String? = null
    var passowrd: String? = null
    var isAgree:Boolean? = null

    fun checkNext() {
        val currentAccount = account
        // For example, a null account gives false. A valid account with password "" also gives
        // false, because isNullOrEmpty is true.
        val canNext = if (currentAccount != null) {
            currentAccount.checkPhoneNum(areaCode)&&!passowrd.isNullOrEmpty()
        } else {
            false
        }
        // postValue lets checkNext be called from any thread, and observers get only the latest
        // value.
        nextEnable.postValue(canNext)
    }


    /**
     * 通过账号密码登陆
     */
    fun loginByPassword() {
        // This repeats the activity's check, so a direct call cannot skip the agreement step.
        if(isAgree != true){
            toastMsg.postValue(context.resources.getString(R.string.common_agree_hint))
            return
        }
        showLoading.postValue(true)
        requestNet(error = {
            dealException(it)
            showLoading.postValue(false)
        }) {
            val rep = rep.login(LoginReq(account!!, passowrd, areaCode = areaCode))
            if (rep != null) {
                // On success, rep.data is used as the token and passed to saveAndLogin together
                // with the credentials.
                if(rep.isSuccess){
                    val token = rep.data
                    saveAndLogin(token,account!!,passowrd!!)
                }else{
                    toastMsg.postValue(rep.message)
                    showLoading.postValue(false)
                }
            }

        }
    }

}
