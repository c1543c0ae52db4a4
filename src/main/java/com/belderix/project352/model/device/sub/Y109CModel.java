package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A Y109C device in the home list: the type its row holder is bound to.
 */
public class Y109CModel extends DeviceModel {
}
