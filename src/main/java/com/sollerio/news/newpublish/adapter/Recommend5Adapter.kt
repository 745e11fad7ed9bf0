/*
 * Binds a mixed news feed of ItemsDTO rows into a RecyclerView, with one of ten layouts per row.
 * The constructor registers each type code with a layout resource. The base multi-item adapter
 * then chooses each row's layout and calls convert with a recycled holder. convert first resets
 * the shared header views and then switches on index_Type. Each branch loads images through
 * GlideUtils, picks typefaces from the title text and sets click listeners that open detail,
 * topic, live, H5, more or address-switch screens. The nested ImageAdapter fills the horizontal
 * strip of covers used by type 8 rows.
 */
package com.sollerio.news.newpublish.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.RegularUtil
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
import com.sollerio.news.newpublish.model.RecommendModel.ItemsDTO
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.view.TagTextView

class Recommend5Adapter : BaseMultiItemQuickAdapter<ItemsDTO, BaseViewHolder> {
    var fragment:FragmentActivity;
    /**
     * Type codes are not in layout-name order (3 uses text5 and 4 uses text3), and codes 5 and 7
     * share item_recommend_text4_layout. A change to that layout therefore affects both codes.
     */
    constructor(fragment:FragmentActivity,data: ArrayList<ItemsDTO>): super(data){
        this.fragment=fragment;
        addItemType(0, R.layout.item_recommend_text1_layout)
        addItemType( 1, R.layout.item_recommend_noticview_layout)
        addItemType( 2, R.layout.item_recommend_text2_layout)
        addItemType( 4, R.layout.item_recommend_text3_layout)
        addItemType( 5, R.layout.item_recommend_text4_layout)
        addItemType( 3, R.layout.item_recommend_text5_layout)
        addItemType( 6, R.layout.item_live_board)
        addItemType( 7, R.layout.item_recommend_text4_layout)
        addItemType( 8, R.layout.item_recommend_text7_layout)
        addItemType( 9, R.layout.item_recommend_text8_layout)
    }

    override fun convert(helper: BaseViewHolder, item: ItemsDTO) {
        // setGone takes a visible flag, so this line hides rootLineView and the next hides more.
        // Both resets run before any branch, so a recycled holder never keeps a previous row's
        // state, and type 0 rows leave both views hidden.
        helper.setGone(com.scio.news.R.id.rootLineView,false)
        helper.setGone(R.id.more, false)
        // Every type except 0 gets the category header. It shows only when getCategoryName is
        // non-empty, and tapping it opens MoreActivity for this item.
        if(item.index_Type!=0){
            helper.setGone(R.id.headLayout, !TextUtils.isEmpty(item.getCategoryName()))
                .setText(R.id.headtitle, item.getCategoryName())
            helper.getView<View>(R.id.headLayout).setOnClickListener {
                MoreActivity.startActivity(mContext as AppCompatActivity,item)
            }
            // rootLineView shows only at adapter position 0 and head_line at every other position,
            // so exactly one of the two separators is visible. For example, position 0 shows
            // rootLineView and hides head_line.
            helper.setGone(com.scio.news.R.id.rootLineView, helper.getAdapterPosition() == 0)
            helper.setGone(R.id.head_line, helper.getAdapterPosition() != 0)
        }
        when (item.index_Type) {
            0 -> {
                // Type 0 shows one image and a title. The title text and its typeface are set only
                // when getListTitle is non-empty; an empty title leaves the TextView untouched.
                GlideUtils.loadUrl(mContext, item.getImages(), helper.getView(R.id.iamge))
                val textView = helper.getView<TextView>(R.id.title)

                val listTitle = item.getListTitle()
                if (!TextUtils.isEmpty(listTitle)) {
                    textView.setText(listTitle)
                    // This font rule recurs in every branch. A false result from
                    // RegularUtil.isChineseText selects the Georgia typeface from TypefaceUtil;
                    // otherwise BaseApp's song font is used.
                    if (!RegularUtil.isChineseText(item.getListTitle())) {
                        textView.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    } else {
                        textView.setTypeface(BaseApp.getSongFont())
                    }
                }
            }
            1 -> {
                val viewFlipper = helper.getView<MarqueeView>(com.scio.news.R.id.view_flipper)
                // Flipping is stopped before startWithList because the holder may come from
                // another notice row whose view is still flipping.
                viewFlipper.stopFlipping()
                val banners = item.getBanners()
                // Titles are collected in banner order, so a clicked position maps back to the
                // same index in banners. A null banners list yields an empty titles list.
                val titles = ArrayList<String>()
                if (banners != null) {
                    for (bannersDTO in banners) {
                        titles.add(bannersDTO.getListTitle())
                    }
                }
                viewFlipper.startWithList(titles)

                // position indexes titles, which lines up one to one with banners, so the matching
                // banner DTO opens ArticleDetailsActivity.
                viewFlipper.setOnItemClickListener { position, textView ->
                    ArticleDetailsActivity.startActivity(
                        mContext,
                        banners!![position]
                    )
                }
                helper.getView<View>(R.id.showAll).setOnClickListener {
                    MoreActivity.startActivity(mContext as AppCompatActivity,item)
                }
            }
            2 -> {
                // Type 2 shows the cover when getImageCover is non-empty, and shows the bottom
                // divider for every item except the last.
                helper.setGone(com.scio.news.R.id.coverView, !TextUtils.isEmpty(item.getImageCover()))
                    .setGone(R.id.lastLine, !item.isLast())
                val tvTitle = helper.getView<TagTextView>(R.id.newTitle)
                // Spacing is reset to the 1.0 multiplier first, because the recycled title may
                // still carry the 1.3 multiplier from an earlier cover row.
                tvTitle.setLineSpacing(0f, 1f)
                val textView = helper.getView<TextView>(R.id.newSourceTime)
                // A cover on anything other than long_article gets a 3-line title, ellipsized at
                // the end and spaced at 1.3, beside the picture. Every other case removes the line
                // limit.
                if (item.getImageCover().length > 0 && item.getNewsType()
                        .equals("long_article") == false
                ) {

                    tvTitle.setLineSpacing(0f, 1.3f)
                    tvTitle.setMaxLines(3)
                    tvTitle.setEllipsize(TextUtils.TruncateAt.END)
                    GlideUtils.loadUrl(mContext, item.getImageCover(), helper.getView(R.id.newPic))
                } else {
                    tvTitle.setMaxLines(Int.MAX_VALUE)
                }
                // long_article hides the cover even when a cover URL exists, overriding the
                // setGone above.
                if (item.getNewsType().equals("long_article")) {
                    helper.setGone(com.scio.news.R.id.coverView, false)
                }
                val textView1 = helper.getView<TextView>(R.id.newSourceTime1)
                if (!RegularUtil.isChineseText(item.getListTitle())) {
                    tvTitle.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    textView1.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    textView.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                } else {
                    tvTitle.setTypeface(BaseApp.getSongFont())
                    textView1.setTypeface(BaseApp.getSongFont())
                    textView.setTypeface(BaseApp.getSongFont())
                    // This reset runs after the cover branch, so the 1.3 spacing survives only
                    // where isChineseText returns false.
                    tvTitle.setLineSpacing(0f, 1f)
                }
                // The source line uses getOfficeName when getShowOfficeName is "1". Otherwise it
                // uses the source after a label prefix with a full-width colon, or an empty string
                // when the source is empty. For example, showOfficeName "0" with source "A" gives
                // the label followed by "A".
                val content =
                    if (item.getShowOfficeName().equals("1")) item.getOfficeName() else if (!TextUtils.isEmpty(
                            item.getSource()
                        )
                    ) "来源：" + item.getSource() else ""
                textView.setText(content)
                // The source line shows only when content is non-empty; the date line beside it is
                // always filled from getPublishDate.
                helper.setGone(R.id.newSourceTime, !TextUtils.isEmpty(content))
                textView1.setText(DateTimeUtils.getDateMD(item.getPublishDate()))
                // A non-empty tag name draws the title with the tag in the tag's font and
                // background colors. Otherwise the holder sets plain title text.
                if (item.getArticleTagsVO() != null && item.getArticleTagsVO().getTagName() != null && item.getArticleTagsVO().getTagName().length > 0) {
                    tvTitle.setContentAndTag(
                        item.getListTitle(),
                        item.getArticleTagsVO().getTagName(),
                        item.getArticleTagsVO().getTagFontColor(),
                        item.getArticleTagsVO().getTagBackgroundColor()
                    )
                } else {
                    helper.setText(R.id.newTitle, item.getListTitle())
                }
                val tvLayout = helper.getView<LinearLayout>(R.id.tvLayout)
                // Once the title is laid out, keep a minimum height next to the cover when it has few lines
                tvTitle.post(Runnable {
                    // getLineCount is only reliable after the TextView has been laid out, which is
                    // why this check runs inside post rather than inline.
                    val lineCount = tvTitle.getLineCount()
                    if (item.getImageCover().length > 0 && item.getNewsType()
                            .equals("long_article") == false
                    ) {
                        // A cover row whose title has fewer than 3 lines gets a minimum height of
                        // 65dp when isChineseText is false, or 63dp otherwise. For example, a
                        // 2-line English title gives SizeUtils.dp2px(65f).
                        if (lineCount < 3) {
                            tvLayout.setMinimumHeight(
                                SizeUtils.dp2px(
                                    if (!RegularUtil.isChineseText(
                                            item.getListTitle()
                                        )
                                    ) 65f else 63f
                                )
                            )
                        } else {
                            // A zero minimum clears any height set by an earlier binding of this
                            // recycled layout.
                            tvLayout.setMinimumHeight(0)
                        }
                    } else {
                        tvLayout.setMinimumHeight(0)
                    }
                })
                // setVisible switches between visible and invisible, unlike setGone, so the play
                // icon keeps its space when hidden. It shows only for article_video.
                helper.setVisible(com.scio.news.R.id.ivPlay, item.getNewsType().equals("article_video"))

                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    // live_topic and new_topic open the topic screen with the news type id and
                    // type. Every other news type opens the article detail with the whole item.
                    when (item.getNewsType()) {
                        "live_topic", "new_topic" -> {
                            TopicDetailsActivity.startActivity(
                                mContext,
                                item.getNewsTypeId(),
                                item.getNewsType()
                            )
                        }
                        else -> ArticleDetailsActivity.startActivity(mContext, item)
                    }
                }
            }
            3 -> {
                // In type 3, the subtitle is the optional source label plus four spaces, then the
                // month-day of getCreateTime. The other branches format getPublishDate instead.
                helper.setText(R.id.title, item.getListTitle())
                    .setText(
                        com.scio.news.R.id.subtitle,
                        (if (!TextUtils.isEmpty(item.getSource())) "来源：" + item.getSource() + "    " else "") + DateTimeUtils.getDateMD(
                            item.getCreateTime()
                        )
                    )
                GlideUtils.loadUrl(mContext, item.getImageCover(), helper.getView(R.id.image))
                if (!RegularUtil.isChineseText(item.getListTitle())) {
                    helper.getView<TextView>(R.id.title)
                        .setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    helper.getView<TextView>(com.scio.news.R.id.subtitle)
                        .setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                } else {
                    helper.getView<TextView>(R.id.title).setTypeface(BaseApp.getSongFont())
                    helper.getView<TextView>(com.scio.news.R.id.subtitle).setTypeface(BaseApp.getSongFont())
                }

            }
            4 -> {
                val tvTitle = helper.getView<TagTextView>(R.id.title)
                // The same tag rule as type 2 applies, but a plain title goes through the
                // TagTextView's setmContext rather than the holder.
                if (item.getArticleTagsVO() != null && item.getArticleTagsVO()
                        .getTagName() != null && item.getArticleTagsVO().getTagName().length > 0
                ) {
                    tvTitle.setContentAndTag(
                        item.getListTitle(),
                        item.getArticleTagsVO().getTagName(),
                        item.getArticleTagsVO().getTagFontColor(),
                        item.getArticleTagsVO().getTagBackgroundColor()
                    )
                } else {
                    tvTitle.setmContext(item.getListTitle())
                }
                val ivContent = helper.getView<TextView>(R.id.newSourceTime)
                val textView = helper.getView<TextView>(R.id.newSourceTime1)
                if (!RegularUtil.isChineseText(item.getListTitle())) {
                    tvTitle.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    ivContent.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                    textView.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                } else {
                    tvTitle.setTypeface(BaseApp.getSongFont())
                    ivContent.setTypeface(BaseApp.getSongFont())
                    textView.setTypeface(BaseApp.getSongFont())
                }
                // The source line follows the same office-name, source, empty rule as type 2.
                val content1 =
                    if (item.getShowOfficeName().equals("1")) item.getOfficeName() else if (!TextUtils.isEmpty(
                            item.getSource()
                        )
                    ) "来源：" + item.getSource() else ""
                helper.setText(R.id.newSourceTime, content1)
                    .setGone(R.id.newSourceTime, !TextUtils.isEmpty(content1))
                    .setText(R.id.newSourceTime1, DateTimeUtils.getDateMD(item.getPublishDate()))
                // getImages holds comma-separated URLs. The first fills image and the second fills
                // image1, so "a,b,c" loads a and b and ignores c, while a single URL loads only
                // image.
                val split = item.getImages().split(",")
                if (split.size > 1) {
                    GlideUtils.loadUrl(mContext, split[1], helper.getView(R.id.image1))
                }
                if (split.size > 0) {
                    GlideUtils.loadUrl(mContext, split[0], helper.getView(R.id.image))
                }
                // Tapping a type 4 row opens ImageDetailsActivity with the whole item.
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    ImageDetailsActivity.startActivity(mContext, item)
                }
            }
            5 -> {
                // Type 5 shows only a cover image; a tap opens the H5 screen by news type id.
                GlideUtils.loadUrl(mContext, item.getImageCover(), helper.getView(R.id.image))
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    H5DeltailsActivity.startActivity(mContext as AppCompatActivity,item.getNewsTypeId()!!)
                }
            }
            6 -> {
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                val tvStateFlag = helper.getView<TextView>(R.id.tvStateFlag)
                val tvTime = helper.getView<TextView>(com.scio.news.R.id.tvState)
                val tvTitle = helper.getView<TagTextView>(com.scio.news.R.id.tvTitle)
                val ivPlay = helper.getView<ImageView>(com.scio.news.R.id.ivPlay)
                GlideUtils.loadUrl(mContext, item.getImageCover(), ivCover)
                val tvState = helper.getView<TextView>(R.id.tvState1)
                // In type 6, the state drawable is cleared and all state views are hidden first.
                // The getLiveState branch then reveals only what its state needs, and a null or
                // unlisted state leaves them all hidden.
                tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                tvTime.setVisibility(View.GONE)
                tvState.setVisibility(View.GONE)
                tvStateFlag.setVisibility(View.GONE)
                // liveLine is hidden for every live row, whatever the state.
                helper.setGone(R.id.liveLine, false)
                if (item.getLiveState() != null) {
                    when (item.getLiveState()) {
                        "0" -> {
                            //预告
                            tvStateFlag.setVisibility(View.VISIBLE)
                            // State "0" is the only one that shows the flag, on an orange
                            // background, together with the start time and a label.
                            tvStateFlag.setText("预告")
                            tvTime.setVisibility(View.VISIBLE)
                            tvState.setVisibility(View.VISIBLE)
                            tvStateFlag.setBackgroundColor(
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.color_F4A739
                                )
                            )
                            // The start time falls back to getPreStartTime when getStartTime is
                            // empty; both are formatted as month-day hour-minute.
                            if (!TextUtils.isEmpty(item.getStartTime())) {
                                tvTime.setText(DateTimeUtils.getDateMDHM(item.getStartTime()))
                            } else {
                                tvTime.setText(DateTimeUtils.getDateMDHM(item.getPreStartTime()))
                            }
                            tvState.setText("直播")
                        }
                        "1" -> {
                            tvState.setVisibility(View.VISIBLE)
                            tvState.setText("正在直播")
                            // Only state "1" sets the live icon; the clear at the top of this
                            // branch removes it on any later binding.
                            tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                mContext.getDrawable(R.mipmap.icon_living),
                                null,
                                null,
                                null
                            )
                        }
                        "2" -> {
                            tvState.setVisibility(View.VISIBLE)
                            tvState.setText("已结束")
                        }
                        "3" -> {
                            tvState.setVisibility(View.VISIBLE)
                            tvState.setText("回放")
                        }
                        "4" -> {
                            tvState.setVisibility(View.VISIBLE)
                            tvState.setText("即将直播")
                        }
                    }
                }
                if (!RegularUtil.isChineseText(item.getListTitle())) {
                    tvTitle.setTypeface(TypefaceUtil.getGeorgiaFont(mContext))
                } else {
                    tvTitle.setTypeface(BaseApp.getSongFont())
                }
                if (item.getArticleTagsVO() != null && item.getArticleTagsVO()
                        .getTagName() != null && item.getArticleTagsVO().getTagName().length > 0
                ) {
                    tvTitle.setContentAndTag(
                        item.getListTitle(),
                        item.getArticleTagsVO().getTagName(),
                        item.getArticleTagsVO().getTagFontColor(),
                        item.getArticleTagsVO().getTagBackgroundColor()
                    )
                } else {
                    tvTitle.setmContext(item.getListTitle())
                }
                // The row layout and the cover open the same live detail screen with the id, news
                // type id and type.
                helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                    val id = item.getId()!!
                    LiveArticleDetialActivity.startActivity(
                        mContext,
                        id,
                        item.getNewsTypeId(), item.getNewsType()
                    )
                }
                ivCover.setOnClickListener {
                    val id = item.getId()!!
                    LiveArticleDetialActivity.startActivity(
                        mContext,
                        id,
                        item.getNewsTypeId(), item.getNewsType()
                    )
                }
            }
            // Type 7 shares type 5's layout but opens the topic screen instead of the H5 screen.
            7 -> {
                GlideUtils.loadUrl(mContext, item.getImageCover(), helper.getView(R.id.image))
                helper.getView<View>(com.scio.news.R.id.noticView).setOnClickListener {
                    TopicDetailsActivity.startActivity(
                        mContext,
                        item.getNewsTypeId(),
                        item.getNewsType()
                    )
                }
            }
            8 -> {
                val rvPic = helper.getView<RecyclerView>(com.scio.news.R.id.rv_list)
                // Type 8 sets a new LinearLayoutManager and ImageAdapter on each bind, so the
                // inner strip always shows this item's getNewsVOs.
                rvPic.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
                rvPic.setAdapter(ImageAdapter(item.getNewsVOs()))
            }
            9 -> {
                // The type 9 change button opens SwitchAddressActivity with a plain intent built
                // from the adapter's context.
                helper.getView<View>(R.id.change).setOnClickListener {
                    v: View? -> mContext.startActivity(
                        Intent(
                            mContext,
                            SwitchAddressActivity::class.java
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * This is the child adapter for type 8's horizontal strip. It shows one item_pic cell per news
     * item, loads that item's cover and opens the article detail on tap.
     */
    class ImageAdapter(newsVOs: List<ItemsDTO>) :
        BaseQuickAdapter<ItemsDTO, BaseViewHolder>(R.layout.item_pic, newsVOs) {
        override fun convert(helper: BaseViewHolder, item: ItemsDTO?) {
            val imageView: ImageView = helper.getView(R.id.iv_pic)
            val imageCover: String = item!!.getImageCover()
            GlideUtils.loadUrl(mContext, imageCover,imageView)
            imageView.setOnClickListener { view ->
                ArticleDetailsActivity.startActivity(
                    mContext,
                    item
                )
            }
        }
    }
}
