package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A Q80 device in the home list: the type its row holder is bound to.
 */
public class Q80Model extends DeviceModel {
}
