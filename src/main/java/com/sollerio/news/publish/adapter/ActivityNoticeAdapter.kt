/*
 * Binds each NowReleaseNoticeBean to a row of the notice list. The cover block shows only when
 * imageCover holds real text, the subtitle joins office name and publish time, and a play icon
 * marks type 5 items. BaseQuickAdapter calls convert for each row it binds, and the views are
 * found by id in the holder.
 */
package com.sollerio.news.publish.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.NowReleaseNoticeBean
import com.gcssloop.widget.RCRelativeLayout

//活动预告adapter
class ActivityNoticeAdapter : BaseQuickAdapter<NowReleaseNoticeBean, BaseViewHolder>(R.layout.activity_notice_list_item) {
    override fun convert(helper: BaseViewHolder?, item: NowReleaseNoticeBean?) {
        val pic = helper!!.getView<ImageView>(R.id.ivpic)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvSource = helper.getView<TextView>(R.id.tvTime)
        val play = helper.getView<ImageView>(R.id.ivPlay)
        val coverView=helper.getView<RCRelativeLayout>(R.id.coverView)
        val img = item!!.imageCover
        // A null or empty cover and the literal string "null" both count as no image, and the
        // cover block is then removed with GONE.
        if (!TextUtils.isEmpty(img) && "null" != img) {
            coverView.visibility = View.VISIBLE
            Glide.with(mContext).load(img).into(pic)
            tvTitle.setLines(3)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
        } else {
            coverView.visibility = View.GONE
        }
        tvTitle.text = item.title
        val time = item.publishTime
        // The subtitle is filled only when time is non-empty. For example, office "A" and time
        // "10:00" give "A 10:00". Otherwise the subtitle is cleared.
        if (null != time && time.isNotEmpty()) tvSource.text = item.officeName + " " + time else tvSource.text = ""

        if (item.type == 5) play.visibility = View.VISIBLE else play.visibility = View.GONE
    }
}
