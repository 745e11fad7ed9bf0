/*
 * Holds the details of one spokesman as five string fields with plain getters and setters and no
 * logic. Every field stays null until its setter runs. Unlike SpokesmanListModel the class is not
 * Serializable, so an instance cannot be put into a Bundle as it is.
 */
package com.sollerio.news.newpublish.model;

/**
 * 发言人详情
 */
public class SpokesmanDetailsModel {
    private String id;
    private String username;
    private String avatar;
    private String authors;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

}
