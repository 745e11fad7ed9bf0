/*
 * Shows recommended items as banner pages. Each page gets its cover image and a title header, and
 * tapping the page opens a detail screen chosen by the item's newsType. The font of the header
 * depends on whether the title is Chinese text. mContext is shared by image loading, font lookup
 * and every activity launch, so it has to be a context that can start activities. The h5_list
 * branch also needs it to be an AppCompatActivity.
 */
package com.sollerio.news.newpublish.adapter

import android.content.Context
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.cropimageview.CropImageView
import com.sollerio.news.BaseApp
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.utils.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NewViewBindingSampleAdapter(context: Context) : BaseBannerAdapter<RecommendModel.ItemsDTO>() {

    /**
     * Context passed to the constructor and kept for the adapter's whole life.
     */
    var mContext: Context = context

    override fun bindData(
        holder: BaseViewHolder<RecommendModel.ItemsDTO>?,
        data: RecommendModel.ItemsDTO?,
        position: Int,
        pageSize: Int
    ) {
        val img: CropImageView? = holder!!.itemView.findViewById(R.id.banner_img)
        val header: TextView = holder.itemView.findViewById(com.scio.news.R.id.header)
        GlideUtils.loadUrl(mContext, data!!.imageCover, img)
        // The listener captures the data bound to this page, so each click acts on the item shown
        // when the page was bound.
        holder.itemView.setOnClickListener {
            // Builds a new item for the detail screens. Its id is taken from data.newsId rather
            // than data.id, and categoryName is filled from the title.
            val newsItem = RecommendModel.ItemsDTO()
            newsItem.newsType = data.newsType
            newsItem.newsTypeId = data.newsTypeId
            newsItem.id = data.newsId
            newsItem.title = data.title
            newsItem.categoryId = data.categoryId
            newsItem.categoryName = data.title

            // Example: "gov_topic" opens TopicDetailsActivity keyed by newsTypeId, and "img" opens
            // ImageDetailsActivity. Any type not listed here, including null, falls to else and
            // opens ArticleDetailsActivity.
            when (data.newsType) {
                "live" -> {
                    LiveArticleDetialActivity.startActivity(
                        mContext,
                        newsItem.id,
                        newsItem.newsTypeId,
                        newsItem.newsType
                    )
                }
                "character" -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
                "new_topic", "gov_topic", "live_topic" -> {
                    TopicDetailsActivity.startActivity(mContext, data.newsTypeId, newsItem.newsType)
                }
                "article" -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
                "h5_list" -> {
                    // This cast throws ClassCastException when the adapter was built with a
                    // context that is not an AppCompatActivity.
                    H5DeltailsActivity.startActivity(mContext as (AppCompatActivity), data.newsTypeId)
                }
                "article_video" -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
                "long_article" -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
                "activity" -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
                "img" -> {
                    ImageDetailsActivity.startActivity(mContext, newsItem)
                }
                else -> {
                    ArticleDetailsActivity.startActivity(mContext, newsItem)
                }
            }
        }
        var title = data.title
        // A title that isChineseText rejects gets the Georgia font; any other title gets the Song
        // font from BaseApp.
        if (!RegularUtil.isChineseText(title)) {
            header.typeface = TypefaceUtil.getGeorgiaFont(mContext)
        } else {
            header.typeface = BaseApp.getSongFont()
        }
        header.text = title
    }

    /**
     * Every page uses item_banner, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }
}
