/*
 * Plain string holder for a prompt: a body text, labels for a yes button and a no button, and an
 * id and a name. There are no defaults, so every field is null until set.
 */
package com.sollerio.news.newpublish.model;

/**
 * 报名前的提示选项
 */
public class ConferenceOptionModel {
    private String id;
    private String name;
    private String content;
    /**
     * Button labels come from the data rather than from resources, so callers must handle null
     * labels.
     */
    private String yesBtnTitle;
    private String noBtnTitle;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYesBtnTitle() {
        return yesBtnTitle;
    }

    public void setYesBtnTitle(String yesBtnTitle) {
        this.yesBtnTitle = yesBtnTitle;
    }

    public String getNoBtnTitle() {
        return noBtnTitle;
    }

    public void setNoBtnTitle(String noBtnTitle) {
        this.noBtnTitle = noBtnTitle;
    }

}
