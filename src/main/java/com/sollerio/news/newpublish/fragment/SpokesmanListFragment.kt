/*
 * Shows a paged list of records in which each record renders either as a banner carousel (item
 * type 1) or as a clickable row that opens a detail screen. initViews reads the category passed in
 * by newInstance and shows the year filter when its timeFilter is "1". Picking a year stores it
 * and triggers a refresh. initListData asks NewsMoreVm for the current page using that year and
 * the category id, then shows an error string as a toast or hands the list to the base class
 * observer. tab is dereferenced with !!, so initViews must run before initListData.
 */
package com.sollerio.news.newpublish.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.BaseApp
import com.sollerio.news.R
import com.sollerio.news.databinding.NewsBannerBinding
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.main.model.NewsListModel
import com.sollerio.news.newpublish.activity.DirectoriesActivity
import com.sollerio.news.newpublish.adapter.NewViewBindingSampleAdapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.model.NewSpokesmanDirectoryListModel
import com.sollerio.news.publish.model.SpokesmanDirectoryListModel
import com.sollerio.news.publish.vm.NewsMoreVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import com.zhpan.bannerview.BannerViewPager

class SpokesmanListFragment : BaseListFragment<NewSpokesmanDirectoryListModel.RecordsDTO>() {
    /**
     * Empty until the picker sets it, and passed unchanged to the list request, so the first load
     * sends "".
     */
    var year = ""
    /**
     * Null until initViews reads it from the arguments.
     */
    var tab: NewsCategoryBean? = null
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Adapter(this, ArrayList())
    }

    /**
     * Keeps the fragment so each banner can follow its lifecycle; the layout for a record is
     * chosen by getItemType.
     */
    class Adapter(var f: Fragment, data: List<NewSpokesmanDirectoryListModel.RecordsDTO>) :
        BaseMultiItemQuickAdapter<NewSpokesmanDirectoryListModel.RecordsDTO, BaseViewHolder>(data) {
        /**
         * These type codes must match the branches in convert: 0 is the directory row and 1 is the
         * banner.
         */
        init {
            addItemType(0, R.layout.item_spokesmandirectorylist_layout)
            addItemType(1, R.layout.item_recommend_banner_layout)
        }

        override fun convert(helper: BaseViewHolder, item: NewSpokesmanDirectoryListModel.RecordsDTO) {
            when(item.getItemType()) {
                1 -> {
                    // banner
                    val adapter = NewViewBindingSampleAdapter(mContext)
                    val banner = helper.getView<BannerViewPager<RecommendModel.ItemsDTO>>(R.id.banner_view)
                    if (banner != null) {
                        banner.setIndicatorStyle(4) //样式
                            .setIndicatorSlideMode(4) //样式
                            .setIndicatorSliderRadius(banner.getResources()
                                .getDimensionPixelOffset(R.dimen.dp_4), banner.getResources()
                                .getDimensionPixelOffset(R.dimen.dp_5))
                            .setLifecycleRegistry(f.lifecycle)
                            .setAdapter(adapter)
                            .setInterval(5000)
                            .setIndicatorGravity(4) //相对于container位置
                            .setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
                            .setIndicatorSliderWidth(ScreenUtil.dp2px(mContext, 4f), ScreenUtil.dp2px(mContext, 14f))
                            .setIndicatorHeight(ScreenUtil.dp2px(mContext, 4f))
                            .setIndicatorMargin(0, 0, ScreenUtil.dp2px(mContext, 20f), 10)
                    }
                    banner?.removeDefaultPageTransformer()
                    // The banner pages come from the record's articlePosidVO field.
                    banner!!.create(item.articlePosidVO)
                }
                else -> {
                    // Hides the divider only on the first row, so the list does not start with a
                    // line.
                    helper.setGone(R.id.rootLineView, helper.getLayoutPosition() == 0)
                    helper.setText(R.id.title, item.title)
                        .setText(R.id.publishOffice, item.publishOffice)
                        .setText(R.id.newSourceTime1, DateTimeUtils.getDateMD(item.publishDate))
                    helper.getView<View>(R.id.layout).setOnClickListener { v ->
                        val mProjectCategoryModelDTO = SpokesmanDirectoryListModel.ItemsDTO()
                        mProjectCategoryModelDTO.title = item.title
                        mProjectCategoryModelDTO.id = item.id
                        mProjectCategoryModelDTO.publishDate = item.publishDate
                        mProjectCategoryModelDTO.publishOffice = item.publishOffice
                        DirectoriesActivity.startActivity(mContext as AppCompatActivity, mProjectCategoryModelDTO)
                    }
                    // The Song font is reapplied on every bind because recycled views may come
                    // back with another typeface.
                    helper.getView<TextView>(R.id.title).typeface = BaseApp.getSongFont()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The non-null cast throws if the fragment was built without CATEGORY_DATA, so it must be
        // created through newInstance.
        tab = arguments?.getSerializable(CATEGORY_DATA) as NewsCategoryBean
        // Only the value "1" reveals the calendar; any other value leaves its visibility as the
        // layout defines it.
        if (tab!!.timeFilter == "1") {
            requireView().findViewById<LinearLayout>(R.id.mCalendarView).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.calendar_p).setOnClickListener { v ->
            DialogUtils(requireActivity()).showPickerDialog { y, yy ->
                year = y
                requireView().findViewById<CnoTextView>(R.id.tv_date).setText(yy)
                // Reloads from the first page so the list reflects the new year.
                refresh!!.autoRefresh()
            }
        }
    }

    override fun initListData() {
        // The ViewModel is scoped to this fragment under the key "NewsVm" and is observed for this
        // fragment's lifecycle.
        ViewModelProvider(this).get<NewsMoreVm>("NewsVm", NewsMoreVm::class.java)
            .getNewSpokesmanDirectoryList(pager, year, tab!!.id)
            .observe(this, Observer{t ->
                close()
                // A String means an error message; any other value is cast to the record list, and
                // that cast throws if the value is of another type.
                if (t is String) {
                    ToastUtils.showToast(t)
                } else {
                    observer.onChanged(t as ArrayList<NewSpokesmanDirectoryListModel.RecordsDTO>)
                }
            })

    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend2
    }

    companion object {
        const val CATEGORY_DATA = "CATEGORY_DATA"
        const val Index = "Index"

        /**
         * Stores the category, which initViews reads back, and the index string under the two keys
         * above.
         */
        fun newInstance(category: NewsCategoryBean, index: String): Fragment {
            val args = Bundle()
            val fragment = SpokesmanListFragment()
            args.putSerializable(CATEGORY_DATA, category)
            args.putString(Index, index)
            fragment.setArguments(args)
            return fragment
        }
    }
}
