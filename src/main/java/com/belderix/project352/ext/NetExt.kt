/*
 * Coroutine helpers that run a suspending API call in a ViewModel's scope and route any failure to
 * one of several callbacks or to a toast. Several parameters are aliases for the same callback.
 */
package com.belderix.project352.ext

import android.accounts.NetworkErrorException

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belderix.project352.MyApplication
import com.belderix.project352.utils.ToastUtil

import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Reporting order on failure is: the exception callback if one is given, otherwise errorCallback
 * with code -1, otherwise dealException. The completion callback runs after success and also after
 * a failure, before the failure is reported.
 */
fun ViewModel.requestNet(
    errorCallback: ((code: Int, msg: String, data: String?) -> Unit)? = null,
    exceptionCallback: ((Exception) -> Unit)? = null,
    function: (() -> Unit)? = null,
    error: ((Exception) -> Unit)? = null, onError: ((Exception) -> Unit)? = null,
    finally: (() -> Unit)? = null, onFinally: (() -> Unit)? = null, onComplete: (() -> Unit)? = null,
    apiFunc: suspend () -> Unit
) {
    // The callers name the two callbacks in several ways.
    val exceptionCallback = exceptionCallback ?: error ?: onError
    // The first non-null alias wins. For example, if both finally and onComplete are given, only
    // finally is used.
    val function = function ?: finally ?: onFinally ?: onComplete
    viewModelScope.launch {
        try {
            apiFunc()
            function?.invoke()
        } catch (e: Exception) {
            // If the coroutine is no longer active, for example because the ViewModel was cleared,
            // the exception is rethrown so cancellation propagates. No callbacks run in that case.
            if (!isActive) throw e
            function?.invoke()
            e.printStackTrace()
            if (exceptionCallback != null) {
                exceptionCallback.invoke(e)
            } else {
                if (errorCallback == null) {
                    e.dealException()
                } else {
                    // A null message is passed as the text "null".
                    errorCallback.invoke(-1, e.message.toString(), null)
                }
            }
        }
    }
}

/**
 * A distinct JVM name is needed because this function and the extension below would both compile
 * to dealException(Exception).
 */
@JvmName("dealExceptionOf")
fun dealException(e: Exception) = e.dealException()

fun Exception.dealException() {
    // kotlinx.coroutines.CancellationException is an alias of this class, so coroutine
    // cancellation is silently ignored. The listed connection and TLS failures show one fixed
    // toast. Any other exception shows its own message.
    when (this) {
        is CancellationException -> {
            //协程取消异常 
        }

        is SocketException,
        is NetworkErrorException,
        is CertPathValidatorException,
        is SSLHandshakeException,
        is UnknownHostException -> {
            // 处理网络异常
            ToastUtil.showShortToast(
                MyApplication.instance.applicationContext,
                "网络异常,请检查网络"
            )
        }

        else -> {
            // 处理其他异常
           ToastUtil.showShortToast(
                MyApplication.instance.applicationContext,
                message
            )
        }
    }
}
