/*
 * Shows each ArticleCategoryBean's cover in a picture row. Glide loads imageCover and falls back
 * to the list error image if the load fails. No other field is bound.
 */
package com.sollerio.news.publish.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.ArticleCategoryBean

//图片详情
class PicIntroAdapter : BaseQuickAdapter<ArticleCategoryBean, BaseViewHolder>(R.layout.item_pic) {

    override fun convert(helper: BaseViewHolder?, item: ArticleCategoryBean?) {
        val ivPic = helper!!.getView<ImageView>(R.id.iv_pic)
        val img=item!!.imageCover
        Glide.with(mContext).load(img).error(R.mipmap.icon_list_img_error).into(ivPic)
    }


}
