package com.pelralia.threefivetwoaircleaner.network.hf.model;

/**
 * Results of the AT-command session with a Wi-Fi module.
 */
public interface ATCommandListener {

    void onEnterCMDMode(boolean success);

    void onExitCMDMode(boolean success, NetworkProtocol protocol);

    void onSendFile(boolean success);

    void onResponseOfSendFile(String response);

    void onReload(boolean success);

    void onReset(boolean success);

    /** The module's answer to a command sent with {@link ATCommand#send(String)}. */
    void onResponse(String response);
}
