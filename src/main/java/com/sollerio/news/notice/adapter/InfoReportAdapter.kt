/*
 * Binds NoticeBean items into report rows that show the content, the formatted push time and a
 * fill-status label. It keeps no state and exposes no callbacks.
 */
package com.sollerio.news.notice.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.InfoReportListItemBinding
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.utils.DateTimeUtils

class InfoReportAdapter : BaseQuickAdapter<NoticeBean, DataBinddingViewHolder>(R.layout.info_report_list_item){

    override fun convert(
        helper: DataBinddingViewHolder?,
        item: NoticeBean?
    ) {
        val binding = helper?.viewDataBinding as InfoReportListItemBinding

        binding.tvContent.text = item?.content
        binding.tvDateTime.text = item?.let { DateTimeUtils.dateFormat(it.pushTime,"MM月dd日 HH:mm") }

        // Only an isOperation of 1 shows the fixed filled label; any other value shows the
        // bd_now_write string resource instead.
        if(item!!.isOperation == 1){
            binding.tvNowWrite.text = "已填写"
        } else {
            binding.tvNowWrite.setText(R.string.bd_now_write)
        }
    }
}
