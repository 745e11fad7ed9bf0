/*
 * Carries one page of the spokesman directory: total as an int, plus the page's items. Each item
 * has id, title, publishing office and publish date strings. These are plain beans with no logic.
 */
package com.sollerio.news.publish.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发言人名录分页
 */
public class SpokesmanDirectoryListModel {
    /**
     * total is 0 and items is null until they are set.
     */
    private int total;
    private List<ItemsDTO> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * Only the nested item is Serializable, so a single entry can go into a Bundle or Intent
     * extra, while the page wrapper cannot.
     */
    public static class ItemsDTO implements Serializable {
        private String id;
        private String title;
        private String publishOffice;
        private String publishDate;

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

    }
}
