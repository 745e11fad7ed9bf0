/*
 * Registration details response: list and problem may be null, and optionId defaults to empty.
 */
package com.sollerio.news.mine.model

/**
 * 报名详情：参会人、疫情问题和选项 id
 */
class RegistrationDetailsBean {
    var list: List<RegistrationDetailsModel>? = null
    var problem: String? = null
    var optionId: String = ""
}
