/*
 * Describes one office in the spokesman directory: its own ids, office name, fax and type strings,
 * plus the spokesmen who speak for it. Spokesman data appears in two shapes: a persons list of
 * nested PersonsDTO entries, and flat spokesmanName, spokesmanPhone, spokesmanPost and
 * spokesmanResumeId fields on the office itself. The class is a plain bean with getters and
 * setters and no logic, and every field, the list included, is null until set.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 发言人名录中的一个机构
 */
public class SpokesmanModel {
    /**
     * The model keeps its own id and mpId apart from officeId, and nothing in the class ties these
     * values together.
     */
    private String id;
    private String mpId;
    private String officeFax;
    private String officeId;
    private String officeName;
    private String officeType;
    private String type;
    /**
     * getPersons and setPersons hand the list over by reference, so a change made to it through
     * either side shows in the model.
     */
    private List<PersonsDTO> persons;
    /**
     * personsDTOid is a separate string on the office, and no code links it to any id inside
     * persons.
     */
    private String personsDTOid;
    private String spokesmanName;
    private String spokesmanPhone;
    /**
     * spokesmanPhone1 exists only at office level and has no counterpart in PersonsDTO, so it
     * cannot be carried into a persons entry field for field.
     */
    private String spokesmanPhone1;
    private String spokesmanPost;
    private String spokesmanResumeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getOfficeFax() {
        return officeFax;
    }

    public void setOfficeFax(String officeFax) {
        this.officeFax = officeFax;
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

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PersonsDTO> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonsDTO> persons) {
        this.persons = persons;
    }

    public String getPersonsDTOid() {
        return personsDTOid;
    }

    public void setPersonsDTOid(String personsDTOid) {
        this.personsDTOid = personsDTOid;
    }

    public String getSpokesmanName() {
        return spokesmanName;
    }

    public void setSpokesmanName(String spokesmanName) {
        this.spokesmanName = spokesmanName;
    }

    public String getSpokesmanPhone() {
        return spokesmanPhone;
    }

    public void setSpokesmanPhone(String spokesmanPhone) {
        this.spokesmanPhone = spokesmanPhone;
    }

    public String getSpokesmanPhone1() {
        return spokesmanPhone1;
    }

    public void setSpokesmanPhone1(String spokesmanPhone1) {
        this.spokesmanPhone1 = spokesmanPhone1;
    }

    public String getSpokesmanPost() {
        return spokesmanPost;
    }

    public void setSpokesmanPost(String spokesmanPost) {
        this.spokesmanPost = spokesmanPost;
    }

    public String getSpokesmanResumeId() {
        return spokesmanResumeId;
    }

    public void setSpokesmanResumeId(String spokesmanResumeId) {
        this.spokesmanResumeId = spokesmanResumeId;
    }

    /**
     * One spokesman under the office. It has the same id, name, phone, post and resume id fields
     * as the flat office-level set, except spokesmanPhone1. Being a static nested class, it can be
     * created without an enclosing SpokesmanModel.
     */
    public static class PersonsDTO {
        private String id;
        private String spokesmanName;
        private String spokesmanPhone;
        private String spokesmanPost;
        private String spokesmanResumeId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSpokesmanName() {
            return spokesmanName;
        }

        public void setSpokesmanName(String spokesmanName) {
            this.spokesmanName = spokesmanName;
        }

        public String getSpokesmanPhone() {
            return spokesmanPhone;
        }

        public void setSpokesmanPhone(String spokesmanPhone) {
            this.spokesmanPhone = spokesmanPhone;
        }

        public String getSpokesmanPost() {
            return spokesmanPost;
        }

        public void setSpokesmanPost(String spokesmanPost) {
            this.spokesmanPost = spokesmanPost;
        }

        public String getSpokesmanResumeId() {
            return spokesmanResumeId;
        }

        public void setSpokesmanResumeId(String spokesmanResumeId) {
            this.spokesmanResumeId = spokesmanResumeId;
        }

    }
}
