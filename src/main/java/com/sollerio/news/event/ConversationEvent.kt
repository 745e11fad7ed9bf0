/*
 * Event payload with one mutable flag, false by default, for showing friend messages.
 */
package com.sollerio.news.event

data class ConversationEvent(
    var isShowFriendUint:Boolean =false//是否显示好友消息
)
