/*
 * Receives the callbacks that WeChat sends back to this package and passes a successful login
 * authorization code to the rest of the app. Both onCreate and onNewIntent hand the incoming
 * intent to the application-wide wxApi, which calls back into onReq or onResp on this activity.
 * onResp publishes the code through the LiveData in WxUtil's companion. Only onNewIntent finishes
 * the activity.
 */
package com.belderix.project352.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import cn.sharesdk.wechat.utils.WechatHandlerActivity

import com.belderix.project352.MyApplication
import com.belderix.project352.utils.log.LogPet
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : WechatHandlerActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("WXEntryActivity", "onCreate, intent=" + intent)
        val api = MyApplication.getInstance().wxApi
        if (api != null) {
            // The intent is dispatched before super.onCreate runs. If wxApi was never set, nothing
            // is dispatched and only a short toast reports it.
            api.handleIntent(intent, this)
        } else {
            Log.e("WXEntryActivity", "wxApi is null!")
            Toast.makeText(this, "微信SDK未初始化", Toast.LENGTH_SHORT).show()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.e("WXEntryActivity", "onReq: type=" + baseReq.type)
    }

    override fun onResp(resp: BaseResp) {
        val code = resp.errCode
        val errStr = resp.errStr
        Log.e("WXEntryActivity", "onResp: errCode=" + code + ", errStr=" + errStr + ", type=" + resp.type)
        LogPet.e("wx.errCode:$code, errStr:$errStr")

        // Only ERR_OK with a SendAuth.Resp reaches other code. Cancellation and other codes are
        // only logged, and a denial also shows a toast.
        when (code) {
            BaseResp.ErrCode.ERR_OK -> {
                if (resp is SendAuth.Resp) {
                    val authResp = resp as SendAuth.Resp
                    val result = authResp.code
                    Log.e("WXEntryActivity", "wx auth code received")
                    LogPet.e("wx.code received")
                    // postValue delivers the code on the main thread. If several codes are posted
                    // before it runs, observers see only the last one.
                    WxUtil.codeResult.postValue(result)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> Log.e("WXEntryActivity", "用户取消授权")
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Log.e("WXEntryActivity", "用户拒绝授权")
                Toast.makeText(this, "微信授权被拒绝", Toast.LENGTH_SHORT).show()
            }
            else -> Log.e("WXEntryActivity", "微信返回: errCode=$code, errStr=$errStr, type=${resp.type}")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the new intent before it is dispatched.
        setIntent(intent)
        Log.e("WXEntryActivity", "onNewIntent, intent=" + intent)
        MyApplication.getInstance().wxApi?.handleIntent(intent, this)
        finish()
    }


}
