/*
 * Subscribes streams on the IO scheduler and delivers results on Android's main thread.
 */
package com.belderix.project352.utils.http

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T>:BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
