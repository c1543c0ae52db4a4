/*
 * Retrofit interface for listing and deleting messages. Both calls take prebuilt maps marked
 * encoded, sent as query parameters for the list and as form fields for the deletion, without
 * further URL-encoding.
 */
package com.pelralia.threefivetwoaircleaner.network.http.msg;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.msg.model.PushMsg;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PushMsgService {

    @GET("api2/share/getMessageList")
    Observable<PushMsg> getPushMsg(@QueryMap(encoded = true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/share/deleteMessage")
    Observable<HttpResult> deletePushMsg(@FieldMap(encoded = true) Map<String, Object> map);

}
