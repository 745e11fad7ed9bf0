package com.sollerio.news.event

/**
更新历史浏览
 */
data class HistoryEvent(
    var isBrowseEmpty:Boolean//状态，为true的时候代表当前浏览历史里没有数据
)
