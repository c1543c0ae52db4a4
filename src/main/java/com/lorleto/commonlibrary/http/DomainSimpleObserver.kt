/*
 * Adapts an RxJava observer of DomainBaseResult so that subclasses get either the unwrapped data
 * in onSucceed or a message and code in onFailed. onSubscribe and onComplete are empty, so the
 * subscription is not kept for disposal.
 */
package com.lorleto.commonlibrary.http

import com.pelralia.watermap352.base.DomainBaseResult

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class DomainSimpleObserver<T> :Observer<DomainBaseResult<T>> {
    override fun onNext(t: DomainBaseResult<T>) {
        if (t.isResultSuccess()){
            val data = t.getData()
            if (data != null){
                onSucceed(data)
            }else{
                // A success result with null data is reported through onError.
                onError(NullPointerException())
            }
        }else{
            onFailed(t.getMessage(), t.getCode())
        }
    }
    /**
     * This is also reached for a success result without data. That case therefore shows as the
     * network error with code 404, not the server's message and code.
     */
    override fun onError(t: Throwable) {
        onFailed("网络异常", 404)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    open fun onFailed(msg: String, code: Int){}

    protected abstract fun onSucceed(t: T)
}
