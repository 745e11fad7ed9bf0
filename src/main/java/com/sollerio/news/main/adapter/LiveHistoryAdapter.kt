/*
 * Lists past live broadcasts and switches between browsing and multi-select editing by type. In
 * TYPE_DEFAULT the selection icon is hidden, and a row tap opens the article details screen with
 * the item's id. In TYPE_EDIT the icon mirrors the item's isSel, and a tap flips it, reports the
 * new state to the listener and redraws the whole list. The broadcast label stays hidden in both
 * modes.
 */
package com.sollerio.news.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.model.VideoQABean
import com.sollerio.news.newpublish.VideoArticleDetailsActivity

/**
 * 直播历史列表
 */

class LiveHistoryAdapter(@set:JvmName("setTypeValue") var type: Int): BaseQuickAdapter<VideoQABean,BaseViewHolder>(R.layout.live_history_list_item) {
    /**
     * Renamed JVM setters, here and on type, keep these properties from clashing with setListener
     * and setType.
     */
    @set:JvmName("setListenerValue")
    var listener: OnItemChangeListener? = null
    fun setListener(l: OnItemChangeListener?) { listener = l }
    fun setType(t: Int) { type = t }
    override fun convert(helper: BaseViewHolder?, item: VideoQABean?) {
        val ivSel = helper?.getView<ImageView>(R.id.ivSel)
        val tvTime = helper?.getView<TextView>(R.id.tvTime)
        val tvTitle = helper?.getView<TextView>(R.id.tvTitle)
        val tvBroadcast = helper?.getView<TextView>(R.id.tvBroadcast)
        if (type == TYPE_DEFAULT){
            ivSel?.visibility = View.GONE
            tvBroadcast?.visibility = View.GONE
        }else {
            ivSel?.visibility = View.VISIBLE
            tvBroadcast?.visibility = View.GONE
            // A null item shows as unselected.
            ivSel?.isSelected = item?.isSel ?: false
        }
        tvTitle?.text = item?.title
        tvTime?.text = item?.times
        helper?.itemView?.setOnClickListener {
            // The mode is read at tap time, but icons only change after a rebind.
            if (type == TYPE_EDIT){
                // Example: false becomes true and the listener receives true, and a null isSel
                // also becomes true.
                item?.isSel = item?.isSel?.not() ?: true
                listener?.onItemChange(item?.isSel ?: true)
                // This redraws every row, not just the tapped one.
                notifyDataSetChanged()
            }else {
                VideoArticleDetailsActivity.startActivity(mContext,item?.id.toString())
            }
        }

    }

    interface OnItemChangeListener{
        fun onItemChange(isChange: Boolean)
    }
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_EDIT = 1
    }
}
