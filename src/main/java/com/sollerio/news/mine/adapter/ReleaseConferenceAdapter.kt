/*
 * Binds press conference registrations into a list with two row kinds: a conference body row and a
 * trailing "more" row. The init block pairs each kind with its layout. convert then branches on
 * the item's index to bind that row. Body rows show formatted times and place and wire two
 * buttons: one opens the linked news item and one opens registration. The more row opens the full
 * conference list screen.
 */
package com.sollerio.news.mine.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.mine.activity.MorReleaseConferenceActivity
import com.sollerio.news.mine.activity.RegistrationActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.utils.DateTimeUtils

/**
 * @描述: 我的那里-召开新闻发布会列表
 */
class ReleaseConferenceAdapter(data: MutableList<PressConferenceRegistrationModel>) : BaseMultiItemQuickAdapter<PressConferenceRegistrationModel, BaseViewHolder>(data){
    /**
     * The BODY and TAIL constants select the layout for each item type, so a new row kind needs
     * both a layout here and a branch in convert.
     */
    init {
        addItemType(PressConferenceRegistrationModel.BODY, R.layout.item_release_conference_layout)
        addItemType(PressConferenceRegistrationModel.TAIL, R.layout.item_more)
    }
    override fun convert(helper: BaseViewHolder, item: PressConferenceRegistrationModel) {
        // Binding branches on index and not on the item type, so an item whose index is neither
        // BODY nor TAIL gets no text and no click listeners.
        val index = item.index
        if (index==PressConferenceRegistrationModel.TAIL){
            // Listeners are set again on every bind, which replaces the one left on a recycled
            // view, so each click acts on the item now shown.
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                mContext.startActivity(Intent(mContext,MorReleaseConferenceActivity::class.java)) }
        }else if (index==PressConferenceRegistrationModel.BODY){
        // Both hold and apply dates pass through the same year-month-day-hour-minute formatter.
        helper.setText(R.id.title,item.title)
        .setText(R.id.holdDate,DateTimeUtils.getDateStringYMDHM(item.holdDate))
        .setText(R.id.applyDate,DateTimeUtils.getDateStringYMDHM(item.applyDate))
        .setText(R.id.address,item.address)
        .setText(R.id.orgHold,item.orgHold)
            // The cencal view opens the news item linked to this conference, with the screen
            // chosen by newsType; any type not listed falls back to article details.
            helper.getView<TextView>(R.id.cencal).setOnClickListener {
                when(item.newsType){
                    "img"->ImageDetailsActivity.startActivity(mContext,item.newsId.toString(),item.articleId.toString(),item.newsType.toString())
                    "article_video" -> ArticleDetailsActivity.startActivity(mContext,item.newsId.toString(),item.articleId.toString(),item.newsType.toString())
                    "h5_list" -> H5DeltailsActivity.startActivity(mContext as AppCompatActivity,item.articleId.toString())
                    "live" -> LiveArticleDetialActivity.startActivity(mContext,item.newsId.toString(),item.articleId.toString(),item.newsType.toString()) //直播
                    "new_topic", "live_topic", "gov_topic" -> TopicDetailsActivity.startActivity(mContext,item.articleId.toString(),item.newsType)
                    else ->  ArticleDetailsActivity.startActivity(mContext,item.newsId.toString(),item.articleId.toString(),item.newsType.toString())
                }
            }
       // The enter button opens registration for this conference, passing its id and title.
       helper.getView<TextView>(com.scio.news.R.id.enter).setOnClickListener {
           RegistrationActivity.startActivity(mContext as AppCompatActivity,item.id,item.title) }
        } }

}
