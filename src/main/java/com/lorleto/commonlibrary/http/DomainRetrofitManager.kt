/*
 * Creates the Retrofit instance for the BASE_URL_DOMAIN service in the constructor. It uses the
 * same client setup as the other managers: a connect timeout, CommonInterceptor and, when
 * IS_LOG_ENABLE is true, body logging. It also uses Gson conversion and RxJava 2 call adaptation.
 * Subclasses inherit the retrofit field.
 */
package com.lorleto.commonlibrary.http

import com.pelralia.watermap352.data.BASE_URL_DOMAIN
import com.pelralia.watermap352.data.DEFAULT_TIMEOUT
import com.pelralia.watermap352.data.IS_LOG_ENABLE

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit管理器
 */
open class DomainRetrofitManager {

    var retrofit: Retrofit

    init {
        retrofit = initRetrofit()
    }

    /**
     * 配置OkHttpClient
     */
    private fun initRetrofit(): Retrofit {
        val okBuilder = OkHttpClient.Builder()
        // DEFAULT_TIMEOUT is read as seconds and applies only to connecting.
        okBuilder.connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        // It is added first, so whatever it changes in a request is what the body logger then
        // records.
        okBuilder.addInterceptor(CommonInterceptor())
        if (IS_LOG_ENABLE) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            okBuilder.addInterceptor(interceptor)
        }
        return Retrofit.Builder()
                .baseUrl(BASE_URL_DOMAIN)
                .client(okBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }


}
