/*
 * Declares the callbacks of a device pairing flow: start, success with a DeviceInfo,
 * ProvisionStatus updates and failure.
 */
package com.belderix.project352.network.api.ali;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;

public interface PairDeviceCallBack {
    public void onStart() ;

    public void onSuccess(DeviceInfo deviceInfo);

    public void onPairingStatus(ProvisionStatus provisionStatus) ;

    public void onFail() ;
}
