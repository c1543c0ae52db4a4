/*
 * Decides whether a product key belongs to the eleven models named in DeviceConstant.Device.
 */
package com.belderix.project352.utils;

import com.belderix.project352.constants.DeviceConstant;

public class ConfigUtil {

    /**
     * Each comparison is exact and case-sensitive, and evaluation stops at the first match. A key
     * outside the list gives false, and a null key throws NullPointerException.
     */
    public static boolean mainDeviceDetailNew(String mProductKey) {
        return mProductKey.equals(DeviceConstant.Device.Purifier_B425HC.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Y109.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_X63_Pet.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Z90.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Z91.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Z120.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Z70.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_Z122.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Air_X89C.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Humidifier_HA400.getProductKey()) ||
                mProductKey.equals(DeviceConstant.Device.Humidifier_H301.getProductKey());
    }
}
