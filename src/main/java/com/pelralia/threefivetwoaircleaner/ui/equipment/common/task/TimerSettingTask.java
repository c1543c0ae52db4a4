/*
 * Groups the timer settings screen's contract: the View that displays data or exits, and the
 * Presenter that loads a device and queries its timer groups, plus a factory that creates
 * TimerSettingPresenter.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.task;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.presenter.TimerSettingPresenter;

public class TimerSettingTask {


    public interface View {

        void showData();

        void exit();
    }

    public interface Presenter {

        void loadDevice(Context context, long id);

        Device getDevice();

        void queryOnOffMachine();
    }

    public static TimerSettingPresenter creat(View view) {
        return new TimerSettingPresenter(view);
    }
}
