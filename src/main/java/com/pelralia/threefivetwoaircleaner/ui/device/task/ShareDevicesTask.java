/*
 * Declares the single-device share list contract. The presenter loads the shares for one MAC and
 * deletes a share by position, MAC and user ID. The view shows loading and refresh state, fills
 * the ShareDevicesItem list and removes a row by position. The factory returns a new
 * ShareDevicesPresenter on each call.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.data.ShareDevicesItem;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.ShareDevicesPresenter;

import java.util.List;

public class ShareDevicesTask {

    public static ShareDevicesPresenter create(View view) {
        return new ShareDevicesPresenter(view);
    }

    public interface View {
        void showLoadingDialog();
        void dismissLoadingDialog();
        void updateShareList(List<ShareDevicesItem> shareList);
        void setRefreshing(boolean isRefreshing);
        void deleteShareListItem(int position);
    }

    public interface Presenter {
        void loadShares(RxBaseActivity activity, long mac);
        void deleteShare(RxBaseActivity activity, int position, long mac,String userId);
    }

}
