/*
 * Binds NoticeBean items into important-notice rows: an unread dot for any isRead other than 1,
 * the push time formatted as month, day, hour and minute, and the content. It keeps no state of
 * its own and exposes no click callbacks.
 */
package com.sollerio.news.notice.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.ImprotantNoticeListItemBinding
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.utils.DateTimeUtils

class ImportantNoticeAdapter : BaseQuickAdapter<NoticeBean, DataBinddingViewHolder>(R.layout.improtant_notice_list_item){

    override fun convert(
        helper: DataBinddingViewHolder?,
        item: NoticeBean?
    ) {
        val binding = helper?.viewDataBinding as ImprotantNoticeListItemBinding

        if (item?.isRead != 1) {
            binding.msgNitifyView.visibility = View.VISIBLE
        } else {
            binding.msgNitifyView.visibility = View.GONE
        }

        binding.tvDateTime.text = item?.let { DateTimeUtils.dateFormat(it.pushTime,"MM月dd日 HH:mm") }
        binding.tvContent.text = item?.content
    }
}
