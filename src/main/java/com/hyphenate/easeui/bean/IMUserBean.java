/*
 * Read-only holder for one chat user's account, display name and picture, filled by
 * deserialization because it has neither setters nor a constructor with arguments.
 */
package com.hyphenate.easeui.bean;

/**
 * 聊天用户：IM账号，姓名，头像
 */
public class IMUserBean {
    private String imAccount;
    private String username;
    private String picture;

    public String getImAccount() {
        return imAccount;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }
}
