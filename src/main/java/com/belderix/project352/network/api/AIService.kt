/*
 * Declares the chat Retrofit calls as suspend functions; each path is an absolute URL, so it
 * replaces the client's base URL.
 */
package com.belderix.project352.network.api

import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.res.ChatRes
import com.belderix.project352.model.res.ServiceTimeData
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

// API接口定义
interface AIService {
    // 获取设备映射信息
    // 使用QueryMap，GET请求参数放在URL中
    @HTTP(
        method = "GET",
        path = "http://appapi.example/api/busCsChat/bcc/getUserSessionList",
        hasBody = false
    )
    suspend fun getDeviceMapInfo(
        @QueryMap params: Map<String, String>
    ): ResultModel<ChatRes>

    // 发言问答 - 使用原始响应体
    @FormUrlEncoded
    @Streaming
    @HTTP(
        method = "POST",
        path = "http://appapi.example/api/busCsChat/bcc/sendChatMsg",
        hasBody = true
    )
    suspend fun sendChatMsgStream(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): okhttp3.ResponseBody

    @HTTP(
        method = "GET",
        path = "http://appapi.example/base/api/sys/getApiByDictType",
        hasBody = false
    )
    suspend fun getApiByDictType(
        @QueryMap params: Map<String, String>
    ): ResultModel<ServiceTimeData>


}
