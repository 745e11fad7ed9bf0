/*
 * Binds a mixed news feed in a RecyclerView, giving each RecommendModel.ItemsDTO one of ten
 * registered layouts. Every bind first sets up the shared section header and divider lines. It
 * then branches on index_Type to fill in titles, fonts, images and source text, and attaches click
 * listeners that open the matching detail, list, topic, live or address screen. Holders are
 * recycled, so visibility, drawables and minimum heights are reset explicitly on each bind. Some
 * rows build nested views per bind: a banner pager, a marquee, and a horizontal strip driven by
 * ImageAdapter.
 */
package com.sollerio.news.newpublish.adapter

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.marqueeview.MarqueeView
import com.sollerio.news.BaseApp
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.MoreActivity
import com.sollerio.news.newpublish.activity.SwitchAddressActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.view.TagTextView
import com.zhpan.bannerview.BannerViewPager

/**
 * Multi-type adapter over the given list; name is read only in the index_Type 2 branch, where one
 * fixed value hides the cover image.
 */
class Recommend3Adapter(data: ArrayList<RecommendModel.ItemsDTO>
                        , var name: String) :
    BaseMultiItemQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(data) {

    /**
     * Maps each type key to a layout; keys 5 and 7 share item_recommend_text4_layout, and keys 3
     * and 4 map to text5 and text3, so key numbers do not follow layout names.
     */
    init {
        addItemType(0, R.layout.item_recommend_banner_layout)
        addItemType(1, R.layout.item_recommend_noticview_layout)
        addItemType(2, R.layout.item_recommend_text2_layout)
        addItemType(4, R.layout.item_recommend_text3_layout)
        addItemType(5, R.layout.item_recommend_text4_layout)
        addItemType(3, R.layout.item_recommend_text5_layout)
        addItemType(6, R.layout.item_live_board)
        addItemType(7, R.layout.item_recommend_text4_layout)
        addItemType(8, R.layout.item_recommend_text7_layout)
        addItemType(9, R.layout.item_recommend_text8_layout)
    }

    /**
     * Binds the parts common to all layouts first, then the per-type part chosen by index_Type;
     * every listener is reattached on each bind so it captures the current item.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendModel.ItemsDTO) {
        // In this BaseViewHolder, setGone(id, true) shows the view and false sets it GONE, so the
        // header appears only when categoryName is non-empty.
        helper.setGone(R.id.headLayout, !TextUtils.isEmpty(item.categoryName))
                .setText(R.id.headtitle, item.categoryName)
        helper.setGone(R.id.more, false)
        // Tapping the header opens MoreActivity for this whole item; mContext must be an
        // AppCompatActivity or the cast throws.
        helper.getView<View>(R.id.headLayout).setOnClickListener {
            MoreActivity.startActivity(mContext as AppCompatActivity, item)
        }
        // The top line is shown for every row except the first, and rootLineView only for the
        // first, so exactly one of the two is visible per row.
        helper.setGone(R.id.head_line, helper.adapterPosition != 0)
        helper.setGone(com.scio.news.R.id.rootLineView, helper.adapterPosition == 0)

        when (item.index_Type) {
            // Subtitle is the fixed prefix plus source plus four spaces, then the month-day date;
            // with an empty source only the date remains, e.g. source "Post" gives prefix+"Post
            // "+date.
            3 -> {
                helper.setText(R.id.title, item.listTitle)
                        .setText(
                                com.scio.news.R.id.subtitle,
                                (if (!TextUtils.isEmpty(item.source)) ("来源：" + item.source + "    ") else "") + DateTimeUtils.getDateMD(item.publishDate)
                        )
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))
                // Title and subtitle share one face: Georgia from TypefaceUtil when isChineseText
                // is false for the title, otherwise BaseApp's Song font.
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    helper.getView<TextView>(R.id.title).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(com.scio.news.R.id.subtitle).typeface = TypefaceUtil.getGeorgiaFont(mContext)

                }else{
                    helper.getView<TextView>(R.id.title).typeface = BaseApp.getSongFont()
                    helper.getView<TextView>(com.scio.news.R.id.subtitle).typeface = BaseApp.getSongFont()

                }
            }
            5 -> {
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))
                // The whole row opens H5DeltailsActivity with newsTypeId rather than the item
                // itself.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    val activity =
                        mContext as AppCompatActivity
                    H5DeltailsActivity.startActivity(activity, item.newsTypeId)
                }
            }
            4 -> {
               var view =  helper.getView<TagTextView>(R.id.title)
                // A tag is drawn beside the title only when articleTagsVO exists and has a
                // non-empty tagName; otherwise the plain title is set through setmContext.
                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    view.setContentAndTag(item.listTitle,item.articleTagsVO.tagName, item.articleTagsVO.tagFontColor,item.articleTagsVO.tagBackgroundColor)
                } else {
                    view.setmContext(item.listTitle)
                }
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    view.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(R.id.newSourceTime).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(R.id.newSourceTime1).typeface = TypefaceUtil.getGeorgiaFont(mContext)

                } else {
                    view.typeface = BaseApp.getSongFont()
                    helper.getView<TextView>(R.id.newSourceTime).typeface = BaseApp.getSongFont()
                    helper.getView<TextView>(R.id.newSourceTime1).typeface = BaseApp.getSongFont()
                }

                // Source line: officeName when showOfficeName is "1", else prefix plus source,
                // else empty; an empty result hides newSourceTime, while the date in
                // newSourceTime1 is always set.
                var textSoure = if (item.showOfficeName == "1") {
                    item.officeName
                } else {
                    if (!TextUtils.isEmpty(item.source)) "来源：" + item.source else ""
                }
                helper.setText(R.id.newSourceTime, textSoure)
                        .setGone(R.id.newSourceTime, !TextUtils.isEmpty(textSoure))
                        .setText(
                                R.id.newSourceTime1,
                                DateTimeUtils.getDateMD(item.publishDate)
                        )
                val images = item.images
                // images is a comma-separated list; "a.jpg,b.jpg" puts a.jpg in image and b.jpg in
                // image1, while a single URL fills only image and leaves image1 untouched.
                val strings = images.split(",").toTypedArray()
                if (strings.size > 1) {
                    GlideUtils.loadUrl(
                            mContext,
                            strings[1],
                            helper.getView(R.id.image1)
                    )
                }
                if (strings.size > 0) {
                    GlideUtils.loadUrl(
                            mContext,
                            strings[0],
                            helper.getView(R.id.image)
                    )
                }
                // Opens ImageDetailsActivity with the whole item.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    ImageDetailsActivity.startActivity(
                            mContext, item
                    )
                }
            }
            6 -> {
                val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
                val tvStateFlag = helper.getView<TextView>(R.id.tvStateFlag)
                val tvState = helper.getView<TextView>(com.scio.news.R.id.tvState)
                val tvState1 = helper.getView<TextView>(R.id.tvState1)
                val tvTitle = helper.getView<TagTextView>(com.scio.news.R.id.tvTitle)
                val ivPlay = helper.getView<ImageView>(com.scio.news.R.id.ivPlay)
                GlideUtils.loadUrl(mContext,item.imageCover,iv_cover)

                // Reset the drawable and all state views first, because a recycled holder may
                // still show the icon or labels from another live state; each case below
                // re-enables only what it needs.
                tvState1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                tvState.setVisibility(View.GONE)
                tvState1.setVisibility(View.GONE)
                tvStateFlag.setVisibility(View.GONE)

               // Only "0" shows the flag and the time; "1" adds the living icon; "2" to "4" show
               // just a label; any other value leaves all three hidden.
               when(item.liveState){
                    "0" -> {
                        tvStateFlag.setVisibility(View.VISIBLE)
                        tvState.setVisibility(View.VISIBLE)
                        tvState1.setVisibility(View.VISIBLE)

                        tvStateFlag.setText("预告")
                        tvStateFlag.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_F4A739))
                       // A non-empty startTime wins; otherwise preStartTime is formatted as
                       // month-day hour-minute.
                       if (!TextUtils.isEmpty(item.startTime)){
                           tvState.setText(DateTimeUtils.getDateMDHM(item.startTime))
                       }else{
                           tvState.setText(DateTimeUtils.getDateMDHM(item.preStartTime))
                       }
                        tvState1.setText("直播")
                    }
                   "1" -> {
                       tvState1.setVisibility(View.VISIBLE)
                       tvState1.setText("正在直播")

                       val drawable = mContext.getDrawable(R.mipmap.icon_living)
                       tvState1.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

                   }
                   "2" -> {
                       tvState1.setVisibility(View.VISIBLE)
                       tvState1.setText("已结束")
                   }
                   "3" -> {
                       tvState1.setVisibility(View.VISIBLE)
                       tvState1.setText("回放")
                   }
                   "4" -> {
                       tvState1.setVisibility(View.VISIBLE)
                       tvState1.setText("即将直播")
                   }
               }

                if (!RegularUtil.isChineseText(item.listTitle)) {
                    tvTitle.typeface = TypefaceUtil.getGeorgiaFont(mContext)

                }else{
                    tvTitle.typeface = BaseApp.getSongFont()
                }

                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    tvTitle.setContentAndTag(item.listTitle, item.articleTagsVO.tagName, item.articleTagsVO.tagFontColor, item.articleTagsVO.tagBackgroundColor)
                } else {
                    tvTitle.setmContext(item.listTitle)
                }

                // The layout and the cover both open LiveArticleDetialActivity with id, newsTypeId
                // and newsType.
                helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                    LiveArticleDetialActivity.startActivity(mContext,item!!.id,item!!.newsTypeId,item!!.newsType)
                }
                iv_cover.setOnClickListener {
                    LiveArticleDetialActivity.startActivity(mContext,item!!.id,item!!.newsTypeId,item!!.newsType)
                }

            }
            0 -> {
                // A new banner adapter is created on every bind, so the pager is rebuilt each time
                // this row is rebound.
                val mTextBannerAdapter: NewViewBindingSampleAdapter = NewViewBindingSampleAdapter(mContext)
                // Indicator sizes below are converted from dp to px; the margin's bottom value of
                // 10 is passed as raw px.
                val bannerViewPager: BannerViewPager<RecommendModel.ItemsDTO>? = helper.getView(com.scio.news.R.id.banner_view)
                bannerViewPager?.run {
                    setIndicatorStyle(4)
                    setIndicatorSlideMode(4)
                        //设置selector的半径
                        .setIndicatorSliderRadius(
                            resources.getDimensionPixelOffset(R.dimen.dp_4),
                            resources.getDimensionPixelOffset(R.dimen.dp_5)
                        )
                        .setAdapter(mTextBannerAdapter)
                        .setInterval(5000)
                            //设置selector位置
                        .setIndicatorGravity(4)
                        .setIndicatorSliderColor(
                            Color.parseColor("#e8e8e8"),
                            Color.parseColor("#FF3232")
                        )
                        .setIndicatorSliderWidth(ScreenUtil.dp2px(mContext, 4F),ScreenUtil.dp2px(mContext, 14f))
                        .setIndicatorHeight(ScreenUtil.dp2px(mContext, 4F))
                        .setIndicatorMargin(0, 0, ScreenUtil.dp2px(mContext, 20F), 10)
                }
                if (bannerViewPager != null) {
                    bannerViewPager.removeDefaultPageTransformer()
                }
                // create feeds the articlePosidVO list to the configured pager, so it runs after
                // all settings above.
                bannerViewPager!!.create(item.articlePosidVO)
            }
            2 -> {
                // setVisible toggles between VISIBLE and INVISIBLE, so a non-video row keeps the
                // play icon's space.
                helper.setVisible(com.scio.news.R.id.ivPlay, item.type.equals("2"))
                // Cover visibility can be overridden later: a long_article, or an adapter whose
                // name equals the fixed value, hides it again.
                helper.setGone(com.scio.news.R.id.coverView, !TextUtils.isEmpty(item.imageCover))

                var view = helper.getView<TagTextView>(R.id.newTitle)

                view.setLineSpacing(0.0f, 1.0f)

                // Int.MAX_VALUE leaves the title uncapped; only a row with a cover that is not a
                // long_article is capped at 3 lines.
                var maxTitleLines = Int.MAX_VALUE;
                if (item.imageCover.length > 0 && item.newsType!="long_article"){
                    maxTitleLines  = 3;
                    // This wider 1.3 spacing holds only for non-Chinese titles, since the Chinese
                    // branch below resets spacing to 1.0.
                    view.setLineSpacing(0.0f, 1.3f)
                    GlideUtils.loadUrl(
                        mContext,
                        item.imageCover,
                        helper.getView<ImageView>(R.id.newPic)
                    )
                }
                view.maxLines = maxTitleLines


                if (item.newsType=="long_article"){
                    helper.setGone(com.scio.news.R.id.coverView, false)

                }
                if (name == "图说"){
                    helper.setGone(com.scio.news.R.id.coverView, false)
                }

                var time1 = helper.getView<TextView>(R.id.newSourceTime1)
                var time2 = helper.getView<TextView>(R.id.newSourceTime)
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    view.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    time1.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    time2.typeface = TypefaceUtil.getGeorgiaFont(mContext)


                }else{
                    view.typeface = BaseApp.getSongFont()
                    time1.typeface = BaseApp.getSongFont()
                    time2.typeface = BaseApp.getSongFont()

                    view.setLineSpacing(0.0f, 1.0f)
                }
                //showOfficeName
                var textSoure = if (item.showOfficeName == "1") {
                    item.officeName
                } else {
                    if (!TextUtils.isEmpty(item.source)) "来源：" + item.source else ""
                }


                // Same source rule as index_Type 4: officeName, prefixed source or empty, with
                // empty hiding newSourceTime.
                helper.setText(R.id.newSourceTime, textSoure) .setGone(R.id.newSourceTime, !TextUtils.isEmpty(textSoure)).setText(
                    R.id.newSourceTime1,
                    DateTimeUtils.getDateMD(item.publishDate)
                )

                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    view.setContentAndTag(item.listTitle,item.articleTagsVO.tagName, item.articleTagsVO.tagFontColor,item.articleTagsVO.tagBackgroundColor)

                } else {
                    // Without a tag the title goes through helper.setText instead of setmContext
                    // as in the other branches.
                    helper.setText(R.id.newTitle, item.listTitle)

                }
                var mLayout = helper.getView<LinearLayout>(R.id.tvLayout)

                // lineCount is known only after layout, so this is posted to run after the view is
                // measured.
                view.post(kotlinx.coroutines.Runnable {
                    val lineCount = view.lineCount
                    if (item.imageCover.length > 0 && item.newsType!="long_article"){
                        // A cover row with a title under 3 lines gets a minimum height: 65dp for
                        // non-Chinese titles, 63dp otherwise.
                        if (lineCount < 3){
                            val mHeight: Int = if (!RegularUtil.isChineseText(item.listTitle)) {
                                SizeUtils.dp2px(65F)
                            }else{
                                SizeUtils.dp2px(63F)
                            }

                            mLayout.setMinimumHeight( mHeight)//设置最小高度

                        }else{
                            // Reset to 0 so a recycled layout does not keep a minimum height from
                            // an earlier item.
                            mLayout.setMinimumHeight(0)
                        }
                    }else{
                        mLayout.setMinimumHeight(0)
                    }

                })


                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener{
                    // Topic types go to TopicDetailsActivity with id and type; every other
                    // newsType, listed or not, opens ArticleDetailsActivity with the whole item.
                    when (item.newsType) {
                         "activity" -> {
                            ArticleDetailsActivity.startActivity(mContext!!, item)
                        }
                        "new_topic","live_topic" -> {
                            TopicDetailsActivity.startActivity(mContext!!, item.newsTypeId, item.newsType)
                        }
                        "long_article", "article" -> {
                            ArticleDetailsActivity.startActivity(mContext!!, item)
                        }
                        "character" -> {
                            ArticleDetailsActivity.startActivity(mContext!!, item)

                        }
                        "article_video" -> {
                            ArticleDetailsActivity.startActivity(mContext!!, item)

                        }
                        else -> {
                            ArticleDetailsActivity.startActivity(mContext!!, item)
                        }
                    }
                }
            }
            1 -> {
                var mView: MarqueeView? = helper.getView(com.scio.news.R.id.view_flipper)
                // Stopping before startWithList lets a recycled marquee drop the old list before
                // showing the new one.
                mView!!.stopFlipping()
                val banners = item.banners
                var marqueeString: MutableList<String> = ArrayList()
                if (banners != null) {
                    // Each banner adds exactly one title in order, so a marquee position equals
                    // the index into banners used by the click handler.
                    for (banner in banners) {
                        marqueeString.add(banner!!.listTitle)
                    }
                }
                mView.startWithList(marqueeString)
                mView.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                    override fun onItemClick(position: Int, textView: TextView?) {
                        ArticleDetailsActivity.startActivity(mContext, banners[position] as RecommendModel.ItemsDTO)
                    }

                })
                // Opens MoreActivity for the whole notice item.
                helper.getView<View>(R.id.showAll).setOnClickListener { v: View? ->
                    MoreActivity.startActivity(
                        mContext as AppCompatActivity, item
                    )
                }
            }
            7 -> {
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))
                // Opens TopicDetailsActivity with newsTypeId and newsType.
                helper.getView<View>(com.scio.news.R.id.noticView)
                        .setOnClickListener { v: View? ->
                            TopicDetailsActivity.startActivity(mContext, item.newsTypeId, item.newsType)
                        }
            }
            8 ->{
                val view = helper.getView<RecyclerView>(com.scio.news.R.id.rv_list)
                // A new horizontal layout manager and ImageAdapter are created on each bind, so
                // the strip always shows the current item's newsVOs.
                val layoutManager: LinearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                view.setLayoutManager(layoutManager)
                val adapter: ImageAdapter = ImageAdapter(item.newsVOs)
                view.setAdapter(adapter)
            }
            9 ->{
                helper.getView<View>(R.id.change).setOnClickListener {
                    // Opens SwitchAddressActivity with an explicit Intent from the adapter's
                    // context.
                    mContext.startActivity(Intent(mContext,SwitchAddressActivity::class.java))

                }

            }
            else -> {
            }
        }
    }

    /**
     * Nested adapter for the horizontal strip: each entry inflates item_pic and loads its
     * imageCover with Glide, using icon_list_img_error when loading fails.
     */
    class ImageAdapter(newsVOs: MutableList<RecommendModel.ItemsDTO>) :
        BaseQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(R.layout.item_pic,
            newsVOs) {
        override fun convert(helper: BaseViewHolder, item: RecommendModel.ItemsDTO?) {
            val view = helper.getView<ImageView>(R.id.iv_pic)
            val url = item!!.imageCover
            Glide.with(mContext).load(url).error(R.mipmap.icon_list_img_error).into(view)
        }
    }
}
