/*
 * Maps a failed request's Throwable to user feedback. The first matching branch in this instanceof
 * chain wins, and an HttpException is matched but produces nothing.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.util.CustomToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class HttpError {

    public static void handleNetworkError(Context context, Throwable e) {
        if (e instanceof HttpException) {
            // HTTP errors are not shown to the user
        }else if (e instanceof UnknownHostException) {
            new CustomToastUtils(context, "无可用网络");
        }else if (e instanceof SocketTimeoutException){
            new CustomToastUtils(context, "网络请求超时");
        }else if (e instanceof ApiException) {
            // A not-logged-in message sends a local broadcast on the application context instead
            // of a toast, so receivers registered for that action with LocalBroadcastManager are
            // notified.
            if (("用户未登录").equals(e.getMessage())) {
                Intent intent = new Intent("com.pelralia.air352.login.again");
                intent.putExtra("logout", "user not login");
                LocalBroadcastManager.getInstance(Air352App.get()).sendBroadcast(intent);
            } else if (!("验证签名失败").equals(e.getMessage()) && !TextUtils.isEmpty(e.getMessage())) {
                new CustomToastUtils(context, e.getMessage());
            }
        }else if (e != null) {
            TextUtils.isEmpty(e.getMessage());
        }
    }
}
