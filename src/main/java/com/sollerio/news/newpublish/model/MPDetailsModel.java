/*
 * Describes one publisher account: its identity, avatar, summary and follow flag, plus the news
 * types it offers. Each type is a code paired with a display name. All values are strings or lists
 * that stay null until set.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 发布号详情
 */
public class MPDetailsModel {
    private String id;
    private String name;
    private String avatarUrl;
    private String summary;
    /**
     * A string flag compared as text. Null means the value was never received.
     */
    private String isFollow;
    /**
     * Null until set, so callers that build tabs from it must handle null as well as an empty
     * list.
     */
    private List<MpNewsTypesDTO> mpNewsTypes;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public List<MpNewsTypesDTO> getMpNewsTypes() {
        return mpNewsTypes;
    }

    public void setMpNewsTypes(List<MpNewsTypesDTO> mpNewsTypes) {
        this.mpNewsTypes = mpNewsTypes;
    }

    /**
     * The same type/typeName pair that MpGroupTabModel holds, but without a selection flag, so the
     * selection state is kept elsewhere.
     */
    public static class MpNewsTypesDTO {
        private String type;
        private String typeName;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

    }
}
