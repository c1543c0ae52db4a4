/*
 * Declares the contract for listing the users a device is shared with, for one MAC or for several,
 * and for deleting a share by list position, MAC and user ID. The factory returns a new
 * ShareDevicesListPresenter on each call.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.ShareDevicesListPresenter;

import java.util.List;

public class ShareDevicesListTask {

    public static ShareDevicesListPresenter create(View view) {
        return new ShareDevicesListPresenter(view);
    }

    public interface View {
        void showLoadingDialog();
        void dismissLoadingDialog();
        void updateShareList(List<ShareDevicesItem> shareList);
        void setRefreshing(boolean isRefreshing);
        void deleteShareListItem(int position);
        /**
         * Unlike ShareDevicesTask.View, this view also gets callbacks for an empty result and for
         * when device loading finishes.
         */
        void showEmptyView();
        void loadDeviceFinish();
    }

    public interface Presenter {
        void loadShares(RxBaseActivity activity, long mac);
        void loadShares(RxBaseActivity activity, List<Long> macs);
        void deleteShare(RxBaseActivity activity, int position, long mac,String userId);
    }

}
