/*
 * Binds NoticeBean items into live-stream notice rows: a cover loaded through GlideUtils.getUrl
 * with an error image, the content, the push time, the remark as tips, and a live time read from
 * the extend JSON. Rows with isOperation 1 and pushType 0 replace the tips with a reminder button,
 * and taps on it go to the optional IOnItemListener with the item and its position.
 */
package com.sollerio.news.notice.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.LiveNotifyListItemBinding
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import org.json.JSONObject

class LiveNotifyAdapter: BaseQuickAdapter<NoticeBean,DataBinddingViewHolder>(R.layout.live_notify_list_item) {

    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setOnItemListener
     * function that has the same signature.
     */
    @set:JvmName("setOnItemListenerValue")
    var onItemListener:IOnItemListener? = null

    fun setOnItemListener(listener: IOnItemListener?) { onItemListener = listener }

    override fun convert(helper: DataBinddingViewHolder?, item: NoticeBean?) {
        val binding = helper?.viewDataBinding as LiveNotifyListItemBinding

        val isOperation = item?.isOperation

        val pic = item?.pic

        Glide.with(mContext).load(GlideUtils.getUrl(pic)).error(R.mipmap.icon_list_img_error).into(binding.ivCover)

        binding.tvContent.text = item?.content
        binding.tvDateTime.text = item?.let { DateTimeUtils.dateFormat(it.pushTime,"MM月dd日 HH:mm") }

        val extend = item?.extend

        helper.setText(R.id.tvTips,item!!.remark)
        binding.tvLiveTime.text = ""
        if(!TextUtils.isEmpty(extend)){
           // optString falls back to an empty string when the key is missing, so a non-empty
           // extend without it still shows the label with nothing after it.
           val liveTime =  JSONObject(extend).optString("直播时间","")
            binding.tvLiveTime.text = "直播时间："+liveTime
        }

        val pushType = item.pushType
        if(isOperation == 1 && pushType == 0){
            binding.lineView.visibility = View.VISIBLE
            binding.tvKnow.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            binding.tvKnow.text = "直播提醒"

            binding.tvKnow.setOnClickListener {
                onItemListener?.onRemindClick(item,helper.position)
            }
        }else{
            // lineView is made INVISIBLE rather than GONE, so it still takes up its space in the
            // layout while the reminder button is removed.
            binding.lineView.visibility = View.INVISIBLE
            binding.tvKnow.visibility = View.GONE
            binding.tvTips.visibility = View.VISIBLE
        }

    }

    interface IOnItemListener{
        fun onRemindClick(item:NoticeBean,position:Int)
    }
}
