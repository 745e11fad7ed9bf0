package com.sollerio.news.main.model

/**
 * EventBus 事件：选择了年份
 */
class EvenbusYearMsg(var year: String)
