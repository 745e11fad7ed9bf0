/*
 * Binds recommended news items to the common news row: an optional cover, a title, an
 * office-and-time line and a play icon for type 5 items. Each text view gets Georgia or the
 * default typeface, chosen through RegularUtil.isChineseText.
 */
package com.sollerio.news.publish.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.publish.model.ArticleCategoryBean
import com.gcssloop.widget.RCRelativeLayout

//推荐新闻
class RecommendNewsAdapter : BaseQuickAdapter<ArticleCategoryBean, BaseViewHolder>(R.layout.item_common_new) {
    override fun convert(helper: BaseViewHolder?, item: ArticleCategoryBean?) {
        val ivPic = helper!!.getView<ImageView>(R.id.newPic)
        val ivPlay = helper!!.getView<ImageView>(R.id.ivPlay)
        val coverView=helper!!.getView<RCRelativeLayout>(R.id.coverView)
        val tvTitle = helper.getView<TextView>(R.id.newTitle)
        val tvSourceTime = helper.getView<TextView>(R.id.newSourceTime)
        val img=item?.imageCover
        // The cover shows only for non-empty text other than the literal "null". With a cover, the
        // title takes three lines, ellipsized at the end.
        if(!TextUtils.isEmpty(img) && "null" != img){
            coverView.visibility=View.VISIBLE
            Glide.with(mContext).load(img).into(ivPic)
            tvTitle.setLines(3)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        }else{
            coverView.visibility=View.GONE
        }
        val title=item?.title
        if(!RegularUtil.isChineseText(title)){
            tvTitle.typeface=TypefaceUtil.getGeorgiaFont(mContext)
        }else{
            tvTitle.typeface=Typeface.DEFAULT
        }
        tvTitle.text=title
        val officeName=item?.officeName
        val time=item?.publishTime
        // The source line uses Georgia only when isChineseText rejects both office name and time.
        // If either passes, the default typeface is used.
        if(!RegularUtil.isChineseText(officeName) && !RegularUtil.isChineseText(time)){
            tvSourceTime.typeface=TypefaceUtil.getGeorgiaFont(mContext)
        }else{
            tvSourceTime.typeface=Typeface.DEFAULT
        }
        // Four spaces separate office name and time. A null part prints as an empty string.
        tvSourceTime.text="${officeName ?: ""}    ${time ?: ""}"
        // A null item makes item?.type null, which is not 5, so the play icon hides.
        if(item?.type==5){
            ivPlay.visibility=View.VISIBLE
        }else{
            ivPlay.visibility=View.GONE
        }
    }
}
