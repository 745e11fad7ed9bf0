/*
 * Carries one vertical channel: a focus list articlePosidVO and a list of NewsVOsDTO groups, one
 * per category. Each group carries its category id, name, code and showModes as strings, together
 * with its own RecommendModel.ItemsDTO entries, the same item type as the focus list. These are
 * plain beans with no logic, and every field is null until set.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 垂直频道：焦点图和各栏目的资讯
 */
public class VerticalListModel {
    private List<RecommendModel.ItemsDTO> articlePosidVO;
    private List<NewsVOsDTO> newsVOs;

    public List<RecommendModel.ItemsDTO> getArticlePosidVO() {
        return articlePosidVO;
    }

    public void setArticlePosidVO(List<RecommendModel.ItemsDTO> articlePosidVO) {
        this.articlePosidVO = articlePosidVO;
    }

    public List<NewsVOsDTO> getNewsVOs() {
        return newsVOs;
    }

    public void setNewsVOs(List<NewsVOsDTO> newsVOs) {
        this.newsVOs = newsVOs;
    }

    /**
     * A static nested group type. showModes is kept as a String, and this class gives it no
     * further meaning.
     */
    public static class NewsVOsDTO {
        private String categoryId;
        private String categoryName;
        private String code;
        private String showModes;
        /**
         * newsVOS here differs from the outer newsVOs only in letter case; they are separate
         * fields on separate classes.
         */
        private List<RecommendModel.ItemsDTO> newsVOS;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShowModes() {
            return showModes;
        }

        public void setShowModes(String showModes) {
            this.showModes = showModes;
        }

        public List<RecommendModel.ItemsDTO> getNewsVOS() {
            return newsVOS;
        }

        public void setNewsVOS(List<RecommendModel.ItemsDTO> newsVOS) {
            this.newsVOS = newsVOS;
        }

    }
}
