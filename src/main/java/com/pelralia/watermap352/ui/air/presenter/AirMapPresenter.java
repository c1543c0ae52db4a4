/*
 * Supplies the air map screen with three things: the nationwide distribution list, a city's centre
 * found through AMap district search, and the device position from an AMap location client. The
 * presenter is itself the district search listener, so searchDistrict results arrive in
 * onDistrictSearched, which moves the camera. init creates the location client, start and stop act
 * only once it exists, and destroy releases it.
 */
package com.pelralia.watermap352.ui.air.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.pelralia.watermap352.ui.air.model.CountryAirDistributeData;
import com.pelralia.watermap352.ui.air.task.AirMapTask;
import com.lorleto.commonlibrary.http.AirSimpleObserver;
import com.lorleto.mainlibrary.http.AirApi;

import java.util.List;

public class AirMapPresenter implements AirMapTask.Presenter , DistrictSearch.OnDistrictSearchListener{
    private static final String TAG = "AirMapPresenter";
    private AirMapTask.View mView;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;

    public AirMapPresenter(AirMapTask.View view) {
        mView = view;

    }

    @Override
    public void init(Context context) {
        initLocation(context);
    }



    @Override
    public void getCountryDistribute(Activity activity) {
        AirApi.Companion.getInstance().getAllDistribution(new AirSimpleObserver<List<CountryAirDistributeData>>() {
            @Override
            protected void onSucceed(List<CountryAirDistributeData> data) {
                // A null list is dropped without notice; an empty list still reaches the view.
                if(data==null){
                    return;
                }
                mView.setDistributeData(data);

            }
        });
    }

    @Override
    public void searchDistrict(Context context, String cityName) {
        //创建DistrictSearch对象
        DistrictSearch districtSearch = new DistrictSearch(context);
        //初始化searchquery
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        //设置需要检索的行政区名称

        districtSearchQuery.setKeywords(cityName);
        //设置是否返回边界值
        districtSearchQuery.setShowBoundary(false);
        // Each search builds a new DistrictSearch. Boundaries are turned off, so only the district
        // centre is read from the result.
        districtSearch.setQuery(districtSearchQuery);

        //设置查询结果的监听
        districtSearch.setOnDistrictSearchListener(this);
        //异步搜索
        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        Log.e(TAG, "onDistrictSearched: " );
        // The result is used only when it has at least one district and a non-null exception
        // object carrying the success code; otherwise nothing happens and the camera stays where
        // it is.
        if(districtResult != null&&districtResult.getDistrict()!=null&&!districtResult.getDistrict().isEmpty()&&districtResult.getAMapException()!= null
                &&districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS){
            // Only the first matching district is used; if a name matches several areas, the
            // others are ignored.
            DistrictItem districtItem = districtResult.getDistrict().get(0);
            if(districtItem.getCenter()!=null){
                LatLng latLng = new LatLng(districtItem.getCenter().getLatitude(),districtItem.getCenter().getLongitude());
                // The centre is stored on the view before the camera moves to it.
                mView.setCityCenter(latLng);
                mView.mapMoveCameraCenter(latLng);
            }
        }
    }

    private void initLocation(Context context){
        if(locationClientOption==null){
            locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
        }

        if(locationClient == null){
            locationClient = new AMapLocationClient(context);
            // Unlike AirMainPresenter's listener, this one does not stop the client after a fix,
            // report error codes or close a dialog; stopping is left to stopLocation or destroy.
            locationClient.setLocationListener(aMapLocation -> {
                if(aMapLocation != null&&aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS&&!TextUtils.isEmpty(aMapLocation.getCity())){

                    mView.getLocationSuccess(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                }
            });
            locationClient.setLocationOption(locationClientOption);
        }

    }

    @Override
    public void startLocation() {
        // No loading dialog is shown here, and before init this does nothing.
        if(locationClient!=null){
            locationClient.startLocation();
        }

    }

    @Override
    public void stopLocation() {
        if(locationClient!=null){
            locationClient.stopLocation();
        }
    }

    @Override
    public void destroy() {
        destroyLocation();
    }

    /**
     * Stops, destroys and nulls the client, then drops the option, so a later init starts fresh.
     */
    private void destroyLocation(){
        if(null != locationClient){

            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        locationClientOption = null;
    }


}
