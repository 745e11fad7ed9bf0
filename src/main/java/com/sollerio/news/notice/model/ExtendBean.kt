package com.sollerio.news.notice.model

/**
 * 通知的扩展信息（JSON 字符串 extend），也是报名提交的结果：enlistId 报名 id，number 报名序号
 */
class ExtendBean {
    var articleId: String? = null
    var optionId: String = ""
    var enlistId: String = ""
    var number: String = ""
}
