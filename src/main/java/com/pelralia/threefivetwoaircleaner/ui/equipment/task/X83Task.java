/*
 * Defines the contract for an X83 screen. View is the set of callbacks such a screen implements
 * for list updates, device deletion, the loading dialog and the refresh state. Presenter declares
 * the device operations. create builds an X83Presenter bound to the view it is given.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.task;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.equipment.presenter.X83Presenter;

import java.util.List;

public class X83Task {

    /**
     * 将逻辑处理交给Presenter
     */
    public static X83Presenter create(X83Task.View view) {
        // Each call builds a new presenter for the given view, so a presenter is never shared
        // between calls.
        return new X83Presenter(view);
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
