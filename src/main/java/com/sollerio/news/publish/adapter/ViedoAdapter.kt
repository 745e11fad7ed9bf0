/*
 * Binds each ArticleInfoBean to a video row. Glide loads imageCover into the cover and falls back
 * to the banner error image. The title shows in Georgia when isChineseText rejects it and in the
 * default typeface otherwise.
 */
package com.sollerio.news.publish.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.publish.model.ArticleInfoBean

class ViedoAdapter : BaseQuickAdapter<ArticleInfoBean, BaseViewHolder>(R.layout.item_video) {
    override fun convert(helper: BaseViewHolder?, item: ArticleInfoBean?) {
        val cover = helper!!.getView<ImageView>(R.id.iv_cover)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // item!! throws on a null entry, and the later plain item accesses rely on the non-null
        // smart cast it gives.
        Glide.with(mContext).load(item!!.imageCover).error(R.mipmap.icon_banner_img_error).into(cover)
        val title = item.title
        if (!RegularUtil.isChineseText(title)) {
            tvTitle.typeface = TypefaceUtil.getGeorgiaFont(mContext)
        } else {
            tvTitle.typeface = Typeface.DEFAULT
        }
        tvTitle.text = title
    }
}
