/*
 * Plain data holder for a user record, with a getter and a setter per field and no logic. Strings
 * and the office list stay null until set, ints default to 0 and booleans to false. The boolean
 * fields keep their is prefix in the field names, but their setters drop it (setSuper,
 * setReporter). A mapper that reads fields directly therefore uses keys such as isSuper, while one
 * that goes through accessors sees super.
 */
package com.sollerio.news.login.model;

import java.util.List;

/**
 * 登录用户信息（以 Gson JSON 存在 "user" 下）
 */
public class UserBean {
    /**
     * UserQrCodeActivity puts id and imAccount into its encrypted QR payload, so changing either
     * changes what the code carries.
     */
    private String id;
    private String username;
    /**
     * UserQrCodeActivity shows nickname as the name and loads picture as the head image, falling
     * back to a placeholder when loading fails.
     */
    private String nickname;
    private String picture;
    private String phone;
    private String email;
    private String mobile;
    private String imAccount;
    private String agoraUid;
    private String code;
    private int unitAuthState;
    private int collectNum;
    /**
     * getUserOffices returns this stored reference, so changes made through it change this bean;
     * it is null until set.
     */
    private List<UserOfficeBean> userOffices;
    private boolean hasPwd;
    private boolean isSuper;
    private boolean isAuthType;
    private boolean isSeeOtherOffice;
    private boolean isReporter;

    /**
     * Returns the same field as isHasPwd; both accessors read hasPwd.
     */
    public boolean getHasPwd() {
        return hasPwd;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getAgoraUid() {
        return agoraUid;
    }

    public void setAgoraUid(String agoraUid) {
        this.agoraUid = agoraUid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUnitAuthState() {
        return unitAuthState;
    }

    public void setUnitAuthState(int unitAuthState) {
        this.unitAuthState = unitAuthState;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public List<UserOfficeBean> getUserOffices() {
        return userOffices;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list show up here.
     */
    public void setUserOffices(List<UserOfficeBean> userOffices) {
        this.userOffices = userOffices;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public boolean isAuthType() {
        return isAuthType;
    }

    public void setAuthType(boolean isAuthType) {
        this.isAuthType = isAuthType;
    }

    public boolean isSeeOtherOffice() {
        return isSeeOtherOffice;
    }

    public void setSeeOtherOffice(boolean isSeeOtherOffice) {
        this.isSeeOtherOffice = isSeeOtherOffice;
    }

    public boolean isReporter() {
        return isReporter;
    }

    public void setReporter(boolean isReporter) {
        this.isReporter = isReporter;
    }

}
