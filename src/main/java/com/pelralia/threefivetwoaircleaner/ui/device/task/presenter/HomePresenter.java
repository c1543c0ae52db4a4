/*
 * Gives HomeTask a presenter that only keeps the view passed to its constructor. Every overridden
 * operation has an empty body, so calling findDeviceList, queryDetectorMode, deleteDevice or
 * resetDevices on it changes nothing.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task.presenter;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.HomeTask;

public class HomePresenter extends HomeTask.Presenter{

    private HomeTask.View mView;

    public HomePresenter(HomeTask.View view) {
        super();
        this.mView = view;
    }


    @Override
    public void findDeviceList(RxBaseActivity activity,boolean isQueryPm) {
    }


    @Override
    public void queryDetectorMode(Device device) {
    }

    @Override
    public void deleteDevice(RxBaseActivity activity, int groupPosition, int childPosition, Device device) {
    }

    @Override
    public void resetDevices() {
    }



}
