/*
 * Loads the signed-in user's profile and binds or unbinds a WeChat account, exposing the results
 * to the screen through LiveData. getUserInfo calls the network service on the io scheduler,
 * observes on the main thread, caches the user model and posts the phone number and bind-status
 * text. wechatBind and wechatUnbind go through the repository inside requestNet, and a failed
 * reply posts its message to toastMsg. wechatUnbind raises showLoading before its request, and
 * both bind calls lower it in requestNet's onComplete.
 */
package com.belderix.project352.activity.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.mine.UserInfoModel
import com.belderix.project352.model.req.LoginThirdReq
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.Network
import com.belderix.project352.network.repositories.MxLoginRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountSecureVM : ViewModel() {

    /**
     * Used only by the bind and unbind calls; getUserInfo goes to the network service directly.
     */
    private val rep = MxLoginRepository()
    val showLoading = MutableLiveData<Boolean>()
    var toastMsg = MutableLiveData<String>()
    /**
     * Stays null until a getUserInfo call succeeds, so until then the bind calls skip the flag
     * update through ?. and only change the status text.
     */
    var userModel:UserInfoModel? =null
    val phone = MutableLiveData<String>()
    val bindStatus = MutableLiveData<String>()


    fun getUserInfo() {
        Network
            .createMxAPIService()
            .getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ResultModel<UserInfoModel>>() {
                override fun onNext(t: ResultModel<UserInfoModel>) {
                    super.onNext(t)
                    // On a non-success result nothing is posted, so phone and bindStatus keep
                    // their previous values.
                    if (t.isSuccess) {
                        userModel = t.data
                        phone.postValue(t.data.phone)
                        bindStatus.postValue(t.data.wechatStatus())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun wechatBind(openId:String) {
        requestNet(onComplete = {showLoading.postValue(false)}) {
            rep.thirdBindHadLogin(LoginThirdReq(openId)).let {
                // A null reply changes nothing and shows no toast; only onComplete still clears
                // the loading flag.
                if (it!=null){
                    if (it.isSuccess){
                        userModel?.wechat_bind_flag =true
                        bindStatus.postValue("解除绑定")
                    }else{
                        toastMsg.postValue(it.message)
                    }
                }
            }
        }
    }

    fun wechatUnbind() {
        showLoading.postValue(true)
        requestNet(onComplete = {showLoading.postValue(false)}) {
            // Once a successful reply arrives, the cached model and the status text are updated locally. The
            // screen changes without fetching user info again.
            rep.thirdUnBind(LoginThirdReq()).let {
                if (it!=null){
                    if (it.isSuccess){
                        userModel?.wechat_bind_flag =false
                        bindStatus.postValue("未绑定")
                    }else{
                        toastMsg.postValue(it.message)
                    }
                }
            }
        }
    }
}
