/*
 * Binds an ArticleInfoBean into an item_common_new row: the title, the office name and publish
 * time on one line, an optional cover picture, and a play icon for videos.
 */
package com.sollerio.news.data.adapter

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
 * 公共头条的Adapter
 */
class SpokeMenuAdapter : BaseQuickAdapter<ArticleInfoBean, BaseViewHolder>(R.layout.item_common_new) {

    override fun convert(helper: BaseViewHolder, item: ArticleInfoBean) {
        val title = helper.getView<TextView>(R.id.newTitle)
        val source_time = helper.getView<TextView>(R.id.newSourceTime)
        val newPic = helper.getView<ImageView>(R.id.newPic)
        val iv_play = helper.getView<ImageView>(com.scio.news.R.id.ivPlay)
        val cover_view = helper.getView<RCRelativeLayout>(com.scio.news.R.id.coverView)

        title.text = item.title
        source_time.text =item.officeName + "    " + item.publishTime

        val pic = item.imageCover

        // An empty or null cover, or the literal text "null", counts as no picture, and then the
        // whole cover frame is hidden.
        if(!TextUtils.isEmpty(pic) && "null" != pic){
            cover_view.visibility = View.VISIBLE
            Glide.with(mContext).load(pic).into(newPic)
            // When a picture sits beside it, the title is capped at three lines and cut off at the
            // end with an ellipsis.
            title.setLines(3)
            title.ellipsize= TextUtils.TruncateAt.END
        }else{
            cover_view.visibility = View.GONE
        }

        // 类型 5 为视频，显示播放图标
        if(item.type == 5){
           iv_play.visibility = View.VISIBLE
        }else{
            iv_play.visibility = View.GONE
        }
    }
}
