/*
 * Carries one page of the newer spokesman directory: a focus list articlePosidVO and a ListDTO
 * that holds total and this page's records. RecordsDTO implements MultiItemEntity, so a
 * BaseQuickAdapter multi-type list picks each row's layout from getItemType, which returns index.
 * A record can also carry its own articlePosidVO, which lets a focus row sit in the same record
 * list as directory rows.
 */
package com.sollerio.news.publish.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollerio.news.newpublish.model.RecommendModel;
import java.util.List;

/**
 * 发言人名录（新）：焦点图和分页的名录
 */
public class NewSpokesmanDirectoryListModel {
    private List<RecommendModel.ItemsDTO> articlePosidVO;
    private ListDTO list;

    public List<RecommendModel.ItemsDTO> getArticlePosidVO() {
        return articlePosidVO;
    }

    public void setArticlePosidVO(List<RecommendModel.ItemsDTO> articlePosidVO) {
        this.articlePosidVO = articlePosidVO;
    }

    public ListDTO getList() {
        return list;
    }

    public void setList(ListDTO list) {
        this.list = list;
    }

    public static class ListDTO {
        /**
         * total defaults to 0 when unset, and records is null until set.
         */
        private int total;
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

    }

    /**
     * 一条名录；index 为列表的条目类型：1 焦点图，0 名录
     */
    public static class RecordsDTO implements MultiItemEntity {
        private String id;
        private String title;
        private String publishOffice;
        private String publishDate;
        /**
         * index defaults to 0 as a Java int, so a record whose index is never set is laid out as a
         * directory row.
         */
        private int index;
        /**
         * Nothing in the class ties this list to index, so a record with index 0 can still hold a
         * list.
         */
        private List<RecommendModel.ItemsDTO> articlePosidVO;

        @Override
        public int getItemType() {
            return index;
        }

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

        public String getPublishOffice() {
            return publishOffice;
        }

        public void setPublishOffice(String publishOffice) {
            this.publishOffice = publishOffice;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<RecommendModel.ItemsDTO> getArticlePosidVO() {
            return articlePosidVO;
        }

        public void setArticlePosidVO(List<RecommendModel.ItemsDTO> articlePosidVO) {
            this.articlePosidVO = articlePosidVO;
        }

    }
}
