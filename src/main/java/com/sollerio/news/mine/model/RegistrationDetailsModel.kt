/*
 * One row of a multi-type list: getItemType returns index, and the two state methods turn state
 * into a label and a colour.
 */
package com.sollerio.news.mine.model

import android.content.Context
import android.graphics.Color
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 报名详情中的一个参会人（index 0），或末尾的问题行（index 1）；也作为 EventBus 事件：报名有变
 * state: 0 待审核，1 已通过，2 未通过，3 已撤销
 */
class RegistrationDetailsModel : MultiItemEntity {
    var index: Int = 0
    var id: String = ""
    var realName: String? = null
    var reporterTypeName: String? = null
    var post: String? = null
    var phone: String? = null
    var reason: String? = null
    var state: Int = 0
    var problem: String? = null
    var optionId: String = ""

    override fun getItemType(): Int = index

    /**
     * Any state outside 0 to 2, including negative values, reads as revoked.
     */
    fun getState1(): String = when (state) {
        0 -> "待审核"
        1 -> "已通过"
        2 -> "未通过"
        else -> "已撤销"
    }

    /**
     * Returns an ARGB int from parseColor using the same state cases as getState1; states outside
     * 0 to 2 get grey.
     */
    fun getState2(context: Context): Int = when (state) {
        0 -> Color.parseColor("#D99107")
        1 -> Color.parseColor("#2478FF")
        2 -> Color.parseColor("#D21600")
        else -> Color.parseColor("#999999")
    }
}
