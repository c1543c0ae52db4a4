/*
 * Common response base; isSucceed returns true only when code equals 1.
 */
package com.pelralia.watermap352.ui.air.model;

public class AirBaseModel {
    public int code;
    public String msg;

    public boolean isSucceed(){
        return code == 1;
    }
}
