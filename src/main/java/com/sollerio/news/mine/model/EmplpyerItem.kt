package com.sollerio.news.mine.model

/**
 * title : TextView的名称
 * subTitle : value
 * isHasNext : 是否显示next
 */
data class EmplpyerItem(
    var title: String,
    var subTitle: String,
    var isHasNext: Boolean,
    var isCanCall: Boolean
)
