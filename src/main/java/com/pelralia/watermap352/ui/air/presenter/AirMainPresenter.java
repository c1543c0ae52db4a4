/*
 * Drives the main air screen. It owns one AMap location client and turns a successful fix into
 * city and district names for the view. It also forwards city detail, AQI and saved-city list
 * requests to AirApi. init must run before startLocation, because startLocation does nothing while
 * the client is null. destroy releases the client, so a later init builds a new one. Where a call
 * closes the loading dialog, it does so on both success and failure.
 */
package com.pelralia.watermap352.ui.air.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.pelralia.watermap352.bean.CityAqiEntity;
import com.pelralia.watermap352.bean.CityDetailEntity;
import com.pelralia.watermap352.bean.OperateCityEntity;
import com.pelralia.watermap352.bean.UserCityEntity;
import com.pelralia.watermap352.ui.air.task.AirMainTask;
import com.lorleto.commonlibrary.http.AirSimpleObserver;
import com.lorleto.mainlibrary.http.AirApi;

import java.util.List;

public class AirMainPresenter implements AirMainTask.Presenter {
    private static final String TAG = "AirMainPresenter";
    private AirMainTask.View mView;

    /**
     * initLocation creates this lazily and destroyLocation clears it; while it is null, start and
     * stop do nothing.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    public AirMainPresenter(AirMainTask.View view) {
        mView = view;

    }

    @Override
    public void init(Context context) {
        initLocation(context);
    }

    /**
     * Builds the option and the client only once each; calling it again while they exist keeps the
     * first context and listener.
     */
    private void initLocation(Context context) {
        if (locationClientOption == null) {
            locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
        }

        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(aMapLocation -> {
                // A fix counts only if it is non-null, has the success error code and has a
                // non-empty city. Any other fix leaves the dialog open and the client running.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    String district = aMapLocation.getDistrict();

                    // strip the city prefix from the district name
                    district = aMapLocation.getDistrict().contains(aMapLocation.getCity()) ? aMapLocation.getDistrict().replace(aMapLocation.getCity(), "") : district;

                    mView.getLocationSuccess(aMapLocation.getCity(), district, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mView.dismissLoadingDialog();
                    // Stopping after the first accepted fix means each startLocation call produces
                    // at most one getLocationSuccess.
                    locationClient.stopLocation();
                }


                // The error code goes to the view on every non-null callback, 0 included.
                if (aMapLocation != null) {
                    mView.mapErrorCode(aMapLocation.getErrorCode());
                }

            });
            locationClient.setLocationOption(locationClientOption);
        }

    }

    @Override
    public void startLocation() {
        if (locationClient != null) {
            // The dialog opens only when a client exists; the listener closes it on an accepted
            // fix.
            mView.showLoadingDialog("定位中");
            locationClient.startLocation();
        }

    }

    @Override
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void destroy() {
        destroyLocation();
    }

    /**
     * Stops the client before onDestroy, then nulls both fields so a later init rebuilds
     * everything. A second call only nulls the option again.
     */
    private void destroyLocation() {
        if (null != locationClient) {

            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        locationClientOption = null;
    }

    @Override
    public void getCityDetail(String cityName) {
        // Hands the result to the view before closing the dialog; getLocationDetail does the same
        // two steps in the opposite order.
        AirApi.Companion.getInstance().getWeatherDetailByCityName(cityName, new AirSimpleObserver<CityDetailEntity>() {
            @Override
            protected void onSucceed(CityDetailEntity data) {
                mView.getCityDetailSuccess(data);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onFailed(String ex, int code) {
                // The base failure handling runs first, then the dialog is closed so it does not
                // stay open.
                super.onFailed(ex, code);
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getLocationDetail(String province, String city, String district) {
        AirApi.Companion.getInstance().getWeatherDetailByCityNameAndLocation(province, city, district, new AirSimpleObserver<CityDetailEntity>() {
            @Override
            protected void onSucceed(CityDetailEntity data) {
                mView.dismissLoadingDialog();
                mView.getCityDetailSuccess(data);
            }

            @Override
            public void onFailed(String ex, int code) {
                super.onFailed(ex, code);
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getCityAqi(String city) {
        AirApi.Companion.getInstance().getCityAqi(city, new AirSimpleObserver<CityAqiEntity>() {
            @Override
            protected void onSucceed(CityAqiEntity data) {
                mView.getCityAqiSuccess(data);
            }
        });
    }

    @Override
    public void removeCity(String userId, final String city_name) {
        // The fixed type 2 is what this method sends; the view is told using the name passed in,
        // not the response data.
        AirApi.Companion.getInstance().updateUserCityList(userId, city_name, 2, new AirSimpleObserver<OperateCityEntity>() {
            @Override
            protected void onSucceed(OperateCityEntity data) {
                mView.removeCitySucceed(city_name);
            }
        });
    }

    @Override
    public void getUserCityList(String userId) {
        // The dialog opens before the request, and both callbacks close it.
        mView.showLoadingDialog("加载中...");
        AirApi.Companion.getInstance().getUserCityList(userId, new AirSimpleObserver<List<UserCityEntity>>() {
            @Override
            protected void onSucceed(List<UserCityEntity> data) {
                mView.userCityListSuccess(data);
                mView.dismissLoadingDialog();
            }

            @Override
            public void onFailed(String ex, int code) {
                super.onFailed(ex, code);
                mView.userCityListFailed();
                mView.dismissLoadingDialog();
            }
        });
    }
}
