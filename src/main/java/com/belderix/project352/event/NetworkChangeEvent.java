/*
 * Event carrying whether the network is connected, in a public mutable field.
 */
package com.belderix.project352.event;

public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
