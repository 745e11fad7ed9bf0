/*
 * Plain holder for one menu entry: a target Class, title, subtitle and an integer status, each
 * with a getter and a setter.
 */
package com.sollerio.news.main.model;

/**
 * 菜单中的一项：点击打开 aClass（为 null 时尚未开放），subTitle 为状态文字，status 为状态值
 */
public class MineRecyModel {
    /**
     * Class<?> accepts any class and null; nothing here checks that the class can be started.
     */
    private Class<?> aClass;
    private String title;
    private String subTitle;
    private int status;

    /**
     * The two-argument form leaves subTitle null and status 0.
     */
    public MineRecyModel(Class<?> aClass, String title) {
        this.aClass = aClass;
        this.title = title;
    }

    public MineRecyModel(Class<?> aClass, String title, String subTitle, int status) {
        this.aClass = aClass;
        this.title = title;
        this.subTitle = subTitle;
        this.status = status;
    }

    public Class<?> getAClass() {
        return aClass;
    }

    public void setAClass(Class<?> aClass) {
        this.aClass = aClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
