package com.brarilor.lib.ti.ota;

/**
 * Reports of a {@link TiOtaController}, on the controller's handler.
 */
public interface TiOtaCallback {

    void onOtaStatusChanged(UpdateState state);

    /** Percentage of the image the device has accepted, 0..100. */
    void onOtaProgressUpdate(int progress);
}
