/*
 * Record of one device operation entry: id, name and url.
 */
package com.pelralia.watermap352.ui.air.data;

public class DeviceOperationData {

    public String id;
    public String name;
    public String url;
}
