/*
 * Lists spokesman directory records in two row kinds, chosen by each record's itemType. Type 1
 * hosts a banner of recommended items, and any other type is a plain row that opens
 * DirectoriesActivity. The fragment f supplies the lifecycle that the banner follows. mContext
 * comes from the base adapter and must be an AppCompatActivity for the row click to work.
 */
package com.sollerio.news.newpublish.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.BaseApp
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.DirectoriesActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.model.NewSpokesmanDirectoryListModel
import com.sollerio.news.publish.model.SpokesmanDirectoryListModel
import com.sollerio.news.utils.DateTimeUtils
import com.zhpan.bannerview.BannerViewPager

class SpokesmanAdapter(
    var f: Fragment, data: MutableList<NewSpokesmanDirectoryListModel.RecordsDTO>
) : BaseMultiItemQuickAdapter<NewSpokesmanDirectoryListModel.RecordsDTO, BaseViewHolder>(data) {

    init {
        // Type 0 rows use the directory item layout and type 1 rows use the banner layout.
        addItemType(0, R.layout.item_spokesmandirectorylist_layout)
        addItemType(1, R.layout.item_recommend_banner_layout)
    }

    override fun convert(helper: BaseViewHolder, item: NewSpokesmanDirectoryListModel.RecordsDTO) {
        when (item.itemType) {
            1 -> {
                // A new banner adapter is created on every bind of the banner row, and create is
                // called again with that record's list.
                val mAdapter = NewViewBindingSampleAdapter(mContext)
                val mViewPager2: BannerViewPager<RecommendModel.ItemsDTO>? =
                    helper.getView(com.scio.news.R.id.banner_view)
                // The indicator and interval settings are chained before create so they are in
                // place when the pages are built. The numeric style, mode and gravity values are
                // passed to the library as they are.
                mViewPager2?.apply {
                    setIndicatorStyle(4)
                    setIndicatorSlideMode(4)
                        .setIndicatorSliderRadius(
                            resources.getDimensionPixelOffset(R.dimen.dp_4),
                            resources.getDimensionPixelOffset(R.dimen.dp_5)
                        )
                        .setLifecycleRegistry(f.lifecycle)
                        .setAdapter(mAdapter)
                        .setInterval(5000)
                        .setIndicatorGravity(4)
                        .setIndicatorSliderColor(
                            Color.parseColor("#e8e8e8"),
                            Color.parseColor("#FF3232")
                        )
                        .setIndicatorSliderWidth(ScreenUtil.dp2px(mContext, 4f), ScreenUtil.dp2px(mContext, 14f))
                        .setIndicatorHeight(ScreenUtil.dp2px(mContext, 4f))
                        .setIndicatorMargin(0, 0, ScreenUtil.dp2px(mContext, 20f), 10)
                }
                // The default page transformer is removed before create builds the pages.
                mViewPager2?.removeDefaultPageTransformer()
                // The pages of this banner are the record's articlePosidVO list.
                mViewPager2!!.create(item.articlePosidVO)
            }
            else -> {
                // The date is shown through DateTimeUtils.getDateMD applied to publishDate.
                helper.setText(R.id.title, item.title)
                    .setText(R.id.publishOffice, item.publishOffice)
                    .setText(R.id.newSourceTime1, DateTimeUtils.getDateMD(item.publishDate))
                helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                    // Copies title, id, publishDate and publishOffice from the record into the
                    // item type that DirectoriesActivity takes.
                    val itemsDTO = SpokesmanDirectoryListModel.ItemsDTO()
                    itemsDTO.title = item.title
                    itemsDTO.id = item.id
                    itemsDTO.publishDate = item.publishDate
                    itemsDTO.publishOffice = item.publishOffice
                    DirectoriesActivity.startActivity(mContext as AppCompatActivity, itemsDTO)
                }
                // The Song font is set again on each bind, so a recycled row never keeps another
                // font.
                helper.getView<TextView>(R.id.title).typeface = BaseApp.getSongFont()
            }
        }
    }
}
