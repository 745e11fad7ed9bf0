/*
 * Immutable record of one live-stream text entry; every field is required and non-null.
 */
package com.sollerio.news.main.model

data class LiveStripBean(

    val content: String,
    val createTime: String,
    val id: Long,
    val liveId: String,
    val sort: Int,
    val times: String,
    val title: String,
    val url: String,
    val author: String
)
