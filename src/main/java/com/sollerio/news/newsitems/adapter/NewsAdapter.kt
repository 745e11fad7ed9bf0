/*
 * Binds one article into a row of the news list: it shows or hides the cover image, sets the title
 * and a source/time line, and shows a play icon for one article type. The title and the source
 * text each get Typeface.DEFAULT when RegularUtil.isChineseText accepts them, and the font from
 * TypefaceUtil.getGeorgiaFont otherwise. Every field is read through safe calls, so a null item
 * still binds and leaves the texts empty.
 */
package com.sollerio.news.newsitems.adapter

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
import com.sollerio.news.publish.model.ArticleInfoBean
import com.gcssloop.widget.RCRelativeLayout

class NewsAdapter : BaseQuickAdapter<ArticleInfoBean, BaseViewHolder>(R.layout.item_common_new) {
    override fun convert(helper: BaseViewHolder, item: ArticleInfoBean?) {
        val pic = helper.getView<ImageView>(R.id.newPic);
        val tv_title = helper.getView<TextView>(R.id.newTitle);
        val newSourceTime = helper.getView<TextView>(R.id.newSourceTime);
        val ivPlay = helper.getView<ImageView>(R.id.ivPlay);
        val coverView = helper.getView<RCRelativeLayout>(R.id.coverView);
        val type = item?.type
        val cover = item?.imageCover;

        // The cover is hidden when it is null, empty, or the literal text "null". Only rows with a
        // cover get the three-line, end-ellipsized title.
        if (!TextUtils.isEmpty(cover) && "null" != cover) {
            coverView.visibility = View.VISIBLE
            // If loading fails, the row shows the icon_list_img_error placeholder.
            Glide.with(mContext).load(cover).error(R.mipmap.icon_list_img_error).into(pic)
            tv_title.maxLines = 3
            tv_title.ellipsize = TextUtils.TruncateAt.END
        } else {
            coverView.visibility = View.GONE
        }
        var title = item?.title?.trim()
        if (RegularUtil.isChineseText(title)) {
            tv_title.typeface = Typeface.DEFAULT
        } else {
            tv_title.typeface = TypefaceUtil.getGeorgiaFont(mContext)
        }
        tv_title.text = title

        // The second line uses officeName if present, else source with the label prefix, else
        // publishTime alone. A null publishTime becomes "" inside the combined strings.
        var publishTime = item?.publishTime;
        var officeName = item?.officeName;
        if (!TextUtils.isEmpty(officeName)) {
            if (RegularUtil.isChineseText(officeName)) {
                newSourceTime.typeface = Typeface.DEFAULT
            } else {
                newSourceTime.typeface = TypefaceUtil.getGeorgiaFont(mContext)
            }
            newSourceTime.text = "$officeName    ${publishTime ?: ""}";
        } else {
            var source = item?.source;
            if (!TextUtils.isEmpty(source)) {
                if (RegularUtil.isChineseText(source)) {
                    newSourceTime.typeface = Typeface.DEFAULT
                } else {
                    newSourceTime.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                }
                newSourceTime.text = "来源：$source    ${publishTime ?: ""}"
            } else {
                newSourceTime.typeface = Typeface.DEFAULT
                // With neither name nor source, this may set null text when publishTime is also
                // null.
                newSourceTime.text = publishTime
            }
        }

        // Only type 5 shows the play overlay. Every other value, including a null item, hides it.
        if (type != 5) {
            ivPlay.visibility = View.GONE
        } else {
            ivPlay.visibility = View.VISIBLE
        }

    }
}
