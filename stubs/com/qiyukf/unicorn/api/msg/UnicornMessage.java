/*
 * Stand-in for a Qiyu customer service chat message (com.qiyukf.unicorn, not served): what the app
 * sends to the service desk (image, file or video).
 */
package com.qiyukf.unicorn.api.msg;

import java.io.File;

public class UnicornMessage {
    public final String type;
    public final String sessionId;
    public final File file;
    public final String displayName;
    public final long duration;
    public final int width;
    public final int height;

    UnicornMessage(String type, String sessionId, File file, String displayName, long duration, int width, int height) {
        this.type = type;
        this.sessionId = sessionId;
        this.file = file;
        this.displayName = displayName;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "[" + type + "] " + displayName;
    }
}
