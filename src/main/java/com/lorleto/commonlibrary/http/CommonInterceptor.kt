package com.lorleto.commonlibrary.http

import com.belderix.project352.constants.Hosts

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 公共拦截器: every request of the map managers goes to the address Hosts gives for the server the
 * code names, and asks for JSON.
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request.newBuilder()
                .url(Hosts.url(request.url.toString()).toHttpUrl())
                .header("Accept", "application/json")
                .build())
    }
}
