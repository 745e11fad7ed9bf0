/*
 * Fills each banner page with a TopArticleBean's cover and title, and passes a tap on the page to
 * block with that bean. The banner library takes the page layout from getLayoutId and calls
 * bindData for each page it shows. The context given to the constructor serves both Glide and the
 * font lookup.
 */
package com.sollerio.news.publish.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.publish.model.TopArticleBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ConferenceBannerAdapter(private val context: Context, var block: (TopArticleBean) -> Unit) : BaseBannerAdapter<TopArticleBean>() {

    override fun bindData(holder: BaseViewHolder<TopArticleBean>?, data: TopArticleBean?, position: Int, pageSize: Int) {
        val banner = holder?.itemView?.findViewById<ImageView>(R.id.banner_img)
        val tvTitle = holder?.itemView?.findViewById<TextView>(R.id.header)
        val coverView = holder?.itemView?.findViewById<FrameLayout>(R.id.contentView)
        val img = data!!.imageCover
        val title = data.title
        // Titles that isChineseText rejects get Georgia. Others get the default typeface, which is
        // set explicitly so a reused page does not keep an earlier font.
        if(!RegularUtil.isChineseText(title)){
            tvTitle?.typeface=TypefaceUtil.getGeorgiaFont(context)
        } else {
            tvTitle?.typeface = Typeface.DEFAULT
        }
        tvTitle?.text = title
        banner?.let { Glide.with(context).load(img).error(R.mipmap.icon_banner_img_error).into(it) }
        // The listener captures this call's data, so a tap reports the bean last bound to the
        // page.
        holder?.itemView?.setOnClickListener {
            block(data)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.conference_banner
    }
}
