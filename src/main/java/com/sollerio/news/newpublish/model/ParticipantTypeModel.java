/*
 * Serves both as a dictionary entry (id, pid, key, name, value, sort, state, delete flag and
 * times) and as one row of the registration list. As a row, it can carry the conference fields
 * (title, dates, address, organiser) or the person fields (phone, post, user id and name). Which
 * fields matter depends on INDEX_TYPE, which getItemType hands to the multi-item adapter to choose
 * a layout, so a row has to get its type before it is shown.
 */
package com.sollerio.news.newpublish.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 记者证类型（服务端字典项），也是报名页的一行；INDEX_TYPE 为行类型：4 会议，2 参会人，1 名额，3 备注。
 * key、title、username 默认为空串：报名页直接对它们调用 equals、toString
 */
public class ParticipantTypeModel implements MultiItemEntity {
    private String id;
    private String pid;
    /**
     * Passing null to setKey takes away the empty-string default that callers rely on.
     */
    private String key = "";
    private String name;
    private String value;
    private String sort;
    private String state;
    private String isDelete;
    /**
     * Every timestamp here is kept as the raw string, with no parsing.
     */
    private String createTime;
    private String updateTime;
    private String esUpdateTime;
    private String title = "";
    private String holdDate;
    private String applyDate;
    private String address;
    private String orgHold;
    private String phone;
    private String postName;
    private String userId;
    private String username = "";

    /**
     * A public mutable field. Its default of 0 matches none of the four row types, so any instance
     * shown as a row must have it assigned first.
     */
    public int INDEX_TYPE;

    /**
     * The multi-item adapter from the same library calls this to pick the layout registered for
     * the returned type. Changing INDEX_TYPE after the row is bound only takes effect when the
     * adapter rebinds it.
     */
    @Override
    public int getItemType() {
        return INDEX_TYPE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getKey() {
        return key;
    }

    /**
     * Accepts null, which would undo the empty default and let a later equals call on the key
     * throw NullPointerException.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEsUpdateTime() {
        return esUpdateTime;
    }

    public void setEsUpdateTime(String esUpdateTime) {
        this.esUpdateTime = esUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like setKey, this accepts null and so removes the guarantee that title is never null.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getHoldDate() {
        return holdDate;
    }

    public void setHoldDate(String holdDate) {
        this.holdDate = holdDate;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrgHold() {
        return orgHold;
    }

    public void setOrgHold(String orgHold) {
        this.orgHold = orgHold;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Accepts null and so removes the guarantee that username is never null.
     */
    public void setUsername(String username) {
        this.username = username;
    }

}
