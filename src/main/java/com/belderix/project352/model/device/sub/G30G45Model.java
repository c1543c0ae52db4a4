package com.belderix.project352.model.device.sub;

import com.belderix.project352.model.device.DeviceModel;

/**
 * A G30G45 device in the home list: the type its row holder is bound to.
 */
public class G30G45Model extends DeviceModel {
}
