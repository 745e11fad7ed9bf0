/*
 * Shows a paged list of articles for one category, optionally filtered by year, and opens an
 * article's web page when it is tapped. newInstance stores the category and year in the arguments.
 * initView creates the adapter, wires refresh and load-more, then reads those arguments and starts
 * the first load through setSelYearLoadData. Each load asks the shared view model for page pageNo
 * with a page size of 10 and appends the results to the list. pageNo is the shared paging state:
 * refresh and year changes reset it to 1, and load-more increments it, so the adapter must exist
 * before any load.
 */
package com.sollerio.news.publish.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NewUnscrambleFragment : CnoBaseFragment() {
    private var newUnscrambleAdapter: NewsAdapter? = null
    private var viewModel:NewsVm? = null

    /**
     * Set from the category bean in the arguments during initView, and sent with every request.
     */
    private var categoryId = ""
    var pageNo = 1
    /**
     * Holds the year after DateTimeUtils.date2Sp converts it with the pattern "yyyy"; it stays
     * empty until a non-empty year arrives.
     */
    var yearSp = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_recyclerview
    }

    /**
     * An empty year leaves the previous yearSp in place, so the earlier filter remains. Paging and
     * the list are then reset before page 1 is requested.
     */
    fun setSelYearLoadData(year: String) {
        if(!TextUtils.isEmpty(year))
            yearSp = DateTimeUtils.date2Sp(year,"yyyy").toString()
        pageNo = 1
        newUnscrambleAdapter!!.data.clear()
        newUnscrambleAdapter!!.notifyDataSetChanged()
        getActicleInfo()
    }

    fun getActicleInfo() {
        // Scoped to the activity under the key "NewsVm", so this fragment gets the activity's
        // shared instance.
        viewModel = ViewModelProvider(requireActivity()).get("NewsVm",NewsVm::class.java)
        viewModel?.apply {
            getActicleInfoList(categoryId, pageNo, 10,yearSp,2,1).observe(viewLifecycleOwner, {
                // A String result is treated as an error message. Stepping pageNo back lets the
                // next load-more retry the same page: if loading page 3 fails, pageNo returns to
                // 2, and the next load-more requests page 3 again.
                if(it is String){
                    if (pageNo > 1) pageNo--
                    ToastUtils.showToast(it)
                }else if (it != null){
                    var acticleInfoData = it as ArticleInfoData
                    val items = acticleInfoData.articles!!.items
                    if (items != null){
                        newUnscrambleAdapter!!.addData(items)
                    }
                    // Load-more stops once the loaded rows reach the server total. For example,
                    // with a total of 25, pages of 10, 10 and 5 bring itemCount to 25, which ends
                    // paging.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData( acticleInfoData.articles!!.total <= newUnscrambleAdapter!!.itemCount)

                    // The empty label depends only on the server total, not on how many rows are
                    // shown.
                    if(acticleInfoData.articles!!.total==0){
                        requireView().findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.GONE
                    }
                }
           })
        }
    }

    override fun initView(view: View) {
        newUnscrambleAdapter = NewsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = newUnscrambleAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        newUnscrambleAdapter!!.setOnItemClickListener { adapter, view, position ->
            val articleInfoBean = newUnscrambleAdapter!!.getItem(position) as ArticleInfoBean
            ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity,articleInfoBean.id,articleInfoBean.url,articleInfoBean.title,articleInfoBean.imageCover,"")
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener({                 layout ->
            layout.finishRefresh()
            pageNo = 1
            newUnscrambleAdapter!!.data.clear()
            newUnscrambleAdapter!!.notifyDataSetChanged()
            getActicleInfo()
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener({                 layout ->
            layout.finishLoadMore()
            pageNo++
            getActicleInfo()
        })

        arguments?.apply {
            categoryId = (getSerializable("categoryBean") as NewsCategoryBean).id
            var year = getString("year","")
            setSelYearLoadData(year?:"")
        }
    }

    companion object {
        /**
         * An empty year string means no year filter is applied on the first load.
         */
        fun newInstance(categoryBean: NewsCategoryBean,year:String): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("categoryBean", categoryBean)
            bundle.putString("year",year)
            val fragment = NewUnscrambleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
