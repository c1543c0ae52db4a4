/*
 * Stand-in for MXCHIP EasyLink's parameters (io.fogcloud.sdk, not served): the Wi-Fi credentials and
 * how long (ms) and how often (sleep between packets, ms) to send them.
 */
package io.fogcloud.sdk.easylink.helper;

public class EasyLinkParams {
    public String ssid;
    public String password;
    public boolean isSendIP;
    public int runSecond = 60000;
    public int sleeptime = 50;
}
