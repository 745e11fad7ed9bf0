/*
 * Binds sorted contact entries to friend_list_item rows: entries flagged as letters show an index
 * header with the letter, and the others show a divider line. Every row loads the avatar with
 * Glide, falling back to a default head image, and shows the entry's content as the name.
 */
package com.sollerio.news.chat.contact.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.utils.sortpin.ContactorBean

import de.hdodenhof.circleimageview.CircleImageView

/**
 *  好友信息适配器
 *
 */
class FriendAdapter :BaseQuickAdapter<ContactorBean, BaseViewHolder>(R.layout.friend_list_item){

    override fun convert(helper: BaseViewHolder?, item: ContactorBean?) {
        val llytSort=helper?.getView<View>(R.id.llyt_sort)!!
        val lineView=helper?.getView<View>(com.scio.news.R.id.lineView)
        val civHeadView=helper?.getView<CircleImageView>(com.scio.news.R.id.civHeadView)
        // Both branches set header and divider visibility, so recycled rows do not keep the state
        // of a previous entry.
        if (item!!.isLetter) {
            llytSort.visibility= View.VISIBLE
            helper.setText(R.id.tv_letter,item.letter)
            lineView!!.visibility = View.GONE
        } else {
            llytSort.visibility= View.GONE
            lineView!!.visibility = View.VISIBLE
        }
        Glide.with(mContext).load(item.picture).error(R.mipmap.icon_user_head).into(civHeadView!!)
        helper.setText(com.scio.news.R.id.tvName, item.content)
    }
}
