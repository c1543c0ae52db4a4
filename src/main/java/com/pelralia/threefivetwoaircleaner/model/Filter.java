/*
 * Describes one filter fitted to a device: its MAC, brand, serial number, position, usage, total
 * life, percent and alarm value. A newly added filter takes its brand, position, alarm value and
 * total life from a FilterCategory and starts with zero usage. It implements Parcelable, and the
 * Parcel constructor reads the eight fields in exactly the order writeToParcel writes them.
 */
package com.pelralia.threefivetwoaircleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {

    private String macAddress;
    /*
     * 品牌
     */
    private String brand;
    /*
     * 序列号
     */
    private String serialNum;
    /*
     * 滤芯使用时间
     */
    private int filterLife;
    /**
     * 位置
     */
    private int position;
    /**
     * 预估使用时间
     */
    private int lifeTimeTotal;

    /**
     * Not set by the category constructor, so it stays 0 until setPercent is called; it is still
     * written to and read from the parcel.
     */
    private int percent;

    private float alarmValue;


    /**
     * 新增滤网
     */
    public Filter(FilterCategory category, String serialNum, String mac) {
        this.macAddress = mac;
        // category must be non-null; a null category throws here before any category value is
        // copied.
        this.brand = category.getBrand();
        this.serialNum = serialNum;
        // A newly added filter starts with no recorded usage.
        this.filterLife = 0;
        this.position = category.getPosition();

        this.alarmValue = category.getAlarmValue();
        this.lifeTimeTotal = category.getLifeTimeTotal();
    }

    /**
     * Reads macAddress, brand, serialNum, filterLife, position, lifeTimeTotal, alarmValue, then
     * percent. Moving one read without the matching write shifts and corrupts every later field.
     */
    protected Filter(Parcel in) {
        macAddress = in.readString();
        brand = in.readString();
        serialNum = in.readString();
        filterLife = in.readInt();
        position = in.readInt();
        lifeTimeTotal = in.readInt();
        alarmValue=in.readFloat();
        percent=in.readInt();
    }

    public float getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(float alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getFilterLife() {
        return filterLife;
    }

    public void setFilterLife(int filterLife) {
        this.filterLife = filterLife;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }


    public int getLifeTimeTotal() {
        return lifeTimeTotal;
    }

    public void setLifeTimeTotal(int lifeTimeTotal) {
        this.lifeTimeTotal = lifeTimeTotal;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor field for field; a
        // new field must go in at the same position in both.
        dest.writeString(macAddress);
        dest.writeString(brand);
        dest.writeString(serialNum);
        dest.writeInt(filterLife);
        dest.writeInt(position);
        dest.writeInt(lifeTimeTotal);
        dest.writeFloat(alarmValue);
        dest.writeInt(percent);

    }

    /**
     * Lets Android rebuild a single Filter or a Filter array from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    public int getPercent() {
        return percent;
    }

    /**
     * Returns this so calls can be chained, for example new Filter(cat, sn, mac).setPercent(40).
     */
    public Filter setPercent(int percent) {
        this.percent = percent;
        return this;
    }

    @Override
    public String toString() {
        // Prints percent before alarmValue, the reverse of the parcel order; that has no effect on
        // parcelling.
        return "Filter{" +
                "macAddress='" + macAddress + '\'' +
                ", brand='" + brand + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", filterLife=" + filterLife +
                ", position=" + position +
                ", lifeTimeTotal=" + lifeTimeTotal +
                ", percent=" + percent +
                ", alarmValue=" + alarmValue +
                '}';
    }
}
