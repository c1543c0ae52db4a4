/*
 * A base RxJava observer that funnels both values and errors into one onFinish callback. onNext
 * passes each value on, while onError turns the throwable into failure beans with code -1 and
 * hands one of them to onFinish. Both terminal paths dispose the observer, and it also serves as a
 * CompletableObserver through the same methods.
 */
package com.belderix.project352.utils.http

import com.belderix.project352.panel.bean.MXBaseBean
import com.belderix.project352.panel.bean.MXBaseListBean
import io.reactivex.CompletableObserver
import io.reactivex.observers.DisposableObserver
import belderix.sdk.ilop.belderix_component.http.base.MXBean
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseObserver<R : MXBean> : DisposableObserver<R>(), CompletableObserver {
    override fun onStart() {
        super.onStart()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        var mxBean: MXBaseBean<Any> = MXBaseBean()
        var mxListBean: MXBaseListBean<Any> = MXBaseListBean()
        // Every branch sets code -1; only an HttpException uses its status as the message, so a
        // 404 gives "404", while the others use localizedMessage, which can be null.
        if (e is HttpException) {
            mxBean.code = -1
            mxBean.message = e.code().toString()
            mxListBean.code = -1
            mxListBean.message = e.code().toString()
        } else if (e is ConnectException || e is UnknownHostException) {
            mxBean.code = -1
            mxBean.message = e.localizedMessage
            mxListBean.code = -1
            mxListBean.message = e.localizedMessage
        } else if (e is SocketTimeoutException) {
            mxBean.code = -1
            mxBean.message = e.localizedMessage
            mxListBean.code = -1
            mxListBean.message = e.localizedMessage
        } else {
            mxBean.code = -1
            mxBean.message = e.localizedMessage
            mxListBean.code = -1
            mxListBean.message = e.localizedMessage
        }
        try {
            // R is erased, so this cast cannot fail by itself. A type mismatch in onFinish
            // retries it with the list bean.
            onFinish(mxBean as R)
        } catch (ee: ClassCastException) {
            onFinish(mxListBean as R)
        }
        if (!isDisposed) {
            dispose()
        }
    }

    override fun onNext(t: R) {
        onFinish(t)
    }

    override fun onComplete() {
        if (!isDisposed) {
            dispose()
        }
    }

    /**
     * Does nothing by default; subclasses override it and must tell results from errors by the
     * bean's code.
     */
    open fun onFinish(t: R) {

    }
}
