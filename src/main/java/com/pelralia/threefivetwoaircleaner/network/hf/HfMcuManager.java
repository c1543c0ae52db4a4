/*
 * Asks a matching device for its device info by sending a built command over UDP to port 11530 at
 * the device's IP.
 */
package com.pelralia.threefivetwoaircleaner.network.hf;

import com.pelralia.threefivetwoaircleaner.model.Device;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.protocal.builder.CleanerWifiCommandBuilder;
import com.pelralia.threefivetwoaircleaner.network.wifi.newwifi.udp.UdpSender;

public class HfMcuManager {


    /**
     * 检查更新
     */
    public void checkUpdate(Device agentDevice) {
        // A null device, or one with any other type or company code, sends nothing.
        if (agentDevice != null && agentDevice.getDeviceType() == 3 &&
                agentDevice.getCompanyCode() == -14) {
            byte[] cmd = CleanerWifiCommandBuilder.buildQueryDeviceInfoCommand(agentDevice);
            UdpSender.getInstance().send(agentDevice.getIp(), 11530, cmd);
        }
    }
}
