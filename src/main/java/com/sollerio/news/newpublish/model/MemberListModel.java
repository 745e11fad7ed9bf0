/*
 * Describes one selectable member through a getter and setter per field. Because it implements
 * Serializable, it can pass through Java serialization, for example in an Android Bundle or Intent
 * extra, provided every field is serializable, which holds for its strings and boolean.
 */
package com.sollerio.news.newpublish.model;

import java.io.Serializable;

/**
 * 可报名参会的机构成员；isSelect、isEnter 是选择状态
 */
public class MemberListModel implements Serializable {
    private String userId;
    private String username;
    private String postName;
    private String phone;
    private String isPress;
    /**
     * A string, while isEnter is a primitive boolean. The two flags differ in type and default:
     * null here, false there.
     */
    private String isSelect;
    private boolean isEnter;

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

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsPress() {
        return isPress;
    }

    public void setIsPress(String isPress) {
        this.isPress = isPress;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Follows the boolean bean pattern, so the property is exposed as isEnter()/setEnter() with
     * the "is" dropped from the setter name.
     */
    public boolean isEnter() {
        return isEnter;
    }

    public void setEnter(boolean isEnter) {
        this.isEnter = isEnter;
    }

}
