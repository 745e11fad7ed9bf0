/*
 * Groups what the registration page needs: the conference (ConferenceDTO), the total and remaining
 * quotas, the office, and the list of credential types. The types reuse ParticipantTypeModel, the
 * same class that represents rows of the page.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 报名参会：会议信息、名额和记者证类型
 */
public class ParticipantsModel {
    private ConferenceDTO conference;
    /**
     * Both quotas are primitive ints that default to 0. Nothing here keeps remainLimit at or below
     * limit, or at or above 0.
     */
    private int limit;
    private int remainLimit;
    private String officeId;
    private String officeName;
    /**
     * Null until set. These entries are ParticipantTypeModel objects, so placing them in the row
     * list needs INDEX_TYPE set first.
     */
    private List<ParticipantTypeModel> types;

    public ConferenceDTO getConference() {
        return conference;
    }

    public void setConference(ConferenceDTO conference) {
        this.conference = conference;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getRemainLimit() {
        return remainLimit;
    }

    public void setRemainLimit(int remainLimit) {
        this.remainLimit = remainLimit;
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

    public List<ParticipantTypeModel> getTypes() {
        return types;
    }

    public void setTypes(List<ParticipantTypeModel> types) {
        this.types = types;
    }

    /**
     * The same six fields as the conference fields of ParticipantTypeModel, so building a
     * conference row means copying them one by one.
     */
    public static class ConferenceDTO {
        private String id;
        private String title;
        private String holdDate;
        private String applyDate;
        private String address;
        private String orgHold;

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

    }
}
