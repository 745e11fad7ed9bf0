/*
 * Holds one related-material entry as eight plain strings, each with a getter and setter. There is
 * no validation, and each value stays null until set.
 */
package com.sollerio.news.newpublish.model;

/**
 * 相关资料
 */
public class RelevantInformationModel {
    private String id;
    private String title;
    /**
     * Stored separately from title. Nothing here falls back from one to the other when either is
     * null.
     */
    private String listTitle;
    private String content;
    private String source;
    private String authors;
    private String officeName;
    /**
     * Kept as the raw string, with no date parsing.
     */
    private String publishDate;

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

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

}
