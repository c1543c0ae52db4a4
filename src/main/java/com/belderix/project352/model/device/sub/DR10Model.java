package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A DR10 device in the home list: the type its row holder is bound to.
 */
public class DR10Model extends DeviceModel {
}
