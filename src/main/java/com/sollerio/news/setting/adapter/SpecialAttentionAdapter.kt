/*
 * Lists followed users through data binding, with one avatar, name and delete button per row. The
 * delete button reports the user's concernedId and row position to an optional listener.
 */
package com.sollerio.news.setting.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.AttentionBean
import com.sollerio.news.databinding.SpecialAttentionListItemBinding

class SpecialAttentionAdapter : BaseQuickAdapter<AttentionBean, DataBinddingViewHolder>(R.layout.special_attention_list_item ) {
    var listener: OnDeleteItemListener? = null
    interface OnDeleteItemListener {
        fun onDelete(id: Long, position: Int)
    }

    override fun convert(helper: DataBinddingViewHolder, item: AttentionBean?) {
        val  binding = helper.viewDataBinding as SpecialAttentionListItemBinding
        // Loads the avatar from the picture URL and shows the default head icon if loading fails.
        Glide.with(mContext).load(item?.picture).error(R.mipmap.icon_user_head).into(binding.civHeadView as ImageView)
        binding.tvName.text = item?.username
        binding.ivDelete.setOnClickListener {
            // Nothing is reported when the item or the listener is null.
            item?.let { concernedId ->
                listener?.onDelete(concernedId.concernedId, helper.position)
            }
        }
    }
}
