/*
 * Builds Retrofit service proxies over one shared OkHttp client and one shared Retrofit builder.
 * createService derives a client from the shared one by appending the Hosts interceptor. It then
 * points the shared builder at the fixed base URL with that client and creates the requested
 * interface. Requests pass through the logging interceptor, then the timing interceptor, then the
 * Hosts interceptor, in their order of registration.
 */
package com.pelralia.threefivetwoaircleaner.network.http.core;

import com.belderix.project352.constants.Hosts;
import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceGenerator {

    // Request bodies carry the user token, so only the request line is logged
    private static final HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

    private static final Retrofit.Builder builder =
            new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Air352GsonConverterFactory.create());

    private static final OkHttpClient httpClient =
            new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    mLog("request:" + request.toString());
                    long t1 = System.nanoTime();
                    // nanoTime taken around proceed measures the full round trip. For example,
                    // 12,345,678 ns divided by 1e6 prints as 12.3ms with the %.1f format.
                    Response response = chain.proceed(request);
                    long t2 = System.nanoTime();
                    mLog(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                            response.request().url(), (t2 - t1) / 1e6d, response.headers()));
                    MediaType mediaType = response.body().contentType();
                    // string() reads the whole body into memory and consumes it, so the response
                    // is rebuilt with a new body from the same text and media type. Without that,
                    // later consumers such as the Gson converter would find the body already read.
                    String content = response.body().string();
                    mLog("response body:" + content);
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, content))
                            .build();
                }

                private void mLog(String msg) {
                }
            }).build();

    public static <S> S createService(Context context, Class<S> serviceClass){
        OkHttpClient client = httpClient.newBuilder().addInterceptor(Hosts.interceptor()).build();
        Retrofit retrofit = builder.baseUrl("https://api.purifier.example")
                    .client(client)
                    .build();
            return retrofit.create(serviceClass);
    }
}
