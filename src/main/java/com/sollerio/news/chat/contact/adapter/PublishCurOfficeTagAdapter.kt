/*
 * Draws a chain of office tags in which each tag before the last is blue with a trailing
 * next-arrow, and the last tag is grey with no arrow, marking the current office.
 */
package com.sollerio.news.chat.contact.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.R

/**
 * 当前组织机构显示标签适配器
 */
class PublishCurOfficeTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.publish_office_list_item) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

        val tvRelease = helper?.getView<TextView>(R.id.tvItemView)
        //当前项行标
        val curPosition = helper?.adapterPosition
        //最后一项行标
        val lastPosition = itemCount - 1
        //如果当前项不是最后一项
        if(curPosition!=lastPosition){
            tvRelease?.setTextColor(ContextCompat.getColor(mContext,R.color.color_1959C9))
            tvRelease?.setPadding(ScreenUtil.dp2px(mContext,10f), ScreenUtil.dp2px(mContext,10f), 0, ScreenUtil.dp2px(mContext,10f))
            tvRelease?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(mContext,R.mipmap.ic_next),
                null
            )
            //最后一项移除箭头图形
        } else {
            // Colour, icon and padding are reset in both branches, because a recycled view may
            // last have shown the other style.
            tvRelease?.setTextColor(ContextCompat.getColor(mContext,R.color.color_8A8A8A))
            tvRelease?.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null)
            tvRelease?.setPadding(0, 0, ScreenUtil.dp2px(mContext,20f),0)
        }
        tvRelease?.text = item
    }
}
