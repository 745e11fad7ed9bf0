/*
 * Plain holder of five strings with a getter and a setter each; every field is null until set.
 */
package com.sollerio.news.newpublish.model;

/**
 * 一周发布会安排
 */
public class ArrangeModel {
    private String id;
    private String name;
    private String location;
    /**
     * conferenceDate is kept as a string, with no parsing or format check here.
     */
    private String conferenceDate;
    /**
     * telephone is stored as given; nothing here validates it.
     */
    private String telephone;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConferenceDate() {
        return conferenceDate;
    }

    public void setConferenceDate(String conferenceDate) {
        this.conferenceDate = conferenceDate;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
