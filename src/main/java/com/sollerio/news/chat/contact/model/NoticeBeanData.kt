package com.sollerio.news.chat.contact.model

import com.sollerio.news.notice.model.NoticeBean

/**
 * One page of notices. timestamp is not in the JSON: NoticeVm copies the reply's timestamp here.
 */
class NoticeBeanData {
    var count: Long = 0//记录总数
    var items: List<NoticeBean>? = null
    var page: Int = 0
    var total: Int = 0
    var timestamp: Long = 0
}
