/*
 * Fetches a city's outdoor PM2.5 asynchronously over HTTP with OkHttp and parses the JSON reply
 * with Gson into AirInfoResult, then AirData, then LocalAir. It delivers a positive value to the
 * callback on the main thread. Empty input, request failures, parse errors and non-positive values
 * produce no callback at all.
 */
package com.pelralia.threefivetwoaircleaner.network.weather;

import com.belderix.project352.constants.Hosts;
import android.os.Handler;
import android.os.Looper;

import com.pelralia.threefivetwoaircleaner.util.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OutsidePm25Helper {
    private static final String TAG = "OutsidePm25Helper";
    /**
     * One shared client is reused for every fetch.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so the callback runs on the UI thread even though OkHttp responds
     * on its own thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnPm25Callback {
        void onResult(int pm25);
    }

    /**
     * Field names must match the JSON keys exactly, including local_air, because Gson maps them by
     * name.
     */
    static class AirInfoResult {
        int code;
        AirData data;
    }
    static class AirData {
        LocalAir local_air;
    }
    static class LocalAir {
        int pm25;
        int aqi;
    }

    public static void fetchOutsidePm25(String cityName, OnPm25Callback callback) {
        // A null or empty city returns without ever calling the callback.
        if (cityName == null || cityName.isEmpty()) {
            return;
        }
        
        String encodedCity;
        try {
            // Encoding makes spaces and non-ASCII city names safe in the query string.
            encodedCity = URLEncoder.encode(cityName, "UTF-8");
        } catch (Exception e) {
            return;
        }

        String url = Hosts.url("http://203.0.113.10/air/firstPage.html?city_name=" + encodedCity);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "fetchOutsidePm25 onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Try-with-resources closes the response on every path, including the early exits
                // below.
                try (Response closingResponse = response) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String responseData = body.string();
                            Gson gson = new Gson();
                            AirInfoResult result = gson.fromJson(responseData, AirInfoResult.class);
                            if (result != null && result.data != null && result.data.local_air != null) {
                                int pm25 = result.data.local_air.pm25;
                                // Gson leaves pm25 at 0 when the key is missing, so 0 counts as no
                                // data and is not reported.
                                if (pm25 > 0 && callback != null) {
                                    mainHandler.post(() -> callback.onResult(pm25));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a body read failure is only logged, and no callback
                    // follows.
                    LogUtils.e(TAG, "fetchOutsidePm25 parse error: " + e.getMessage());
                }
            }
        });
    }
}
