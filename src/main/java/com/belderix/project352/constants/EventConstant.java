/*
 * Integer tags for device event kinds, from name update to generic event; each of the six values
 * is distinct.
 */
package com.belderix.project352.constants;

/**
 * 事件的类型
 */
public class EventConstant {
    public static final int DEVICE_UPDATE_NAME = 1;
    public static final int DEVICE_DELETE = 2;
    public static final int DEVICE_STATE = 3;
    public static final int DEVICE_PROPERTIES = 4;
    public static final int DEVICE_ONE_WATER = 5;
    public static final int DEVICE_EVENT = 6;
}
