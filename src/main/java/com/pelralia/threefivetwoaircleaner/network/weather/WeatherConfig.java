/*
 * Endpoint URLs formed by appending paths to one base passed through Hosts.url. Entries ending in
 * "?" or "=" expect the caller to append query parameters or a value.
 */
package com.pelralia.threefivetwoaircleaner.network.weather;

import com.belderix.project352.constants.Hosts;

public class WeatherConfig {
    public static final String BASE_URL=Hosts.url("http://203.0.113.10/");
    public static final String GET_FIRST_PAGE=BASE_URL+"air/firstPage.html?";
    public static final String GET_HOT_CITY=BASE_URL+"air/citys.html?";
    /**
     * The caller appends the city name here, which must already be URL-encoded.
     */
    public static final String GET_CITY_AQI=BASE_URL+"air/cityAqi.html?city_name=";
    public static final String GET_DEVICE_OPERATION_LIST=BASE_URL+"setting/dict/list.html";
    public static final String GET_ALL_MARKER=BASE_URL+"air/distribution/all.html?";
    public static final String USER_UPDATE_CITY=BASE_URL+"air/userUpdate.html?";
    public static final String GET_USER_CITY_LIST=BASE_URL+"air/userCity.html?user_id=";
}
