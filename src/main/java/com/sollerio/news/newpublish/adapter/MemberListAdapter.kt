/*
 * Shows meeting members with an icon reflecting isSelect and isEnter, and splits taps between
 * local deselection and a caller callback.
 */
package com.sollerio.news.newpublish.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.MemberListModel
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class MemberListAdapter(var onClick: (Int,MemberListModel) -> Unit) : BaseQuickAdapter<MemberListModel,BaseViewHolder>(R.layout.item_select_member_layout){
    override fun convert(helper: BaseViewHolder, item: MemberListModel) {
        helper.setText(com.scio.news.R.id.username,item.username)
            .setText(R.id.postName,item.postName)
            .setGone(R.id.isPress,item.isPress == "1")
        val view = helper.getView<ImageView>(R.id.img)
        if (item.isSelect == "1"){//可选
            GlideUtils.loadUrl(mContext, if (item.isEnter) R.mipmap.favorite_selected else R.mipmap.icon_yiqing_meets_nor, view)
        }else{//显示不可选
            GlideUtils.loadUrl(mContext, R.mipmap.favorite_unselected, view)
        }
        helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
            // Unselectable rows (isSelect "0") only show a toast and never reach onClick.
            if (item.isSelect =="0"){
                ToastUtils.showToast("当前人员不可选")
                return@setOnClickListener
            }
            // Deselecting happens here: isEnter is always false after the flip, so the unselected
            // icon is loaded. Selecting is left to onClick. This adapter never sets isEnter to
            // true itself, so the icon changes only when the caller updates the item and rebinds.
            if (item.isEnter){
                item.isEnter = !item.isEnter
                GlideUtils.loadUrl(mContext, if (item.isEnter) R.mipmap.favorite_selected else R.mipmap.icon_yiqing_meets_nor, view)
            }else{
                onClick(helper.adapterPosition,item)
            }
        }
    }
}
