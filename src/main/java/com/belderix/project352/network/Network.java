/*
 * Builds one shared Retrofit on first use and creates every service interface from it. Its OkHttp
 * client runs the Hosts interceptor first and then one that adds the bearer header from the token
 * field. Because that interceptor reads the field on every request, a token set by refreshToken
 * applies to every later request without rebuilding the client.
 */
package com.belderix.project352.network;

import com.belderix.project352.constants.Hosts;
import com.belderix.project352.constants.MxConstant;
import com.belderix.project352.network.api.AIService;
import com.belderix.project352.network.api.MXServiceApi;
import com.belderix.project352.network.api.MxLoginApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the services of the app server (and of the AI server, whose paths are absolute). Every
 * request goes through {@link Hosts} and carries the user's access token once one is set.
 */
public final class Network {

    /** The header the app server reads the access token from. */
    public static final String TOKEN_HEADER = "Authorization";

    /**
     * volatile so that a token set on one thread is seen by the interceptor running on OkHttp's
     * threads.
     */
    private static volatile String token;
    /**
     * Written only inside the synchronized retrofit(), which keeps it from being built twice.
     */
    private static Retrofit retrofit;

    private Network() {
    }

    public static String getToken() {
        return token;
    }

    /** Sets the access token the following requests carry. */
    public static void refreshToken(String accessToken) {
        token = accessToken;
    }

    /**
     * synchronized so that concurrent first calls build exactly one client and one Retrofit, which
     * all later calls reuse.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // Connect times out after 15 s, and reads and writes after 60 s. Interceptors run in
            // the order they are added, so Hosts rewrites the request before the token is
            // attached.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(Hosts.interceptor())
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Copied to a local so the null check and the header use the same value
                        // even if the token changes in between.
                        String current = token;
                        // A null or empty token adds nothing, and a request that already carries
                        // Authorization keeps its own. For example, the token abc gives the header
                        // Bearer abc.
                        if (current != null && !current.isEmpty() && request.header(TOKEN_HEADER) == null) {
                            request = request.newBuilder().header(TOKEN_HEADER, "Bearer " + current).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Retrofit rejects a base URL whose path does not end in '/', which is why one is
            // appended to the host.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MxConstant.HOST + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static MxAPIService createMxAPIService() {
        // Each call returns a new proxy, but all proxies share the single Retrofit and OkHttp
        // client built above.
        return retrofit().create(MxAPIService.class);
    }

    public static CityAPIService createCityAPIService() {
        return retrofit().create(CityAPIService.class);
    }

    public static MxLoginApi createMxLoginService() {
        return retrofit().create(MxLoginApi.class);
    }

    public static MXServiceApi createMXServiceApiService() {
        return retrofit().create(MXServiceApi.class);
    }

    public static AIService createAIService() {
        return retrofit().create(AIService.class);
    }
}
