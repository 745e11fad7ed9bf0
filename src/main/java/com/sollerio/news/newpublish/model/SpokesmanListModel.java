/*
 * Holds one spokesman entry for a list: two ids, a name, two text fields and an avatar. All of
 * them are strings with plain getters and setters and no logic, and each is null until set.
 */
package com.sollerio.news.newpublish.model;

import java.io.Serializable;

/**
 * 发言人
 */
public class SpokesmanListModel implements Serializable {
    /**
     * Implementing Serializable lets an instance travel as a Bundle or Intent extra, and every
     * field is a String, so all of them serialize without extra work.
     */
    private String id;
    private String mpId;
    private String username;
    private String description;
    private String introduction;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
