package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A H500 device in the home list: the type its row holder is bound to.
 */
public class H500Model extends DeviceModel {
}
