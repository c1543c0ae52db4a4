/*
 * Passes each emitted value unchanged to onSucceed, with no success check. Any stream error
 * becomes onFailed with a fixed message, code 404 and isAlter false.
 */
package com.lorleto.commonlibrary.http

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SimpleObserver<T> :Observer<T> {

    /**
     * T & Any makes the value non-null even when T is nullable.
     */
    override fun onNext(t: T & Any) {
        onSucceed(t)
    }

    override fun onError(t: Throwable) {
        onFailed("网络问题", 404, false)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {

    }

    /**
     *
     * 网络请求失败
     * @param msg 失败信息
     * @param code 状态码
     */
    open fun onFailed(msg: String, code: Int, isAlter: Boolean){}

    /**
     * 网络请求成功
     */
    protected abstract fun onSucceed(t:T)
}
