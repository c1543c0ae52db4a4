/*
 * Immutable event reporting a change in the remote network connection, with a RemoteNetworkCode
 * and the host's socket address. Both are set in the constructor and printed by toString, which
 * uses InetSocketAddress's own string form.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

import java.net.InetSocketAddress;

public class RemoteNetworkEvent extends CommonEvent {
    private static final String TAG = RemoteNetworkEvent.class.getSimpleName();

    public enum RemoteNetworkCode {
        REMOTE_NETWORK_CONNECTED,
        REMOTE_NETWORK_DISCONNECTED,
        REMOTE_NETWORK_CONNECT_FAILED,
        REMOTE_NETWORK_ERROR
    }

    /**
     * Held by reference; the constructor does not check for null, so listeners may receive a null
     * address.
     */
    private InetSocketAddress hostAddress;

    private RemoteNetworkCode networkCode;

    public RemoteNetworkEvent(RemoteNetworkCode networkCode, InetSocketAddress hostAddress) {
        this.networkCode = networkCode;
        this.hostAddress = hostAddress;
    }

    public InetSocketAddress getHostAddress() {
        return hostAddress;
    }

    public RemoteNetworkCode getNetworkCode() {
        return networkCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RemoteNetworkEvent{");
        sb.append("networkCode=").append(networkCode);
        sb.append(", hostAddress=").append(hostAddress);
        sb.append('}');
        return sb.toString();
    }
}
