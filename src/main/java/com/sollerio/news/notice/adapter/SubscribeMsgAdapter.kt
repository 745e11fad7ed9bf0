/*
 * Binds NoticeBean subscription messages into rows that show the time, content, an optional cover,
 * the publisher's avatar and mpName. Both images are loaded by putting the oss_url from
 * ConfigManager's app config in front of the item's relative path.
 */
package com.sollerio.news.notice.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.databinding.SubscribeMsgListItemBinding
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.utils.DateTimeUtils

class SubscribeMsgAdapter : BaseQuickAdapter<NoticeBean, DataBinddingViewHolder>(R.layout.subscribe_msg_list_item){

    override fun convert(
        helper: DataBinddingViewHolder?,
        item: NoticeBean?
    ) {
        val binding = helper?.viewDataBinding as SubscribeMsgListItemBinding
        binding.tvDateTime.text = item?.let { DateTimeUtils.dateFormat(it.pushTime,"MM月dd日 HH:mm") }
        binding.tvContent.text = item?.content

        val pic = item?.pic

        // An empty or null pic hides the cover and skips loading it, so only items with a picture
        // take up image space.
        if(TextUtils.isEmpty(pic)){
            binding.ivCover.visibility = View.GONE
        }else{
            binding.ivCover.visibility = View.VISIBLE
            val url = ConfigManager.getInstance().appConfigBean?.configVOS?.oss_url + pic
            Glide.with(mContext)
                .load(url)
                .error(R.mipmap.icon_list_img_error)
                .into(binding.ivCover)
        }

        // Unlike the cover, the avatar is requested for every row, and icon_scio is shown when the
        // load fails.
        val baseUrl = ConfigManager.getInstance().appConfigBean?.configVOS?.oss_url + item?.mpAvatarUrl

        Glide.with(mContext)
            .load(baseUrl)
            .error(R.mipmap.icon_scio)
            .into(binding.ivLogo)

        binding.tvTitle.text = item?.mpName
    }
}
