/*
 * Declares the account endpoints as a Retrofit interface: each method maps to a relative api2
 * path, which Retrofit resolves against its base URL, and returns an RxJava Observable of the
 * parsed response. Most calls are form-url-encoded POSTs. Those taking a map use FieldMap with
 * encoded set to true, so keys and values are sent as given and must already be URL-encoded by the
 * caller. Login, SMS validation, password recovery and user-info calls return their own result
 * models, and the rest return the plain HttpResult. logout is the one GET, carrying the token as a
 * query parameter. updateUserInfo is the one multipart call, taking a part list such as
 * UpdateUserInfoRequest.build returns.
 */
package com.pelralia.threefivetwoaircleaner.network.http.account;

import com.pelralia.threefivetwoaircleaner.network.http.account.model.FindPasswordResult;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.GetUserInfoResult;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.LoginBySmsResult;
import com.pelralia.threefivetwoaircleaner.network.http.account.model.TokenResult;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * obtainPinSms and obtainLoginPinSms post to the same sendVerifyCodeMessage path. The first sends
 * only a phone field, while the second sends whatever fields the caller puts in its map, so any
 * extra parameters for the login case must be supplied there. validatePin returns a TokenResult,
 * like loginByPwd. With Retrofit's RxJava adapter, no request is sent until the returned
 * Observable is subscribed, and each new subscription issues the call again.
 */
public interface AccountService {

    /**
     * 登录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/loginByPwd")
    Observable<TokenResult> loginByPwd(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 发送注册验证码
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("api2/sendVerifyCodeMessage")
    Observable<HttpResult> obtainPinSms(@Field("phone") String phone);

    /**
     * 注册
     * @param userName
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/register")
    Observable<HttpResult> register(@Field("username") String userName, @Field("password") String pwd);

    /**
     * 注册验证
     * @param userName
     * @param sms
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/validateSms")
    Observable<TokenResult> validatePin(@Field("username") String userName, @Field("sms") String sms);


    /**
     * token验证
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/verifyToken")
    Observable<HttpResult> token(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 手机登录验证码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/sendVerifyCodeMessage")
    Observable<HttpResult> obtainLoginPinSms(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     *手机登录
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/loginBySms")
    Observable<LoginBySmsResult> loginBySms(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     *注销
     * @param token
     * @return
     */
    @GET("api2/user/logout")
    Observable<HttpResult> logout(@Query("token") String token);

    /**
     * 绑定邮箱验证码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/sendVerifyCodeMail")
    Observable<HttpResult> obtainEmailSms(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 绑定邮箱
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/bindEmail")
    Observable<HttpResult> bindEmail(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 重置密码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/setPassword")
    Observable<HttpResult> setPassword(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 通过邮箱找回密码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/findPassword")
    Observable<FindPasswordResult> findPassword(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     *  获取用户信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/getUserInfo")
    Observable<GetUserInfoResult> getUserInfo(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 用户数据编辑
     * @param parts
     * @return
     */
    @Multipart
    @POST("api2/user/updateUserInfo")
    Observable<HttpResult> updateUserInfo(@Part List<MultipartBody.Part> parts);

    /**
     * 语音验证码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/sendVoiceVerifyCodeMessage")
    Observable<HttpResult> voice(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 信鸽推送数据收集
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("api2/user/loginPush")
    Observable<HttpResult> pushXG(@FieldMap(encoded = true) Map<String, Object> map);
}
