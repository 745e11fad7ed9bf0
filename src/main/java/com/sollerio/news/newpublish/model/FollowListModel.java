/*
 * Plain holder of three strings for one followed entry; each is null until set, and avatarUrl is
 * stored as given with no URL check.
 */
package com.sollerio.news.newpublish.model;

/**
 * 关注的发布号
 */
public class FollowListModel {
    private String id;
    private String name;
    private String avatarUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

}
