/*
 * Shows each chat group's name and adds the member count in parentheses when it is above zero, so
 * a group of 5 reads "Name(5)"; a count of zero shows only the name.
 */
package com.sollerio.news.chat.contact.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.hyphenate.chat.EMGroup

/**
 * 我的群聊适配器
 */
class MyGroupListAdapter: BaseQuickAdapter<EMGroup,BaseViewHolder>(R.layout.my_group_chat_list_item) {
    override fun convert(helper: BaseViewHolder?, item: EMGroup?) {
        val tvOffceName=helper?.getView<TextView>(R.id.tvGroupName)
        var memberCount=item?.memberCount
        if (memberCount!!>0){
            tvOffceName?.text="${item?.groupName}(${item?.memberCount})"
        }else{
            tvOffceName?.text=item?.groupName
        }

    }
}
