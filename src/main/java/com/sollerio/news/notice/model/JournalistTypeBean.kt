/*
 * One journalist-card type option: an id plus key and value strings, all null until set.
 */
package com.sollerio.news.notice.model

/**
 * 记者证类型
 */
class JournalistTypeBean {
    var id: String? = null
    var key: String? = null
    var value: String? = null
}
