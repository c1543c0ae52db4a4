/*
 * Models one repair message: a source type, time, reporter nick name and phone, repair person name
 * and phone, device name, message type, content, read state, user name and a no-toast flag, plus
 * an id. It implements Parcelable. writeToParcel and the Parcel constructor handle the thirteen
 * fields in the same order, with id sent through writeValue so that null survives. Unlike
 * XgNoticeMsg, it has no URL or accept time and keeps readState ahead of username.
 */
package com.pelralia.threefivetwoaircleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class XgRepairMsg implements Parcelable {
    /**
     * Boxed Long, so it can be null, unlike the primitive time field, which defaults to 0.
     */
    private Long id;
    /*
      "device","server"
    */
    private String type;
    private long time;
    private String sourceNickName;
    private String sourcePhone;
    private String repairmanName;
    private String repairmanPhone;
    private String deviceName;
    private String messageType;
    private String content;
    /**
     * Any int is accepted; STATE_READ_OK (1) and STATE_READ_NOT (2) are the declared codes, and
     * the default 0 matches neither.
     */
    private int readState;
    private String username;
    /**
     * isNotToast and getNotToast both read this same field.
     */
    private boolean notToast;

    //已读未读的一个状态，若已读，readState=1,反之为2
    public static final int STATE_READ_OK = 1;
    public static final int STATE_READ_NOT = 2;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public boolean isNotToast() {
        return notToast;
    }

    public void setNotToast(boolean notToast) {
        this.notToast = notToast;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getRepairmanName() {
        return repairmanName;
    }

    public void setRepairmanName(String repairmanName) {
        this.repairmanName = repairmanName;
    }

    public String getRepairmanPhone() {
        return repairmanPhone;
    }

    public void setRepairmanPhone(String repairmanPhone) {
        this.repairmanPhone = repairmanPhone;
    }

    public String getSourceNickName() {
        return sourceNickName;
    }

    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }

    public String getSourcePhone() {
        return sourcePhone;
    }

    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the same value as isNotToast.
     */
    public boolean getNotToast() {
        return this.notToast;
    }

    /**
     * Most parameters are Strings, so swapping two of them, for example sourcePhone and
     * repairmanPhone, still compiles but stores the wrong data. The parameter order follows the
     * field order.
     */
    public XgRepairMsg(Long id, String type, long time, String sourceNickName, String sourcePhone, String repairmanName, String repairmanPhone, String deviceName, String messageType, String content, int readState, String username, boolean notToast) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.sourceNickName = sourceNickName;
        this.sourcePhone = sourcePhone;
        this.repairmanName = repairmanName;
        this.repairmanPhone = repairmanPhone;
        this.deviceName = deviceName;
        this.messageType = messageType;
        this.content = content;
        this.readState = readState;
        this.username = username;
        this.notToast = notToast;
    }

    public XgRepairMsg() {
    }

    /**
     * Reads back in writeToParcel's order: id, type, time, then the seven strings from
     * sourceNickName to content, then readState, username and notToast. One read out of step
     * shifts every field after it.
     */
    protected XgRepairMsg(Parcel in) {
        // readValue with Long's class loader returns null when writeValue was given a null id.
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readString();
        time = in.readLong();
        sourceNickName = in.readString();
        sourcePhone = in.readString();
        repairmanName = in.readString();
        repairmanPhone = in.readString();
        deviceName = in.readString();
        messageType = in.readString();
        content = in.readString();
        readState = in.readInt();
        username = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written for the flag.
        notToast = in.readByte() != 0;
    }

    /**
     * Android uses this to recreate single messages and arrays of them from a Parcel.
     */
    public static final Creator<XgRepairMsg> CREATOR = new Creator<XgRepairMsg>() {
        @Override
        public XgRepairMsg createFromParcel(Parcel in) {
            return new XgRepairMsg(in);
        }

        @Override
        public XgRepairMsg[] newArray(int size) {
            return new XgRepairMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id may still be null before the message is stored
        dest.writeValue(id);
        // Each write from here on must line up with the matching read in the Parcel constructor. A
        // new field has to be added at the same position in both.
        dest.writeString(type);
        dest.writeLong(time);
        dest.writeString(sourceNickName);
        dest.writeString(sourcePhone);
        dest.writeString(repairmanName);
        dest.writeString(repairmanPhone);
        dest.writeString(deviceName);
        dest.writeString(messageType);
        dest.writeString(content);
        // readState goes before username here, so the reader must take the int first and then the
        // string.
        dest.writeInt(readState);
        dest.writeString(username);
        // Stores the flag as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (notToast ? 1 : 0));
    }
}
