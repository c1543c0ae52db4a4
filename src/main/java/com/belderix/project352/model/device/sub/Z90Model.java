package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A Z90 device in the home list: the type its row holder is bound to.
 */
public class Z90Model extends DeviceModel {
}
