package com.sollerio.news.newpublish.model

/**
 * EventBus 事件：关注状态有变（index 表示来源）
 */
class FollowMsg(var index: Int)
