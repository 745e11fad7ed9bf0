/*
 * Shows a paged list of articles for one category, with a banner of top articles above it. The
 * list is filtered by a year that can be changed from a date dialog. newInstance packs the
 * category, year and timeType into the arguments. initView unpacks them, wires the list, banner
 * and refresh layout, and then calls autoRefresh, which triggers the first load. The refresh and
 * load-more listeners and the result observer all share pageNo: refresh resets it to 1, load-more
 * advances it, and a failed load steps it back. The fetched page either replaces or extends the
 * adapter's data, and total decides whether more data can be loaded.
 */
package com.sollerio.news.newsitems.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.adapter.ConferenceBannerAdapter
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.model.TopArticleBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zhpan.bannerview.BannerViewPager

class NewDataFragment : CnoBaseFragment() {
    var tvEmptyView: TextView? = null
    private var newsAdapter: NewsAdapter? = null
    var smartRefreshLayout: RefreshLayout? = null
    private var categoryId: String? = ""
    /**
     * The page number starts at 1. Page 1 replaces the list and any higher page appends to it.
     */
    var pageNo: Int = 1
    /**
     * This is 1 unless the arguments supply another value. It is passed through unchanged as the
     * request's timeType.
     */
    var timeType = 1;
    /**
     * This starts empty, is set from the arguments, and is overwritten by the date dialog. It is
     * sent with every request.
     */
    var year = ""
    private var bannerView: BannerViewPager<TopArticleBean>? = null
    var tv_date: TextView? = null
    var calendar_n: View? = null
    var calendar_p: View? = null


    companion object {
        const val KEY_CATEGORYBEAN = "categoryBean"
        const val KEY_TIMETYPE = "timeType";
        const val KEY_YEAR = "year";

        /**
         * 获取当前的一个实例的方法
         */
        fun newInstance(categoryBean: NewsCategoryBean, year: String, timeType: Int): Fragment {
            // The values go into the arguments Bundle, so initView can read them back when the
            // fragment is recreated.
            val args = Bundle()
            args.putSerializable(KEY_CATEGORYBEAN, categoryBean)
            args.putInt(KEY_TIMETYPE, timeType);
            args.putString(KEY_YEAR, year);
            val newDataFragment = NewDataFragment()//new一个当前自己的类
            newDataFragment.arguments = args
            return newDataFragment
        }
    }

    override fun initView(view: View) {
        // The code expects arguments built by newInstance. Without any arguments, categoryId keeps
        // its "" default and requests are still made, because getActicleInfo skips only a null id.
        if (arguments != null) {
            val categoryBean = arguments?.getSerializable(KEY_CATEGORYBEAN);
            categoryId = (categoryBean as NewsCategoryBean).id;
            timeType = (arguments as Bundle).getInt(KEY_TIMETYPE, 1);
            year = (arguments as Bundle).getString(KEY_YEAR, "");
        }
        tvEmptyView = view.findViewById(R.id.tvEmptyView)
        calendar_p = view.findViewById(R.id.calendar_p)
        calendar_n = view.findViewById(R.id.calendar_n)
        tv_date = view.findViewById(R.id.tv_date)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        newsAdapter = NewsAdapter();
        recyclerView.adapter = newsAdapter;
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Tapping a row opens the article page with that row's id, url, title and cover, plus an
        // empty final argument.
        newsAdapter!!.setOnItemClickListener { _, _, position ->
            val item = newsAdapter!!.getItem(position)
            ActicleWebviewActivity.startActivityShowShare(
                    activity as AppCompatActivity,
                    item!!.id,
                    item.url,
                    item.title,
                    item.imageCover,
                    ""
            )
        }

        bannerView = view.findViewById(R.id.banner_view)
        // 热点新闻banner
        val adapter = ConferenceBannerAdapter(requireContext()){ data ->
            ActicleWebviewActivity.startActivityShowShare(
                activity as AppCompatActivity,
                data!!.id,
                data.url,
                data.title,
                data.imageCover,
                ""
            )
        }
        // Passing the fragment's lifecycle ties the banner's auto-paging to this fragment. Pages
        // advance every 5000 ms.
        bannerView?.setIndicatorStyle(4)
                ?.setIndicatorSlideMode(4)
                ?.setIndicatorSliderRadius(bannerView!!.resources.getDimensionPixelOffset(R.dimen.dp_4), bannerView!!.resources.getDimensionPixelOffset(R.dimen.dp_5))
                ?.setLifecycleRegistry(lifecycle)
                ?.setAdapter(adapter)
                ?.setInterval(5000)
                ?.setIndicatorGravity(4)
                ?.setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
                ?.setIndicatorSliderWidth(ScreenUtil.dp2px(requireContext(), 4f), ScreenUtil.dp2px(requireContext(), 14f))
                ?.setIndicatorHeight(ScreenUtil.dp2px(requireContext(), 4f))
                ?.setIndicatorMargin(0, 0, ScreenUtil.dp2px(requireContext(), 20f), ScreenUtil.dp2px(requireContext(), 12f))
        bannerView?.removeDefaultPageTransformer()
        smartRefreshLayout = view.findViewById<View>(R.id.smartRefreshLayout) as RefreshLayout?;
        // Resetting to page 1 makes the observer replace the list rather than append to it.
        smartRefreshLayout?.setOnRefreshListener {
            pageNo = 1
            getActicleInfo()
        }
        // The page is advanced before the request. If the request fails, the observer steps it
        // back, so the next load-more asks for the same page again.
        smartRefreshLayout?.setOnLoadMoreListener {
                pageNo++
                getActicleInfo()
        }
        // This shows the refresh header and fires the refresh listener above, which performs the
        // first load.
        smartRefreshLayout?.autoRefresh()

        onClick()
    }

    /**
     * calendar_n and calendar_p are toggled so that only one of them is visible at a time.
     */
    fun onClick(){
        calendar_n!!.setOnClickListener {
            calendar_p!!.visibility = View.VISIBLE
            it.visibility = View.GONE
        }
        tv_date!!.setOnClickListener{
            val dialogUtils = DialogUtils(activity as FragmentActivity)
            // Picking a value stores it as year, shows it, restores calendar_n, and reloads from
            // page 1 through autoRefresh.
            dialogUtils.showSelectData(it){ tag ->
                this.year = tag
                tv_date!!.text = tag
                calendar_p!!.visibility = View.GONE
                calendar_n!!.visibility = View.VISIBLE
                smartRefreshLayout!!.autoRefresh()
            }
        }
        calendar_p!!.setOnClickListener {
            calendar_n!!.visibility = View.VISIBLE
            calendar_p!!.visibility = View.GONE
        }
    }

    /**
     * Requests page pageNo of size 10 for the category, with type 2, the current year and
     * timeType. The NewsVm comes from the activity's scope under the key "NewsVm", so it is shared
     * with other fragments of that activity that use the same key. Results are observed only while
     * this fragment's view exists.
     */
    fun getActicleInfo(){
        categoryId?.let {
            ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
                    .getActicleInfoList(it, pageNo, 10 ,year, type = 2, timeType = timeType)
                    .observe(viewLifecycleOwner, Observer {
                        // Both loading indicators are stopped for every result, whether it
                        // succeeded or failed.
                        smartRefreshLayout!!.finishLoadMore()
                        smartRefreshLayout!!.finishRefresh()
                        // A String result is treated as an error message. For example, if loading
                        // page 3 fails, pageNo goes back to 2, so the next load-more asks for page
                        // 3 again.
                        if (it is String){
                            if (pageNo > 1) {
                                pageNo--
                            }
                            ToastUtils.showToast(it)
                        }else{
                            it as ArticleInfoData
                            val topArticles = it.topArticles;
                            // The banner is shown and rebuilt only when the response has top
                            // articles; otherwise it is hidden.
                            if (topArticles != null && topArticles.isNotEmpty()) {
                                bannerView?.visibility = View.VISIBLE
                                bannerView?.create(topArticles);
                            } else {
                                bannerView?.visibility = View.GONE
                            }

                            val articles = it.articles!!;
                            val items = articles.items
                            // A null items list leaves the adapter's current rows untouched on
                            // both paths.
                            if (pageNo == 1) {
                                if (items != null) {
                                    newsAdapter!!.setNewData(items);
                                }
                            } else {
                                if (items != null) {
                                    newsAdapter!!.addData(items);
                                }
                            }
                            val total = articles.total
                            // For example, with total 25, pages of 10, 10 and 5 bring itemCount to
                            // 25, hasMore becomes false, and load-more is disabled.
                            val hasMore = total > newsAdapter!!.itemCount
                            smartRefreshLayout?.setNoMoreData(!hasMore)
                            // The empty message appears only when the server reports no articles
                            // and there are no top articles either.
                            if (total == 0 && topArticles.isNullOrEmpty()) {
                                tvEmptyView?.visibility = View.VISIBLE
                            } else {
                                tvEmptyView?.visibility = View.GONE
                            }

                        }
                    });
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_data
    }

}
