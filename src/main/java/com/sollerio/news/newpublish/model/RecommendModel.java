/*
 * Models a news list response, made of a focus-image list, a carousel list and one page of items.
 * All three hold ItemsDTO, a single class that also serves as a list row: it implements
 * MultiItemEntity, and its index_Type chooses the layout. ItemsDTO can nest lists of itself, so
 * one row can carry a whole group of items. Every class reachable from RecommendModel implements
 * Serializable, which Java serialization needs across the whole object graph.
 */
package com.sollerio.news.newpublish.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表：焦点图、活动预告轮播和分页的资讯
 */
public class RecommendModel implements Serializable {
    /**
     * Null until set. It uses the same element type as banners, so the two lists differ only in
     * which field holds them.
     */
    private List<ItemsDTO> articlePosidVO;
    private List<ItemsDTO> banners;
    /**
     * An object with paging data. ItemsDTO has a field of the same name that is a plain List
     * instead, so the two are not interchangeable.
     */
    private NewsVOsDTO newsVOs;

    public List<ItemsDTO> getArticlePosidVO() {
        return articlePosidVO;
    }

    public void setArticlePosidVO(List<ItemsDTO> articlePosidVO) {
        this.articlePosidVO = articlePosidVO;
    }

    public List<ItemsDTO> getBanners() {
        return banners;
    }

    public void setBanners(List<ItemsDTO> banners) {
        this.banners = banners;
    }

    public NewsVOsDTO getNewsVOs() {
        return newsVOs;
    }

    public void setNewsVOs(NewsVOsDTO newsVOs) {
        this.newsVOs = newsVOs;
    }

    /**
     * One page of items with its page number and total count. Both ints default to 0, and nothing
     * here checks them against the size of items.
     */
    public static class NewsVOsDTO implements Serializable {
        private int total;
        /**
         * Nothing here shows whether numbering starts at 0 or 1, so callers must agree on it with
         * the sender.
         */
        private int page;
        private List<ItemsDTO> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<ItemsDTO> getItems() {
            return items;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

    }

    /**
     * 列表中的一条资讯；index_Type 为列表的条目类型，不来自服务端
     */
    public static class ItemsDTO implements Serializable, MultiItemEntity {
        private String id;
        private String newsId;
        private String newsType;
        private String newsTypeId;
        private String articleId;
        private String title;
        private String listTitle;
        private String content;
        private String categoryId;
        private String categoryName;
        private String code;
        private String type;
        private String referenceType;
        private String showModes;
        /**
         * These three self-typed lists let one item carry nested groups, such as a whole carousel.
         * They are null unless set, and serializing the item walks them recursively.
         */
        private List<ItemsDTO> banners;
        private List<ItemsDTO> articlePosidVO;
        /**
         * A List here, unlike RecommendModel.newsVOs, which is a NewsVOsDTO with paging fields.
         */
        private List<ItemsDTO> newsVOs;
        /**
         * Set only through the constructor or setIndex_Type, and 0 when neither is used. It is the
         * value getItemType returns to the adapter.
         */
        private int index_Type;
        private String imageCover;
        private String images;
        private String source;
        private String officeName;
        private String showOfficeName;
        private String publishDate;
        private String createTime;
        private String authors;
        private String liveState;
        private String startTime;
        private String preStartTime;
        /**
         * Unlike the string times beside it, this is a long. It defaults to 0 when absent, so 0
         * cannot be told apart from a missing value.
         */
        private long activityStartTime;
        /**
         * Defaults to false, so only items explicitly marked with setLast(true) count as last.
         */
        private boolean last;
        private ArticleTagsVODTO articleTagsVO;

        /**
         * Needed because declaring the int constructor removes Java's implicit no-argument one,
         * and new ItemsDTO() must still compile. It leaves index_Type at 0.
         */
        public ItemsDTO() {
        }

        /**
         * Builds a row with only its layout type set and every other field null, 0 or false. For
         * example, new ItemsDTO(3) yields a row for which getItemType() returns 3.
         */
        public ItemsDTO(int index_Type) {
            this.index_Type = index_Type;
        }

        /**
         * Returns the same field that getIndex_Type exposes, so a call to setIndex_Type changes
         * the layout the adapter picks.
         */
        @Override
        public int getItemType() {
            return index_Type;
        }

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

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getListTitle() {
            return listTitle;
        }

        public void setListTitle(String listTitle) {
            this.listTitle = listTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReferenceType() {
            return referenceType;
        }

        public void setReferenceType(String referenceType) {
            this.referenceType = referenceType;
        }

        public String getShowModes() {
            return showModes;
        }

        public void setShowModes(String showModes) {
            this.showModes = showModes;
        }

        public List<ItemsDTO> getBanners() {
            return banners;
        }

        public void setBanners(List<ItemsDTO> banners) {
            this.banners = banners;
        }

        public List<ItemsDTO> getArticlePosidVO() {
            return articlePosidVO;
        }

        public void setArticlePosidVO(List<ItemsDTO> articlePosidVO) {
            this.articlePosidVO = articlePosidVO;
        }

        public List<ItemsDTO> getNewsVOs() {
            return newsVOs;
        }

        public void setNewsVOs(List<ItemsDTO> newsVOs) {
            this.newsVOs = newsVOs;
        }

        public int getIndex_Type() {
            return index_Type;
        }

        /**
         * Changes the value getItemType reports. The adapter applies the new layout only when the
         * row is bound again.
         */
        public void setIndex_Type(int index_Type) {
            this.index_Type = index_Type;
        }

        public String getImageCover() {
            return imageCover;
        }

        public void setImageCover(String imageCover) {
            this.imageCover = imageCover;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getShowOfficeName() {
            return showOfficeName;
        }

        public void setShowOfficeName(String showOfficeName) {
            this.showOfficeName = showOfficeName;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAuthors() {
            return authors;
        }

        public void setAuthors(String authors) {
            this.authors = authors;
        }

        public String getLiveState() {
            return liveState;
        }

        public void setLiveState(String liveState) {
            this.liveState = liveState;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPreStartTime() {
            return preStartTime;
        }

        public void setPreStartTime(String preStartTime) {
            this.preStartTime = preStartTime;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public ArticleTagsVODTO getArticleTagsVO() {
            return articleTagsVO;
        }

        public void setArticleTagsVO(ArticleTagsVODTO articleTagsVO) {
            this.articleTagsVO = articleTagsVO;
        }

    }

    /**
     * A tag label and its two colours. The colours are raw strings with no format check here, so
     * any parsing and its failure on bad input happen wherever they are used.
     */
    public static class ArticleTagsVODTO implements Serializable {
        private String tagName;
        private String tagFontColor;
        private String tagBackgroundColor;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagFontColor() {
            return tagFontColor;
        }

        public void setTagFontColor(String tagFontColor) {
            this.tagFontColor = tagFontColor;
        }

        public String getTagBackgroundColor() {
            return tagBackgroundColor;
        }

        public void setTagBackgroundColor(String tagBackgroundColor) {
            this.tagBackgroundColor = tagBackgroundColor;
        }

    }
}
