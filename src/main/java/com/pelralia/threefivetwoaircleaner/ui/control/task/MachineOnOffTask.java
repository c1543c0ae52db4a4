/*
 * Contract for the machine on/off screen: creat binds a new presenter to the view. The presenter
 * loads a device by id with a Context and queries the on/off data. The view's showData takes no
 * arguments.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task;

import android.content.Context;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.ui.control.task.presenter.MachineOnOffPresenter;

public class MachineOnOffTask {

    public static MachineOnOffPresenter creat(View view) {
        return new MachineOnOffPresenter(view);
    }

    public interface View {


        void exit();
        void showData();
    }

    public interface Presenter {

        void loadDevice(Context context, long deviceId);
        void queryOnOffMachine();
        Device getDevice();
    }
}
