/*
 * Binds a mixed recommendation feed of RecommendModel.ItemsDTO entries into a RecyclerView,
 * registering eleven type keys in init and branching in convert on each item's index_Type using
 * the same numbers. Type 0 configures a BannerViewPager and hands it back through onLayout. Type 1
 * fills a MarqueeView whose showAll tap calls onClockPMD. Type 8 nests a horizontal ImageAdapter,
 * and the other types set titles, fonts, dates and click targets that open detail activities.
 * Fonts and date formats switch on whether RegularUtil.isChineseText accepts the title, and code
 * only decides which divider a live card shows.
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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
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
 * fragment supplies the lifecycle the type 0 banner binds to. onLayout receives the created banner
 * after every bind. code is compared against "zglive" for live cards. onClockPMD runs when the
 * marquee row's showAll view is tapped.
 */
class Recommend2Adapter(
    var fragment: Fragment,
    data: ArrayList<RecommendModel.ItemsDTO>,
    var onLayout: (BannerViewPager<RecommendModel.ItemsDTO>) -> Unit,
    var code: String,
    var onClockPMD: () -> Unit,
) : BaseMultiItemQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(data) {

    /**
     * Runs for every bind, including rebinds of recycled holders, so each branch sets or resets
     * every view state it changes instead of relying on layout defaults. Casting mContext to
     * AppCompatActivity for MoreActivity and H5DeltailsActivity assumes the adapter lives in such
     * an activity; any other context throws ClassCastException on tap.
     */
    override fun convert(helper: BaseViewHolder, item: RecommendModel.ItemsDTO) {
        // Every type except the empty placeholder 10 gets the category header, shown only when
        // categoryName is non-empty, and tapping it opens MoreActivity with the whole item.
        if (10 != item.index_Type) {
            helper!!.setGone(R.id.headLayout, !TextUtils.isEmpty(item.categoryName))
                .setText(R.id.headtitle, item.categoryName)
            helper.getView<View>(R.id.headLayout).setOnClickListener {
                MoreActivity.startActivity(mContext as AppCompatActivity, item)
            }
            // setGone shows a view when its flag is true, so the first row shows rootLineView and
            // hides head_line, while every later row does the opposite.
            helper.setGone(R.id.rootLineView, helper.adapterPosition == 0)
            helper.setGone(R.id.head_line, helper.adapterPosition != 0)
        }
        when (item.index_Type) {
            0 -> {
                // A fresh banner adapter and full indicator setup are applied on every bind, so
                // rebinding the same row reconfigures the pager from scratch.
                var banners = NewViewBindingSampleAdapter(mContext)
                var viewPager2 =
                    helper!!.getView<BannerViewPager<RecommendModel.ItemsDTO>>(R.id.banner_view)
                viewPager2?.setIndicatorStyle(4)
                viewPager2?.setIndicatorSlideMode(4)
                    ?.setIndicatorSliderRadius(
                        viewPager2.resources.getDimensionPixelOffset(R.dimen.dp_4),
                        viewPager2.resources.getDimensionPixelOffset(R.dimen.dp_5)
                    )?.setLifecycleRegistry(fragment.lifecycle)?.setAdapter(banners)
                    ?.setInterval(5000)
                    ?.setIndicatorGravity(4)
                    ?.setIndicatorSliderColor(
                        Color.parseColor("#e8e8e8"),
                        Color.parseColor("#FF3232")
                    )
                    ?.setIndicatorSliderWidth(
                        ScreenUtil.dp2px(mContext, 4.0f),
                        ScreenUtil.dp2px(mContext, 14.0f)
                    )
                    ?.setIndicatorHeight(
                        ScreenUtil.dp2px(mContext, 4.0f),
                    )
                    ?.setIndicatorMargin(0,0,ScreenUtil.dp2px(mContext,20.0f),10)
                viewPager2?.removeDefaultPageTransformer()
                // The pages come from articlePosidVO; onLayout is called only after create, so the
                // caller always receives a populated pager.
                viewPager2!!.create(
                    item.articlePosidVO
                )
                onLayout.invoke(viewPager2)
            }
            1 -> {
                var viewFipper = helper!!.getView<MarqueeView>(R.id.view_flipper)
                // Flipping is stopped before the new list is loaded so a recycled holder does not
                // keep cycling the previous item's titles.
                viewFipper.stopFlipping()
                var banners = item.banners
                var msg = arrayListOf<String>();
                // Titles are added in banners order, so a marquee position is also an index into
                // banners for the click handler below.
                banners?.forEach {
                    msg.add(it.listTitle)
                }
                viewFipper.startWithList(msg)
                viewFipper.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                    override fun onItemClick(position: Int, textView: TextView) {
                        ArticleDetailsActivity.startActivity(mContext, banners!![position])
                    }
                })
                helper.getView<View>(R.id.showAll).setOnClickListener {
                    onClockPMD.invoke()
                }
            }
            2 -> {
                // The cover block shows only when imageCover is non-empty; long_article items hide
                // it again further down.
                helper!!.setGone(R.id.coverView, !TextUtils.isEmpty(item.imageCover))
                var newTitle = helper!!.getView<TagTextView>(R.id.newTitle)
                var newSourceTime = helper!!.getView<TextView>(R.id.newSourceTime)
                var newSourceTime1 = helper!!.getView<TextView>(R.id.newSourceTime1)
                // Spacing is reset to 1.0 first because a recycled holder may still carry the 1.4
                // set for a cover card.
                newTitle.setLineSpacing(0.0f, 1.0f)
                // Cover cards that are not long_article cap the title at three ellipsized lines
                // beside the image; all other cards let the title wrap freely.
                if (item.imageCover.length > 0 && item.newsType != "long_article") {
                    newTitle.maxLines = 3
                    newTitle.ellipsize = TextUtils.TruncateAt.END
                    GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.newPic))
                    newTitle.setLineSpacing(0.0f, 1.4f)
                } else {
                    newTitle.maxLines = Integer.MAX_VALUE
                }
                if(item.newsType== "long_article"){
                    helper.setGone(R.id.coverView,false)
                }
                // For a non-Chinese title the Georgia font is used with a yearless English date.
                // Otherwise the Song font is used, spacing drops back to 1.0 even on cover cards,
                // and the date uses getDateMD.
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    newTitle.typeface = BaseApp.getGeorgiaFont()
                    newSourceTime.typeface = BaseApp.getGeorgiaFont()
                    newSourceTime1.typeface = BaseApp.getGeorgiaFont()
                    newSourceTime1.text = DateTimeUtils.getEnDateNotYear(item.publishDate)
                } else {
                    newTitle.typeface = BaseApp.getSongFont()
                    newSourceTime.typeface = BaseApp.getSongFont()
                    newSourceTime1.typeface = BaseApp.getSongFont()
                    newTitle.setLineSpacing(0.0f, 1.0f)
                    newSourceTime1.text = DateTimeUtils.getDateMD(item.publishDate)
                }
                // When showOfficeName is "1", officeName is shown as is. Otherwise the source gets
                // a fixed prefix, or the text is empty when there is no source.
                val source = if (item.showOfficeName == "1") {
                    item.officeName
                } else {
                    if (!TextUtils.isEmpty(item.source)) "来源：${item.source}" else ""
                }
                newSourceTime.text = source
                // The source line collapses whenever the chosen text is empty, so no blank row is
                // left under the title.
                helper!!.setGone(R.id.newSourceTime, !TextUtils.isEmpty(newSourceTime.text))
                // A tag is drawn only when articleTagsVO exists and its tagName is non-empty;
                // otherwise plain listTitle is set.
                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    newTitle.setContentAndTag(
                        item.listTitle,
                        item.articleTagsVO.tagName,
                        item.articleTagsVO.tagFontColor,
                        item.articleTagsVO.tagBackgroundColor
                    )
                } else {
                    helper.setText(R.id.newTitle, item.listTitle)
                }
                val textLayout = helper.getView<LinearLayout>(R.id.tvLayout)
                // Line count is only known after layout, so the minimum height is set afterwards
                newTitle!!.post(Runnable {
                    val lineCount: Int = newTitle!!.lineCount
                    if (item.imageCover.length > 0 && item.newsType != "long_article") {
                        // Example: a cover card whose title wraps to two lines gets a 65dp minimum
                        // height for a non-Chinese title or 63dp for a Chinese one. At three lines
                        // the text fills the height itself, so the minimum is 0.
                        if (lineCount < 3) {
                            textLayout.setMinimumHeight(
                                SizeUtils.dp2px(
                                    if (!RegularUtil.isChineseText(item.listTitle))
                                        65f
                                    else
                                        63f
                                )
                            )
                        } else{
                            textLayout.setMinimumHeight(0)
                        }
                    } else {
                        // Reset to 0 so a recycled holder does not keep the minimum height from an
                        // earlier cover card.
                        textLayout.setMinimumHeight(0)
                    }
                })
                // setVisible uses INVISIBLE rather than GONE, so the play icon's space is kept on
                // non-video cards.
                helper.setVisible(R.id.ivPlay, item.newsType == "article_video")

                // Topic items open TopicDetailsActivity with newsTypeId and newsType; every other
                // newsType opens ArticleDetailsActivity with the item.
                helper.getView<View>(R.id.noticView).setOnClickListener {
                    when (item.newsType) {
                        "new_topic", "live_topic" -> {
                            TopicDetailsActivity.startActivity(mContext, item.newsTypeId, item.newsType)
                        }
                        else ->
                            ArticleDetailsActivity.startActivity(mContext, item)
                    }

                }
            }
            3 -> {
                // The subtitle joins the prefixed source, four spaces and the createTime date.
                // Without a source it is only the date, and this type dates by createTime rather
                // than publishDate.
                helper!!.setText(R.id.title, item.listTitle)
                    .setText(
                        R.id.subtitle,
                        "${if (!TextUtils.isEmpty(item.source)) "来源：" + item.source + "    " else ""}${
                            DateTimeUtils.getDateMD(item.createTime)
                        }"
                    )
                GlideUtils.loadUrl(mContext, item.imageCover, helper?.getView<ImageView>(R.id.image))
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    helper?.getView<TextView>(R.id.title)?.typeface =
                        TypefaceUtil.getGeorgiaFont(mContext)
                    helper?.getView<TextView>(R.id.subtitle)?.typeface =
                        TypefaceUtil.getGeorgiaFont(mContext)
                } else {
                    helper?.getView<TextView>(R.id.title)?.typeface = BaseApp.getSongFont()
                    helper?.getView<TextView>(R.id.subtitle)?.typeface = BaseApp.getSongFont()
                }
            }
            4 -> {
                var title = helper!!.getView<TagTextView>(R.id.title)
                // Same tag rule as type 2; without a tag the title text goes through setmContext
                // instead of setText.
                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    title.setContentAndTag(
                        item.listTitle,
                        item.articleTagsVO.tagName,
                        item.articleTagsVO.tagFontColor,
                        item.articleTagsVO.tagBackgroundColor
                    )
                } else {
                    title.setmContext(item.listTitle)
                }
                var newSourceTime = helper!!.getView<TextView>(R.id.newSourceTime)
                var newSourceTime1 = helper!!.getView<TextView>(R.id.newSourceTime1)
                // Same font and date split as type 2, with the date written through helper.setText
                // on newSourceTime1.
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    title.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    newSourceTime.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    newSourceTime1.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.setText(
                        R.id.newSourceTime1,
                        DateTimeUtils.getEnDateNotYear(item.publishDate)
                    )
                } else {
                    title.typeface = BaseApp.getSongFont()
                    newSourceTime.typeface = BaseApp.getSongFont()
                    newSourceTime1.typeface = BaseApp.getSongFont()
                    helper.setText(
                        R.id.newSourceTime1,
                        DateTimeUtils.getDateMD(item.publishDate)
                    )
                }
                val source = if (item.showOfficeName == "1") {
                    item.officeName
                } else {
                    if (!TextUtils.isEmpty(item.source)) "来源：${item.source}" else ""
                }
                // The gone check reads newSourceTime.text after setText has run, so it reflects
                // the source chosen for this item.
                helper.setText(R.id.newSourceTime, source)
                    .setGone(
                        R.id.newSourceTime,
                        !TextUtils.isEmpty(newSourceTime.text)
                    )
                // images is a comma-separated URL list. The first entry loads into image and the
                // second into image1, so "a,b" fills both and any further entries are ignored.
                var images = item.images
                var list = images.split(",")
                if (list != null && list.size > 1)
                    GlideUtils.loadUrl(mContext, list!![1], helper.getView<ImageView>(R.id.image1))
                if (list != null && list.size > 0)
                    GlideUtils.loadUrl(mContext, list!![0], helper.getView<ImageView>(R.id.image))
                // Tapping the row opens ImageDetailsActivity with the whole item, whatever its
                // newsType.
                helper.getView<View>(R.id.noticView).setOnClickListener {
                    ImageDetailsActivity.startActivity(mContext, item)
                }
            }
            5 -> {
                GlideUtils.loadUrl(mContext, item.imageCover, helper?.getView<ImageView>(R.id.image))
                // Tapping opens H5DeltailsActivity with only newsTypeId.
                helper!!.getView<View>(R.id.noticView).setOnClickListener {
                    val mActivity = mContext as AppCompatActivity
                    H5DeltailsActivity.startActivity(mActivity, item.newsTypeId)
                }
            }
            6 -> {
                val ivCover = helper?.getView<ImageView>(R.id.iv_cover)
                val tvStateFlag = helper?.getView<TextView>(R.id.tvStateFlag)
                val tvState = helper?.getView<TextView>(R.id.tvState)
                val tvState1 = helper.getView<TextView>(R.id.tvState1)
                val tvTitle = helper.getView<TagTextView>(R.id.tvTitle)
                val ivPlay = helper.getView<ImageView>(R.id.ivPlay)

                // Exactly one of the two divider views is visible: liveLine when code is "zglive",
                // liveLine1 for any other code.
                helper.setGone(R.id.liveLine, code == "zglive").setGone(R.id.liveLine1, code != "zglive")

                GlideUtils.loadUrl(mContext, item.imageCover, ivCover)
                // The start drawable and all three state views are cleared first, so a recycled
                // holder shows nothing left over from its previous liveState. A liveState outside
                // "0" to "4" leaves them all hidden.
                tvState1!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                tvState!!.visibility = View.GONE
                tvState1.visibility = View.GONE
                tvStateFlag!!.visibility = View.GONE
                when (item.liveState) {
                    "0" -> {
                        tvStateFlag.visibility = View.VISIBLE
                        tvState.visibility = View.VISIBLE
                        tvState1.visibility = View.VISIBLE
                        tvStateFlag.text = "预告"
                        tvStateFlag.setBackgroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_F4A739
                            )
                        )
                        if (!TextUtils.isEmpty(item.startTime))
                            tvState.text =
                                DateTimeUtils.getDateMDHM(item.startTime)
                        else
                            tvState.text =
                                DateTimeUtils.getDateMDHM(item.preStartTime)
                        tvState1.text = "直播"
                    }
                    "1" -> {
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "正在直播"
                        tvState1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            mContext.getDrawable(R.mipmap.icon_living),
                            null,
                            null,
                            null
                        )
                    }
                    "2" -> {
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "已结束"
                    }
                    "3" -> {
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "回放"
                    }
                    "4" -> {
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "即将直播"
                    }
                }
                // Only the title's font switches here, since the state labels are fixed strings.
                if (!RegularUtil.isChineseText(item.listTitle)) {
                    tvTitle.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                } else {
                    tvTitle.typeface = BaseApp.getSongFont()
                }
                if (item.articleTagsVO != null && item.articleTagsVO.tagName != null && item.articleTagsVO.tagName.length > 0) {
                    tvTitle.setContentAndTag(
                        item.listTitle,
                        item.articleTagsVO.tagName,
                        item.articleTagsVO.tagFontColor,
                        item.articleTagsVO.tagBackgroundColor
                    )
                } else {
                    tvTitle.setmContext(item.listTitle)
                }
                // The whole card and the cover image both open LiveArticleDetialActivity with the
                // same id, newsTypeId and newsType.
                helper.getView<View>(R.id.layout).setOnClickListener {
                    LiveArticleDetialActivity.startActivity(
                        mContext, item.id,
                        item.newsTypeId, item.newsType
                    )
                }
                ivCover!!.setOnClickListener {
                    LiveArticleDetialActivity.startActivity(
                        mContext, item.id,
                        item.newsTypeId, item.newsType
                    )
                }
            }
            7 -> {
                GlideUtils.loadUrl(mContext, item.imageCover, helper?.getView<ImageView>(R.id.image))
                helper!!.getView<View>(R.id.noticView).setOnClickListener {
                    // Tapping opens TopicDetailsActivity with newsTypeId and newsType, as topic
                    // items of type 2 do.
                    TopicDetailsActivity.startActivity(mContext, item.newsTypeId, item.newsType)
                }
            }
            8 -> {
                var imageRecyleview = helper!!.getView<RecyclerView>(R.id.rv_list)
                // A new horizontal layout manager and a new ImageAdapter are set on each bind, so
                // the nested list always mirrors the current item's newsVOs.
                imageRecyleview.setLayoutManager(
                    LinearLayoutManager(
                        mContext, LinearLayoutManager.HORIZONTAL, false
                    )
                )
                imageRecyleview.adapter = ImageAdapter(item.newsVOs)
            }
            9 -> {
                var change = helper!!.getView<View>(R.id.change)
                // The change view opens SwitchAddressActivity with a plain intent and expects no
                // result.
                change.setOnClickListener {
                    mContext.startActivity(
                        Intent(mContext, SwitchAddressActivity::class.java)
                    )
                }
            }
        }
    }

    /**
     * Maps each type key to its layout. Types 5 and 7 share one layout but bind different click
     * targets. Type 10 has no branch in convert and also skips the header, so it only inflates its
     * placeholder layout.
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
        addItemType(10, R.layout.empty_publish_layout)
    }

    /**
     * Backs the type 8 horizontal strip; each cell shows an entry's imageCover.
     */
    class ImageAdapter(newsVOs: List<RecommendModel.ItemsDTO>) :
        BaseQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(R.layout.item_pic, newsVOs) {

        override fun convert(helper: BaseViewHolder, item: RecommendModel.ItemsDTO) {
            var image = helper!!.getView<ImageView>(R.id.iv_pic)
            GlideUtils.loadUrl(mContext, item.imageCover, image)
            // Each image opens ArticleDetailsActivity for its own nested entry, not for the parent
            // row.
            helper!!.getView<ImageView>(R.id.iv_pic).setOnClickListener {
                ArticleDetailsActivity.startActivity(mContext, item)
            }
        }

    }
}
