/*
 * Shows picked local image files plus one add-placeholder cell and allows at most six uploads.
 * Image cells load their file path through Glide and fall back to the add icon if loading fails.
 * The delete button appears only on image cells and passes the row position to the onDel
 * constructor callback. Tapping the add cell calls onAddClick while under the limit, and tapping
 * an image calls onDetial with its path.
 */
package com.sollerio.news.setting.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.setting.model.ImageInfoBean
import com.hyphenate.easeim.common.utils.ToastUtils
import java.io.File

class ImageAdapter(var onDel:(Int) -> Unit) : BaseQuickAdapter<ImageInfoBean, BaseViewHolder>(R.layout.image_list_item) {

    interface OnImageAddClickListener {
        fun onDetial(position: Int,url:String)
        fun onAddClick(position: Int)
    }

    /**
     * When no listener is set, taps on the add cell and on images do nothing.
     */
    private var listener: OnImageAddClickListener? = null

    override fun convert(helper: BaseViewHolder, item: ImageInfoBean?) {
        val img = helper.getView<ImageView>(R.id.ivImag)
        val isAdd = item!!.isAdd
        if (isAdd) {
            img?.setImageResource(R.mipmap.icon_add_img)
        } else if (img != null) {
            Glide.with(mContext).load(File(item.img))
                    .error(R.mipmap.icon_add_img).into(img)
        }
        // The delete icon is visible on image cells and hidden on the add cell.
        helper.setGone(R.id.del,!isAdd)
        helper.getView<View>(R.id.del).setOnClickListener {
            onDel.invoke(helper.adapterPosition)
        }
        img?.setOnClickListener {
            val position = helper.adapterPosition
            if (item.isAdd) {
                // itemCount includes the add cell, so five images plus the add cell gives 6 and
                // adding is allowed, while six images plus the add cell gives 7 and shows the
                // limit toast.
                if(itemCount<=6){
                    listener?.onAddClick(position)
                }  else {
                    ToastUtils.showToast("最多上传6张")
                }
            } else {
                listener?.onDetial(position,item.img)
            }
        }
    }

    fun setOnImageAddClickListener(listener: OnImageAddClickListener) {
        this.listener = listener
    }
}
