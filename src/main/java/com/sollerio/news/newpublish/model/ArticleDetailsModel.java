/*
 * Data holder for one article: text fields, counters, a like flag, a nested MpListVODTO and a list
 * of AnnexBean media items. Every accessor is a plain get or set with no checks. Object fields
 * stay null and numeric ones 0 until filled. The like flag is exposed as isIsLike and setIsLike,
 * so accessor-based mapping sees a property named isLike that matches the field.
 */
package com.sollerio.news.newpublish.model;

import com.sollerio.news.notice.model.AnnexBean;
import java.util.List;

/**
 * 文章详情
 */
public class ArticleDetailsModel {
    private String id;
    private String newsId;
    private String newsType;
    private String newsTypeId;
    private String title;
    private String content;
    private String source;
    private String authors;
    /**
     * hits and likeCount are plain ints; nothing here bounds them or keeps them non-negative.
     */
    private int hits;
    /**
     * publishDate is kept as a string and is not parsed here.
     */
    private String publishDate;
    private int likeCount;
    private boolean isLike;
    /**
     * showOfficeName and officeName are stored independently; nothing here chooses one over the
     * other.
     */
    private String showOfficeName;
    private String officeName;
    private MpListVODTO mpListVO;
    /**
     * Holds the same AnnexBean type that the image page fragments take, so items can be passed to
     * ImageNew1Fragment.getInstance.
     */
    private List<AnnexBean> articleMediaVOS;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsTypeId() {
        return newsTypeId;
    }

    public void setNewsTypeId(String newsTypeId) {
        this.newsTypeId = newsTypeId;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getShowOfficeName() {
        return showOfficeName;
    }

    public void setShowOfficeName(String showOfficeName) {
        this.showOfficeName = showOfficeName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public MpListVODTO getMpListVO() {
        return mpListVO;
    }

    public void setMpListVO(MpListVODTO mpListVO) {
        this.mpListVO = mpListVO;
    }

    /**
     * Returns the stored list itself rather than a copy; it is null until set.
     */
    public List<AnnexBean> getArticleMediaVOS() {
        return articleMediaVOS;
    }

    public void setArticleMediaVOS(List<AnnexBean> articleMediaVOS) {
        this.articleMediaVOS = articleMediaVOS;
    }

    /**
     * Nested static holder of an id, a name, an avatar URL and a follow state, all strings; it can
     * be created without an outer instance.
     */
    public static class MpListVODTO {
        private String id;
        private String name;
        private String avatarUrl;
        /**
         * isFollow is a String, unlike the boolean isLike, so callers compare its text rather than
         * test a flag.
         */
        private String isFollow;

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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

    }
}
