/*
 * Holds the SMS login form state and decides whether the next button is enabled.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belderix.project352.ext.checkPhoneNum

class LoginSmsVM(context: Application) : BaseLoginVM(context) {
    var account: String? = null
    var isAgree: Boolean? = null
    val nextEnable = MutableLiveData<Boolean>()
    /**
     * Posts true only for a non-empty account that checkPhoneNum accepts with the current
     * areaCode; a null or empty account posts false without calling it.
     */
    fun checkNext() {
        nextEnable.postValue(
            !account.isNullOrEmpty() && account?.let {
                checkPhoneNum(
                    it,
                    areaCode
                )
            } == true
        )
    }
}
