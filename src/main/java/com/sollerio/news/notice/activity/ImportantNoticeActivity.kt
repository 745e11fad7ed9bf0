/*
 * Lists important notices page by page, asking NoticeVm for 20 items per request with the fixed
 * type value 5, and opens a notice's detail screen on tap. The adapter is bound to dataList, the
 * same list handed to each getNoticeList call, and it is only told to redraw when a result
 * arrives. Pull-to-refresh, not load-more, asks for the next page. Refresh is switched off once
 * the shown count reaches the server total.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.databinding.ActivityEventNoticeBinding
import com.sollerio.news.notice.adapter.ImportantNoticeAdapter
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.vm.NoticeVm
import com.hyphenate.easeim.common.utils.ToastUtils

class ImportantNoticeActivity : CnoBaseActivity() {
    private lateinit var databinding: ActivityEventNoticeBinding
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * This is the page to request next. It starts at 1, is raised before each refresh request and
     * is rolled back when that request fails.
     */
    private var pageNo = 1
    private var dataList = arrayListOf<NoticeBean>() //公告
    private var importantNoticeAdapter: ImportantNoticeAdapter? = null
    /**
     * 是否是第一次初始化
     */
    private var firstInit = true
    override fun initView() {
        setNarTitle("重要通知")
        databinding = viewDataBinding as ActivityEventNoticeBinding
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        databinding.rcyView.layoutManager = linearLayoutManager
        importantNoticeAdapter = ImportantNoticeAdapter()
        importantNoticeAdapter?.run {
            setNewData(dataList)
            databinding.rcyView.adapter = importantNoticeAdapter
            // The detail screen is opened with the notice's categoryId turned into a string.
            setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as NoticeBean).run {
                    ImportantNoticeDetialActivity.startActivity(this@ImportantNoticeActivity
                        , this.categoryId.toString())
                }
            }
        }
        // Load-more stays off, so paging runs only through the refresh gesture set up below.
        databinding.smartRefreshLayout.setEnableLoadMore(false)
        databinding.smartRefreshLayout.setOnRefreshListener {
            pageNo++
            getNoticeList()
        }
        getNoticeList()
    }

    /**
     * 结束刷新与加载更多
     */
    private fun finishRefresh() {
        databinding.smartRefreshLayout.finishRefresh()
        databinding.smartRefreshLayout.finishLoadMore()
    }

    private fun getNoticeList() {
        val noticeViewModel = ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        noticeViewModel.getNoticeList(5, pageNo, 20, dataList).observe(this){
            finishRefresh()
            when(it){
                is String ->{
                    // An error string undoes the page bump. After a failed request for page 3,
                    // pageNo is 2 and the next pull asks for page 3 again. Page 1 is never
                    // lowered.
                    if (pageNo > 1) {
                        pageNo -= 1
                    }
                    ToastUtils.showToast(it)
                }
                is NoticeBeanData -> {
                    importantNoticeAdapter?.notifyDataSetChanged()
                    val itemCount = importantNoticeAdapter?.itemCount
                    // When the shown items cover the total, for example 40 items with a total of
                    // 40, refresh is disabled so no further pages are requested.
                    if (itemCount!! >= it.total){
                        databinding.smartRefreshLayout.setEnableRefresh(false)
                    }
                    // Only the first non-empty result scrolls to the last item, and later pages
                    // leave the scroll position alone.
                    if (itemCount!! > 0 && firstInit) {
                        linearLayoutManager?.scrollToPosition(itemCount - 1) //滑动到最后一条
                        firstInit = false
                    }
                    if (importantNoticeAdapter?.itemCount == 0) {
                        databinding?.tvEmptyView?.visibility = View.VISIBLE
                    } else {
                        databinding?.tvEmptyView?.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_event_notice
    }

    companion object {
        fun startActivity(context: Context) {
            Intent(context, ImportantNoticeActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also { context.startActivity(it) }
        }
    }
}
