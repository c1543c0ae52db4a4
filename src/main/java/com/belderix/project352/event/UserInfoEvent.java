package com.belderix.project352.event;

/**
 * The user's avatar and/or nick name changed; an empty value means unchanged.
 */
public class UserInfoEvent {
    private final String avatar;
    private final String nickName;

    public UserInfoEvent(String avatar, String nickName) {
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
