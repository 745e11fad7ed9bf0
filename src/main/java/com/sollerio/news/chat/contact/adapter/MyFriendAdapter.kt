/*
 * Binds sorted contacts as selectable rows: letter entries show an index header, and each row
 * shows an avatar, a name, a department-plus-post line and a selector icon that reflects the
 * entry's isSelected flag. A selector click first updates the item, then reports the row position
 * to the listener set through setOnItemClickListener, then rebinds the row so convert redraws it
 * from the updated item.
 */
package com.sollerio.news.chat.contact.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.utils.sortpin.ContactorBean

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 可选择的好友列表适配器
 *
 */
class MyFriendAdapter: BaseQuickAdapter<ContactorBean,BaseViewHolder>(R.layout.my_friend_list_item) {

    /**
     * JvmName gives the property accessors their own JVM names, so they do not clash with the
     * explicit setOnItemClickListener on the next line.
     */
    @get:JvmName("getItemSelClickListener") @set:JvmName("setItemSelClickListener")
    var onItemClickListener:OnItemClickListener?=null
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    override fun convert(helper: BaseViewHolder?, item: ContactorBean?) {
        val tvLetter=helper?.getView<TextView>(R.id.tvLetter)
        val ivSelected=helper?.getView<ImageView>(R.id.ivSelected)
        val civHeadView=helper?.getView<CircleImageView>(com.scio.news.R.id.civHeadView)
        val tvName=helper?.getView<TextView>(com.scio.news.R.id.tvName)
        val tvPost=helper?.getView<TextView>(R.id.tvPost)
        val lineView=helper?.getView<View>(com.scio.news.R.id.lineView)
        if (item!!.isLetter) {
            tvLetter?.visibility= View.VISIBLE
            lineView?.visibility = View.GONE
            tvLetter?.text=item.letter
        } else {
            tvLetter?.visibility= View.GONE
            lineView?.visibility = View.VISIBLE
        }
        if (civHeadView!=null){
            Glide.with(mContext).load(item.picture).error(R.mipmap.icon_user_head).into(civHeadView)
        }
        tvName?.text=item.content
        val deptName=item.officeName
        // An empty or null office name leaves only the post; otherwise both are joined by a space,
        // so Sales and Manager give "Sales Manager".
        if (TextUtils.isEmpty(deptName)){
            tvPost?.text=item.postName
        }else{
            tvPost?.text="$deptName ${item.postName}"
        }
        // Entries flagged isNoCanSel get a disabled selector with a fixed unselected image, so
        // taps on it are not delivered as clicks.
        if(item.isNoCanSel){
            ivSelected?.isEnabled=false
            ivSelected?.setImageResource(R.mipmap.favorite_unselected)
        }else{
            ivSelected?.isEnabled=true
            ivSelected?.setImageResource(R.drawable.sel_user_selector)
        }
        ivSelected?.isSelected=item.isSelected
        ivSelected?.setOnClickListener { view ->
            item.isSelected=!view.isSelected
            onItemClickListener?.onItemClick(helper!!.position)
            notifyItemChanged(helper.position)
        }
    }


    interface OnItemClickListener{
        fun onItemClick(position: Int)
    }

}
