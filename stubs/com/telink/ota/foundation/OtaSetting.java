/*
 * Stand-in for Telink's OTA settings (com.telink.ota, not served): the firmware file to send.
 */
package com.telink.ota.foundation;

public class OtaSetting {
    public String firmwarePath;
}
