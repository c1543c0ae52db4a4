/*
 * Declares the contract between the main air-quality screen and its presenter. The presenter is
 * initialised with a Context, runs location start and stop, and loads user cities, city AQI and
 * city detail. It also removes cities and is destroyed at the end. View receives each result,
 * including failure and map error codes. create binds a view to a new AirMainPresenter.
 */
package com.pelralia.watermap352.ui.air.task;

import android.content.Context;

import com.pelralia.watermap352.bean.CityAqiEntity;
import com.pelralia.watermap352.bean.CityDetailEntity;
import com.pelralia.watermap352.bean.UserCityEntity;
import com.pelralia.watermap352.ui.air.presenter.AirMainPresenter;

import java.util.List;

public class AirMainTask {
    public interface View {
        void dismissLoadingDialog();
        void userCityListSuccess(List<UserCityEntity> cities);
        void userCityListFailed();
        void getCityDetailSuccess(CityDetailEntity cityDetailEntity);
        void getCityAqiSuccess(CityAqiEntity cityAqiEntity);
        void removeCitySucceed(String cityName);
        void showToast(String message);
        void showLoadingDialog(String content);
        /**
         * Reports the located city and district together with latitude and longitude as doubles.
         */
        void getLocationSuccess(String city, String district, double latitude, double longitude);
        void mapErrorCode(int code);
        void showScreenShareDialog(String shareUrl);
    }

    public interface Presenter{
        void init(Context context);
        void startLocation();
        void stopLocation();

        /**
         * Takes longitude before latitude, both as strings, which is the reverse order and a
         * different type from getLocationSuccess.
         */
        void getLocationDetail(String lon, String lat,String areaName);

        void destroy();
        void getUserCityList(String userId);
        void getCityAqi(String cityName);
        void getCityDetail(String cityName);
        /**
         * A successful removal is reported through removeCitySucceed with the same city name.
         */
        void removeCity(String userId,String cityName);
    }

    public static AirMainPresenter create(View view){
        return new AirMainPresenter(view);
    }
}
