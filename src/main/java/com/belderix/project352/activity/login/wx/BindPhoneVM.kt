/*
 * Collects a phone number and SMS code to link a WeChat identity to a phone account. checkCanNext
 * turns the two inputs into canNext. bindPhone sends them with the openId, passes the returned
 * token to saveAndLogin on success, and otherwise posts the error text.
 */
package com.belderix.project352.activity.login.wx

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belderix.project352.activity.login.newest.BaseLoginVM
import com.belderix.project352.ext.checkPhoneNum
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.PlatformEnum
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.req.BindThirdReq

class BindPhoneVM(context: Application) : BaseLoginVM(context) {
    val account = MutableLiveData<String>()
    val sms = MutableLiveData<String>()
    val showCannotReceive = MutableLiveData<Boolean>()
    val canSendSms = MutableLiveData<Boolean>()
    val canNext = MutableLiveData<Boolean>()
    fun checkCanNext() {
        // True only when the number passes the areaCode check and the code has exactly 6
        // characters; a 5-character code keeps it false.
        canNext.value = account.value?.checkPhoneNum(areaCode) == true && sms.value?.length == 6
    }

    fun bindPhone(openId: String?) {
        if (openId.isNullOrEmpty()) return
        showLoading.postValue(true)
        requestNet(onFinally = {
            showLoading.postValue(false)
        }) {
            val req = BindThirdReq(
                thirdUid = openId,
                account = account.value!!,
                smsCode = sms.value!!,
                bindType = PlatformEnum.WECHAT.value,
                areaCode = areaCode
            )

            // A null response posts no toast and does not log in.
            rep.thirdBind(req)?.let {
                if (it.isSuccess) {
                    saveAndLogin(it.data as TokenModel, account.value ?: "", "")
                } else toastMsg.postValue(it.message ?: "绑定失败，请重试")
            }
        }

    }
}
