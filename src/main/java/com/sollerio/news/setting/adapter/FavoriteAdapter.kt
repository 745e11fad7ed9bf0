/*
 * Binds saved-article entries into list rows that show the title and saved time, with a selection
 * toggle that appears only in edit mode. setEditor switches the mode and rebinds every row.
 * Tapping a toggle flips that item's isSelected flag, reports the new state and the row position
 * through the listener, and then rebinds all rows so the icons match the items.
 */
package com.sollerio.news.setting.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.mine.model.CollectBean

class FavoriteAdapter : BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.item_favorite_bean) {
    /**
     * Assigning this directly does not redraw rows that are already shown; setEditor also triggers
     * a rebind.
     */
    var isEdit = false

    interface OnCheckListener {
        fun onCheck(isChecked: Boolean, position: Int)
    }

    var listener: OnCheckListener? = null

    /**
     * Wraps the lambda in an OnCheckListener and replaces any listener set before.
     */
    fun setListener(block: (Boolean, Int) -> Unit) {
        listener = object : OnCheckListener {
            override fun onCheck(isChecked: Boolean, position: Int) = block(isChecked, position)
        }
    }


    override fun convert(helper: BaseViewHolder, item: CollectBean?) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val isSelected = helper.getView<ImageView>(R.id.isSelected)
        if (isEdit) {
            isSelected.visibility = View.VISIBLE
            isSelected.setSelected(item!!.isSelected)
            isSelected.setOnClickListener {
                // The view's selected state was copied from the item when the row was bound, so
                // its inverse is the item's new state.
                val checked = !it.isSelected
                item.isSelected = checked
                listener?.run {
                    // The position is read when the click happens, so it reflects any rows that
                    // moved after this row was bound.
                    val adapterPosition = helper.adapterPosition
                    listener?.onCheck(checked, adapterPosition)
                }
                // Rebinding every row reapplies each item's isSelected to its toggle icon.
                notifyDataSetChanged()
            }
        } else {
            isSelected.setVisibility(View.GONE)
        }
        val string = item?.title
        // Chinese titles use the Song font, all others Georgia
        if (!RegularUtil.isChineseText(string)) {
            tvTitle?.typeface = TypefaceUtil.getGeorgiaFont(mContext)
            tvTime?.typeface = TypefaceUtil.getGeorgiaFont(mContext)
        } else {
            tvTitle?.typeface = TypefaceUtil.getSongFont(mContext)
            tvTime?.typeface = TypefaceUtil.getSongFont(mContext)
        }
        tvTitle?.text = string
        tvTime?.text = "收藏时间：" + item?.publishTime
    }

    fun setEditor(isEditor: Boolean) {
        isEdit = isEditor
        notifyDataSetChanged()
    }
}
