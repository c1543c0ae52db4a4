/*
 * Response wrapper that carries a list of device operation entries with code and message.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.DeviceOperationData;

import java.util.List;

public class DeviceOperationListModel extends AirBaseModel {
    public List<DeviceOperationData> data;
}
