/*
 * Starts a WeChat login. wxLogin checks that the shared wxApi exists and WeChat is installed, then
 * sends a SendAuth request and reports launch failures through its callback. The authorization
 * code arrives later through codeResult, posted by WXEntryActivity.
 */
package com.belderix.project352.wxapi

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.belderix.project352.MyApplication
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WxUtil {

    companion object {
        /**
         * Shared by all WxUtil instances, it holds the last authorization code posted.
         */
        val codeResult = MutableLiveData<String>()
        const val resultCode: Int = 0x108
    }


    fun wxLogin(uninstall: (text: String) -> Unit) {
        val wxApi = MyApplication.getInstance().wxApi
        Log.e("WxUtil", "wxLogin: wxApi=$wxApi, isInstalled=${wxApi?.isWXAppInstalled}")
        if (wxApi != null && wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "352life_auth"
            Log.e("WxUtil", "wxLogin: sending sendReq, scope=${req.scope}, state=${req.state}")
            val result = wxApi.sendReq(req)
            Log.e("WxUtil", "wxLogin: sendReq result=$result")
            if (!result) {
                // When sendReq returns false, no response is expected, so the caller is told
                // through the callback.
                uninstall("拉起微信授权失败，请稍后重试")
            }
        } else {
            uninstall("未安装微信")
        }
    }

}
