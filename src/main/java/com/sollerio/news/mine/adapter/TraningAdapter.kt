/*
 * Shows training items in the recommend text layout with a cover image, a title of at most two
 * lines and a publish date. Both the font and the date format follow whether the title is Chinese
 * text.
 */
package com.sollerio.news.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.BaseApp
import com.sollerio.news.R
import com.sollerio.news.mine.model.TrainItemBean
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils

class TraningAdapter : BaseQuickAdapter<TrainItemBean, BaseViewHolder>(R.layout.item_recommend_text2_layout) {
    override fun convert(helper: BaseViewHolder?, item: TrainItemBean?) {

        // setGone with false hides the view, so the divider line and play icon never show in these
        // rows.
        helper?.setGone(com.scio.news.R.id.rootLineView, false)

        helper?.setGone(com.scio.news.R.id.ivPlay, false)

        val newtitle = helper?.getView<TextView>(R.id.newTitle)
        val newPic = helper?.getView<ImageView>(R.id.newPic)
        // If the cover cannot be loaded, icon_list_img_error is shown in its place.
        GlideUtils.loadUrl(mContext, item?.imageCover,R.mipmap.icon_list_img_error,newPic)
        val tvSource = helper?.getView<TextView>(R.id.newSourceTime)
        val name = item?.themeName
        newtitle?.text = name
        newtitle?.maxLines = 2
        newtitle?.ellipsize = TextUtils.TruncateAt.END
        // A non-Chinese title gets Georgia on both the title and the date plus an English date. A
        // Chinese title gets the song font and a year-month-day date.
        val isChinese =  RegularUtil.isChineseText(name)
        if (!isChinese){
            newtitle?.typeface = TypefaceUtil.getGeorgiaFont(mContext)
            tvSource?.typeface = TypefaceUtil.getGeorgiaFont(mContext)
            tvSource?.text =  DateTimeUtils.getEnDate(item?.publishDate)
        }else{
            newtitle?.typeface = BaseApp.getSongFont()
            tvSource?.typeface = BaseApp.getSongFont()
            tvSource?.text =   DateTimeUtils.getDateYMD(item?.publishDate)
        }

    }

}
