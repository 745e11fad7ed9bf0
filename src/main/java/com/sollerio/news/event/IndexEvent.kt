package com.sollerio.news.event

/**
下标更新bean
 */
data class IndexEvent(
    val index: Int,
    val subIndex:Int
)
