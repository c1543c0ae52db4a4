package com.belderix.project352.model.mine;

/**
 * Whether push messages are on.
 */
public class SwitchModel {
    public boolean switchs;
}
