/*
 * Binds frequently used contacts to rows that show a Glide-loaded avatar, with a default head
 * image when loading fails, plus the username and office name.
 */
package com.sollerio.news.chat.contact.adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.login.model.IMUserBean

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 常用联系人adapter
 *
 */
class OftenContactListAdapter :
    BaseQuickAdapter<IMUserBean, BaseViewHolder>(R.layout.item_often_contact_list) {

    override fun convert(helper: BaseViewHolder?, item: IMUserBean?) {
        // Each lookup uses !!, so a null item or a row layout missing any of these views fails at
        // bind time.
        val igMain = helper?.getView<CircleImageView>(R.id.ig_main)!!
        val name = helper?.getView<TextView>(R.id.tv_name)!!
        val position = helper?.getView<TextView>(R.id.tv_position)!!
        Glide.with(mContext).load(item!!.picture).error(R.mipmap.icon_user_head).into(igMain)
        name.setText(item.username)
        position.setText(item.officeName)

    }

}
