/*
 * One conference row for a multi-type list adapter: getItemType returns index, which defaults to
 * BODY (0); set it to TAIL (1) for the other row type.
 */
package com.sollerio.news.main.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 发布会报名：一场发布会；也作为 EventBus 事件：报名有变。index 为列表的条目类型
 */
class PressConferenceRegistrationModel : MultiItemEntity {
    var index: Int = BODY
    var id: String = ""
    var optionId: String = ""
    /**
     * newsId, articleId and the date and place fields may be null; id, optionId, newsType and
     * title default to empty.
     */
    var newsId: String? = null
    var articleId: String? = null
    var newsType: String = ""
    var title: String = ""
    var holdDate: String? = null
    var applyDate: String? = null
    var address: String? = null
    var orgHold: String? = null

    override fun getItemType(): Int = index

    companion object {
        const val BODY = 0
        const val TAIL = 1
    }
}
