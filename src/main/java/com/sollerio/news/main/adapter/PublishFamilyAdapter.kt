/*
 * Binds a list of MineRecyModel entries to rows with a title and an optional coloured subtitle,
 * and routes row taps by the entry's target activity class. The subtitle colour depends on the
 * numeric status. Taps go one of three ways: to the onClick callback supplied by the owner, to an
 * activity's own static starter, or to a plain Intent built from aClass. Several branches cast the
 * adapter's mContext to an Activity type, so the adapter must be attached in an activity context.
 */
package com.sollerio.news.main.adapter

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.model.MineRecyModel
import com.sollerio.news.mine.activity.TrainingActivity
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.activity.RelevantInformationActivity
import com.sollerio.news.newpublish.activity.WeekScheduleActivity
import com.sollerio.news.newpublish.activity.signUp.PressConferenceRegistrationActivity
import com.sollerio.news.setting.activity.FeedbackActivity

class PublishFamilyAdapter(var onClick: (MineRecyModel)-> Unit): BaseQuickAdapter<MineRecyModel, BaseViewHolder>(R.layout.publishfamily_list_item) {

    /**
     * Called for every bound row, so both the subtitle text and the click listener are reset each
     * time and never carry over from a recycled row.
     */
    override fun convert(helper: BaseViewHolder?, item: MineRecyModel?) {
        val status = item?.status

        val tvItemView =helper?.getView<TextView>(R.id.tvItemView)
        val  subTitle = helper?.getView<TextView>(R.id.subTitle)
        tvItemView?.text=item?.title

        // A non-empty subtitle is wrapped in a SpannableString coloured over its whole length; an
        // empty or null one is set as plain text, which also clears any styled text left in a
        // recycled row.
        if (!TextUtils.isEmpty(item?.subTitle)) {
            val text = "${item?.subTitle}"
            val styledText = SpannableString(text)
            var span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_2478FF)) // 设置文字颜色
            // Status 0, 2, 6 and 7 use color_D99107, status 1 uses color_D21600, and 3, 4 and 5
            // use color_2478FF. A null or any other status keeps the color_2478FF span set just
            // above.
            when (status) {
                0 -> { span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D99107)) }
                1 -> { span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D21600)) }
                2, 6, 7 -> { span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D99107)) }
                3, 4 -> { span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_2478FF)) }
                5 -> { span = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_2478FF)) }
                else -> { }
            }
            styledText.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            subTitle?.text = styledText
        }else{
            subTitle?.text = item?.subTitle
        }

        helper?.getView<View>(R.id.view)?.setOnClickListener {
            when {
                // An entry with no target class shows a short toast and opens nothing.
                item?.aClass == null -> {
                    ToastUtils.showShort("敬请期待")
                    return@setOnClickListener
                }
                // These three targets are not launched here; the owner's onClick callback receives
                // the entry and decides how to open it.
                item.aClass == RelevantInformationActivity::class.java -> {
                    this.onClick(item)
                    return@setOnClickListener
                }
                item.aClass == PressConferenceRegistrationActivity::class.java -> {
                    this.onClick(item)
                    return@setOnClickListener
                }
                item.aClass == WeekScheduleActivity::class.java -> {
                    this.onClick(item)
                    return@setOnClickListener
                }
                // Feedback, NewMoreYuGao520 and Training are opened through their own static start
                // methods rather than a bare Intent; the last two require mContext to be an
                // AppCompatActivity or Activity respectively.
                item.aClass == FeedbackActivity::class.java -> {
                    return@setOnClickListener FeedbackActivity.startActivity(mContext)
                }
                item.aClass == NewMoreYuGao520Activity::class.java -> {
                   NewMoreYuGao520Activity. startActivity0(mContext as AppCompatActivity)
                    return@setOnClickListener
                }
                item.aClass == TrainingActivity::class.java -> {
                    return@setOnClickListener TrainingActivity.startActivity(mContext as Activity)
                }
                else -> {
                    // Every other target class is started with an empty Intent, so it gets no
                    // extras from this row.
                    mContext.startActivity(Intent(mContext, item.aClass))
                }
            }
        }
    }
}
