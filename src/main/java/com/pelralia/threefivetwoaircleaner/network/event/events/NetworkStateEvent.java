/*
 * Immutable event that wraps a NetworkStateManager.NetworkState value so listeners can react to a
 * network state change; the state is set once and printed by toString.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

import com.pelralia.threefivetwoaircleaner.network.state.NetworkStateManager;

public class NetworkStateEvent extends CommonEvent {
    private static final String TAG = NetworkStateEvent.class.getSimpleName();

    /**
     * Stored as given; a null state is printed by toString as "null".
     */
    private NetworkStateManager.NetworkState networkState;

    public NetworkStateEvent(NetworkStateManager.NetworkState networkState) {
        this.networkState = networkState;
    }

    public NetworkStateManager.NetworkState getNetworkState() {
        return networkState;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetworkStateEvent{");
        sb.append("networkState=").append(networkState);
        sb.append('}');
        return sb.toString();
    }
}
