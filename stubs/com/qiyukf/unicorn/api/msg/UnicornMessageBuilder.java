/*
 * Stand-in for Qiyu customer service's UnicornMessageBuilder (com.qiyukf.unicorn, not served): builds
 * the messages the app sends in the (single, local) service session.
 */
package com.qiyukf.unicorn.api.msg;

import java.io.File;

public final class UnicornMessageBuilder {
    private static final String SESSION_ID = "service-session";

    private UnicornMessageBuilder() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static UnicornMessage buildImageMessage(String sessionId, File file, String displayName) {
        return new UnicornMessage("image", sessionId, file, displayName, 0, 0, 0);
    }

    public static UnicornMessage buildFileMessage(String sessionId, String path) {
        File file = new File(path);
        return new UnicornMessage("file", sessionId, file, file.getName(), 0, 0, 0);
    }

    public static UnicornMessage buildVideoMessage(File file, long duration, int width, int height, String displayName) {
        return new UnicornMessage("video", SESSION_ID, file, displayName, duration, width, height);
    }
}
