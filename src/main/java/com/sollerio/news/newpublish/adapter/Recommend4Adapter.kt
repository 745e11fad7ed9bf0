/*
 * Binds the recommendation feed list: each RecommendModel.ItemsDTO row is drawn with one of the
 * layouts registered in init, and convert fills it by branching on the item's index_Type. Every
 * row first gets a shared category header that opens MoreActivity. The branches then fill a
 * banner, a scrolling headline ticker, article, gallery, H5, topic, live and horizontal
 * image-strip rows, and most of them wire clicks to a detail activity. Because rows are recycled,
 * several branches reset line spacing, minimum height, images and visibility before applying the
 * item's values. The nested ImageAdapter feeds the horizontal strip used by type 8.
 */
package com.sollerio.news.newpublish.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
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
import com.zhpan.bannerview.BaseBannerAdapter

//推荐页面数据适配
class Recommend4Adapter(data: ArrayList<RecommendModel.ItemsDTO>, var name: String) : BaseMultiItemQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(data) {

    /**
     * Extra value handed to every TagTextView title call (types 2, 3, 4 and 6). It starts empty
     * and callers may reassign it before binding.
     */
    var tag = ""

    /**
     * Maps each view type to its layout. Types 5 and 7 share item_recommend_text4_layout, which is
     * why both branches look up the same image and noticView ids. Numbering is not in layout
     * order: 3 uses text5 and 4 uses text3.
     */
    init {
        addItemType(0, R.layout.item_recommend_banner_layout)
        addItemType(1, R.layout.item_recommend_noticview_layout)
        addItemType(2, R.layout.item_recommend_text2_layout)
        addItemType(4, R.layout.item_recommend_text3_layout)
        addItemType(5, R.layout.item_recommend_text4_layout)
        addItemType(3, R.layout.item_recommend_text5_layout)
        addItemType(6, R.layout.item_live_board_1)
        addItemType(7, R.layout.item_recommend_text4_layout)  // 话题
        addItemType(8, R.layout.item_recommend_text7_layout)
        addItemType(9, R.layout.item_recommend_text8_layout)


    }

    /**
     * 0：[index_Type]banner
     * 1：轮播的文字
     * 2：文章（含长文章）
     * 3：文章
     * 4：图集
     * 5：H5 页面
     * 6：直播 文章
     */
    override fun convert(helper: BaseViewHolder, item: RecommendModel.ItemsDTO) {
        // Runs for every row regardless of type. With the setGone(id, visible) form used here,
        // true shows the view and false hides it, so the header appears only when categoryName is
        // non-empty.
        helper.setGone(R.id.headLayout, !TextUtils.isEmpty(item.categoryName))
                .setText(R.id.headtitle, item.categoryName)
        // The more link is hidden on every row.
        helper.setGone(R.id.more, false)
        // mContext must be an AppCompatActivity; the cast is checked at click time and throws
        // otherwise. The same cast is needed by the showAll and H5 clicks.
        helper.getView<View>(R.id.headLayout).setOnClickListener {
            MoreActivity.startActivity(mContext as AppCompatActivity, item)
        }
        // Both divider views are hidden for every row, whatever its type.
        helper.setGone(R.id.head_line, false)
        helper.setGone(com.scio.news.R.id.rootLineView, false)
        // An index_Type not matched below gets only the header setup above.
        when (item.index_Type) {
            7 -> {
                // Topic row: the cover loads into image, and a tap opens the topic page using the
                // same newsTypeId/newsType pair that article rows use for topics.
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    TopicDetailsActivity.startActivity(mContext, item.newsTypeId, item.newsType)
                }
            }
            0 -> {
                // A new banner adapter is built on every bind, so a recycled banner view is always
                // recreated from this item's data.
                val adapter1 = NewViewBindingSampleAdapter(mContext)
                // getView returns null if the layout has no banner_view; the run block is skipped
                // then, but the later create call still requires a non-null banner.
                val mBanner: BannerViewPager<RecommendModel.ItemsDTO>? = helper.getView(com.scio.news.R.id.banner_view)

                // Slide interval is 5000 ms. Slider width goes from 4 dp when unselected to 14 dp
                // when selected, and the right margin is 20 dp converted to pixels.
                mBanner?.run{
                    setIndicatorStyle(4)
                    setIndicatorSlideMode(4).
                    setIndicatorSliderRadius(resources.getDimensionPixelOffset(R.dimen.dp_4), resources.getDimensionPixelOffset(R.dimen.dp_5))
                    .setAdapter(adapter1 as BaseBannerAdapter<RecommendModel.ItemsDTO>).
                    setInterval(5000).setIndicatorGravity(4)
                    .setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
                    .setIndicatorSliderWidth(ScreenUtil.dp2px(mContext, 4.0f), ScreenUtil.dp2px(mContext, 14.0f))
                    .setIndicatorHeight(ScreenUtil.dp2px(mContext, 4.0f))
                    .setIndicatorMargin(0, 0, ScreenUtil.dp2px(mContext, 20.0f), 10)
                }

                // The default page transformer is removed before create, so the configuration
                // above is in place when pages are built.
                mBanner?.removeDefaultPageTransformer()
                // create receives this item's articlePosidVO list as the banner pages.
                mBanner!!.create(item.articlePosidVO)
            }
            1 -> {
                // The ticker is stopped before new titles are loaded so a recycled view does not
                // keep flipping the previous item's list.
                val flipperLayout = helper.getView<MarqueeView>(com.scio.news.R.id.view_flipper)
                flipperLayout.stopFlipping()
                val banners = item.banners
                val titles = ArrayList<String>()
                // A null banners list leaves titles empty, so the ticker starts with nothing to
                // show.
                if (banners != null) {
                    for (banner in banners) {
                        titles.add(banner.listTitle)
                    }
                }
                flipperLayout.startWithList(titles)
                flipperLayout.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                    override fun onItemClick(position: Int, textView: TextView?) {
                        // position lines up with banners because titles holds exactly one title
                        // per banner, in the same order. When banners is null the list is empty,
                        // so there is nothing to click.
                        ArticleDetailsActivity.startActivity(mContext, banners[position])
                    }
                })
                // showAll opens the same MoreActivity page as the category header.
                helper.getView<View>(R.id.showAll).setOnClickListener {
                    MoreActivity.startActivity(mContext as AppCompatActivity, item)
                }
            }
            2 -> {
                // The play icon shows only when type is "2". The cover block shows only when
                // imageCover is non-empty, though long articles hide it again below.
                helper.setVisible(com.scio.news.R.id.ivPlay, item.type == "2")
                        .setGone(com.scio.news.R.id.coverView, !TextUtils.isEmpty(item.imageCover))
                val mTextView = helper.getView<TagTextView>(R.id.newTitle)
                // Spacing is reset first because a recycled title may still carry the 1.3
                // multiplier from a previous item.
                mTextView.setLineSpacing(0f, 1f)
                // Only cover rows that are not long articles get the three-line cap. Long articles
                // and rows without a cover may wrap freely.
                if (item.imageCover.length > 0 && item.newsType != "long_article") {
                    mTextView.maxLines = 3
                    mTextView.setLineSpacing(0f, 1.3f)
                    GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.newPic))
                } else {
                    mTextView.maxLines = Int.MAX_VALUE
                }
                if (item.newsType == "long_article") {
                    helper.setGone(com.scio.news.R.id.coverView, false)
                }
                // listTitle is preferred; content is shown only when listTitle is empty.
                val title: String = if (!TextUtils.isEmpty(item.listTitle)) item.listTitle else item.content

                // A tag is drawn only when tagName is present and has at least one character;
                // otherwise the plain title path is used.
                if(item.articleTagsVO?.tagName!=null && item.articleTagsVO?.tagName?.length!! >0 ) {
                    mTextView.setContentAndTag(title, item.articleTagsVO?.tagName, item.articleTagsVO?.tagFontColor, item.articleTagsVO?.tagBackgroundColor, tag)
                }else{
                    mTextView.setmContext(title,tag)
                }

                val newSourceTime = helper.getView<TextView>(R.id.newSourceTime)

                val newSourceTime1 = helper.getView<TextView>(R.id.newSourceTime1)

                // Font follows the title script: Georgia for non-Chinese text, the app's Song font
                // for Chinese. The Chinese path also drops spacing back to 1f. For example, a
                // Chinese title with a cover ends with max 3 lines at spacing 1f.
                if (!RegularUtil.isChineseText(title)) {
                    mTextView.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    newSourceTime1.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    newSourceTime.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                } else {
                    mTextView.typeface = BaseApp.getSongFont()
                    newSourceTime1.typeface = BaseApp.getSongFont()
                    newSourceTime.typeface = BaseApp.getSongFont()
                    mTextView.setLineSpacing(0f, 1f)
                }

                // Source line priority: officeName when showOfficeName is "1"; otherwise the
                // source with its prefix; otherwise empty. An empty result hides the view in the
                // next steps.
                val str: String = if (item.showOfficeName == "1") item.officeName else if (!TextUtils.isEmpty(item.source)) "来源：" + item.source else ""
                newSourceTime.text = str
                helper.setGone(R.id.newSourceTime, !TextUtils.isEmpty(str))

                newSourceTime1.text = DateTimeUtils.getDateMD(item.publishDate)

                val t = helper.getView<LinearLayout>(R.id.tvLayout)

                // Posted so it runs after layout, when lineCount reflects the wrapped title. Every
                // path sets minimumHeight, so a recycled tvLayout never keeps a stale value.
                mTextView.post {
                    //拿到行数
                    val lineCount: Int = mTextView.lineCount
                    if (item.imageCover.length > 0 && item.newsType != "long_article") {

                        // Example: a cover row whose title wraps to 2 lines gets a 63 dp floor (65
                        // dp when listTitle is non-Chinese), while 3 lines set the floor to 0. The
                        // script check here reads listTitle, not the displayed title, which may be
                        // content.
                        if (lineCount < 3) {
                            var height = 63f
                            if (!RegularUtil.isChineseText(item.listTitle)) {
                                height = 65f
                            }
                            t.minimumHeight = SizeUtils.dp2px(height)
                        } else {
                            t.minimumHeight = 0
                        }
                    } else {
                        t.minimumHeight = 0
                    }
                }

                // Items whose newsType marks a topic open the topic page; every other newsType
                // opens the article page with the whole item.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {

                    when (item.newsType) {
                        "live_topic", "new_topic" -> TopicDetailsActivity.startActivity(mContext, item.newsTypeId, item.newsType)
                        else -> ArticleDetailsActivity.startActivity(mContext, item) }
                }

            }
            3 -> {
                // Same title fallback as type 2: content is used only when listTitle is empty.
                val title: String = if (!TextUtils.isEmpty(item.listTitle)) item.listTitle else item.content
                val mTextView = helper.getView<TagTextView>(R.id.title)
                if(item.articleTagsVO?.tagName!=null && item.articleTagsVO?.tagName?.length!! >0 ) {
                    mTextView.setContentAndTag(title,item.articleTagsVO?.tagName,item.articleTagsVO?.tagFontColor , item.articleTagsVO?.tagBackgroundColor, tag)
                }else{
                    mTextView.setmContext(title ,tag )
                }
                // Subtitle joins the prefixed source, four spaces and the month-day date; with no
                // source it holds only the date.
                helper.setText(com.scio.news.R.id.subtitle, (if (!TextUtils.isEmpty(item.source)) "来源：" + item.source + "    " else "") + DateTimeUtils.getDateMD(item.publishDate))
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))

                // Unlike types 2 and 4, Chinese titles here use the system sans-serif font rather
                // than the Song font.
                if (!RegularUtil.isChineseText(title)) {
                    helper.getView<TextView>(R.id.title).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(com.scio.news.R.id.subtitle).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                }else{
                    helper.getView<TextView>(R.id.title).typeface = Typeface.SANS_SERIF
                    helper.getView<TextView>(com.scio.news.R.id.subtitle).typeface = Typeface.SANS_SERIF

                }

            }
            4 -> {
                val mTextView = helper.getView<TagTextView>(R.id.title)

                val title: String = if (!TextUtils.isEmpty(item.listTitle)) item.listTitle else item.content
                // The font is picked before the tag text is set; both TagTextView paths keep the
                // typeface already on the view.
                if (!RegularUtil.isChineseText(title)) {
                    mTextView.typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(R.id.newSourceTime).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                    helper.getView<TextView>(R.id.newSourceTime1).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                } else {

                    mTextView.typeface = BaseApp.getSongFont()
                    helper.getView<TextView>(R.id.newSourceTime).typeface = BaseApp.getSongFont()
                    helper.getView<TextView>(R.id.newSourceTime1).typeface = BaseApp.getSongFont()
                }

                if(item.articleTagsVO?.tagName!=null && item.articleTagsVO?.tagName?.length!! >0 ) {
                    mTextView.setContentAndTag(title, item.articleTagsVO?.tagName, item.articleTagsVO?.tagFontColor, item.articleTagsVO?.tagBackgroundColor, tag)
                }else{
                    mTextView.setmContext(title ,tag )
                }
                // Same source-line priority as type 2, chained into one helper call that also
                // hides the view when the text is empty.
                val str: String = if (item.showOfficeName == "1") item.officeName else if (!TextUtils.isEmpty(item.source)) "来源：" + item.source else ""
                helper.setText(R.id.newSourceTime, str)
                        .setGone(R.id.newSourceTime, !TextUtils.isEmpty(str))
                        .setText(R.id.newSourceTime1, DateTimeUtils.getDateMD(item.publishDate))
                // images is a comma-separated list. Example: "a,b,c" gives three pieces; a goes to
                // image, b to image1, and c is not shown.
                val pics = item.images.split(",")
                if(pics.size >1){
                    GlideUtils.loadUrl(mContext, pics.get(1), helper.getView(R.id.image1))
                } else {
                    // With fewer than two pieces, the pending Glide load is cancelled and the
                    // drawable cleared, so a recycled row does not show the previous item's second
                    // picture.
                    Glide.with(mContext).clear(helper.getView<ImageView>(R.id.image1))
                    helper.getView<ImageView>(R.id.image1).setImageDrawable(null)
                }
                // Kotlin's split always returns at least one element, so the first piece is always
                // handed to image.
                if(pics.size >0 ){
                    GlideUtils.loadUrl(mContext, pics.get(0), helper.getView(R.id.image))
                }

                // The whole row opens the image detail page with the full item.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    ImageDetailsActivity.startActivity(mContext,item)
                }

            }
            5 -> {
                GlideUtils.loadUrl(mContext, item.imageCover, helper.getView(R.id.image))
                // Only newsTypeId is passed to the H5 page.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener { H5DeltailsActivity.startActivity(mContext as AppCompatActivity, item.newsTypeId) }
            }

            8 -> {
                val rv = helper.getView<RecyclerView>(com.scio.news.R.id.rv_list)
                // A new horizontal layout manager and a new ImageAdapter over newsVOs are set on
                // every bind.
                rv.layoutManager=  LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false)
                rv.adapter = ImageAdapter(item.newsVOs)

            }

            9 -> {
                // Only the change button responds; it opens SwitchAddressActivity with a plain
                // intent.
                helper.getView<View>(R.id.change).setOnClickListener { mContext.startActivity(Intent(mContext, SwitchAddressActivity::class.java)) }

            }
            //直播的文章
            6 -> {
                val imageCover: ImageView = helper.getView(R.id.iv_cover)
                val tvStateFlag: TextView = helper.getView(R.id.tvStateFlag)
                val tvState: TextView = helper.getView(com.scio.news.R.id.tvState)
                //标题
                val tvTitle: TagTextView = helper.getView(com.scio.news.R.id.tvTitle)
                // Font choice here checks listTitle directly, since live rows have no content
                // fallback.
                if (!RegularUtil.isChineseText(item.listTitle)){
                    tvTitle.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                }else{
                    tvTitle.setTypeface(BaseApp.getSongFont())
                }

                //图片播放状态
                val ivPlay: ImageView = helper.getView(com.scio.news.R.id.ivPlay)
                GlideUtils.loadUrl(mContext, item.imageCover, imageCover)

                val tvState1 = helper.getView<TextView>(R.id.tvState1)
                // The drawable and all three state views are cleared first so a recycled row
                // starts blank. A liveState outside "0" to "4" leaves them all hidden.
                tvState1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                tvState.visibility = View.GONE
                tvState1.visibility = View.GONE
                tvStateFlag.visibility = View.GONE

                when (item.liveState) {
                    "1" -> {   //正在直播中
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "正在直播"
                        // Only the live-now state carries the leading icon, which the reset above
                        // removes for every other state.
                        tvState1.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_living)
                                ,null , null, null)
                    }
                    "2" -> {   //已结束
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "已结束"
                    }
                    "0" -> {   //预告
                        tvStateFlag.visibility = View.VISIBLE
                        tvState.visibility = View.VISIBLE
                        tvState1.visibility = View.VISIBLE

                        tvStateFlag.text = "预告"
                        tvStateFlag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F4A739))
                        // The preview time comes from startTime, falling back to preStartTime when
                        // startTime is empty. It is formatted as month-day hour-minute.
                        if (!TextUtils.isEmpty(item.startTime)) {
                            tvState.text = DateTimeUtils.getDateMDHM(item.startTime)
                        } else {
                            tvState.text = DateTimeUtils.getDateMDHM(item.preStartTime)
                        }
                        tvState1.text = "直播"
                    }
                    "3" -> {  //回放
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "回放"

                    }
                    "4" -> {  //即将播直播
                        tvState1.visibility = View.VISIBLE
                        tvState1.text = "即将直播"
                    }
                }

                // TextUtils.isEmpty returns true for null, so when this branch is taken
                // articleTagsVO has a non-empty tagName and is read without safe calls.
                if(!TextUtils.isEmpty(item.articleTagsVO?.tagName )) {
                    tvTitle.setContentAndTag(item.listTitle, item.articleTagsVO.tagName, item.articleTagsVO.tagFontColor, item.articleTagsVO.tagBackgroundColor, tag)
                } else {
                    tvTitle.setmContext(item.listTitle, tag)
                }
                // The text block and the cover image both open the same live detail page with id,
                // newsTypeId and newsType.
                helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener { LiveArticleDetialActivity.startActivity(mContext, item.id, item.newsTypeId, item.newsType) }
                imageCover.setOnClickListener {
                    LiveArticleDetialActivity.startActivity(mContext, item.id, item.newsTypeId, item.newsType) }
            }
        }
    }


    /**
     * Binds one cover image per newsVOs entry for the horizontal strip in type 8. It does no click
     * handling and shows the error drawable if a load fails.
     */
    class ImageAdapter(newsVOs: List<RecommendModel.ItemsDTO>) : BaseQuickAdapter<RecommendModel.ItemsDTO, BaseViewHolder>(R.layout.item_pic, newsVOs) {
        override fun convert(helper: BaseViewHolder?, item: RecommendModel.ItemsDTO?) {
            // The non-null assertions assume the adapter is never asked to bind a null holder or
            // item.
            val iv_pic = helper!!.getView<ImageView>(R.id.iv_pic)
            val url = item!!.imageCover
            Glide.with(mContext).load(url)
                    .error(R.mipmap.icon_list_img_error)
                    .into(iv_pic)

        }
    }


}
