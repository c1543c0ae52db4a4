/*
 * Three device-type constants, declared without fields or methods.
 */
package com.belderix.project352.model;

public enum DeviceTypeEnum {
    /**
     * 净化器
     */
    AIR,
    PUR,
    /**
     * 加湿器
     */
    HUM;


}
