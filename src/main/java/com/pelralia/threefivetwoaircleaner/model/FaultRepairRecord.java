/*
 * Holds one repair request, built either from a server record of GetFaultRepairsRequest or from a
 * Parcel, so screens can pass it in Intents or Bundles. The record constructor copies both string
 * lists into new ArrayLists and turns a null list into an empty one, so these lists are not shared
 * with the server record. Only state can change after construction, through setState().
 * writeToParcel() and the Parcel constructor must keep the same field order and types.
 */
package com.pelralia.threefivetwoaircleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelralia.threefivetwoaircleaner.network.http.server.model.GetFaultRepairsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A repair request of the user as the screens show and pass it on.
 */
public class FaultRepairRecord implements Parcelable {

    private String serviceId;
    private String createdTime;
    private String deviceName;
    private int deviceType;
    /** A FaultRepairState value. */
    private int state;
    private List<String> faultTypes;
    private String phone;
    private List<String> imageNames;
    private String remark;
    private String username;
    private String address;

    public FaultRepairRecord(GetFaultRepairsRequest.Record record) {
        serviceId = record.getServiceId();
        createdTime = record.getCreatedTime();
        deviceName = record.getDeviceName();
        deviceType = record.getDeviceType();
        state = record.getState();
        faultTypes = record.getFaultTypes() == null ? new ArrayList<String>() : new ArrayList<>(record.getFaultTypes());
        phone = record.getPhone();
        imageNames = record.getImageNames() == null ? new ArrayList<String>() : new ArrayList<>(record.getImageNames());
        remark = record.getRemark();
        username = record.getUsername();
        address = record.getAddress();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, two ints, a
     * list, a string, a list, then three strings. A field added or moved on one side only makes
     * every later field read from the wrong position.
     */
    protected FaultRepairRecord(Parcel in) {
        serviceId = in.readString();
        createdTime = in.readString();
        deviceName = in.readString();
        deviceType = in.readInt();
        state = in.readInt();
        faultTypes = in.createStringArrayList();
        phone = in.readString();
        imageNames = in.createStringArrayList();
        remark = in.readString();
        username = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(createdTime);
        dest.writeString(deviceName);
        dest.writeInt(deviceType);
        dest.writeInt(state);
        dest.writeStringList(faultTypes);
        dest.writeString(phone);
        dest.writeStringList(imageNames);
        dest.writeString(remark);
        dest.writeString(username);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are set.
        return 0;
    }

    public static final Creator<FaultRepairRecord> CREATOR = new Creator<FaultRepairRecord>() {
        @Override
        public FaultRepairRecord createFromParcel(Parcel in) {
            return new FaultRepairRecord(in);
        }

        @Override
        public FaultRepairRecord[] newArray(int size) {
            return new FaultRepairRecord[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getState() {
        return state;
    }

    /**
     * This is the only setter; every other field stays as it was built.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the internal list itself, so changes made through it change this record and what it
     * later writes to a Parcel.
     */
    public List<String> getFaultTypes() {
        return faultTypes;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the internal list itself, like getFaultTypes().
     */
    public List<String> getImageNames() {
        return imageNames;
    }

    public String getRemark() {
        return remark;
    }

    public String getUsername() {
        return username;
    }

    public String getAddress() {
        return address;
    }
}
