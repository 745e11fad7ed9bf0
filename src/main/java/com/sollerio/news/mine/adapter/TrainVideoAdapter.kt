/*
 * Binds training video rows into a layout chosen by the caller. Each row shows a cover, duration
 * and title. Two flags on the item drive its look: isView shows the expanded status area and a
 * playing Lottie animation, while isSel marks the title, time and status icon as selected.
 */
package com.sollerio.news.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.mine.model.VideoBean
import com.sollerio.news.utils.GlideUtils
import com.scio.news.R

/**
 * Any layout passed in must hold every view id looked up below.
 */
class TrainVideoAdapter(layoutId: Int) : BaseQuickAdapter<VideoBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: VideoBean?) {
        //延伸状态视图
        val statusView = helper?.getView<LinearLayout>(R.id.statusView)
        //封面
        val ivCover = helper?.getView<ImageView>(R.id.ivCover)
        //时长
        val tvTime = helper?.getView<TextView>(com.sollerio.news.R.id.tvTime)
        //标题
        val tvTitle = helper?.getView<TextView>(R.id.tvTitle)
        //状态
        val ivSelStatus = helper?.getView<ImageView>(com.sollerio.news.R.id.ivSelStatus)
        //lottie动画view
        val lottieAnimationView = helper?.getView<LottieAnimationView>(com.sollerio.news.R.id.lottieAnimationView)

        //封面
        GlideUtils.loadUrl(
            mContext,
            item?.imageCover,
            com.sollerio.news.R.mipmap.icon_list_img_error,
            ivCover
        )

        //播放展开状态
        statusView?.visibility = if (item?.isView == true) View.VISIBLE else View.GONE

        //时长
        tvTime?.text = item?.times

        //标题
        tvTitle?.text = item?.title

        // isSel only switches the selected state of these three views and works apart from isView.
        tvTitle?.isSelected = item?.isSel == true
        tvTime?.isSelected = item?.isSel == true
        ivSelStatus?.isSelected = item?.isSel == true

        //播放icon动画
        if (item?.isView == true){
            lottieAnimationView?.visibility = View.VISIBLE
            lottieAnimationView?.playAnimation()
        }else{
            lottieAnimationView?.cancelAnimation()
            lottieAnimationView?.visibility = View.GONE
        }
    }

}
