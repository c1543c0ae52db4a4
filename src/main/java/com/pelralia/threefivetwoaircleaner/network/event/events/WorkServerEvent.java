/*
 * Immutable event that carries a WorkServerCode and the work server's socket address. Both fields
 * are set only in the constructor and printed by toString for logging.
 */
package com.pelralia.threefivetwoaircleaner.network.event.events;

import java.net.InetSocketAddress;

public class WorkServerEvent extends CommonEvent {
    private static final String TAG = WorkServerEvent.class.getSimpleName();

    public enum WorkServerCode {
        WORK_SERVER_GOT,
        WORK_SERVER_JOINED,
        WORK_SERVER_JOIN_REFUSED,
        WORK_SERVER_DISCONNECTED
    }

    private WorkServerCode workServerCode;

    /**
     * Shared by reference with clones of the event; the constructor accepts null, which toString
     * prints as "null".
     */
    private InetSocketAddress workServerAddress;

    public WorkServerEvent(WorkServerCode workServerCode, InetSocketAddress workServerAddress) {
        this.workServerCode = workServerCode;
        this.workServerAddress = workServerAddress;
    }

    public InetSocketAddress getWorkServerAddress() {
        return workServerAddress;
    }

    public WorkServerCode getWorkServerCode() {

        return workServerCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WorkServerEvent{");
        sb.append("workServerCode=").append(workServerCode);
        sb.append(", workServerAddress=").append(workServerAddress);
        sb.append('}');
        return sb.toString();
    }
}
