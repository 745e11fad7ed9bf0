/*
 * Shows one news category as a paged vertical list of articles, with a rotating banner of top
 * articles above it. `newInstance` puts the category, year and time type into the arguments, and
 * `initView` reads them back. `initView` then wires the list, the banner and the pull-to-refresh
 * and load-more listeners, and ends with `autoRefresh`, whose refresh listener makes the first
 * request. `getActicleInfo` asks the activity-scoped `NewsVm` for page `pageNo`. Its observer
 * either reports an error string or appends the items and updates the banner, the no-more-data
 * flag and the empty view. `pageNo` is shared by refresh (reset to 1), load-more (incremented) and
 * the error path (rolled back).
 */
package com.sollerio.news.newsitems.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.adapter.ConferenceBannerAdapter
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.model.TopArticleBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager

class NewFragment : CnoBaseFragment() {
    var tvEmptyView: TextView? = null
    private lateinit var newsAdapter: NewsAdapter
    private var bannerView: BannerViewPager<TopArticleBean>? = null
    /**
     * When this is null, `getActicleInfo` sends no request; `initView` sets it from the category
     * bean's id.
     */
    private var categoryId: String? = ""
    /**
     * One-based page index that is sent with each request.
     */
    var pageNo = 1
    /**
     * The defaults 1 and "" stay in place when the arguments lack these keys; both values go
     * unchanged into every request.
     */
    var timeType = 1
    var year = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_transcript
    }

    override fun initView(view: View) {
        arguments?.apply {
            // The cast throws if the arguments hold no category bean, so the fragment must be
            // built through `newInstance`.
            val categoryBean = getSerializable(KEY_CATEGORYBEAN) as NewsCategoryBean
            categoryId = categoryBean.id
            timeType = getInt(KEY_TIMETYPE, 1)
            year = getString(KEY_YEAR, "")
        }
        tvEmptyView = view.findViewById(com.scio.news.R.id.tvEmptyView)
        val recycler = view.findViewById<RecyclerView>(com.scio.news.R.id.recycler_view)
        newsAdapter = NewsAdapter()
        recycler.adapter = newsAdapter
        recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A tap opens the article screen with the tapped item's id, url, title and cover; the item
        // is asserted non-null.
        newsAdapter.setOnItemClickListener { _, _, position ->
            val category = newsAdapter.getItem(position)
            ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity, category!!.id, category.url, category.title, category.imageCover, "")
        }

        bannerView = view.findViewById(com.scio.news.R.id.banner_view)
        bannerView?.apply {
            // Banner taps open the same article screen as list taps, using the tapped top article.
            val adapter = ConferenceBannerAdapter(requireContext()) {
                ActicleWebviewActivity.startActivityShowShare(
                    activity as AppCompatActivity,
                    it!!.id,
                    it.url,
                    it.title,
                    it.imageCover,
                    ""
                )
            }
            setIndicatorStyle(4)
            setIndicatorSlideMode(4)
                .setIndicatorSliderRadius(
                    resources.getDimensionPixelOffset(R.dimen.dp_4),
                    resources.getDimensionPixelOffset(R.dimen.dp_5)
                )
                .setLifecycleRegistry(lifecycle)
                .setAdapter(adapter)
                .setInterval(5000)
                .setIndicatorGravity(4)
                .setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
                .setIndicatorSliderWidth(ScreenUtil.dp2px(requireContext(), 4f), ScreenUtil.dp2px(requireContext(), 14f))
                .setIndicatorHeight(ScreenUtil.dp2px(requireContext(), 4f))
                .setIndicatorMargin(0, 0, ScreenUtil.dp2px(requireContext(), 20f), ScreenUtil.dp2px(requireContext(), 12f))
        }
        bannerView?.removeDefaultPageTransformer()
        smartRefreshLayout = view.findViewById<SmartRefreshLayout>(com.scio.news.R.id.smartRefreshLayout)
        // The spinner is stopped at once; resetting the page and clearing the list before fetching
        // makes page 1 replace the old rows instead of being appended to them.
        smartRefreshLayout?.setOnRefreshListener {
            it.finishRefresh()
            pageNo = 1
            newsAdapter.data.clear()
            newsAdapter.notifyDataSetChanged()
            getActicleInfo()
        }
        smartRefreshLayout?.setOnLoadMoreListener {
            // The page is incremented before the request; if the request fails, the observer
            // decrements it again.
            it.finishLoadMore()
            pageNo++
            getActicleInfo()
        }
        // This fires the refresh listener above, which performs the initial load.
        smartRefreshLayout?.autoRefresh()

    }

    var smartRefreshLayout: SmartRefreshLayout? = null
    fun getActicleInfo() {

        categoryId?.apply {
            // The key "NewsVm" on the activity scope means every fragment in the same activity
            // shares one view model instance.
            ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
                .getActicleInfoList(this, pageNo, 10, year, 2, timeType)
                .observe(viewLifecycleOwner, {
                    // The live data delivers either a `String`, treated as an error message, or an
                    // `ArticleInfoData` page.
                    when (it) {
                        is String -> {
                            // This undoes the load-more increment so that the next pull retries
                            // the same page; a failed first page stays at 1.
                            if (pageNo > 1) pageNo--
                            ToastUtils.showToast(it)
                        }
                        else -> {
                            it as ArticleInfoData
                            val top = it.topArticles
                            // The banner is shown only for a non-empty top list and is rebuilt
                            // from every response, later pages included.
                            if (top?.isNotEmpty() == true) {
                                bannerView?.visibility = View.VISIBLE
                                bannerView?.create(it.topArticles)
                            } else {
                                bannerView?.visibility = View.GONE
                            }
                            var hasNext = false
                            it.articles!!.apply {
                                var total = this.total
                                this.items?.apply {
                                    newsAdapter.addData(this)
                                }
                                // With total 25 and 10 per page, `itemCount` is 20 after page 2,
                                // so more data remains; after page 3 it is 25, so load-more is
                                // disabled.
                                hasNext = total > newsAdapter.itemCount
                                smartRefreshLayout?.setNoMoreData(!hasNext)
                                // The empty view appears only when there are neither articles nor
                                // top articles.
                                if (total == 0) {
                                    if (top.isNullOrEmpty()) {
                                        tvEmptyView?.visibility = View.VISIBLE
                                    } else {
                                        tvEmptyView?.visibility = View.GONE
                                    }
                                } else {
                                    tvEmptyView?.visibility = View.GONE
                                }
                            }
                        }
                    }
                })

        }
    }


    companion object {
        /**
         * 列表id
         */
        const val KEY_CATEGORYBEAN: String = "categoryBean"
        const val KEY_TIMETYPE: String = "timeType"
        const val KEY_YEAR: String = "year"

        fun newInstance(categoryBean: NewsCategoryBean, year: String, timeType: Int): Fragment {
            var bundle: Bundle = Bundle().apply {
                putSerializable(KEY_CATEGORYBEAN, categoryBean)
                putInt(KEY_TIMETYPE, timeType)
                putString(KEY_YEAR, year)
            }
            return NewFragment().apply {
                arguments = bundle
            }
        }
    }

}
