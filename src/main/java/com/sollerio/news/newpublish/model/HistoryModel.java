/*
 * Holds one browsing-history record plus two boolean flags for the list's edit state. The record
 * fields are all strings, including newsState and newsIsDelete, so callers compare text rather
 * than test booleans. Both boolean flags start false, and the accessors do nothing beyond get and
 * set.
 */
package com.sollerio.news.newpublish.model;

/**
 * 浏览记录；isEdit、isEnter 是列表编辑状态，不来自服务端
 */
public class HistoryModel {
    private String id;
    private String title;
    /**
     * createTime is kept as received; nothing here parses or sorts it.
     */
    private String createTime;
    private String newsId;
    private String newsType;
    private String newsTypeId;
    private String newsState;
    private String newsIsDelete;
    /**
     * The flags are exposed as isEdit/setEdit and isEnter/setEnter, so accessor-based mappers see
     * the properties edit and enter, while field-based ones see isEdit and isEnter.
     */
    private boolean isEdit;
    private boolean isEnter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(String newsTypeId) {
        this.newsTypeId = newsTypeId;
    }

    public String getNewsState() {
        return newsState;
    }

    public void setNewsState(String newsState) {
        this.newsState = newsState;
    }

    public String getNewsIsDelete() {
        return newsIsDelete;
    }

    public void setNewsIsDelete(String newsIsDelete) {
        this.newsIsDelete = newsIsDelete;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEnter() {
        return isEnter;
    }

    public void setEnter(boolean isEnter) {
        this.isEnter = isEnter;
    }

}
