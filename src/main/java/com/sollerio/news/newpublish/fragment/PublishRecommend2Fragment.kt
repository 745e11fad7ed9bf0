/*
 * Shows a paged list of announcement items for one category, with an optional year filter and a
 * banner that auto-scrolls only while it is on screen. The category is passed in the arguments and
 * read when the adapter is built. The adapter hands its banner back to the fragment, and the
 * scroll listener starts or stops the banner from there. Each load asks the activity-scoped NewsVm
 * for a page, using the chosen year, and passes the result to the base list observer.
 */
package com.sollerio.news.newpublish.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.RecommendModel.ItemsDTO
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils
import com.zhpan.bannerview.BannerViewPager
import java.util.ArrayList

//推荐公告
class PublishRecommend2Fragment : BaseListFragment<ItemsDTO>() {
    /**
     * Assigned only in getListAdapter; initViews and initListData dereference it with !!, so they
     * depend on that call having run first.
     */
    var mTabData: NewsCategoryBean? = null //栏目信息
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend2
    }


    override fun initViews() {
        super.initViews()
        // The date picker row is shown only when the category's timeFilter is exactly "1".
        if (mTabData!!.timeFilter == "1") {
            requireView().findViewById<LinearLayout>(R.id.mCalendarView).visibility = View.VISIBLE

        }
        // Picking a date stores its first value as year for later requests, shows its second value
        // as the label, and reloads through autoRefresh.
        requireView().findViewById<LinearLayout>(R.id.calendar_p).setOnClickListener {
            DialogUtils(
                activity!!
            ).showPickerDialog { it1, it2 ->
                year = it1
                requireView().findViewById<CnoTextView>(R.id.tv_date).text = it2
                refresh!!.autoRefresh()
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The banner loops only while list position 0, which holds the banner, is the
                // first visible item. Any deeper scroll stops it.
                if (bannerLayout != null) {
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                        bannerLayout!!.startLoop()
                    } else {
                        bannerLayout!!.stopLoop()
                    }
                }
            }
        })


    }

    companion object {
        const val CATEGORY_DATA = "CATEGORY_DATA"
        const val Index = "Index"
        /**
         * Stores the category as Serializable and the index as a String in the arguments bundle.
         */
        fun newInstance(category: NewsCategoryBean, index: String): Fragment {
            val args = Bundle()
            val publishListFragment = PublishRecommend2Fragment()
            args.putString(Index, index)
            args.putSerializable(CATEGORY_DATA, category)
            publishListFragment.arguments = args
            return publishListFragment
        }
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        mTabData = arguments?.getSerializable(CATEGORY_DATA) as NewsCategoryBean
        return Recommend2Adapter(
            this,
            arrayListOf(),
            {
                // Callback through which the adapter hands its banner view to the fragment.
                bannerLayout = it
            },
            mTabData!!.code,
        ) {
            NewMoreYuGao520Activity.startActivity1(activity as AppCompatActivity)
        }

    }

    override fun initListData() {
        // Keyed "NewsVm" on the activity, so every fragment using this key in the same activity
        // shares one instance. Each request asks for pages of 15.
        val vm = ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
        vm.getReleaseNoticeDataNew(
            mTabData!!.code,
            pager,
            15,
            mTabData!!.id,
            mTabData!!.bannerCategoryId,
            mTabData!!.bannerShowCount,
            year,
            mTabData!!.addressid,
            "",
            mTabData!!.mpid
        ).observe(viewLifecycleOwner) {
            run {
                close()
                // A String result is an error message to toast. Any other result is cast to a list
                // page.
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    observer.onChanged(it as ArrayList<ItemsDTO>)
                }

            }

        }

    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    var bannerLayout: BannerViewPager<ItemsDTO>? = null

    /**
     * Empty until a date is picked in the dialog.
     */
    var year: String = ""
}
