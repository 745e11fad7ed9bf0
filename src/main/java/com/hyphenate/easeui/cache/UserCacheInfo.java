/*
 * Mutable row object that UserCacheManager.get fills from the user_cache table, one field per
 * column; userId is the table's primary key, and either other field may be null when the row
 * stored none.
 */
package com.hyphenate.easeui.cache;

/**
 * 本地缓存的聊天用户：IM账号，昵称，头像地址
 */
public class UserCacheInfo {
    private String userId;
    private String nickName;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
