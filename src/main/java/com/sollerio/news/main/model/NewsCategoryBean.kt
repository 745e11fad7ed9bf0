/*
 * Models a news category node that can nest further categories through children, child and mpList.
 * It is Serializable, so a whole tree can be passed or stored as one object graph.
 */
package com.sollerio.news.main.model

import java.io.Serializable
import java.util.ArrayList

/**
 * 新闻分类 bean 类
 */
class NewsCategoryBean : Serializable {
    /**
     * Two child lists are kept: children is a read-only List, while child is a mutable ArrayList.
     * Both default to null, so callers must check before iterating.
     */
    var children: List<NewsCategoryBean>? = null
    var child: ArrayList<NewsCategoryBean>? = null
    var id: String = ""
    var mpid: String = ""
    var avatarUrl: String = ""
    var name: String = ""
    var code: String = ""
    var link: String = ""
    var recommend: String = ""
    var layout: String = ""
    var imageUrl: String = ""
    var showType: String = ""
    var showModes: String = ""
    var subscribeType: String = ""
    var bannerCategoryId: String = ""
    var bannerShowCount: String = ""
    var addressid: String = ""

    var moreShow: String = ""
    var isFixed: String = ""
    var timeFilter: String = ""
    var sort: Int = 0

    var isExit = false

    var isSelect: Boolean = false

    var mpList: List<NewsCategoryBean>? = null

}
