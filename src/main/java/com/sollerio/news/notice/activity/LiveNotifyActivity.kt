/*
 * Lists live-stream notices and lets the user open the linked article or ask for a reminder before
 * the stream starts. Results page in through pull-down. initView connects the adapter to dataList
 * and loads page one through getNoticeList, and later pages go through the same result handling. A
 * String is shown as a toast and rolls the page back, while a NoticeBeanData refreshes the
 * adapter, turns pulling off when the total is reached, and scrolls to the bottom on the first
 * non-empty load. Reminder taps go through liveNotice, which redraws only the tapped row on
 * success.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.databinding.ActivityLiveNotifyBinding
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.notice.adapter.LiveNotifyAdapter
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class LiveNotifyActivity : CnoBaseActivity() {
    /**
     * Twenty notices per request.
     */
    private val pageSize = 20
    private var pageNo = 1
    private var dataList = arrayListOf<NoticeBean>()

    private var adapter: LiveNotifyAdapter? = null
    private var dataBinding: ActivityLiveNotifyBinding? = null
    private var firstInit = true

    private var linearLayoutManager: LinearLayoutManager? = null

    companion object {
        fun startActivity(context: Context) {
            var intent = Intent(context, LiveNotifyActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_notify
    }

    override fun initView() {
        setNarTitle("直播通知")

        dataBinding = viewDataBinding as ActivityLiveNotifyBinding
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataBinding?.rcyView?.layoutManager = linearLayoutManager

        adapter = LiveNotifyAdapter()
        adapter?.setNewData(dataList)
        dataBinding?.rcyView?.adapter = adapter
        adapter?.setOnItemListener(object : LiveNotifyAdapter.IOnItemListener {
            override fun onRemindClick(item: NoticeBean, position: Int) {
                val itemId = item.id
                // Only rows with an id can ask for a reminder. The row's category id is sent as
                // the live id.
                if (itemId != null) {
                    liveNotice(itemId, item.categoryId.toString(), item, position)
                }
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NoticeBean
            val newsId = item.newsId
            val categoryId = item.categoryId
            val newsType = item.newsType
            // Taps on rows without a newsType are ignored.
            if (newsType != null) {
                LiveArticleDetialActivity.startActivity(
                    this, newsId.toString(), categoryId.toString(),
                    newsType
                )
            }
        }

        //设置是否可以上拉加载
        dataBinding?.smartRefreshLayout?.setEnableLoadMore(false)
        //下拉刷新
        dataBinding?.smartRefreshLayout?.setOnRefreshListener {
            // Pull-down requests the next page number rather than reloading page one.
            pageNo++
            getNoticeList()
        }
        getNoticeList()
    }

    private fun finishRefresh() {
        // Ends whichever of the refresh and load-more animations is running.
        dataBinding?.smartRefreshLayout?.finishRefresh()
        dataBinding?.smartRefreshLayout?.finishLoadMore()
    }

    private fun getNoticeList() {
        val noticeVm =
            ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        // The first argument 2 picks this screen's kind of notice, while the report list passes 3.
        noticeVm.getNoticeList(2, pageNo, pageSize, dataList).observe(this) {
            finishRefresh()
            if (it is String) {
                // A failed page is rolled back so the next pull retries it: if page 3 fails,
                // pageNo returns to 2 and the next pull asks for 3 again. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo -= 1
                }
                ToastUtils.showToast(it)
            } else if (it != null) {
                val data = it as NoticeBeanData
                adapter?.notifyDataSetChanged()
                val allDataSize = adapter?.itemCount
                // With a total of 40, an item count of 40 turns pulling off, while 20 leaves it
                // on.
                if (allDataSize!! >= data?.total!!) {
                    dataBinding?.smartRefreshLayout?.setEnableRefresh(false)
                }
                // Only the first non-empty load jumps to the last row, for example position 19 of
                // 20.
                if (allDataSize > 0 && firstInit) {
                    linearLayoutManager?.scrollToPosition(allDataSize - 1)
                    firstInit = false
                }
            }
        }
    }

    private fun liveNotice(id: String, liveId: String, item: NoticeBean, position: Int) {
        val noticeVm = ViewModelProviders.of(this)
        val viewModel =
            ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        // Only String results are handled. The text success shows a hint and updates the row, and
        // any other text is shown as the error.
        viewModel.liveNotice(id, liveId).observe(this) {
            if (it is String) {
                if (it == "success") {
                    val hourStr =
                        ConfigManager.getInstance()?.appConfigBean?.configVOS?.live_notice_hour
                    // The hint is skipped when the config has no live_notice_hour. Otherwise the
                    // value is formatted by DateTimeUtils.setTimeHm and shown with a duration of
                    // 2500.
                    if(!TextUtils.isEmpty(hourStr)){
                        ToastUtils.showToast("开播前"+DateTimeUtils.setTimeHm(hourStr)+"将通过手机通知栏提醒",2500)
                    }
                    // Marks the row as reminded and redraws just that position instead of
                    // reloading the list.
                    item.setOperation(0)
                    adapter?.notifyItemChanged(position)
                } else {
                    ToastUtils.showToast(it)
                }
            }
        }
    }

}
