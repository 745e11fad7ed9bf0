/*
 * Shows a paged list of live items in a RecyclerView inside a SmartRefreshLayout. initView wires
 * the adapter, item clicks that open the article screen tagged "live", and the pull-to-refresh and
 * load-more handlers. Both handlers change pageNo and then call getLivePage, which asks the
 * activity-scoped NewsVm for that page, 10 items at a time. Results are only ever appended to the
 * adapter, so refresh has to clear it first.
 */
package com.sollerio.news.publish.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.news.publish.adapter.LivebroadAdapter
import com.sollerio.news.publish.model.LiveData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scio.news.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveBroadcastFragment : CnoBaseFragment() {

    /**
     * 1-based page index passed to getLivePage: reset to 1 on refresh and raised by one on each
     * load-more.
     */
    var pageNo = 1

    private var noticeAdapter: LivebroadAdapter? = null
    var smartRefreshLayout: SmartRefreshLayout? = null

    override fun getLayoutId() = com.sollerio.news.R.layout.fragment_recyclerview


    companion object {
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = LiveBroadcastFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("NewApi")
    override fun initView(view: View) {
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout)
        noticeAdapter = LivebroadAdapter()
        requireView().findViewById<RecyclerView>(com.sollerio.news.R.id.recycler_view).adapter = noticeAdapter
        requireView().findViewById<RecyclerView>(com.sollerio.news.R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        noticeAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = noticeAdapter!!.getItem(position)
                item?.let {
                    ActicleWebviewActivity.startActivityShowShare(
                        activity as AppCompatActivity,
                        item.id,
                        item.url,
                        item.title,
                        item.imageCover,
                        "live"
                    )

                }
            }
        })

        //刷新
        smartRefreshLayout?.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            pageNo = 1
            // Clearing before the request means the list stays empty until page 1 arrives, and the
            // later hasNext check counts only freshly loaded items.
            noticeAdapter!!.data.clear()
            noticeAdapter!!.notifyDataSetChanged()
            getLivePage()
        }
        //加载更多
        smartRefreshLayout?.setOnLoadMoreListener { refreshLayout ->
            refreshLayout.finishLoadMore()
            pageNo++
            getLivePage()
        }
        getLivePage()
    }


    fun getLivePage() {
        // Using requireActivity() with the key "NewsVm" means any fragment of this activity that
        // asks with the same key gets the same instance.
        val mainViewModel = ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
        val livePage = mainViewModel.getLivePage(pageNo, 10)
        // If the view model hands back a LiveData that is already observed, dropping old observers
        // first stops one page from being appended twice.
        livePage.removeObservers(viewLifecycleOwner)
        livePage.observe(viewLifecycleOwner) {

            Log.e("test", "t : $it")
            it?.let {
                // A String result is treated as a message: it is toasted and the list is left
                // unchanged.
                if (it is String) {
                    ToastUtils.showToast(it)
                    return@let
                }
                it as LiveData
                val items = it.items
                items?.let {
                    noticeAdapter?.addData(items)
                }
                // Example: total 25 with 20 items shown gives hasNext true. Once the third page
                // brings the count to 25, load-more is marked as having no more data.
                val hasNext = it.total > noticeAdapter!!.getItemCount()
                smartRefreshLayout?.setNoMoreData(!hasNext)
            }
        }
    }
}
