/*
 * Stand-in for Hi-Flying SmartLink's linked module (com.hiflying.smartlink, not served): the MAC and IP
 * of a module that joined the network.
 */
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;
    private final String ip;

    public SmartLinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "SmartLinkedModule{mac=" + mac + ", ip=" + ip + "}";
    }
}
