/*
 * Groups integer codes for link modes and cleaner models, three byte codes, and one check for
 * whether a device's link option should be shown.
 */
package com.pelralia.threefivetwoaircleaner.model;

public class CleanerDeviceType {

    /**
     * 关闭联动
     */
    public final static int DEVICE_LINK_OFF = 1;
    /**
     * 联动
     */
    public final static int DEVICE_LINK_LINKAGE = 2;
    /*
     * 清洁模式
     */
    public final static int DEVICE_LINK_CLEAN_MODE = 3;

    /**
     * 空气净化器型号
     */
    public final static int M25 = 1;
    /**
     * Model codes reuse the values 1 to 3 of the link-mode codes, so a bare int does not say which
     * set it comes from.
     */
    public final static int X83 = 2;
    public final static int X50 = 3;
    public final static int  G30= 4;

    /**
     * 未知
     */
    public final static int DEVICE_LINK_UNKNOWN = 0;
    public final static int DEVICE_LINK_DEFAULT = -1;

    public static final byte COMPANY_CODE_HF = (byte) -14;
    public static final byte COMPANY_CODE_LRD = (byte) -15;
    public static final byte COMPANY_CODE_QK = (byte) -12;

    /**
     * Returns true only for a non-null device whose getLinkage() is above zero, so a linkage of 0
     * or any negative value gives false.
     */
    public static boolean showLink(Device dev, boolean airCleanLinkMode) {
        return dev != null && dev.getLinkage() > 0;
    }
}
