package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A HA400 device in the home list: the type its row holder is bound to.
 */
public class HA400Model extends DeviceModel {
}
