/*
 * Binds each PhotoBaen into an item_photo row: the title, the count followed by 张, and the cover
 * picture. Glide loads the picture from imageCover and shows the banner error icon if loading
 * fails.
 */
package com.sollerio.news.data.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.PhotoBaen

// 圖片
class PhotoAdapter : BaseQuickAdapter<PhotoBaen, BaseViewHolder>(R.layout.item_photo) {

    override fun convert(helper: BaseViewHolder, item: PhotoBaen) {
        val photoTitle = helper.getView<TextView>(R.id.photo_title)
        val photoNO = helper.getView<TextView>(R.id.photo_no)
        val photo = helper.getView<ImageView>(R.id.photo)

        photoTitle.text = item.title
        // With a count of 12, the label reads "12张".
        photoNO.text = "${item.count}张"
        // 图片
        Glide.with(mContext).load(item.imageCover)
            .error(R.mipmap.icon_banner_img_error)
            .into(photo)
    }
}
