/*
 * Retrofit interface for PM2.5 readings. GET calls fetch the outdoor latest, daily and hourly
 * values and a seven-day series, while POST calls fetch the indoor day, hour and minute series and
 * a ranking. The GET calls take plain query maps that Retrofit URL-encodes, while the POST calls
 * send form maps marked encoded, which must arrive already encoded.
 */
package com.pelralia.threefivetwoaircleaner.network.http.parameter;

import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetInsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetPm25RankResult;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetPresentOutsidePm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetRecentOutsideDaysPm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.GetRecentOutsideHoursPm25Result;
import com.pelralia.threefivetwoaircleaner.network.http.parameter.model.SevenDaysPmResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ParameterService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, whereas the other paths here are appended to the base URL.
     */
    @GET("/api2/pm2.5/sevenDays")
    Observable<SevenDaysPmResult> getSevenDaysPm(@QueryMap Map<String, Object> map);

    @GET("api2/pm2.5/outside/last")
    Observable<GetPresentOutsidePm25Result> getPresentOutsidePm25(@QueryMap Map<String, Object> map);

    @GET("api2/pm2.5/outside/day")
    Observable<GetRecentOutsideDaysPm25Result> getRecentOutsideDaysPm25(@QueryMap Map<String, Object> map);

    @GET("api2/pm2.5/outside/hour")
    Observable<GetRecentOutsideHoursPm25Result> getRecentOutsideHoursPm25(@QueryMap Map<String, Object> map);

    /**
     * The day, hour and minute calls share GetInsidePm25Result as their response type.
     */
    @FormUrlEncoded
    @POST("api2/pm2.5/day")
    Observable<GetInsidePm25Result> getInsideDayPm25(@FieldMap(encoded = true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/pm2.5/hour")
    Observable<GetInsidePm25Result> getInsideHourPm25(@FieldMap(encoded = true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/pm2.5/minute")
    Observable<GetInsidePm25Result> getInsideMinutePm25(@FieldMap(encoded = true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/pm2.5/bar")
    Observable<GetPm25RankResult> getPm25Rank(@FieldMap(encoded = true) Map<String, Object> map);

}
