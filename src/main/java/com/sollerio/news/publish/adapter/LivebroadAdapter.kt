/*
 * Binds each LiveBean to a live-broadcast card whose badge, status text, padding and play icon
 * depend on liveState. The cover is loaded first from imageCover. The state branch then sets the
 * badge and the status line, and the title typeface is chosen last. A liveState outside 0 to 3
 * matches no branch and leaves those views as they were.
 */
package com.sollerio.news.publish.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.publish.model.LiveBean

/**
 * 直播/回放adapter
 */
class LivebroadAdapter : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_live_board) {
    override fun convert(helper: BaseViewHolder?, item: LiveBean?) {
        val cover = helper!!.getView<ImageView>(R.id.iv_cover)
        val tvStateFlag = helper.getView<TextView>(R.id.tvStateFlag)
        val tvState: TextView = helper.getView<TextView>(R.id.tvState)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val ivPlay = helper.getView<ImageView>(R.id.ivPlay)
        Glide.with(mContext).load(item!!.imageCover).error(R.mipmap.icon_list_img_error).into(cover)
        // Clears any leading icon left on a reused row, since only the live state sets one.
        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        // 0 预告, 1 直播中, 2 已结束, 3 回放
        when (item.liveState) {
            // Preview state: a yellow badge "预告" and the start time followed by "直播". For example,
            // preStartTime "20:00" shows "20:00 直播". No play icon is shown.
            0 -> {
                tvStateFlag.visibility = View.VISIBLE
                tvStateFlag.text = "预告"
                tvStateFlag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F4A739))
                tvState.text = "${item.preStartTime} 直播"
                tvState.setPadding(ScreenUtil.dp2px(mContext, 8f), 0, ScreenUtil.dp2px(mContext, 10f), 0)
                ivPlay.visibility = View.GONE
            }

            // Live state: the play icon shows and the badge hides. The viewer count is shown with
            // the live icon before it, and the wider padding leaves room for that icon.
            1 -> {
                ivPlay.visibility = View.VISIBLE
                tvStateFlag.visibility = View.GONE
                tvState.text = "${item.onlineViewers}人正在观看"
                tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_living), null, null, null)
                tvState.setPadding(ScreenUtil.dp2px(mContext, 10f), 0, ScreenUtil.dp2px(mContext, 15f), 0)
            }

            // Ended state: no badge and no play icon, with equal 18dp padding on both sides.
            2 -> {
                ivPlay.visibility = View.GONE
                tvStateFlag.visibility = View.GONE
                tvState.text = "已结束"

                tvState.setPadding(ScreenUtil.dp2px(mContext, 18f), 0, ScreenUtil.dp2px(mContext, 18f), 0)
            }

            // Replay state: a grey badge "回放" and the play icon. The cover is requested again from
            // videoImageCover, replacing the imageCover load made above.
            3 -> {
                ivPlay.visibility = View.VISIBLE
                tvStateFlag.visibility = View.VISIBLE
                tvStateFlag.text = "回放"
                tvState.text = "已结束"
                tvStateFlag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
                Glide.with(mContext).load(item.videoImageCover).error(R.mipmap.icon_list_img_error).into(cover)
                tvState.setPadding(ScreenUtil.dp2px(mContext, 10f), 0, ScreenUtil.dp2px(mContext, 11f), 0)
            }
        }
        val title = item.title
        // Titles that isChineseText rejects use Georgia; others get the default typeface.
        if(!RegularUtil.isChineseText(title)){
            tvTitle.typeface=TypefaceUtil.getGeorgiaFont(mContext)
        } else {
            tvTitle.typeface = Typeface.DEFAULT
        }
        tvTitle.text = title
    }
}
