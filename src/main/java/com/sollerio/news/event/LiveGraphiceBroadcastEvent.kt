package com.sollerio.news.event

/**
* liveState,直播状态
* artId,直播或者直播预约的ID
* title，直播的title
* time,直播间倒计时
* isTimeRefresh，true：要刷新列表，false：不用刷新列表
*
* 这个是直播状态变化推送
* */
data class LiveGraphiceBroadcastEvent(
    val liveState: String,
    val artId:String,
    val title: String,
    val time: Long,
    val isTimeRefresh:Boolean
)
