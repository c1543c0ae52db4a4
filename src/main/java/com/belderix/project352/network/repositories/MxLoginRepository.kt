/*
 * Forwards every login and account request unchanged to the login service from Network and returns
 * its ResultModel. It adds no state, caching, retries or error handling, so callers must check
 * each result themselves. Several calls share request types, and only some return a TokenModel.
 */
package com.belderix.project352.network.repositories

import com.belderix.project352.model.common.ResultModel
import com.belderix.project352.model.login.TokenModel
import com.belderix.project352.model.mine.UserInfoModel
import com.belderix.project352.model.req.BindThirdReq
import com.belderix.project352.model.req.CheckCodeReq
import com.belderix.project352.model.req.LoginReq
import com.belderix.project352.model.req.LoginThirdReq
import com.belderix.project352.model.req.SendCodeReq
import com.belderix.project352.network.Network

class MxLoginRepository {
    private val apiService = Network.createMxLoginService()

    suspend fun login(req: LoginReq): ResultModel<TokenModel> {
        return apiService.login(req)
    }

    suspend fun checkCode(req: CheckCodeReq): ResultModel<Any> {
        return apiService.checkCode(req)
    }

    /**
     * The name differs from the service method it calls, which is sendCode.
     */
    suspend fun sendSms(req: SendCodeReq): ResultModel<Any> {
        return apiService.sendCode(req)
    }

    /**
     * Sends the same LoginReq type as login and also returns a TokenModel.
     */
    suspend fun register(req: LoginReq): ResultModel<TokenModel> {
        return apiService.register(req)
    }

    suspend fun resetPassword(req: LoginReq): ResultModel<Any> {
        return apiService.resetPassword(req)
    }

    suspend fun thirdLogin(req: LoginThirdReq): ResultModel<TokenModel> {
        return apiService.thirdLogin(req)
    }

    suspend fun getUserInfo(): ResultModel<UserInfoModel> {
        return apiService.getUserInfo()
    }

    // 第三方登录的绑定
    suspend fun thirdBind(req: BindThirdReq): ResultModel<TokenModel> {
        return apiService.thirdBind(req)
    }

    // 第三方登录的解绑
    suspend fun thirdUnBind(req: LoginThirdReq): ResultModel<Any> {
        return apiService.thirdUnBind(req)
    }

    /**
     * Takes the same LoginThirdReq as thirdLogin and thirdUnBind, but returns no token.
     */
    suspend fun thirdBindHadLogin(req: LoginThirdReq): ResultModel<Any> {
        return apiService.thirdBindHadLogin(req)
    }


}
