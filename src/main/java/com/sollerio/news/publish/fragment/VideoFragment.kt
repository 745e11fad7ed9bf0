/*
 * Shows a paged list of articles for one category and an optional year, and opens a web page
 * activity when an item is tapped. newInstance stores the category and year as arguments. initView
 * builds the adapter, wires pull-to-refresh and load-more, then reads those arguments and starts
 * the first load through setSelYearLoadData. Every load goes through getActicleInfo, which asks
 * the activity-scoped NewsVm for page pageNo and appends the result to the adapter. Refresh,
 * load-more and year changes each set pageNo, and sometimes yearSp, before calling it, so those
 * fields must be set before each request.
 */
package com.sollerio.news.publish.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.publish.adapter.ViedoAdapter
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class VideoFragment : CnoBaseFragment() {

    companion object {
        /**
         * The keys "categoryBean" and "year" must match the ones read back in initView.
         */
        fun newInstance(categoryBean: NewsCategoryBean,year: String): Fragment {
            val args = Bundle()
             args.putSerializable("categoryBean",categoryBean)
            args.putString("year", year)
            val fragment = VideoFragment()
            fragment.arguments = args
            return fragment
        }

    }
    /**
     * Created in initView, and every !! use below relies on initView having run first.
     */
    private var viedoAdapter:ViedoAdapter ?= null

    override fun getLayoutId(): Int {
         return R.layout.fragment_recyclerview
    }
    private var categoryId  = ""
    private var pageNo = 1
    /**
     * Year filter sent with each request; an empty year passed to setSelYearLoadData leaves the
     * previous value in place.
     */
    var yearSp = ""
    /**
     * Clears the list and resets to page 1 before loading, so rows for a new year are not appended
     * to rows for the old one.
     */
    fun setSelYearLoadData(  year: String)  {
        if (!TextUtils.isEmpty(year))
            yearSp = DateTimeUtils.date2Sp( year, "yyyy") .toString()
        pageNo = 1
        viedoAdapter!!.data.clear()
        viedoAdapter!!.notifyDataSetChanged()
        getActicleInfo()
    }
    fun getActicleInfo(){
        // Requests page pageNo with a page size of 10, and observes it with the view's lifecycle,
        // so callbacks stop once the view is destroyed.
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java).getActicleInfoList(categoryId, pageNo, 10,yearSp, 5, 1).observe(viewLifecycleOwner, Observer {
            // A String result is shown as a toast; any other result is cast to ArticleInfoData, so
            // an unexpected type would throw ClassCastException.
            if (it is String){
                ToastUtils.showToast(it)
            }else {
                val bean = it as ArticleInfoData
                // A null item list adds nothing, but a null articles field throws on the !!.
                bean.articles!!.items?.let { it1 ->
                    viedoAdapter!!.addData(
                        it1
                    )
                }
                // Example: with total 25, the adapter holds 20 rows after pages 1 and 2, so more
                // is allowed; after page 3 it holds 25 and load-more is switched off.
                val total = bean.articles!!.total
                val count = viedoAdapter!!.itemCount
                // more pages remain while the server total exceeds what is loaded
                val isShow = total > count
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(!isShow)
                // The empty label follows the server total, not the number of rows the adapter
                // holds.
                if (total == 0) {
                    requireView().findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.GONE
                }
            }
        })
    }
    override fun initView(view: View) {
        viedoAdapter = ViedoAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = viedoAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        viedoAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Assumes each adapter item is an ArticleInfoBean; its id, url, title and cover go
                // to the activity.
                val article = viedoAdapter!!.getItem(position) as ArticleInfoBean
                ActicleWebviewActivity.startActivityShowShare( activity as AppCompatActivity,article.id,article.url,article.title, article.imageCover, "")


            }

        })
        // The indicator is closed at once, before the new page arrives; the list is cleared so
        // page 1 replaces the old rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            pageNo = 1
            viedoAdapter!!.data.clear()
            viedoAdapter!!.notifyDataSetChanged()
            getActicleInfo()
        }
        // Advances the page before requesting it; if that request fails, pageNo stays advanced.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            pageNo++
            getActicleInfo()
        }
        // Without arguments no first load happens and categoryId stays empty.
        arguments?.let {
            val categoryTypeBean = it.getSerializable("categoryBean") as NewsCategoryBean
            // The category bean must carry a non-null id, or this throws.
            categoryId = categoryTypeBean.id!!
            val year = it.getString("year", "")
            setSelYearLoadData(year)
        }


    }

}
