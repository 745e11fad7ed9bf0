/*
 * Binds each PhotoBaen into an item_photo_view cell that shows only one picture. Glide loads it
 * from imageUrl rather than from the cover, and no error image is set.
 */
package com.sollerio.news.data.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.PhotoBaen

// 图片 单条
class PhotoItemAdapter : BaseQuickAdapter<PhotoBaen, BaseViewHolder>(R.layout.item_photo_view) {

    override fun convert(helper: BaseViewHolder, item: PhotoBaen) {
        val photo = helper.getView<ImageView>(R.id.photo)

        Glide.with(mContext).load(item.imageUrl).into(photo)
    }
}
