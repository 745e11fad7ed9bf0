/*
 * Binds each ArticleCategoryBean to a mini-video header row with an optional cover, a title, a
 * source line and a play icon for type 5. The item is read through safe calls, so a null item
 * yields null fields instead of failing at item access.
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

class MiniVideoAdapter : BaseQuickAdapter<ArticleCategoryBean, BaseViewHolder>(R.layout.item_mini_video_header) {

    override fun convert(helper: BaseViewHolder?, item: ArticleCategoryBean?) {
        val ivPic = helper!!.getView<ImageView>(R.id.newPic)
        val tvTitle = helper.getView<TextView>(R.id.newTitle)
        val tvSourceTime = helper.getView<TextView>(R.id.newSourceTime)
        val play = helper.getView<ImageView>(R.id.ivPlay)
        val coverView = helper.getView<RCRelativeLayout>(R.id.coverView)

        val img = item?.imageCover
        // The cover shows only for non-empty text other than "null". maxLines caps the title at
        // three lines with an ellipsis and still lets shorter titles use fewer lines.
        if (!TextUtils.isEmpty(img) && "null" != img) {
            coverView.visibility = View.VISIBLE
            Glide.with(mContext).load(img).error(R.mipmap.icon_list_img_error).into(ivPic)
            tvTitle.maxLines = 3
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        } else {
            coverView.visibility = View.GONE
        }


        val title = item?.title
        // The title and the source line both follow the title's language. They use Georgia when
        // isChineseText rejects the title and the default typeface otherwise.
        if(!RegularUtil.isChineseText(title)){
            tvTitle?.typeface=TypefaceUtil.getGeorgiaFont(mContext)
            tvSourceTime.typeface=TypefaceUtil.getGeorgiaFont(mContext)
        } else {
            tvTitle.typeface = Typeface.DEFAULT
            tvSourceTime.typeface = Typeface.DEFAULT
        }
        tvTitle.text = title
        val officeName = item?.officeName
        val time = item?.publishTime
        // The source line uses the first non-empty of office name and source. Office "A" with time
        // "T" shows "A    T". Source "B" shows "来源：B    T". With neither, only the time shows.
        if (!TextUtils.isEmpty(officeName)) {
            tvSourceTime.text = "${item?.officeName}    $time"
        } else {
            val source = item?.source
            if (!TextUtils.isEmpty(source)) {
                tvSourceTime.text = "来源：$source    $time"
            } else {
                tvSourceTime.text = time
            }
        }
        val type = item?.type

        // A null type hides the play icon, the same as any value other than 5.
        if (type != null && type == 5) {
            play.visibility = View.VISIBLE
        } else {
            play.visibility = View.GONE
        }
    }

}
