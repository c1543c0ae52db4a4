/*
 * Stand-in for Qiyu customer service's MessageService (com.qiyukf.unicorn, not served): keeps the
 * messages sent in this run and shows them on the open service screen.
 */
package com.qiyukf.unicorn.api.msg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageService {
    private static final List<UnicornMessage> SENT = new CopyOnWriteArrayList<>();
    private static final List<Runnable> LISTENERS = new CopyOnWriteArrayList<>();

    private MessageService() {
    }

    public static void sendMessage(UnicornMessage message) {
        SENT.add(message);
        for (Runnable listener : LISTENERS) {
            listener.run();
        }
    }

    /** The messages sent so far (for the service screen, runs and tests). */
    public static List<UnicornMessage> sentMessages() {
        return new ArrayList<>(SENT);
    }

    /** Used by the service screen to refresh when a message is sent. */
    public static void addListener(Runnable listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Runnable listener) {
        LISTENERS.remove(listener);
    }
}
