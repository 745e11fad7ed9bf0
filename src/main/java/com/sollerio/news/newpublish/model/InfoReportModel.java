/*
 * Holds one information report as plain mutable fields, with a getter and setter for each field
 * and no validation, so every field stays null until it is set. The publish flag and both times
 * are kept as the strings received, and nothing here parses or converts them.
 */
package com.sollerio.news.newpublish.model;

/**
 * 信息报送
 */
public class InfoReportModel {
    private String id;
    private String officeId;
    private String officeName;
    private String title;
    private String content;
    private String type;
    /**
     * A string, not a boolean, so callers must compare it against the text values given on the
     * capitalised accessor; null means it was never set.
     */
    private String isPush;
    private String pushTime;
    private String updateTime;

    /**
     * 是否已发布："0" 未发布，"1" 已发布
     */
    public String IsPush() {
        return isPush;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the same field as IsPush, so the two accessors always return the same value.
     */
    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
