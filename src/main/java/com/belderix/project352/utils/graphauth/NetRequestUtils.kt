/*
 * A singleton that runs blocking HTTP requests through one shared OkHttp client, whose network
 * interceptor logs each request and response body to logcat. Each request method parses the URL
 * and appends a "t" query parameter holding the current time in milliseconds. It then builds a
 * JSON POST, a form POST or a GET, executes it synchronously and returns the body text. Errors
 * during the call are printed and give null, but an invalid URL or a null argument throws before
 * the call is made.
 */
package com.belderix.project352.utils.graphauth

import android.util.Log
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

object NetRequestUtils {
    private var okHttpClient: OkHttpClient? = null

    init {
        val logInterceptor= HttpLoggingInterceptor(HttpLogger())
        //为okHttpClient单独设置日志拦截器，级别为body，日志采用的是HttpLogger的实现
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient=OkHttpClient.Builder()
                .addNetworkInterceptor(logInterceptor)
                .build()
    }


    fun requestPost(url:String, postParam:String?): String?{
        val httpBuilder:HttpUrl.Builder= url.toHttpUrlOrNull()!!.newBuilder()
        //为url添加查询参数
        httpBuilder.addQueryParameter("t",System.currentTimeMillis().toString())
        //解析请求体内容
        val mediaType:MediaType= "application/json".toMediaTypeOrNull()!!
        val body=postParam!!.toRequestBody(mediaType)
        val requestBuilder=Request.Builder().post(body).url(httpBuilder.build())

        try {
            // execute blocks the calling thread, and the body text is returned whatever the status
            // code; a failed call or a missing body throws into the catch.
            val res=okHttpClient!!.newCall(requestBuilder.build()).execute().body!!.string()
            return res
        } catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    fun requestPostByForm(url: String, formBody: FormBody?):String?{
        val httpBuilder:HttpUrl.Builder= url.toHttpUrlOrNull()!!.newBuilder()
        //为url添加查询参数
        httpBuilder.addQueryParameter("t",System.currentTimeMillis().toString())
        val request=Request.Builder().post(formBody!!)
                .url(httpBuilder.build())
                .build()

        try {
            val res=okHttpClient!!.newCall(request).execute().body!!.string()
            return res
        } catch (e:Exception){
            e.printStackTrace()
        }

        return null
    }

    //发送GET请求
    fun requestGet(urlString: String):String?{
        val httpBuilder:HttpUrl.Builder= urlString.toHttpUrlOrNull()!!.newBuilder()
        //为url添加查询参数
        httpBuilder.addQueryParameter("t",System.currentTimeMillis().toString())
        val request=Request.Builder()
                .url(httpBuilder.build())
                .build()

        try {
            val res=okHttpClient!!.newCall(request).execute().body!!.string()
            return res
        } catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    private class HttpLogger:HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.d("OKHTTP","Logger: $message")
        }
    }
}
