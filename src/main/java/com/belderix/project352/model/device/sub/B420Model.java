package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A B420 device in the home list: the type its row holder is bound to.
 */
public class B420Model extends DeviceModel {
}
