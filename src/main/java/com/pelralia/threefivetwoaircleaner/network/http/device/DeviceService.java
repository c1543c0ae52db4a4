/*
 * A Retrofit interface for the device and sharing endpoints. Every method POSTs a form-encoded
 * body built from the given map and returns an RxJava 2 Observable of the parsed result. Each
 * FieldMap is marked encoded = true, so keys and values are written as given without further
 * URL-encoding, and callers must supply text that is already encoded.
 */
package com.pelralia.threefivetwoaircleaner.network.http.device;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetLinkageDevicesResult;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetMcuVersionResult;
import com.pelralia.threefivetwoaircleaner.network.http.device.model.GetSharesResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceService {

    @FormUrlEncoded
    @POST("api2/device/getDeviceList")
    Observable<GetDevicesResult> getDevices(@FieldMap(encoded = true) Map<String, Object> params);

    /**
     * The method name differs from its path: it posts to the setParam endpoint and gets back the
     * base HttpResult.
     */
    @FormUrlEncoded
    @POST("api2/device/setParam")
    Observable<HttpResult> setCleanMode(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/device/editDevice")
    Observable<HttpResult> editDevice(@FieldMap(encoded = true) Map<String, Object> params);

    /**
     * GetMcuVersionResult does not extend HttpResult; it carries its own success flag and
     * errorMsg.
     */
    @FormUrlEncoded
    @POST("api2/device/getMcuVersion")
    Observable<GetMcuVersionResult> getMcuVersion(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/device/deleteDevice")
    Observable<HttpResult> deleteDevice(@FieldMap(encoded = true) Map<String, Object> params);

    // 获取联动设备
    @FormUrlEncoded
    @POST("api2/device/getLinkList")
    Observable<GetLinkageDevicesResult> getLinkageDevices(@FieldMap(encoded = true) Map<String, Object> params);

    /**
     * The sharing calls use the api2/share path prefix instead of api2/device.
     */
    @FormUrlEncoded
    @POST("api2/share/getShareList")
    Observable<GetSharesResult> getShares(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/share/sendShareMessage")
    Observable<HttpResult> sendShareMessage(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/share/checkUser")
    Observable<HttpResult> checkUser(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/share/acceptShare")
    Observable<HttpResult> acceptShare(@FieldMap(encoded = true) Map<String, Object> params);

    @FormUrlEncoded
    @POST("api2/share/deleteShare")
    Observable<HttpResult> deleteShare(@FieldMap(encoded = true) Map<String, Object> params);

}
