package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A X63CPet device in the home list: the type its row holder is bound to.
 */
public class X63CPetModel extends DeviceModel {
}
