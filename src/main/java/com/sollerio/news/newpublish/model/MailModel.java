/*
 * Pairs an item id with a destination mail address. The only constructor takes both values, so an
 * instance cannot be built without passing them, although null is accepted for either.
 */
package com.sollerio.news.newpublish.model;

/**
 * 发送到邮箱：文章或通知的 id 和邮箱地址
 */
public class MailModel {
    private String id;
    private String mailAddr;

    public MailModel(String id, String mailAddr) {
        this.id = id;
        this.mailAddr = mailAddr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMailAddr() {
        return mailAddr;
    }

    public void setMailAddr(String mailAddr) {
        this.mailAddr = mailAddr;
    }

}
