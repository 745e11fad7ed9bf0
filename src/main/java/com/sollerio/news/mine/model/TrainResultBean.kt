/*
 * One page of items with a total count; items may be null.
 */
package com.sollerio.news.mine.model

/**
 * 培训主题分页
 */
class TrainResultBean {
    var items: List<TrainItemBean>? = null
    var total: Int = 0
}
