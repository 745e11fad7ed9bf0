/*
 * Holds a page of items from followed publishers as a total, which defaults to 0, and a list of
 * RecommendModel.ItemsDTO, which stays null until set.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 关注的发布号的资讯分页
 */
public class ReleaseNumberList {
    private int total;
    private List<RecommendModel.ItemsDTO> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendModel.ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<RecommendModel.ItemsDTO> items) {
        this.items = items;
    }

}
