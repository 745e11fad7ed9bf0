/*
 * Shows one news category as a pull-to-refresh, paged article list, with an optional
 * auto-scrolling banner of top articles above it. newInstance stores the category in the
 * arguments. initView reads its id, wires the list adapter, banner and refresh callbacks, then
 * calls autoRefresh, which runs the refresh listener to load page 1. getActicleInfo asks the
 * activity-scoped NewsVm for page pageNo. On each response it either shows the error and rolls
 * pageNo back, or updates the banner, replaces or appends list items, and sets the no-more-data
 * and empty states. pageNo is the only paging state, and the refresh and load-more callbacks share
 * it.
 */
package com.sollerio.news.newsitems.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.R
import com.sollerio.news.databinding.FragmentTranscriptBinding
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.adapter.ConferenceBannerAdapter
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.model.TopArticleBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 实录：一个新闻分类的文章列表（每页10条），有置顶文章时在列表上方显示banner
 */
class TranscriptFragment : CnoBaseFragment() {
    private var binding: FragmentTranscriptBinding? = null
    private lateinit var newsAdapter: NewsAdapter
    /**
     * Holds an empty string until initView runs. If the arguments carry no category it becomes
     * null, and getActicleInfo then requests nothing.
     */
    private var categoryId: String? = ""
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it before the request,
     * and a failed response undoes that increment.
     */
    var pageNo = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_transcript
    }

    override fun initView(view: View) {
        // Arguments are set by newInstance; an instance created any other way has null arguments
        // and therefore a null category.
        val categoryBean = arguments?.getSerializable(KEY_CATEGORYBEAN) as NewsCategoryBean?
        categoryId = categoryBean?.id
        binding = FragmentTranscriptBinding.bind(view)
        newsAdapter = NewsAdapter()
        binding!!.recyclerView.adapter = newsAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        newsAdapter.setOnItemClickListener { _, _, position ->
            val item = newsAdapter.getItem(position)
            ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity, item!!.id, item.url, item.title, item.imageCover, "")
        }

        // The layout's bannerView is cast to a BannerViewPager of TopArticleBean so that
        // create(top) in getActicleInfo accepts the top articles; getActicleInfo repeats the same
        // cast.
        val bannerView = binding!!.bannerView as com.zhpan.bannerview.BannerViewPager<TopArticleBean>
        // Tapping a banner page opens that top article in the same way as tapping a list item.
        val adapter = ConferenceBannerAdapter(requireContext()) {
            ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity, it!!.id, it.url, it.title, it.imageCover, "")
        }
        // The banner auto-plays every 5000 ms, and setLifecycleRegistry ties it to this fragment's
        // lifecycle. The indicator is 4 dp high and 4 dp wide when normal, 14 dp wide when
        // checked, coloured light grey when normal and red when checked.
        bannerView.setIndicatorStyle(4)
            .setIndicatorSlideMode(4)
            .setLifecycleRegistry(lifecycle)
            .setAdapter(adapter)
            .setInterval(5000)
            .setIndicatorGravity(4)
            .setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
            .setIndicatorSliderWidth(ScreenUtil.dp2px(requireContext(), 4f), ScreenUtil.dp2px(requireContext(), 14f))
            .setIndicatorHeight(ScreenUtil.dp2px(requireContext(), 4f))
        bannerView.removeDefaultPageTransformer()

        // Refresh always reloads from page 1, which replaces the list instead of appending to it.
        binding!!.smartRefreshLayout.setOnRefreshListener {
            pageNo = 1
            getActicleInfo()
        }
        binding!!.smartRefreshLayout.setOnLoadMoreListener {
            pageNo++
            getActicleInfo()
        }
        // Fires the refresh listener above, so the first page loads without a manual pull.
        binding!!.smartRefreshLayout.autoRefresh()
    }

    fun getActicleInfo() {
        categoryId?.apply {
            // A keyed get returns the NewsVm stored under "NewsVm" in the activity's store, so
            // fragments of the same activity share one instance. Inside apply, this is categoryId.
            // Observing with viewLifecycleOwner stops callbacks once this fragment's view is
            // destroyed.
            ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
                .getActicleInfoList(this, pageNo, 10, "", 2, 1)
                .observe(viewLifecycleOwner, {
                    val binding = binding ?: return@observe
                    // Both the refresh and load-more spinners stop on every response, success or
                    // failure, whichever one started the request.
                    binding.smartRefreshLayout.finishRefresh()
                    binding.smartRefreshLayout.finishLoadMore()
                    // A String result is an error message; the rest of the branch treats any other
                    // result as ArticleInfoData.
                    if (it is String) {
                        // Undoing the load-more increment makes the next load-more request the
                        // same page again. A failed refresh leaves pageNo at 1.
                        if (pageNo > 1) pageNo--
                        ToastUtils.showToast(it)
                    } else {
                        it as ArticleInfoData
                        val top = it.topArticles
                        val bannerView = binding.bannerView as com.zhpan.bannerview.BannerViewPager<TopArticleBean>
                        // The banner is rebuilt from topArticles on every successful page,
                        // load-more pages included. It is hidden when that list is null or empty.
                        if (!top.isNullOrEmpty()) {
                            bannerView.visibility = View.VISIBLE
                            bannerView.create(top)
                        } else {
                            bannerView.visibility = View.GONE
                        }
                        // Every successful response must contain articles; a null value here
                        // throws a NullPointerException.
                        val articles = it.articles!!
                        val items = articles.items
                        // Page 1 replaces the adapter's data, using an empty list when items is
                        // null. Later pages append, and a null page adds nothing.
                        if (pageNo == 1) {
                            newsAdapter.setNewData(items ?: ArrayList())
                        } else if (items != null) {
                            newsAdapter.addData(items)
                        }
                        // Loading stops once the adapter holds at least total items. Example: with
                        // total 23, three pages give 10, then 20, then 23 items, and only the
                        // third response sets no-more-data.
                        binding.smartRefreshLayout.setNoMoreData(articles.total <= newsAdapter.itemCount)
                        // The empty view shows only when there are no articles and no top
                        // articles, so a banner on its own still counts as content.
                        binding.tvEmptyView.visibility =
                            if (articles.total == 0 && top.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                })
        }
    }

    companion object {
        const val KEY_CATEGORYBEAN: String = "categoryBean"

        /**
         * Builds the fragment with the category stored as a Serializable argument under
         * KEY_CATEGORYBEAN, the key that initView reads back. Fragment arguments survive
         * re-creation.
         */
        fun newInstance(categoryBean: NewsCategoryBean): Fragment {
            val bundle = Bundle()
            bundle.putSerializable(KEY_CATEGORYBEAN, categoryBean)
            return TranscriptFragment().apply {
                arguments = bundle
            }
        }
    }
}
