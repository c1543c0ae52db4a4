package com.belderix.project352.network;

import com.belderix.project352.utils.log.LogPet;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer whose callbacks are all optional; an error goes to onFail, which only logs it.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    protected void onFail(Throwable e) {
        LogPet.Companion.e("request failed: " + e);
    }
}
