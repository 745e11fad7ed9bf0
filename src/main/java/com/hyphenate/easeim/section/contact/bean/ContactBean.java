/*
 * Plain holder for one searched user, filled through setters and read by AddContactAdapter and
 * AddContactActivity. Every field is null until set.
 */
package com.hyphenate.easeim.section.contact.bean;

/**
 * 搜索到的用户：单位、部门、职务和环信账号
 */
public class ContactBean {
    private String depName;
    private String officeId;
    /**
     * Shown by the adapter before postName; a null value shows as an empty string.
     */
    private String officeName;
    private String postName;
    /**
     * The adapter compares this against its friend list to decide whether Add is enabled.
     */
    private String userId;
    private String username;
    /**
     * Passed to Glide as the avatar source.
     */
    private String picture;
    private String phone;
    /**
     * The account a friend request is sent to. It can differ from userId, which the friend check
     * uses.
     */
    private String imAccount;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }
}
