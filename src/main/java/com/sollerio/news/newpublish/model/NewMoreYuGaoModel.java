/*
 * Holds a page of preview items as a total, which defaults to 0, and a records list of
 * RecommendModel.ItemsDTO, which stays null until set.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 活动发布预告分页
 */
public class NewMoreYuGaoModel {
    private int total;
    private List<RecommendModel.ItemsDTO> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendModel.ItemsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecommendModel.ItemsDTO> records) {
        this.records = records;
    }

}
