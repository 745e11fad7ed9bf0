/*
 * Shows each office name with a member count in parentheses. The count comes from the userNum text
 * or, when that text is empty or zero, from officeUserSumNum.
 */
package com.sollerio.news.chat.contact.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.OrgOfficeBean

/**
 * 报送组织机构适配器
 */
class PublishAllOrganizationAdapter: BaseQuickAdapter<OrgOfficeBean,BaseViewHolder>(R.layout.publish_all_organization_list_item) {
    override fun convert(helper: BaseViewHolder?, item: OrgOfficeBean?) {

        val tvOffceName=helper?.getView<TextView>(R.id.tvItemView)
        val officeName=item?.officeName
        val userNumText=item?.userNum
        var userNum=0
        // Empty text leaves the count at 0, so userNum "" with officeUserSumNum 12 shows
        // "Name(12)", while both being zero shows the bare name.
        if (userNumText!!.isNotEmpty()){
            userNum=userNumText.toInt()
        }
        if (userNum==0){
            userNum=item!!.officeUserSumNum
        }
        if (userNum>0){
            tvOffceName?.text="${officeName}(${userNum})"
        }else{
            tvOffceName?.text="${officeName}"
        }

    }
}
