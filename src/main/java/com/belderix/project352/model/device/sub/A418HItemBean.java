/*
 * Holds what one page of the row shows: two names with their values, one unit shared by both
 * values, a text colour and an online flag. The values are kept as strings, so any number
 * formatting is done before they are stored here.
 */
package com.belderix.project352.model.device.sub;

/**
 * One page of the A418H row: two readings of one kind, their names, unit and text colour.
 */
public class A418HItemBean {
    private String name;
    private String name1;
    private String value;
    private String value1;
    /**
     * The accessors keep the m prefix, so they are getmUnit and setmUnit.
     */
    private String mUnit;
    private int textColor;
    private boolean online;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The online flag has only a setter, and nothing in this class reads it back.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }
}
