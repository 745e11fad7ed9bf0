/*
 * Holds one group: a type code, its display name, a UI selection flag and the publisher accounts
 * in that group. Each account is a ScioMpListVOSDTO of plain strings. The selection flag lives on
 * the group object itself, so marking one group selected means clearing the flag on the others.
 */
package com.sollerio.news.newpublish.model;

import java.util.List;

/**
 * 发布号分组（也用作资讯类型的标签）
 */
public class MpGroupTabModel {
    private String type;
    private String typeName;
    /**
     * A primitive boolean, so it defaults to false and a fresh group starts unselected.
     */
    private boolean isSelect;
    /**
     * Null until set, which also covers groups used only as type tabs, where no accounts are
     * filled in.
     */
    private List<ScioMpListVOSDTO> scioMpListVOS;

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

    /**
     * Boolean bean naming, so the property is read with isSelect() and written with setSelect().
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<ScioMpListVOSDTO> getScioMpListVOS() {
        return scioMpListVOS;
    }

    public void setScioMpListVOS(List<ScioMpListVOSDTO> scioMpListVOS) {
        this.scioMpListVOS = scioMpListVOS;
    }

    /**
     * The same five fields as MPDetailsModel without mpNewsTypes, so one list entry can be copied
     * into a details object field by field.
     */
    public static class ScioMpListVOSDTO {
        private String id;
        private String name;
        private String avatarUrl;
        private String summary;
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

    }
}
