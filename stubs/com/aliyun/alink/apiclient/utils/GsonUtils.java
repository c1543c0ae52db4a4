/*
 * Stand-in for the Aliyun API client's Gson helper (GsonUtils), not served by any registry.
 */
package com.aliyun.alink.apiclient.utils;

import com.google.gson.Gson;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
