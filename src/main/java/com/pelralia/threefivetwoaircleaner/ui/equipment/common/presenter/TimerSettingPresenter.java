/*
 * Feeds the timer settings screen from a cached Device and keeps it updated. loadDevice must run
 * first: it fetches the device by id from DeviceCollection, or asks the view to exit when none
 * exists, then registers a property callback and shows the data once. Later
 * onOffMachineGroupUpdate changes re-show the data. queryOnOffMachine sends a query command to the
 * device, and onDestroy removes the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.equipment.common.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.procedure.SenderController;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.DeviceCommandBuilder;
import com.pelralia.threefivetwoaircleaner.store.db.DeviceCollection;
import com.pelralia.threefivetwoaircleaner.ui.equipment.common.task.TimerSettingTask;

public class TimerSettingPresenter implements TimerSettingTask.Presenter {

    private static final String TAG = "TimerSettingPresenter";
    private TimerSettingTask.View mView;
    private Device mDevice;
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    public TimerSettingPresenter(TimerSettingTask.View view) {
        this.mView = view;
    }

    @Override
    public void loadDevice(Context context, long id) {
        // This is null when the id is unknown; checkFields then closes the view and no callback is
        // registered.
        mDevice = DeviceCollection.getInstance().getDevice(id);

        if (checkFields()) {
            return;
        }

        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property changes are re-posted to the main looper, so the view is only touched
                // on the UI thread. The device is checked again inside the runnable because it
                // runs later.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFields()) return;
                        if (propertyId == BR.onOffMachineGroupUpdate) {
                            Log.d(TAG, "run() called 设置的定时开关机组信息有更新");
                            mView.showData();
                        }
                    }
                });
            }
        };
        mDevice.addOnPropertyChangedCallback(mPropertyChangedCallback);
        mView.showData();
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    /**
     * 查询定时开关机信息
     */
    @Override
    public void queryOnOffMachine() {
        Log.d(TAG, "queryOnOffMachine() called");
        // Requires loadDevice to have found a device, since mDevice is passed straight into the
        // command builder and the sender.
        SenderController.sendData(mDevice, DeviceCommandBuilder.demandDetectorMode(mDevice, (byte) 0x04));
    }

    /**
     * Removes the device callback, so the closed screen is no longer updated.
     */
    public void onDestroy() {
        if (mDevice != null && mPropertyChangedCallback != null) {
            mDevice.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mPropertyChangedCallback = null;
        }
    }

    private boolean checkFields() {
        if (mDevice == null) {
            mView.exit();
            return true;
        }
        return false;
    }
}
