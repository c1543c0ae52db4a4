package com.pelralia.threefivetwoaircleaner.network.hf.model;

/**
 * The transport a Wi-Fi module works in after leaving command mode, reported with
 * {@link ATCommandListener#onExitCMDMode}.
 */
public enum NetworkProtocol {
    UDP,
    TCP
}
