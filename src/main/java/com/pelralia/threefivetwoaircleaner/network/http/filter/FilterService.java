/*
 * Declares the filter endpoints and an app-version call as a Retrofit interface. Each method
 * returns an RxJava Observable that performs the request once subscribed. Most calls take a
 * prebuilt map, such as the one AddFilterRequest.build produces, and send it as query parameters
 * on GET or as form fields on POST. Because those maps are marked encoded, Retrofit passes their
 * names and values through without URL-encoding them, so callers must encode them beforehand.
 */
package com.pelralia.threefivetwoaircleaner.network.http.filter;

import com.pelralia.threefivetwoaircleaner.network.http.base.AppResult;
import com.pelralia.threefivetwoaircleaner.network.http.base.HttpResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.CheckFilterResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.FiltersSynchResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFilterCategoryListResult;
import com.pelralia.threefivetwoaircleaner.network.http.filter.model.GetFiltersResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FilterService {

    @GET("api2/filter/list")
    Observable<GetFiltersResult> getFilters(@QueryMap(encoded=true) Map<String, Object> map);

    /**
     * Unlike the map-based calls, these two fields are named one by one and not marked encoded, so
     * Retrofit URL-encodes the token and serial number itself.
     */
    @FormUrlEncoded
    @POST("api2/filter/delete")
    Observable<HttpResult> deleteFilter(@Field("token") String token, @Field("serialNum") String serialNum);

    @FormUrlEncoded
    @POST("api2/filter/add")
    Observable<HttpResult> addFilter(@FieldMap(encoded=true) Map<String, Object> map);

    @GET("api2/filter/listFilterCategory")
    Observable<GetFilterCategoryListResult> getFilterCategories(@QueryMap(encoded=true) Map<String, Object> map);

    @GET("api2/filter/checkMacAddress")
    Observable<FiltersSynchResult> synchFilters(@QueryMap(encoded=true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/filter/check")
    Observable<CheckFilterResult> checkFilter(@FieldMap(encoded=true) Map<String, Object> map);

    @FormUrlEncoded
    @POST("api2/getAppVersion")
    Observable<AppResult> getAppVersion(@FieldMap(encoded=true) Map<String, Object> map);
}
