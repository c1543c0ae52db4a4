/*
 * Declares the contract between the main screen and its presenter. Presenter lists the calls the
 * screen makes for location, power, filter checks and cleanup, and View lists the callbacks the
 * presenter makes back. create builds the MainPresenter for a given View.
 */
package com.pelralia.threefivetwoaircleaner.ui;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.watermap352.ui.air.model.AirInfoModel;

import java.util.List;

public class MainTask {

    /**
     * Returns a new MainPresenter on each call, bound to the given view.
     */
    public static MainPresenter create(MainTask.View view) {
        return new MainPresenter(view);
    }

    public interface Presenter {


        /**
         * Queues the whole list for one-by-one filter checks; the presenter drops the call while a
         * previous list is still being worked through, or if the same list was scheduled under 20
         * s ago.
         */
        void checkAllFilters(RxBaseActivity context, List<Device> pDeviceList);

        void checkDeviceFilters(RxBaseActivity context, Device device);

        /**
         * 设置开关机
         *
         * @param device
         * @param powerOn
         */
        void setPower(Device device, boolean powerOn);

        /**
         * 启动地图位置定位
         */
        void startLocate(Context context);

        /**
         * 停止位置定位
         */
        void stopLocate();

        /**
         * 通过城市名称、经纬度获取详情
         * @param cityName
         * @param latitude 纬度
         * @param longitude 经度
         */
        void getLocationDetail(String cityName, String latitude, String longitude);

        /**
         * 获取设备操作列表
         */
        void getDeviceOperationList(RxBaseActivity activity);

        /**
         * 释放资源
         */
        void onDestroy();


    }


    public interface View {

        /**
         * 刷新列表
         */
        void refreshDeviceList();

        /**
         * 首页更新滤芯提醒
         * @param device
         */
        void filterWarningChanged(Device device);

        /**
         * 显示加载的弹窗
         */
        void showLoadingDialog();

        /**
         * 取消加载中弹窗
         */
        void dismissLoadingDialog();

        /**
         * 更新定位信息和天气信息
         */
        void updateLocation();

        /**
         * 设置信息
         */
        void setDetailModel(AirInfoModel model);

        /**
         * Receives the device and the reminder text the presenter built from its filter data; the
         * presenter calls it only when that text is non-empty.
         */
        void showFilterChangeDialog(Device device, String content);

        /**
         * 退出主页
         */
        void exit();
    }

}
