/*
 * Carries one topic page: id, title, cover image, summary, and a list of categories. The data
 * nests two levels: the topic holds its categories in topicCategoryInfoVOS, and each category
 * holds its own entries in topicNewsVOS. These entries are RecommendModel.ItemsDTO, the same item
 * type that VerticalListModel and NewSpokesmanDirectoryListModel use. All of these are plain beans
 * with no logic.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 专题详情：封面、标题和各栏目的资讯
 */
public class TopicDetailsModel {
    private String id;
    private String title;
    private String imageCover;
    private String summary;
    /**
     * This list, and each category's topicNewsVOS, is null until set, so code that iterates
     * categories or their items has to check before use.
     */
    private List<TopicCategoryInfoVOSDTO> topicCategoryInfoVOS;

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

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<TopicCategoryInfoVOSDTO> getTopicCategoryInfoVOS() {
        return topicCategoryInfoVOS;
    }

    public void setTopicCategoryInfoVOS(List<TopicCategoryInfoVOSDTO> topicCategoryInfoVOS) {
        this.topicCategoryInfoVOS = topicCategoryInfoVOS;
    }

    /**
     * A static nested class, so categories can be created without a TopicDetailsModel. Only id and
     * name describe the category itself.
     */
    public static class TopicCategoryInfoVOSDTO {
        private String id;
        private String name;
        private List<RecommendModel.ItemsDTO> topicNewsVOS;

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

        public List<RecommendModel.ItemsDTO> getTopicNewsVOS() {
            return topicNewsVOS;
        }

        public void setTopicNewsVOS(List<RecommendModel.ItemsDTO> topicNewsVOS) {
            this.topicNewsVOS = topicNewsVOS;
        }

    }
}
