/*
 * Holds search-page data, and its companion keeps the recent-search history in LitePal.
 */
package com.sollerio.news.main.model

import org.litepal.LitePal

/**
 * 搜索页的热词（keywordList）和热门文章（keywordHotList）；
 * 也是搜索页的一个分区：INDEX_TYPE 1 热词，2 最近搜索，3 热门文章，dataList 为分区的条目
 */
class SearchKeyWord() {
    var keywordList: MutableList<String> = ArrayList()
    var keywordHotList: MutableList<HotArticle> = ArrayList()
    var dataList: MutableList<KeywordHotList> = ArrayList()
    var INDEX_TYPE: Int = 0

    constructor(dataList: MutableList<KeywordHotList>, type: Int) : this() {
        this.dataList = dataList
        this.INDEX_TYPE = type
    }

    class HotArticle {
        var articleId: String = ""
        var newsId: String = ""
        var title: String = ""
        var newsType: String = ""
    }

    companion object {
        /**
         * 最近搜索，新的在前
         */
        @JvmStatic
        fun getHistory(): MutableList<KeywordHotList> {
            // asReversed returns a view of the found list in reverse order, not a copy, so the
            // most recently saved row comes first.
            return LitePal.findAll(KeywordHotList::class.java).asReversed()
        }

        /**
         * 记下一次搜索；同一个词只留最新的一条
         */
        @JvmStatic
        fun saveData(keyword: String) {
            // An empty keyword is neither deleted nor saved.
            if (keyword.isEmpty()) {
                return
            }
            // Deleting every row with this title before saving keeps one row per keyword, and the
            // re-saved row lands after all older rows.
            LitePal.deleteAll(KeywordHotList::class.java, "title = ?", keyword)
            KeywordHotList(keyword).save()
        }
    }
}
