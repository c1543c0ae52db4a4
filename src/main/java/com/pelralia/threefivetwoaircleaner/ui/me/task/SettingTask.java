/*
 * Defines the settings screen contracts, in which the presenter checks devices and software for
 * updates. The view shows separate hardware and software notices, each marked or not through its
 * boolean. onDestroy lets the presenter release what it registered. create returns a
 * SettingPresenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.me.task;

import com.pelralia.threefivetwoaircleaner.ui.base.RxBaseActivity;
import com.pelralia.threefivetwoaircleaner.ui.me.task.presenter.SettingPresenter;

public class SettingTask {

    public static SettingPresenter create(SettingTask.View view){
        return new SettingPresenter(view);
    }

    public interface View {
        void showLoadingDialog();

        void showHardwareNotice(boolean showRedSpot);

        void showSoftwareNotice(boolean showRedSpot);

        void dismissLoadingDialog();
    }

    public interface Presenter {

        void onDestroy();

        void loadDeviceMessage(RxBaseActivity activity);

        void checkSoftwareUpdate(RxBaseActivity activity);
    }
}
