/*
 * Declares suspend Retrofit calls for end-user accounts: password and third-party login, account
 * binding, registration, verification codes, password reset and profile lookup, each reply wrapped
 * in ResultModel.
 */
package com.belderix.project352.network.api

import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.mine.UserInfoModel
import com.belderix.project352.model.req.BindThirdReq
import com.belderix.project352.model.req.CheckCodeReq
import com.belderix.project352.model.req.LoginReq
import com.belderix.project352.model.req.LoginThirdReq
import com.belderix.project352.model.req.SendCodeReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MxLoginApi {

    /**
     * Paths begin with a slash, so they resolve against the host root of the base URL, dropping
     * any path it has.
     */
    @POST("/api/v1/enduser/login")
    suspend fun login(@Body params: LoginReq): ResultModel<TokenModel>

    @POST("/api/v1/enduser/third_login")
    suspend fun thirdLogin(@Body params: LoginThirdReq): ResultModel<TokenModel>

    @POST("/api/v1/enduser/third/bind")
    suspend fun thirdBind(@Body params: BindThirdReq): ResultModel<TokenModel>

    /**
     * Reuses LoginThirdReq, like thirdLogin and thirdUnBind, and returns no typed data, unlike the
     * token-returning login calls.
     */
    @POST("/api/v1/enduser/third/login/bind")
    suspend fun thirdBindHadLogin(@Body params: LoginThirdReq): ResultModel<Any>

    @POST("/api/v1/enduser/third/unbind")
    suspend fun thirdUnBind(@Body params: LoginThirdReq): ResultModel<Any>

    @POST("/api/v1/enduser/register")
    suspend fun register(@Body params: LoginReq): ResultModel<TokenModel>

    @POST("/api/v1/enduser/send_code")
    suspend fun sendCode(@Body params: SendCodeReq): ResultModel<Any>

    @POST("/api/v1/enduser/check_code")
    suspend fun checkCode(@Body params: CheckCodeReq): ResultModel<Any>

    /**
     * Shares LoginReq with login and register, and returns no typed data.
     */
    @POST("/api/v1/enduser/reset_password")
    suspend fun resetPassword(@Body params: LoginReq): ResultModel<Any>


    @GET("/api/personal/info")
    suspend fun getUserInfo(): ResultModel<UserInfoModel>
}
