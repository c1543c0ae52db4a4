/*
 * Pairs a view contract, which shows a loading dialog and a per-device hardware notice, with a
 * presenter contract. create returns a CheckHardwareUpdatePresenter bound to the given view.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.CheckHardwareUpdatePresenter;

public class CheckHardwareUpdateTask {

    public static CheckHardwareUpdatePresenter create(CheckHardwareUpdateTask.View view){
        return new CheckHardwareUpdatePresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        /**
         * The device is identified by its MAC address packed into a long. The presenter passes
         * true when its version check finds an update for that device.
         */
        void showHardwareNotice(long deviceMacAddress, boolean showRedSpot);

        void dismissLoadingDialog();
    }

    public interface Presenter {

        void onDestroy();

        void loadDeviceMessage(RxBaseActivity activity);

    }
}
