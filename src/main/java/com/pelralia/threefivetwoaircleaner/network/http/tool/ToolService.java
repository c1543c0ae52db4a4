/*
 * A Retrofit interface with a single GET call for the app's external link settings. encoded = true
 * sends the query map without URL-encoding it, so callers must pre-encode the values, and the
 * reply arrives as an Observable.
 */
package com.pelralia.threefivetwoaircleaner.network.http.tool;

import com.pelralia.threefivetwoaircleaner.network.http.tool.model.GetSystemLinkResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ToolService {

    /**
     * 功能描述：获取外部链接接口
     */
    @GET("api2/setting/systemLink")
    Observable<GetSystemLinkResult> getSystemLink(@QueryMap(encoded = true) Map<String, Object> params);
}
