/*
 * Defines the contract that RF360Activity implements. View is the set of callbacks for list
 * updates, device deletion, the loading dialog and the refresh state. Presenter declares the
 * device operations. create builds an RF360Presenter bound to the view it is given.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.equipment.presenter.RF360Presenter;

import java.util.List;

public class RF360Task {

    /**
     * 将逻辑处理交给Presenter
     */
    public static RF360Presenter create(RF360Task.View view) {
        // Each call builds a new presenter for the given view, so a presenter is never shared
        // between calls.
        return new RF360Presenter(view);
    }

    public interface View {
        void updateListView(List<DeviceListItem> list, boolean isScan);

        void onDeleteDevice(int groupPosition, int childPosition);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setRefreshing(boolean on);
    }

    public static abstract class Presenter {
        public abstract void findDeviceList(RxBaseActivity activity, boolean isScan);

        public abstract void deleteDevice(RxBaseActivity activity, int groupPosition, int childPosition, Device device);

        public abstract void resetDevices();

        public abstract void queryDetectorMode(Device device);
    }
}
