package com.belderix.project352.model.device.sub;

/**
 * The footer row at the end of the home device list.
 */
public class BottomModel {
}
