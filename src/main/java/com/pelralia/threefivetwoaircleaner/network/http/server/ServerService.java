/*
 * Retrofit interface for fault-repair service calls, common problems, feedback and score actions,
 * each returning an RxJava Observable. Reads go over GET with plain query maps that Retrofit
 * URL-encodes. Writes other than submit go over POST as form maps marked encoded and are passed
 * through unchanged, so callers must encode those values first. A repair is submitted as
 * multipart, and the other repair calls cover its progress, listing, cancelling, completion and
 * evaluation.
 */
package com.pelralia.threefivetwoaircleaner.network.http.server;

import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetEvaluationResult;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetFaultRepairsRequest;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetProblemsResult;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetRepairProgressResult;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetScoreInfoResult;
import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetScoreRuleResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ServerService {

    @GET("api2/service/commonProblemList")
    Observable<GetProblemsResult> getProblems(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/service/cancelFaultRepair")
    Observable<HttpResult> cancel(@FieldMap(encoded=true) Map<String, Object> map);

    @Multipart
    @POST("api2/service/submitFaultRepair")
    Observable<HttpResult> submit(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("api2/service/completeFaultRepair")
    Observable<HttpResult> confirm(@FieldMap(encoded=true) Map<String, Object> map);

    @GET("api2/service/faultRepairProgress")
    Observable<GetRepairProgressResult> getProgress(@QueryMap Map<String, Object> map);

    /**
     * The repair list response is parsed into GetFaultRepairsRequest.
     */
    @GET("api2/service/getFaultRepairList")
    Observable<GetFaultRepairsRequest> getFaultRepairs(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/service/evaluateFaultRepair")
    Observable<HttpResult> evaluate(@FieldMap(encoded=true) Map<String, Object> map);

    @GET("api2/service/getEvaluateResult")
    Observable<GetEvaluationResult> getEvaluation(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/service/addFeedBack")
    Observable<HttpResult> feedback(@FieldMap(encoded=true) Map<String, Object> map);

    @GET("api2/score/getScoreInfo")
    Observable<GetScoreInfoResult> getScoreInfo(@QueryMap Map<String, Object> map);

    @GET("api2/score/rule")
    Observable<GetScoreRuleResult> getScoreRule(@QueryMap Map<String, Object> map);

    /**
     * Score sharing and signing both post encoded form maps and are read back as the base
     * HttpResult, with no extra fields.
     */
    @FormUrlEncoded
    @POST("api2/score/share")
    Observable<HttpResult> shareScore(@FieldMap(encoded=true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/score/sign")
    Observable<HttpResult> sign(@FieldMap(encoded=true) Map<String, Object> map);

}
