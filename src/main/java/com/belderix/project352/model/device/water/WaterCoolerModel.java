package com.belderix.project352.model.device.water;

import com.belderix.project352.model.common.IntegerModel;
import com.belderix.project352.model.common.StringModel;
import com.belderix.project352.model.device.DeviceModel;

import java.io.Serializable;

/**
 * The properties of a water cooler (Qb01) the app server reports with the device info.
 */
public class WaterCoolerModel implements Serializable {
    private StringModel SetWaterOutTemp;
    private StringModel SetWaterOutFlow;
    private IntegerModel WorkMode;

    /** Copies the reported properties into the home list's model of the device. */
    public void injectDeviceModel(DeviceModel deviceModel) {
        if (SetWaterOutTemp != null) {
            deviceModel.setSetWaterOutTemp(SetWaterOutTemp.getValue());
        }
        if (SetWaterOutFlow != null) {
            deviceModel.setSetWaterOutFlow(SetWaterOutFlow.getValue());
        }
        if (WorkMode != null) {
            deviceModel.setWorkMode(WorkMode.getValue());
        }
    }
}
