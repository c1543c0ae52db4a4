/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not served): nothing is sent
 * anywhere; events and page visits are recorded in memory (recorded() lists them, for runs and tests).
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TalkingDataSDK {
    private static final List<String> RECORDED = new ArrayList<>();
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();

    private TalkingDataSDK() {
    }

    /** Starts the SDK for an app id and channel; recorded like the events. */
    public static synchronized void init(Context context, String appId, String channelId, String custom) {
        RECORDED.add("init " + appId + " " + channelId);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, Object> params) {
        RECORDED.add("event " + eventId + " " + params);
    }

    public static synchronized void onPageBegin(Context context, String pageName) {
        PAGE_STARTS.put(pageName, SystemClock.elapsedRealtime());
        RECORDED.add("page begin " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = PAGE_STARTS.remove(pageName);
        long duration = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        RECORDED.add("page end " + pageName + " " + duration + "ms");
    }

    /** Everything recorded so far, oldest first. */
    public static synchronized List<String> recorded() {
        return new ArrayList<>(RECORDED);
    }
}
