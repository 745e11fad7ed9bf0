/*
 * Binds ConferenceUserBean items into participant rows: a label joining username and postName with
 * a hyphen, a Glide-loaded avatar that falls back to a default profile image, and a status marker
 * with grey name text for users who are not selected.
 */
package com.sollerio.news.notice.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.ParticipantsListItemBinding
import com.sollerio.news.notice.model.ConferenceUserBean

class ParticipantsAdapter : BaseQuickAdapter<ConferenceUserBean, DataBinddingViewHolder>(R.layout.participants_list_item){

    override fun convert(
        helper: DataBinddingViewHolder?,
        item: ConferenceUserBean?
    ) {
        val binding = helper?.viewDataBinding as ParticipantsListItemBinding

        binding.tvName.text = "${item?.username}-${item?.postName}"

        // A select of 1 hides the status view and uses the darker 333333 colour; any other value,
        // null included, shows the status view and uses the lighter 999999 grey.
        if(item?.select != 1){
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999))
        }else{
            binding.tvStatus.visibility = View.GONE
            binding.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333))
        }

        Glide.with(mContext)
            .load(item?.picture)
            .error(R.mipmap.ic_user_profile)
            .into(binding.civHeadView)
    }
}
