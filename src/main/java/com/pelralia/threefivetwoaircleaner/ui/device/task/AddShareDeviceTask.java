/*
 * Declares the contract for sharing one device, identified by its MAC as a long, with another user
 * by username. The view only gets loading-dialog and refresh callbacks. The factory returns a new
 * AddShareDevicePresenter on each call.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.device.task.presenter.AddShareDevicePresenter;

public class AddShareDeviceTask {

    public static AddShareDevicePresenter create(View view) {
        return new AddShareDevicePresenter(view);
    }

    public interface View {
        void showLoadingDialog();
        void dismissLoadingDialog();
        void setRefreshed(boolean isRefreshed);
    }

    public interface Presenter {
        void share(RxBaseActivity activity, long mac ,String username);
    }
}
