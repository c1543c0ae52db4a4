/*
 * Keeps the scheduled on/off screen in step with one Device. loadDevice looks the device up,
 * registers a property callback and shows the data once. Later changes to the on/off group
 * property call showData again on the main thread. queryOnOffMachine sends a query command for
 * that device, and onDestroy detaches the callback.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.task.presenter;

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
import com.pelralia.threefivetwoaircleaner.ui.control.task.MachineOnOffTask;

public class MachineOnOffPresenter implements MachineOnOffTask.Presenter {

    private final static String TAG = "MachineOnOffPresenter";

    private Device mDevice;

    private MachineOnOffTask.View mView;

    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;

    public MachineOnOffPresenter(MachineOnOffTask.View view){
        mView = view;
    }

    @Override
    public void loadDevice(Context context, long deviceId) {
        // If the lookup yields null, the view exits and no callback is registered.
        mDevice = DeviceCollection.getInstance().getDevice(deviceId);
        if (checkFields()){
            return;
        }

        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                // Posted to the main looper so showData runs on the UI thread; the device is
                // checked again because the post runs later.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFields()) return;
                        // Only the on/off group property refreshes the view; all other property
                        // changes are ignored.
                        if (propertyId == BR.onOffMachineGroupUpdate){
                            Log.d(TAG, "run() called 设置的定时开关机组信息有更新");
                            mView.showData();
                        }
                    }
                });
            }
        };
        mDevice.addOnPropertyChangedCallback(mPropertyChangedCallback);
        // Shows the current data at once instead of waiting for the first change.
        mView.showData();

    }

    @Override
    public Device getDevice() {
        // Null until loadDevice has found a device.
        return mDevice;
    }

    @Override
    public void queryOnOffMachine() {
        Log.d(TAG, "queryOnOffMachine() called");
        // Sends the command built with mode byte 4 for the loaded device.
        SenderController.sendData(mDevice, DeviceCommandBuilder.demandDetectorMode(mDevice,
                (byte) 4));
    }

    /**
     * Removes the device callback, so the closed screen is no longer updated.
     */
    public void onDestroy() {
        // Clearing the field makes a repeated call do nothing.
        if (mDevice != null && mPropertyChangedCallback != null) {
            mDevice.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mPropertyChangedCallback = null;
        }
    }

    private boolean checkFields(){
        if (mDevice == null) {
            mView.exit();
            return true;
        }
        return false;
    }
}
