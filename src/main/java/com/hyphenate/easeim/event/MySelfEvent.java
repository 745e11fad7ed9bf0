/*
 * Event carrying a user id and a flag about whether that user's profile is the target.
 */
package com.hyphenate.easeim.event;

/**
 * 在聊天中点击用户头像：isGropUserInfo为true时打开userid的个人资料
 */
public class MySelfEvent {
    /**
     * Name kept as spelled; the field is read directly by receivers.
     */
    public boolean isGropUserInfo;
    public String userid;

    public MySelfEvent(boolean isGropUserInfo, String userid) {
        this.isGropUserInfo = isGropUserInfo;
        this.userid = userid;
    }
}
