/*
 * Holds the device being added: its DeviceType plus the Wi-Fi SSID, Wi-Fi password and device MAC.
 * It passes all four between Android components as a Parcelable. The type-derived getters (name,
 * logo, gif and the two instruction strings) delegate to the DeviceType, so they throw if the type
 * is null. The public constructor takes only the type and leaves the strings null until their
 * setters run. The protected Parcel constructor rebuilds an instance written by writeToParcel.
 */
package com.pelralia.threefivetwoaircleaner.ui.device.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AddDevice implements Parcelable {

    private String ssid;
    private String pwd;

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    private DeviceType deviceType;
    private String mac;

    public AddDevice(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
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

    public String getTypeName(){
        return deviceType.getName();
    }

    public int getTypeLogo(){
        return deviceType.getLogo();
    }
    public int getGif(){
        return deviceType.getGif();
    }

    public int getTypeDirection1(){
        return deviceType.getDirection1();
    }

    public int getTypeDirection2() {
        return deviceType.getDirection2();
    }


    public static final Creator<AddDevice> CREATOR = new Creator<AddDevice>() {
        @Override
        public AddDevice createFromParcel(Parcel in) {
            return new AddDevice(in);
        }

        @Override
        public AddDevice[] newArray(int size) {
            return new AddDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, mac, pwd, ssid, and it must match the read order in the Parcel
        // constructor; reordering either side silently swaps the string fields on read.
        dest.writeParcelable(deviceType, flags);
        dest.writeString(mac);
        dest.writeString(pwd);
        dest.writeString(ssid);
    }

    protected AddDevice(Parcel in) {
        // Passing DeviceType's class loader lets readParcelable locate DeviceType.CREATOR when
        // rebuilding the type.
        deviceType = in.readParcelable(DeviceType.class.getClassLoader());
        mac = in.readString();
        pwd = in.readString();
        ssid = in.readString();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
