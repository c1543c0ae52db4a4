/*
 * Immutable event reporting a local socket state change together with the local port it concerns.
 * The code and the port are fixed in the constructor, and both appear in toString.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

public class LocalNetworkEvent extends CommonEvent {
    private static final String TAG = LocalNetworkEvent.class.getSimpleName();

    public enum LocalNetworkCode {
        LOCAL_SOCKET_CONNECTED,
        LOCAL_SOCKET_DISCONNECTED,
        LOCAL_SOCKET_CONNECT_FAILED,
        LOCAL_SOCKET_ERROR
    }

    private LocalNetworkCode networkCode;

    /**
     * Stored as a plain int; the constructor does not check it against the 0-65535 port range.
     */
    private int localPort;

    public LocalNetworkEvent(LocalNetworkCode networkCode, int localPort) {
        this.networkCode = networkCode;
        this.localPort = localPort;
    }

    public LocalNetworkCode getNetworkCode() {
        return networkCode;
    }

    public int getLocalPort() {
        return localPort;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LocalNetworkEvent{");
        sb.append("networkCode=").append(networkCode);
        sb.append(", localPort=").append(localPort);
        sb.append('}');
        return sb.toString();
    }
}
