package com.belderix.project352.network;

import com.belderix.project352.model.common.ResultModel;
import com.belderix.project352.model.weather.WeatherAirModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Weather and air of a city, as Network.createCityAPIService() hands it out; code 1 is success.
 */
public interface CityAPIService {

    @GET("/api/weather/city")
    Observable<ResultModel<WeatherAirModel>> getCityWeather(@Query("city") String city);
}
