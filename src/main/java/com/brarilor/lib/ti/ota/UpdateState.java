package com.brarilor.lib.ti.ota;

/**
 * State of a TI firmware update: sending the image, finished, or failed.
 */
public enum UpdateState {
    PROGRESS,
    DONE,
    ERROR
}
