/*
 * Holds one device-share message as plain mutable fields, each with a getter and setter. The full
 * constructor sets all fourteen fields in declaration order. Nothing is checked or derived, so
 * null strings and zero numbers pass through unchanged.
 */
package com.pelralia.threefivetwoaircleaner.model;

/**
 * 分享消息: a device share offered to this user, from a push payload (Gson) and kept by
 * XgShareMsgDao.
 */
public class XgShareMsg {

    /**
     * Boxed, so it can stay null where a primitive would read as 0; Gson leaves it null when the
     * payload has no id.
     */
    private Long id;
    private String type;
    private String messageType;
    private String time;
    private String content;
    /**
     * Primitive, so it is 0 rather than null when the payload leaves it out, while time next to it
     * is kept as text.
     */
    private long acceptTime;
    private String username;
    /** XgNoticeMsg.STATE_READ_OK or STATE_READ_NOT. */
    private int readState;
    /**
     * An int like readState, so it reads 0 when the payload omits it, the same as every int and
     * long field here.
     */
    private int agreeState;
    private String macAddress;
    private String sourcePhone;
    private String deviceName;
    private String label;
    private String sourceNickName;

    /**
     * Leaves every field at its default, null for objects and 0 for numbers, until setters or Gson
     * fill them.
     */
    public XgShareMsg() {
    }

    /**
     * Copies each argument straight into the field of the same name. readState and agreeState are
     * taken as given, with no check against the read-state constants.
     */
    public XgShareMsg(Long id, String type, String messageType, String time, String content, long acceptTime,
                      String username, int readState, int agreeState, String macAddress, String sourcePhone,
                      String deviceName, String label, String sourceNickName) {
        this.id = id;
        this.type = type;
        this.messageType = messageType;
        this.time = time;
        this.content = content;
        this.acceptTime = acceptTime;
        this.username = username;
        this.readState = readState;
        this.agreeState = agreeState;
        this.macAddress = macAddress;
        this.sourcePhone = sourcePhone;
        this.deviceName = deviceName;
        this.label = label;
        this.sourceNickName = sourceNickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getAgreeState() {
        return agreeState;
    }

    public void setAgreeState(int agreeState) {
        this.agreeState = agreeState;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSourcePhone() {
        return sourcePhone;
    }

    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSourceNickName() {
        return sourceNickName;
    }

    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }
}
