package com.brarilor.lib.ti.ota;

/**
 * Settings of a TI firmware update: the image file to send.
 */
public class TI_OtaSetting {

    private String firmwarePath;

    public String getFirmwarePath() {
        return firmwarePath;
    }

    public void setFirmwarePath(String firmwarePath) {
        this.firmwarePath = firmwarePath;
    }
}
