/*
 * A transformer for compose on all five RxJava 2 stream types that moves subscription to one
 * scheduler and delivery to another. Each apply chains subscribeOn and then observeOn with the two
 * schedulers fixed at construction, and subclasses choose which schedulers those are. The
 * Completable form ignores T, since a Completable emits no items.
 */
package com.belderix.project352.utils.http

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * subscribeOn sets where the upstream is subscribed, and so where its work starts, whatever its
 * place in the chain; observeOn moves only the signals after it, so the subscriber gets onNext,
 * onError and onComplete on observeOnScheduler.
 */
abstract class BaseScheduler<T> protected constructor(
        private val subscribeOnScheduler: Scheduler, private val observeOnScheduler: Scheduler) : ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T,T>,
        CompletableTransformer, FlowableTransformer<T,T>
{
        override fun apply(upstream: Completable): CompletableSource {
                return upstream
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
        }

        override fun apply(upstream: Flowable<T>): Publisher<T> {
                return upstream
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
        }

        override fun apply(upstream: Maybe<T>): MaybeSource<T> {
                return upstream
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
        }

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
                return upstream
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
                return upstream
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
        }

}
