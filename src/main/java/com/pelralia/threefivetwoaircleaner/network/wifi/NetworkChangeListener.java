/*
 * Callback that ConnectionChangeReceiver invokes when the active network changes or drops.
 */
package com.pelralia.threefivetwoaircleaner.network.wifi;

public interface NetworkChangeListener {

    void relink();
}
