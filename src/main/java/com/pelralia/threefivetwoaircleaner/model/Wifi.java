package com.pelralia.threefivetwoaircleaner.model;

/**
 * A Wi-Fi network and the password the user entered for it, stored by WifiDao (ssid is the key).
 */
public class Wifi {

    private String ssid;
    private String pwd;

    public Wifi() {
    }

    public Wifi(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
