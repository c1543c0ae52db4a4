package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A B425HC device in the home list: the type its row holder is bound to.
 */
public class B425HCModel extends DeviceModel {
}
