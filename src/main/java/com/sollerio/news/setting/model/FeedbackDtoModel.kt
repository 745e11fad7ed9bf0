/*
 * Four nullable strings that are sent together as one correction report.
 */
package com.sollerio.news.setting.model

/**
 * 文章纠错反馈提交的内容
 */
class FeedbackDtoModel {
    var newsId: String? = null
    var pic: String? = null
    var email: String? = null
    var content: String? = null
}
