/*
 * Shared view-model logic for the login screens: it sends and checks SMS codes, runs the WeChat
 * login, and finishes any successful login by storing credentials, signing into the Ali service
 * and binding the push device before opening the main screen. Screens observe the LiveData fields
 * (loading, toast text, SMS-limit text, send and check results) rather than getting return values.
 * wxLogin ends in saveAndLogin, which calls loginWithAli, so that chain runs only after a token is
 * in hand. areaCode is read by each request builder and must be set before sending, checking or
 * logging in. countDown drives a 60-second resend timer on viewModelScope.
 */
package com.belderix.project352.activity.login.newest

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.pelralia.threefivetwoaircleaner.store.SpStore
import com.pelralia.threefivetwoaircleaner.util.TalkingDataUtil
import com.belderix.project352.R
import com.belderix.project352.activity.MainActivityNew
import com.belderix.project352.activity.login.wx.BindPhoneAty
import com.belderix.project352.constants.AliResponseCode
import com.belderix.project352.ext.dealException
import com.belderix.project352.ext.requestNet
import com.belderix.project352.model.CodeEnum
import com.belderix.project352.model.common.EmptyModel
import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.req.CheckCodeReq
import com.belderix.project352.model.req.LoginThirdReq
import com.belderix.project352.model.req.SendCodeReq
import com.belderix.project352.network.CommonObserver
import com.belderix.project352.network.MxException
import com.belderix.project352.network.Network
import com.belderix.project352.network.api.ali.AliAPI
import com.belderix.project352.network.repositories.MxLoginRepository
import com.belderix.project352.utils.AppUtil
import com.belderix.project352.utils.SharedPreferenceUtil
import com.belderix.project352.utils.ToastUtil
import com.belderix.project352.utils.log.LogFileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

open class BaseLoginVM(context: Application) : AndroidViewModel(context) {
    // 吐丝
    val toastMsg = MutableLiveData<String>()
    val showLoading = MutableLiveData<Boolean>()
    /**
     * Phone area code sent with the third-party login, SMS send and SMS check requests; it stays
     * 86 until a screen changes it.
     */
    var areaCode = "86"

    val rep = MxLoginRepository()
    var context = context
    /**
     * True while no countdown is ticking: countDown clears it on each tick and sets it back when
     * the flow completes or is cancelled.
     */
    var timerIsCancel = true

    // 验证码
    val cannotReceiveMsg = MutableLiveData<Boolean>()

    // 短信验证码验证成功
    val checkCodeSuccess = MutableLiveData<Boolean>()

    // 告诉UI验证码发送结果
    val sendMsgSuccess = MutableLiveData<Boolean>()
    /**
     * Text for the rate-limit label; sendSms posts an empty string before handling each non-null
     * result so an earlier warning is cleared.
     */
    val smsLimit = MutableLiveData<String>()

    // 阿里登录失败 最多重试三次
    private var retryLoginCount = 0

    /**
     * Completes a login once a TokenModel is known: it clears logout log data, persists account,
     * password and access token, sets the token on Network, copies phone, password and a non-empty
     * air_token into SpStore, records the event, then starts the Ali login. The WeChat path passes
     * an empty password and a phone that may be empty.
     */
    fun saveAndLogin(tokenModel: TokenModel, account: String, pwd: String) {
        LogFileUtils.removeLogoutData()
        SharedPreferenceUtil.putString("user_account", account)
        SharedPreferenceUtil.putStringCache("user_password", pwd)
        Network.refreshToken(tokenModel.access_token)
        SharedPreferenceUtil.putStringCache("access_token", tokenModel.access_token)
        // 设置数据到内存类
        SpStore.get().phone = account
        SpStore.get().pwd = pwd
        // air_token is optional; an empty value keeps whatever token SpStore already held.
        if (!TextUtils.isEmpty(tokenModel.air_token)) {
            SpStore.get().token = tokenModel.air_token
        }
        TalkingDataUtil.loginByPwd(context)
        loginWithAli(tokenModel.access_token)
    }

    //阿里登录和推送绑定
    private fun loginWithAli(accessToken: String) {
        // Two chained calls: the Ali login with the access token, then, on the IO scheduler, a
        // push binding that sends this device's cloud-push id as client_id. Results come back on
        // the main thread, and only success of both reaches onComplete.
        AliAPI.getInstance().aliLogin(accessToken)
            .observeOn(Schedulers.io())
            .flatMap {
                val deviceId = PushServiceFactory.getCloudPushService().deviceId
                val map = mutableMapOf<String, Any>()
                map["client_id"] = deviceId
                map["client_type"] = "android"
                return@flatMap Network.createMxAPIService().bindPush(map)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ResultModel<EmptyModel>>() {
                // The NEW_TASK flag is needed because startActivity is called on the Application
                // context; CLEAR_TASK also drops the login screens from the back stack.
                override fun onComplete() {
                    super.onComplete()
                    showLoading.postValue(false)
                    ToastUtil.showShortToast(context, "登录成功")
                    // 跳转至首页
                    context.startActivity(
                        Intent(
                            context,
                            MainActivityNew::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    showLoading.postValue(false)
                    AppUtil.clearClickTime()
                    if (e is MxException) {
                        // Codes 500, 4103 and ERR_NETWORK are retried. retryLoginCount starts at 0
                        // and each retry adds one, so at counts 0, 1 and 2 the call repeats,
                        // giving four attempts in total; on the fourth failure the count is reset
                        // and the timeout toast shown.
                        if (e.code == 500 || e.code == 4103 || AliResponseCode.ERR_NETWORK == e.code) {
                            if (retryLoginCount < 3) {
                                retryLoginCount++
                                loginWithAli(accessToken)
                                return
                            }
                            showLoading.postValue(false)
                            retryLoginCount = 0
                            ToastUtil.showLongToast(context, "登录超时，请重新登录尝试")
                            return
                        } else if (10000 == e.code) {
                            ToastUtil.showLongToast(context, "密码错误")
                        } else {
                            if (AliResponseCode.ERR_NETWORK == e.code) {
                                ToastUtil.showLongToast(context, R.string.error_network)
                            } else {
                                ToastUtil.showLongToast(context, e.msg)
                            }
                        }
                    } else {
                        // Errors that are not MxException get the timeout toast without any retry.
                        ToastUtil.showLongToast(context, "登录超时，请重新登录尝试")
                    }
                    // Reached by each failure branch except the retry ones, which return early;
                    // the reset means the next login again gets three retries.
                    showLoading.postValue(false)
                    retryLoginCount = 0
                }
            })
    }

    //登录
    fun wxLogin(aty: LoginBaseAty, wxCode: String) {
        showLoading.postValue(true)
        // The error handler covers exceptions thrown in the block, while the null and
        // failed-result checks below cover answers the repository returns.
        requestNet(error = {
            // 协程发生错误 UI层展示错误
            dealException(it)
            showLoading.postValue(false)
        }) {
            val tokenResult = rep.thirdLogin(
                LoginThirdReq(
                    wx_code = wxCode,
                    phone_area_code = areaCode
                )
            )
            // 返回的数据是空  UI提示不需要刷新
            if (tokenResult == null) {
                showLoading.postValue(false)
                toastMsg.postValue("网络请求失败，请重试")
                return@requestNet
            }
            if (!tokenResult.isSuccess) {
                // 说明暂未绑定 跳绑定界面
                if (tokenResult.code == 20004) {
                    // The open_id from the failed result is passed to the bind-phone screen; an
                    // empty id is reported as an authorization failure instead.
                    showLoading.postValue(false)
                    val openId = tokenResult.data?.open_id
                    if (openId.isNullOrEmpty()) {
                        toastMsg.postValue("微信授权失败，请重试")
                        return@requestNet
                    }
                    //新界面绑定
                    aty.startActivity(
                        Intent(aty, BindPhoneAty::class.java).putExtra(
                            "openId",
                            openId
                        )
                    )
                    return@requestNet
                }
                showLoading.postValue(false)
                toastMsg.postValue(tokenResult.message)
                return@requestNet
            }
            // 登录成功
            Network.refreshToken(tokenResult.data.access_token)
            // 缓存token
            SharedPreferenceUtil.putStringCache("access_token", tokenResult.data.access_token)
            // 获取用户信息
            val userResult = rep.getUserInfo()
            // If user info cannot be fetched the account is stored as an empty string, and the
            // login still proceeds.
            val phone = userResult?.data?.phone ?: ""
            saveAndLogin(tokenResult.data, phone, "")
        }
    }

    /**
     * 倒计时
     */
    fun countDown(onTick: (String) -> Unit, onFinish: (String) -> Unit): Job {
        // Emits 60, 59 … 0, which is 61 values with a one-second pause after each except the last,
        // so a run lasts about 60 seconds and onTick receives "60s" through "0s". The returned Job
        // lets the caller cancel it.
        return flow {
            val time = 60
            for (i in time downTo 0) {
                // 发射剩余时间
                emit(i)
                if (i > 0) {
                    delay(1000)
                    // 一秒钟发射一次
                }
            }
        }.flowOn(Dispatchers.Main).onEach {
            // Collection runs in viewModelScope on the main dispatcher, so the callbacks and the
            // direct LiveData assignment below happen on the main thread.
            timerIsCancel = false
            onTick("${it}s")
        }.onCompletion {
            // 获取不到验证码
            cannotReceiveMsg.value = true
            // onCompletion also runs when the Job or viewModelScope is cancelled, so
            // cannotReceiveMsg and onFinish fire then too, not only after the full minute.
            timerIsCancel = true
            onFinish("重新获取")
            // 倒计时完毕 更改按钮显示
        }.launchIn(viewModelScope)
    }


    /**
     * 验证验证码
     */
    fun checkSMS(isAgree: Boolean?, account: String, smsCode: String, actionEnum: CodeEnum) {
        // A null or false agreement flag stops here with the agreement hint; no request is sent
        // and loading is never shown.
        if (isAgree != true) {
            toastMsg.postValue(context.resources.getString(R.string.common_agree_hint))
            return
        }
        showLoading.postValue(true)
        // The finally block hides the loading indicator on every outcome, so the branches below
        // only report results.
        requestNet(finally = {
            showLoading.postValue(false)
        }) {
            val checkResult = rep.checkCode(
                CheckCodeReq(
                    account = account,
                    smsCode = smsCode,
                    actionType = actionEnum.type,
                    phone_area_code = areaCode
                )
            )
            // A null result ends quietly, with no toast and no checkCodeSuccess.
            if (checkResult == null) {
                return@requestNet
            }
            //验证成功
            if (checkResult.isSuccess) {
                checkCodeSuccess.postValue(true)
            } else {
                toastMsg.postValue(checkResult.message)
            }
        }
    }

    /**
     * 发送验证码
     */
    fun sendSms(isAgree: Boolean?, account: String, codeEnum: CodeEnum) {
        if (isAgree != true) {
            toastMsg.postValue(context.resources.getString(R.string.common_agree_hint))
            return
        }
        // An empty account returns quietly, after the agreement check but before loading is shown.
        if (account.isEmpty()) return
        showLoading.postValue(true)
        requestNet(finally = {
            showLoading.postValue(false)
        }) {
            val codeResult = rep.sendSms(
                SendCodeReq(
                    account = account,
                    smsType = codeEnum.type,
                    phone_area_code = areaCode
                )
            )
            if (codeResult == null) {
                return@requestNet
            }
            //不管成功失败 清掉限流文字显示
            smsLimit.postValue("")
            if (codeResult.isSuccess) {
                sendMsgSuccess.postValue(true)
                // 成功 提示用户
                toastMsg.postValue("发送成功")
            } else {
                // Codes 10006 and 11001 go to the smsLimit label instead of a toast; every other
                // failure shows the server message.
                if (codeResult.code == 10006 || codeResult.code == 11001) {
                    smsLimit.postValue("验证码发送过于频繁，请稍后再试")
                } else {
                    toastMsg.postValue(codeResult.message)
                }
            }
        }
    }

}
