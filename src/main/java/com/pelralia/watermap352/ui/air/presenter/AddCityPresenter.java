/*
 * Fetches hot cities, searches cities by name and updates a user's city list through the shared
 * AirApi instance, then passes each successful result to the view. Every call is asynchronous.
 * Only success callbacks are overridden here, so failures go to AirSimpleObserver's own handling.
 */
package com.pelralia.watermap352.ui.air.presenter;

import android.content.Context;

import com.pelralia.watermap352.bean.HotCityEntity;
import com.pelralia.watermap352.bean.OperateCityEntity;
import com.pelralia.watermap352.ui.air.task.AddCityTask;
import com.pelralia.watermap352.utils.CustomToastUtils;
import com.lorleto.commonlibrary.http.AirSimpleObserver;
import com.lorleto.mainlibrary.http.AirApi;

import java.util.List;

public class AddCityPresenter implements AddCityTask.Presenter {
    private static final String TAG = "AirMapPresenter";
    private AddCityTask.View mView;


    public AddCityPresenter(AddCityTask.View view) {
        mView = view;

    }


    @Override
    public void getHotCity() {
        AirApi.Companion.getInstance().getHotCities(new AirSimpleObserver<List<HotCityEntity>>() {
            @Override
            protected void onSucceed(List<HotCityEntity> data) {
                mView.getHotCitiesListSuccess(data);
            }
        });
    }

    @Override
    public void search(Context context,final String city_name) {
        AirApi.Companion.getInstance().searchCities(city_name, new AirSimpleObserver<List<HotCityEntity>>() {
            @Override
            protected void onSucceed(List<HotCityEntity> data) {
                // After the toast, a null or empty result still reaches the view, so the view
                // receives null or an empty list as well.
                if(data==null||data.isEmpty()){
                    new CustomToastUtils(context,"没找到相关城市");
                }

                mView.getSearchCitiesListSuccess(data,city_name);
            }
        });
    }

    /**
     * type is passed to the server unchanged. Whatever its value, a success is reported to the
     * view through addCity, using the returned city name and AQI.
     */
    @Override
    public void operateCity(String userId, String cityName, int type) {
        AirApi.Companion.getInstance().updateUserCityList(userId,cityName,type, new AirSimpleObserver<OperateCityEntity>() {

            @Override
            protected void onSucceed(OperateCityEntity data) {
                mView.addCity(data.getCity_name(),data.getAqi());
            }
        });
    }
}
