/*
 * Shows a paged list of subscription notices and opens an article when one is tapped. initView
 * binds the RecyclerView to dataList and starts the first fetch. Each pull-to-refresh advances
 * pageNo and fetches again through NoticeVm, whose LiveData answers with either an error String or
 * a NoticeBeanData. On an answer the activity redraws the adapter and toggles the empty view. It
 * turns pull-to-refresh off once every item is shown and, on the first non-empty answer only,
 * scrolls to the last row.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.databinding.ActivityEventNoticeBinding
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.notice.adapter.SubscribeMsgAdapter
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.vm.NoticeVm
import com.hyphenate.easeim.common.utils.ToastUtils

// 订阅号消息
class SubscribeMsgActivity : CnoBaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SubscribeMsgActivity::class.java)
            // The flag allows starting from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var databinding: ActivityEventNoticeBinding? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var subscribeMsgAdapter: SubscribeMsgAdapter? = null
    private var pageNo = 1
    /**
     * The same list instance is bound to the adapter and passed to every getNoticeList call, so
     * the adapter is only notified afterwards and never given a new list.
     */
    private var dataList: ArrayList<NoticeBean> = ArrayList()
    /**
     * Stays true until the first non-empty result has scrolled the list to its end.
     */
    private var firstInit = true

    override fun getLayoutId(): Int {
        return R.layout.activity_event_notice
    }

    override fun initView() {
        setNarTitle("订阅号消息")
        databinding = viewDataBinding as ActivityEventNoticeBinding

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        databinding?.rcyView?.layoutManager = linearLayoutManager
        subscribeMsgAdapter = SubscribeMsgAdapter()
        subscribeMsgAdapter?.setNewData(dataList)
        databinding?.rcyView?.adapter = subscribeMsgAdapter
        subscribeMsgAdapter?.setOnItemClickListener { adapter, view, position ->
            // 跳转详情
            val noticeBean = adapter.getItem(position) as NoticeBean
            ArticleDetailsActivity.startActivity(
                this, noticeBean.newsId.toString(),
                noticeBean.categoryId.toString(),
                noticeBean.newsType.toString(),
            )
        }
        // Paging runs only through pull-to-refresh, and each pull asks for the next page rather
        // than reloading page 1.
        databinding?.smartRefreshLayout?.setEnableLoadMore(false)
        databinding?.smartRefreshLayout?.setOnRefreshListener {
            pageNo += 1
            getNoticeList()
        }
        getNoticeList()
    }

    private fun finishRefresh() {
        databinding?.smartRefreshLayout?.finishRefresh()
        databinding?.smartRefreshLayout?.finishLoadMore()
    }

    private fun getNoticeList() {
        val noticeVm = ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        noticeVm.getNoticeList(4,pageNo,20,dataList).observe(this) {
            // Both indicators are stopped before the result is checked, so the spinner ends on
            // errors as well.
            finishRefresh()
            when (it) {
                is String -> {
                    // A failed request rolls back the page the refresh advanced, so the next pull
                    // retries it: pageNo 1 becomes 2 on a pull and goes back to 1 on error. Page 1
                    // itself is never lowered.
                    if (pageNo > 1) {
                        pageNo -= 1
                    }
                    ToastUtils.showToast(it)
                }
                else -> {
                    if (it != null) {
                        it as NoticeBeanData
                        subscribeMsgAdapter?.notifyDataSetChanged()
                        if (subscribeMsgAdapter?.itemCount == 0) {
                            databinding?.tvEmptyView?.visibility = View.VISIBLE
                        } else {
                            databinding?.tvEmptyView?.visibility = View.GONE
                        }
                        val size = subscribeMsgAdapter!!.itemCount
                        // Example: with total 35 and 20 per page, the first answer leaves 20 rows
                        // and refresh stays on. If the list then holds 35 rows, size meets total
                        // and refresh is disabled for good.
                        if (size >= it.total) {
                            databinding?.smartRefreshLayout?.setEnableRefresh(false)
                        }
                        if (size > 0 && firstInit) {
                            linearLayoutManager!!.scrollToPosition(size - 1)
                            firstInit = false
                        }
                    }
                }
            }
        }
    }
}
