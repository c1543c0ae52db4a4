/*
 * Keeps one process-wide list of network event listeners and passes each event to them
 * synchronously. Listeners register and unregister through the singleton. sendResponse walks a
 * snapshot of the list, so adding or removing a listener during delivery only changes who gets
 * later events.
 */
package com.pelralia.threefivetwoaircleaner.network.event.manager;

import com.pelralia.threefivetwoaircleaner.network.event.callbacks.CommonEventListener;
import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each network event to every registered listener, on the thread that sends it. Each
 * listener gets its own copy of the event.
 */
public class CommonEventManager {

    private static final CommonEventManager INSTANCE = new CommonEventManager();

    /**
     * Copy-on-write, so the loop in sendResponse never throws on a concurrent change. addIfAbsent
     * keeps a listener from being called twice for one event.
     */
    private final CopyOnWriteArrayList<CommonEventListener> listeners = new CopyOnWriteArrayList<>();

    private CommonEventManager() {
    }

    public static CommonEventManager getInstance() {
        return INSTANCE;
    }

    public void addTaskCallback(CommonEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeTaskCallback(CommonEventListener listener) {
        listeners.remove(listener);
    }

    public void sendResponse(CommonEvent event) {
        // A null event is dropped before any clone is made.
        if (event == null) {
            return;
        }
        for (CommonEventListener listener : listeners) {
            listener.onCommonEventOccurred(event.clone());
        }
    }
}
