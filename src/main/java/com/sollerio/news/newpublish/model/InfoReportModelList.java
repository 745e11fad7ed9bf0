/*
 * Carries one page of information reports: a total count and the list of rows on that page. Each
 * row is a RecordsDTO, which stores plain strings behind a getter and setter per field. Nothing
 * here links the count to the list or checks either value.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 信息报送分页（也作为 EventBus 事件：刷新报送列表）
 */
public class InfoReportModelList {
    /**
     * Nothing here keeps this equal to records.size(). It stays 0 if it is never set.
     */
    private int total;
    /**
     * Null until set, so code handling an empty page has to check for null as well as for an empty
     * list.
     */
    private List<RecordsDTO> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * One report row. It shares most field names with InfoReportModel, but it has no publish flag
     * and adds type1 and categoryId. Converting between the two therefore means copying field by
     * field.
     */
    public static class RecordsDTO {
        private String id;
        private String officeId;
        private String officeName;
        private String title;
        private String content;
        private String type;
        /**
         * A separate string from type. Nothing in this class ties their values together.
         */
        private String type1;
        private String pushTime;
        private String updateTime;
        /**
         * Not present on InfoReportModel, so it is lost when a row is built from that class.
         */
        private String categoryId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

    }
}
