/*
 * Models one alert message: id, source type, message type, time, URL, content, accept time, user
 * name, a no-toast flag and a read state. It can be built empty, from all ten fields, or from a
 * Parcel. It implements Parcelable, so the Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.pelralia.threefivetwoaircleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 告警消息
 */
public class XgNoticeMsg implements Parcelable {
    /**
     * Boxed so it can hold null; it is parcelled with writeValue and readValue, which carry null,
     * instead of writeLong.
     */
    private Long id;
    /*
      "device","server"
    */
    private String type;
    private String messageType;

    /*
        设备告警时间或者报修时间
     */
    private long time;
    private String url;
    /*
       消息内容
     */
    private String content;
    private long acceptTime;
    private String username;
    /**
     * isNotToast and getNotToast both return this same field.
     */
    private boolean notToast;

    //已读未读的一个状态，若已读，readState=1,反之为2
    public static final int STATE_READ_OK = 1;
    public static final int STATE_READ_NOT = 2;

    /**
     * Nothing limits it to STATE_READ_OK (1) or STATE_READ_NOT (2); the no-argument constructor
     * leaves it 0, which matches neither.
     */
    private int readState;


    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isNotToast() {
        return notToast;
    }

    public void setNotToast(boolean notToast) {
        this.notToast = notToast;
    }

    /**
     * Returns the same value as isNotToast.
     */
    public boolean getNotToast() {
        return this.notToast;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Assigns every field as given; no defaults are filled in and nothing is checked.
     */
    public XgNoticeMsg(Long id, String type, String messageType, long time, String url, String content, long acceptTime, String username, boolean notToast, int readState) {
        this.id = id;
        this.type = type;
        this.messageType = messageType;
        this.time = time;
        this.url = url;
        this.content = content;
        this.acceptTime = acceptTime;
        this.username = username;
        this.notToast = notToast;
        this.readState = readState;
    }

    public XgNoticeMsg() {
    }

    /**
     * Reads id with readValue and Long's class loader, so a null id written by writeValue comes
     * back as null.
     */
    protected XgNoticeMsg(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readString();
        messageType = in.readString();
        time = in.readLong();
        url = in.readString();
        content = in.readString();
        acceptTime = in.readLong();
        username = in.readString();
        // Any non-zero byte is read as true, matching the 1 or 0 that writeToParcel stores.
        notToast = in.readByte() != 0;
        readState = in.readInt();

    }
    /**
     * Android uses this to recreate single messages and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<XgNoticeMsg> CREATOR = new Parcelable.Creator<XgNoticeMsg>() {
        @Override
        public XgNoticeMsg createFromParcel(Parcel in) {
            return new XgNoticeMsg(in);
        }

        @Override
        public XgNoticeMsg[] newArray(int size) {
            return new XgNoticeMsg[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, messageType, time, url, content, acceptTime, username, notToast,
        // readState in that order. The reads in the Parcel constructor must follow the same
        // sequence, or every later field is misread.
        dest.writeValue(id);
        dest.writeString(type);
        dest.writeString(messageType);
        dest.writeLong(time);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeLong(acceptTime);
        dest.writeString(username);
        // Stores the flag as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (notToast ? 1 : 0));
        dest.writeInt(readState);
    }


    @Override
    public String toString() {
        // Lists all ten fields, quoting the string ones.
        return "XgNoticeMsg{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", messageType='" + messageType + '\'' +
                ", time=" + time +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", acceptTime=" + acceptTime +
                ", username='" + username + '\'' +
                ", notToast=" + notToast +
                ", readState=" + readState +
                '}';
    }
}
