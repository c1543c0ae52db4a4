/*
 * Event carrying the avatar string given at construction, read-only afterwards.
 */
package com.belderix.project352.event;

public class UploadAvatarEvent {
    private String avatar;

    public UploadAvatarEvent(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
