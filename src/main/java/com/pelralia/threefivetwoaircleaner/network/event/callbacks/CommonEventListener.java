/*
 * Callback that receives each CommonEvent delivered to a listener.
 */
package com.pelralia.threefivetwoaircleaner.network.event.callbacks;

import com.pelralia.threefivetwoaircleaner.network.event.events.CommonEvent;

public interface CommonEventListener {
    void onCommonEventOccurred(CommonEvent commonEvent);
}
