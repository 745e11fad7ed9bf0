/*
 * Plain holder of four strings with a getter and a setter each; all are null until set, and none
 * is checked or parsed here.
 */
package com.sollerio.news.newpublish.model;

/**
 * H5 详情
 */
public class H5DetailsModel {
    private String id;
    private String name;
    private String link;
    private String shareLogo;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

}
