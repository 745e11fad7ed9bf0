/*
 * Lists strings in cus_add_friend_list_item rows without binding any item value, so each row shows
 * the layout exactly as inflated.
 */
package com.sollerio.news.chat.contact.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R

class CusAddFriendAdapter: BaseQuickAdapter<String,BaseViewHolder>(R.layout.cus_add_friend_list_item) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
