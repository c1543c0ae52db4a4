/*
 * Declares the app server's REST endpoints for Retrofit. Each call returns a cold RxJava
 * Observable of ResultModel, so nothing is sent until it is subscribed. Every path starts with
 * '/', so Retrofit resolves it from the host root and drops any path the base URL has. Typed body
 * objects go through the Gson converter, while the @FormUrlEncoded methods send form fields
 * instead. Every request passes the interceptors set up in Network, which add the bearer token
 * once one is set.
 */
package com.belderix.project352.network;

import com.belderix.project352.h5Load.bean.DevicePanelInfo;
import com.belderix.project352.model.ProductDetailRes;
import com.belderix.project352.model.ProductRes;
import com.belderix.project352.model.common.EmptyModel;
import com.belderix.project352.model.common.LinkResponseModel;
import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.device.DeviceAmountModel;
import com.belderix.project352.model.device.DeviceLinksModel;
import com.belderix.project352.model.device.DeviceMapModel;
import com.belderix.project352.model.device.DeviceShareModel;
import com.belderix.project352.model.device.MxDeviceInfoModel;
import com.belderix.project352.model.device.OtaModulesRes;
import com.belderix.project352.model.device.air.AirPropertiesModel;
import com.belderix.project352.model.device.air.FilterReqBean;
import com.belderix.project352.model.device.air.FilterResBean;
import com.belderix.project352.model.device.humidity.HumidityPropertiesModel;
import com.belderix.project352.model.device.purifier.PurifierAmountResponse;
import com.belderix.project352.model.device.purifier.PurifierPropertiesModel;
import com.belderix.project352.model.device.purifier.PurifierTDSResponse;
import com.belderix.project352.model.device.water.WaterCoolerModel;
import com.belderix.project352.model.login.AccountStatusModel;
import com.belderix.project352.model.login.ScreenPageModel;
import com.belderix.project352.model.login.TokenModel;
import com.belderix.project352.model.mine.FAQModel;
import com.belderix.project352.model.mine.FeedbackModel;
import com.belderix.project352.model.mine.MessageModel;
import com.belderix.project352.model.mine.OSSConfigModel;
import com.belderix.project352.model.mine.SoftVersionModel;
import com.belderix.project352.model.mine.SwitchModel;
import com.belderix.project352.model.mine.UnreadMessageModel;
import com.belderix.project352.model.mine.UserInfoModel;
import com.belderix.project352.model.mine.WaitModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app server's API, as Network.createMxAPIService() hands it out. Maps go out as JSON bodies.
 */
public interface MxAPIService {

    // account

    @POST("/api/v1/enduser/login")
    Observable<ResultModel<TokenModel>> login(@Body Map<String, Object> params);

    /**
     * Answers with the same TokenModel that login returns.
     */
    @POST("/api/v1/enduser/register")
    Observable<ResultModel<TokenModel>> register(@Body Map<String, Object> params);

    /**
     * The answer's status is 1 when the account exists and 0 when it does not.
     */
    @POST("/api/v1/enduser/check_account")
    Observable<ResultModel<AccountStatusModel>> checkAccount(@Body Map<String, Object> params);

    /**
     * Like every Map body here, the keys are not fixed by this interface; the caller must use the
     * key names the server expects.
     */
    @POST("/api/v1/enduser/send_code")
    Observable<ResultModel<EmptyModel>> sendCode(@Body Map<String, Object> params);

    /**
     * Takes the same kind of free-form Map as sendCode, so key names must match the server's.
     */
    @POST("/api/v1/enduser/check_code")
    Observable<ResultModel<EmptyModel>> checkCode(@Body Map<String, Object> params);

    /**
     * Sets a new password by verification code rather than by the old password.
     */
    @POST("/api/v1/enduser/reset_password")
    Observable<ResultModel<EmptyModel>> setPasswordByCode(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("/api/v1/enduser/check_password")
    Observable<ResultModel<EmptyModel>> checkOldPassword(@Field("password") String password);

    /**
     * Also form-encoded, with the single field password.
     */
    @FormUrlEncoded
    @POST("/api/v1/enduser/update_password")
    Observable<ResultModel<EmptyModel>> updatePassword(@Field("password") String password);

    /**
     * Has no body; the server identifies the account from the bearer token that Network adds.
     */
    @POST("/api/v1/enduser/cancel")
    Observable<ResultModel<EmptyModel>> cancelAccount();

    /**
     * Has no body and is authorised only by the current token. The new access_token takes effect
     * only after the caller passes it to Network.refreshToken.
     */
    @POST("/api/v1/enduser/refresh_token")
    Observable<ResultModel<TokenModel>> refreshToken();

    /**
     * Has no body and relies on the token header alone.
     */
    @POST("/api/v1/enduser/logout")
    Observable<ResultModel<EmptyModel>> logout();

    // the user

    @GET("/api/personal/info")
    Observable<ResultModel<UserInfoModel>> getUserInfo();

    /**
     * Uses the same path as getUserInfo but with PUT, and answers with the updated profile.
     */
    @PUT("/api/personal/info")
    Observable<ResultModel<UserInfoModel>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * The answer carries the bucket, endpoint and temporary credentials used for picture uploads.
     */
    @GET("/api/personal/oss_config")
    Observable<ResultModel<OSSConfigModel>> getOssConfig();

    /**
     * Sends the address as a free-form JSON map.
     */
    @POST("/api/user/address")
    Observable<ResultModel<EmptyModel>> synUserAddress(@Body Map<String, Object> params);

    /**
     * Sends the push binding as a free-form JSON map.
     */
    @POST("/api/push/bind")
    Observable<ResultModel<EmptyModel>> bindPush(@Body Map<String, Object> params);

    /**
     * Same path as updateSwitchState; only the HTTP method differs.
     */
    @GET("/api/push/switch")
    Observable<ResultModel<SwitchModel>> getSwitchState();

    /**
     * Retrofit turns the boolean into the text true or false in the form field switchs.
     */
    @FormUrlEncoded
    @POST("/api/push/switch")
    Observable<ResultModel<SwitchModel>> updateSwitchState(@Field("switchs") boolean switchs);

    /**
     * Returns the unread counts that back the red dot.
     */
    @GET("/api/message/status")
    Observable<ResultModel<UnreadMessageModel>> getUnreadMessage();

    /**
     * The page and size query parameters are passed as given; whether pages start at 0 or 1 is up
     * to the server.
     */
    @GET("/api/message/list")
    Observable<ResultModel<MessageModel>> getMessageList(@Query("page") int page, @Query("size") int size);

    /** {"ids": [...]} marks those messages read, {"all": true} all of them. */
    @POST("/api/message/read")
    Observable<ResultModel<EmptyModel>> readMessages(@Body Map<String, Object> params);

    /** {"ids": [...]} deletes those messages, {"all": true} all of them. */
    @POST("/api/message/delete")
    Observable<ResultModel<EmptyModel>> deleteMessages(@Body Map<String, Object> params);

    // the app

    @GET("/api/app/version")
    Observable<ResultModel<SoftVersionModel>> getSoftVersion();

    /**
     * Has no parameters; the answer is a LinkResponseModel.
     */
    @GET("/api/system/links")
    Observable<ResultModel<LinkResponseModel>> getSystemLinks();

    /**
     * The answer describes the splash screen's ad.
     */
    @GET("/api/screen/page")
    Observable<ResultModel<ScreenPageModel>> getScreenPage();

    @GET("/api/h5/upgradeinfo")
    Observable<ResultModel<DevicePanelInfo>> getPanelInfo(@Query("time") String time,
                                                          @Query("product_key") String productKey,
                                                          @Query("account") String account);

    /**
     * The data is a map from a key to a Long count.
     */
    @GET("/api/water/city_count")
    Observable<ResultModel<Map<String, Long>>> getCityWaterCount();

    // feedback and help

    @POST("/api/feedback")
    Observable<ResultModel<EmptyModel>> addFeedback(@Body Map<String, Object> params);

    /**
     * Returns the same FeedbackModel type as getFeedbackDetail; here data holds the threads.
     */
    @GET("/api/feedback")
    Observable<ResultModel<FeedbackModel>> getFeedback(@Query("page") int page, @Query("size") int size);

    /**
     * Here data holds the entries of the thread with this id.
     */
    @GET("/api/feedback/{id}")
    Observable<ResultModel<FeedbackModel>> getFeedbackDetail(@Path("id") int id);

    /**
     * Puts the thread id in the path and sends the reply as a JSON body.
     */
    @POST("/api/feedback/{id}/reply")
    Observable<ResultModel<EmptyModel>> addFeedbackReply(@Path("id") int id, @Body Map<String, Object> params);

    /**
     * Sends no body; the id in the path picks the thread.
     */
    @DELETE("/api/feedback/{id}")
    Observable<ResultModel<EmptyModel>> deleteFeedback(@Path("id") int id);

    /**
     * A null productKey drops the product_key parameter from the request.
     */
    @GET("/api/faq")
    Observable<ResultModel<FAQModel>> getFAQ(@Query("page") int page, @Query("size") int size,
                                             @Query("product_key") String productKey);

    // products

    @GET("/api/product/list")
    Observable<ResultModel<ProductRes>> productLife(@Query("page") int page, @Query("size") int size,
                                                    @Query("status") int status);

    /**
     * Retrofit URL-encodes the String id before putting it into the path.
     */
    @GET("/api/product/{id}")
    Observable<ResultModel<ProductDetailRes>> productLinks(@Path("id") String id);

    /**
     * product_id is sent as a query parameter, unlike productLinks, which puts the id in the path.
     */
    @GET("/api/product/links")
    Observable<ResultModel<DeviceLinksModel>> getProductLinks(@Query("product_id") String productId);

    /**
     * Takes the product key as a query parameter.
     */
    @GET("/api/ota/modules")
    Observable<ResultModel<OtaModulesRes>> getOtaModules(@Query("product_key") String productKey);

    // devices

    @POST("/api/device/bind")
    Observable<ResultModel<EmptyModel>> bindDevice(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "/api/device/bind", hasBody = true)
    Observable<ResultModel<String>> unbindDevice(@Body Map<String, Object> params);

    /**
     * Sends a free-form JSON map.
     */
    @POST("/api/device/share/unbind")
    Observable<ResultModel<EmptyModel>> unbindShareDevice(@Body Map<String, Object> params);

    /**
     * Looks up shares by the device's iot_id.
     */
    @GET("/api/device/share/users")
    Observable<ResultModel<DeviceShareModel>> findDeviceShareUser(@Query("iot_id") String iotId);

    /**
     * Sends a free-form JSON map.
     */
    @POST("/api/device/info")
    Observable<ResultModel<EmptyModel>> setDeviceInfo(@Body Map<String, Object> params);

    /**
     * This and the next three endpoints share MxDeviceInfoModel and differ only in path and
     * property type. The caller must pick the one that matches the device kind, or the properties
     * decode into the wrong class.
     */
    @GET("/api/device/info/air")
    Observable<ResultModel<MxDeviceInfoModel<AirPropertiesModel>>> getAirInfo(@Query("iot_id") String iotId);

    @GET("/api/device/info/purifier")
    Observable<ResultModel<MxDeviceInfoModel<PurifierPropertiesModel>>> getPurifierInfo(@Query("iot_id") String iotId);

    @GET("/api/device/info/humidifier")
    Observable<ResultModel<MxDeviceInfoModel<HumidityPropertiesModel>>> getHumidifierInfo(@Query("iot_id") String iotId);

    @GET("/api/device/info/water_cooler")
    Observable<ResultModel<MxDeviceInfoModel<WaterCoolerModel>>> getWaterCooler(@Query("iot_id") String iotId);

    /**
     * Here data is a bare list rather than a wrapper model.
     */
    @GET("/api/device/map")
    Observable<ResultModel<List<DeviceMapModel.DeviceMapInfo>>> getDeviceMapInfo();

    /**
     * Sends no iot_id parameter at all.
     */
    @GET("/api/device/errors")
    Observable<ResultModel<WaitModel>> getError();

    /**
     * Same path as the overload above. A null iotId is omitted, which makes this call send the
     * same request as that overload.
     */
    @GET("/api/device/errors")
    Observable<ResultModel<WaitModel>> getError(@Query("iot_id") String iotId);

    /**
     * The FilterReqBean is converted to JSON by Gson.
     */
    @POST("/api/device/filter")
    Observable<ResultModel<FilterResBean>> deviceSetFilter(@Body FilterReqBean reqBean);

    /**
     * Like the other statistics endpoints, it takes iot_id, category and size as query parameters
     * whose allowed values are set by the server.
     */
    @GET("/api/device/statistics/pm25")
    Observable<ResultModel<DeviceAmountModel>> findPM25(@Query("iot_id") String iotId,
                                                        @Query("category") String category,
                                                        @Query("size") int size);

    /**
     * Same parameters as findPM25, on the local_pm25 path.
     */
    @GET("/api/device/statistics/local_pm25")
    Observable<ResultModel<DeviceAmountModel>> findDeviceLocalPM25(@Query("iot_id") String iotId,
                                                                   @Query("category") String category,
                                                                   @Query("size") int size);

    /**
     * Same parameters as findPM25, on the hcho path.
     */
    @GET("/api/device/statistics/hcho")
    Observable<ResultModel<DeviceAmountModel>> findHCHO(@Query("iot_id") String iotId,
                                                        @Query("category") String category,
                                                        @Query("size") int size);

    /**
     * Same parameters as findPM25, on the tvoc path.
     */
    @GET("/api/device/statistics/tvoc")
    Observable<ResultModel<DeviceAmountModel>> findTVOC(@Query("iot_id") String iotId,
                                                        @Query("category") String category,
                                                        @Query("size") int size);

    /**
     * Same parameters as findPM25, on the co2 path.
     */
    @GET("/api/device/statistics/co2")
    Observable<ResultModel<DeviceAmountModel>> findCO2(@Query("iot_id") String iotId,
                                                       @Query("category") String category,
                                                       @Query("size") int size);

    /**
     * Same parameters as findPM25; temperature and humidity come back together in one
     * DeviceAmountModel.
     */
    @GET("/api/device/statistics/temp_humidity")
    Observable<ResultModel<DeviceAmountModel>> findTempAndHumidity(@Query("iot_id") String iotId,
                                                                   @Query("category") String category,
                                                                   @Query("size") int size);

    /**
     * The Java parameter is named days, but it goes out as the query key size.
     */
    @GET("/api/device/statistics/water")
    Observable<ResultModel<PurifierAmountResponse>> findPurifierAmount(@Query("iot_id") String iotId,
                                                                       @Query("category") String category,
                                                                       @Query("size") int days);

    /**
     * Takes only iot_id, with no category or size.
     */
    @GET("/api/device/statistics/tds")
    Observable<ResultModel<PurifierTDSResponse>> findTds(@Query("iot_id") String iotId);
}
