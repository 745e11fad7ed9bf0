/*
 * Empty outer class whose nested BannerList has no members either.
 */
package com.sollerio.news.main.model

/**
 * 新闻列表数据；BannerList 为列表顶部轮播图中的一项（只用到类型名）
 */
class NewsListModel {
    class BannerList
}
