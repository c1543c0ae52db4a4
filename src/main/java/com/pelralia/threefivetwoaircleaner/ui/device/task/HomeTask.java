/*
 * Declares the contract between the home screen and HomePresenter. It has the same operations and
 * callbacks as the device list contract, except that deletion exists only in the
 * group-and-child-position form. The factory returns a new HomePresenter on each call.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.HomePresenter;

import java.util.List;

public class HomeTask {

    public static HomePresenter create(View view) {
        return new HomePresenter(view);
    }

    public interface View {
        void showLoadingDialog();
        void dismissLoadingDialog();
        void updateListView(List<DeviceListItem> itemList, boolean isRefreshed);
        void setRefreshing(boolean isRefreshing);
        void onDeleteDevice(int groupPosition, int childPosition);
    }


    /**
     * Declared as an abstract class, so an implementation must extend it and cannot extend any
     * other class.
     */
    public static abstract class Presenter {
        public abstract void findDeviceList(RxBaseActivity activity, boolean isRefreshed);
        public abstract void deleteDevice(RxBaseActivity activity, int groupPosition, int childPosition, Device device);
        public abstract void resetDevices();
        public abstract void queryDetectorMode(Device device);

    }

}
