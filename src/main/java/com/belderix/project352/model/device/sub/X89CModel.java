package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A X89C device in the home list: the type its row holder is bound to.
 */
public class X89CModel extends DeviceModel {
}
