package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A A418H device in the home list: the type its row holder is bound to.
 */
public class A418HModel extends DeviceModel {
}
