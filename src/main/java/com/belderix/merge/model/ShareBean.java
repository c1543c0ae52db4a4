/*
 * Holds six indoor and outdoor air readings as strings, with bean-style accessors, and can be
 * serialized. Only the humidity and temperature getters filter values; they return "--" for
 * missing or placeholder values and for numbers above 100. All other getters return the stored
 * string unchanged.
 */
package com.belderix.merge.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * 湿度
     */
    private String hum;
    /**
     * 温度
     */
    private String tem;
    /**
     * 室外PM值
     */
    private String pmOut;
    /**
     * 室内PM值
     */
    private String pmIn;
    /**
     * 甲醛
     */
    private String hcho;
    /**
     * TVOC指数
     */
    private String tvoc;

    public String getHum() {
        // Empty, null and "--" values are reported as "--" before any parsing is attempted.
        if (TextUtils.isEmpty(hum) || hum.equals("--")) {
            return "--";
        }
        // The value must be numeric at this point, or parseDouble throws; "105" yields "--", while
        // "100" is returned as is.
        if (Double.parseDouble(hum) > 100) {
            return "--";
        } else {
            return hum;
        }
    }

    public void setHum(String hum) {
        this.hum = hum;
    }

    public String getTem() {
        if (TextUtils.isEmpty(tem) || tem.equals("--")) {
            return "--";
        }

        // Temperature uses the same 100 cap as humidity, so "101" yields "--" and "36.5" is
        // returned unchanged.
        if (Double.parseDouble(tem) > 100) {
            return "--";
        } else {
            return tem;
        }
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getPmOut() {
        return pmOut;
    }

    public void setPmOut(String pmOut) {
        this.pmOut = pmOut;
    }

    public String getPmIn() {
        return pmIn;
    }

    public void setPmIn(String pmIn) {
        this.pmIn = pmIn;
    }

    public String getHcho() {
        return hcho;
    }

    public void setHcho(String hcho) {
        this.hcho = hcho;
    }

    public String getTvoc() {
        return tvoc;
    }

    public void setTvoc(String tvoc) {
        this.tvoc = tvoc;
    }
}
