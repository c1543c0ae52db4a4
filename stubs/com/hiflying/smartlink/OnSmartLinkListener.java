/*
 * Stand-in for Hi-Flying SmartLink's listener (com.hiflying.smartlink, not served).
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {

    /** A module got the credentials and joined the network. */
    void onLinked(SmartLinkedModule module);

    /** Linking ended with at least one module linked. */
    void onCompleted();

    /** Linking ended without any module linked. */
    void onTimeOut();
}
