/*
 * Mutable request body for a participant submission. It gathers the conference, office, chosen
 * option, the people list and any problem or error text.
 */
package com.sollerio.news.notice.model

class UploadParticipantParamsBean {
    var conferenceId: Long = 0
    var noticeUserId: String? = ""
    var officeId: Long = 0
    var officeName: String? = ""
    var optionId: String? = "0"
    var optionSelectType: Int = 1
    var persons: MutableList<EditParticipateInfo>? = null
    var problem: String? = ""
    var optionErrorReason: String? = ""
    var enlistId: String? = ""
}
