package com.belderix.project352.network;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for subscribe(onNext, onError): hands the error to onFail.
 */
public abstract class ConsumerError implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onFail(throwable);
    }

    public abstract void onFail(Throwable e);
}
