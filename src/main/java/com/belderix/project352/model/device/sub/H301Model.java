package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A H301 device in the home list: the type its row holder is bound to.
 */
public class H301Model extends DeviceModel {
}
