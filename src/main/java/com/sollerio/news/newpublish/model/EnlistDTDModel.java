/*
 * Holds one submitted registration: conference and office identifiers, a notice user id, an answer
 * text and the list of people registering, each as a nested persons object. All members are plain
 * accessors with no validation. The persons list is stored and returned by reference, so edits to
 * it after setPersons change what is read later. The nested class is static, so persons objects
 * can be built without an outer instance.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 提交的参会报名
 */
public class EnlistDTDModel {
    private String conferenceId;
    private String officeId;
    private String officeName;
    private String noticeUserId;
    /**
     * problem is free text with no length or null check here.
     */
    private String problem;
    private List<persons> persons;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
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

    public String getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(String noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public List<persons> getPersons() {
        return persons;
    }

    public void setPersons(List<persons> persons) {
        this.persons = persons;
    }

    /**
     * The lower-case class name is used as is; from outside it is referenced as
     * EnlistDTDModel.persons.
     */
    public static class persons {
        private String userId;
        private String realName;
        private String phone;
        private String post;
        /**
         * reporterType and reporterTypeName are separate strings; nothing here keeps them
         * consistent.
         */
        private String reporterType;
        private String reporterTypeName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getReporterType() {
            return reporterType;
        }

        public void setReporterType(String reporterType) {
            this.reporterType = reporterType;
        }

        public String getReporterTypeName() {
            return reporterTypeName;
        }

        public void setReporterTypeName(String reporterTypeName) {
            this.reporterTypeName = reporterTypeName;
        }

    }
}
