/*
 * Binds each ArticleInfoBean to the common news row: title, an office-and-time line, an optional
 * cover and a play icon for type 5 items. Glide loads the cover and shows the list error image if
 * the load fails.
 */
package com.sollerio.news.publish.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.ArticleInfoBean
import com.gcssloop.widget.RCRelativeLayout

/**
 * 议事厅Adapter
 */

class ConferenceAdapter() : BaseQuickAdapter<ArticleInfoBean, BaseViewHolder>(R.layout.item_common_new) {
    override fun convert(helper: BaseViewHolder?, item: ArticleInfoBean?) {
        val tvTitle= helper!!.getView<TextView>(R.id.newTitle)
        val tvSourceTime= helper.getView<TextView>(R.id.newSourceTime)
        val ivPic= helper.getView<ImageView>(R.id.newPic)
        val ivPlay= helper.getView<ImageView>(R.id.ivPlay)
        val coverView=helper.getView<RCRelativeLayout>(R.id.coverView)

        val title = item!!.title
        tvTitle.text = title
        // Four spaces separate office name and time. A null part prints as "null" through string
        // concatenation.
        val sourceTime = item.officeName + "    "+item.publishTime
        tvSourceTime.text = sourceTime
        val img= item.imageCover
        // The cover shows only for non-empty text other than the literal "null". With a cover, the
        // title gets three lines and is cut with an ending ellipsis.
        if (!TextUtils.isEmpty(img) && "null" != img) {
            coverView.visibility = View.VISIBLE
            Glide.with(mContext).load(img).error(R.mipmap.icon_list_img_error).into(ivPic)
            tvTitle.setLines(3)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        } else {
            coverView.visibility = View.GONE
        }

        //点播视频
        if(item.type==5){
            ivPlay.visibility=View.VISIBLE
        }else{
            ivPlay.visibility=View.GONE
        }
    }
}
