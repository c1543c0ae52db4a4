/*
 * Declares the contract between the air map screen and its presenter. The presenter handles
 * location, the country-wide distribution request and district search. View receives map camera
 * targets, distribution data and loading-dialog changes. create binds a view to a new
 * AirMapPresenter.
 */
package com.pelralia.watermap352.ui.air.task;

import android.app.Activity;
import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData;
import com.pelralia.watermap352.ui.air.presenter.AirMapPresenter;

import java.util.List;

public class AirMapTask {
    public interface View {
        void getLocationSuccess(double latitude, double longitude);

        void setCityCenter(LatLng latLng);

        void mapMoveCameraCenter(LatLng latLng);

        void setDistributeData(List<CountryAirDistributeData> countryInfo);

        void dismissLoadingDialog();

        void showLoadingDialog(String content);
    }

    public interface Presenter{
        void init(Context context);
        void startLocation();
        void stopLocation();
        void destroy();
        /**
         * Unlike init and searchDistrict, this needs an Activity rather than any Context.
         */
        void getCountryDistribute(Activity context);
        void searchDistrict(Context context, String address);
    }

    public static AirMapPresenter create(AirMapTask.View view){
        return new AirMapPresenter(view);
    }
}
