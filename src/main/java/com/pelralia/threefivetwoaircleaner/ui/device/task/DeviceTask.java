/*
 * Declares the contract between the device list screen and DevicePresenter. The presenter loads
 * DeviceListItem groups, deletes devices, resets them and queries detector mode. It reports back
 * through View for the loading dialog, refresh state, list updates and removals. Deletion has two
 * forms: by group and child position, or by a vlayout DelegateAdapter with its device list and
 * position. Each form has a matching View.onDeleteDevice overload.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.DeviceListItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.DevicePresenter;

import java.util.List;

public class DeviceTask {

    public static DevicePresenter create(View view) {
        return new DevicePresenter(view);
    }

    public interface View {
        void showLoadingDialog();
        void dismissLoadingDialog();
        void updateListView(List<DeviceListItem> itemList, boolean isRefreshed);
        void setRefreshing(boolean isRefreshing);
        void onDeleteDevice(int groupPosition, int childPosition);
        void onDeleteDevice(DelegateAdapter.Adapter adapter, List<Device> deviceList, int position);
    }


    /**
     * Declared as an abstract class, so an implementation must extend it and implement all five
     * operations.
     */
    public static abstract class Presenter {
        public abstract void findDeviceList(RxBaseActivity activity, boolean isRefreshed);
        public abstract void deleteDevice(RxBaseActivity activity, int groupPosition, int childPosition, Device device);
        /**
         * This adapter-based form takes the adapter's own device list and a flat position instead
         * of group and child positions.
         */
        public abstract void deleteDevice(RxBaseActivity activity, DelegateAdapter.Adapter adapter, List<Device> deviceList, int position);
        public abstract void resetDevices();
        public abstract void queryDetectorMode(Device device);

    }


}
