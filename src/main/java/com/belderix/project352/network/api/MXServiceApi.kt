/*
 * Declares Retrofit calls that return RxJava Observables. Four generic methods take the request
 * URL at call time and send a map as query parameters for GET or as the request body for POST, PUT
 * and DELETE, decoding every reply into MXBaseBean<Any>.
 */
package com.belderix.project352.network.api

import com.belderix.project352.panel.bean.LinkageCond
import com.belderix.project352.panel.bean.MXBaseBean
import com.belderix.project352.panel.bean.MXBaseListBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface MXServiceApi {
    /**
     * GET挂载方法
     * @return [MXBaseBean]
     */
    @GET
    fun fetchOwnServerGET(@Url url: String, @QueryMap data: Map<String, @JvmSuppressWildcards Any>): Observable<MXBaseBean<Any>>

    /**
     * POST挂载方法
     * @return [MXBaseBean]
     */
    @POST
    fun fetchOwnServerPOST(@Url url: String, @Body data: Map<String, @JvmSuppressWildcards Any>): Observable<MXBaseBean<Any>>

    /**
     * PUT挂载方法
     * @return [MXBaseBean]
     */
    @PUT
    fun fetchOwnServerPUT(@Url url: String, @Body data: Map<String, @JvmSuppressWildcards Any>): Observable<MXBaseBean<Any>>

    /**
     * DELETE挂载方法
     * @return [MXBaseBean]
     */
    @HTTP(hasBody = true, method = "DELETE")
    fun fetchOwnServerDELETE(@Url url: String, @Body data: Map<String, @JvmSuppressWildcards Any>): Observable<MXBaseBean<Any>>

    /**
     * 获取联动条件
     * @return [MXBaseListBean<LinkageCond>]
     */
    @GET("/app/v1/device/linkage/cond")
    fun findLinkageCond(@Query("iotid") iotId: String?): Observable<MXBaseListBean<LinkageCond>>

    /**
     * downLoadH5ZipFile
     *
     * 下载 h5 zip
     */
    @Streaming
    @GET
    fun downLoadH5ZipFile(@Url path: String): Observable<ResponseBody>
}
