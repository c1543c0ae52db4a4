/*
 * Declares the contract between an add-city screen and its presenter. View receives loading-dialog
 * changes, hot-city and search results, and single-city callbacks. Presenter carries the requests.
 * create binds a view to a new AddCityPresenter.
 */
package com.pelralia.watermap352.ui.air.task;

import android.content.Context;

import com.pelralia.watermap352.bean.HotCityEntity;
import com.pelralia.watermap352.ui.air.model.HotCityModel;
import com.pelralia.watermap352.ui.air.presenter.AddCityPresenter;

import java.util.List;

public class AddCityTask {
    public interface View {
        void dismissLoadingDialog();
        void getSearchCitiesListSuccess(List<HotCityEntity> cities, String searchContent);
        void getHotCitiesListSuccess(List<HotCityEntity> cities);
        void addCity(String cityName, int aqi);
        void setHotCity(HotCityModel hotCityModel);
        void setSearchCity(HotCityModel hotCityModel, String searchContent);

        void showLoadingDialog(String content);
    }

    public interface Presenter{
        void getHotCity();
        /**
         * The meaning of each type value is decided by the implementing presenter.
         */
        void operateCity(String userId, String cityName,int type);
        /**
         * The search text is also passed back to the View in getSearchCitiesListSuccess and
         * setSearchCity, so results can be matched to their query.
         */
        void search(Context context, String searchContent);
    }

    public static AddCityPresenter create(AddCityTask.View view){
        return new AddCityPresenter(view);
    }

}
