package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A Z70 device in the home list: the type its row holder is bound to.
 */
public class Z70Model extends DeviceModel {
}
