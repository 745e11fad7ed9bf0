/*
 * LitePal-stored search keyword row: the one-argument constructor fills only title, and the
 * four-argument one fills all four fields.
 */
package com.sollerio.news.main.model

import org.litepal.crud.LitePalSupport

/**
 * 搜索词：最近搜索（只有 title，存于 LitePal），或热门文章（articleId、nesTypeId、type 打开详情）
 */
class KeywordHotList() : LitePalSupport() {
    var title: String = ""
    var articleId: String = ""
    var nesTypeId: String = ""
    var type: String = ""

    constructor(title: String) : this() {
        this.title = title
    }

    /**
     * newsId is stored in nesTypeId, which has no separate field of its own.
     */
    constructor(articleId: String, newsId: String, title: String, newsType: String) : this() {
        this.articleId = articleId
        this.nesTypeId = newsId
        this.title = title
        this.type = newsType
    }
}
