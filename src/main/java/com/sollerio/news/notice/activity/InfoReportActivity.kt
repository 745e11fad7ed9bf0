/*
 * Shows the information-report notices in a vertical list and opens a statistics screen chosen by
 * each notice's JSON extend field. initView connects the adapter to dataList and asks NoticeVm for
 * page one. Each later pull-down asks for the next page number through the same getNoticeList
 * path. Each response either shows an error toast, or refreshes the adapter, turns pulling off
 * once the item count reaches the reported total, and on the first non-empty load scrolls to the
 * bottom. An EventBus InfoReportModelList event restarts everything from page one.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.databinding.ActivityInfoReportBinding
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.notice.adapter.InfoReportAdapter
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.vm.NoticeVm
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class InfoReportActivity : CnoBaseActivity() {
    private val pageSize = 10
    /**
     * Starts at 1. Only a pull-down raises it, and only an InfoReportModelList event sets it back
     * to 1.
     */
    private var pageNo = 1
    private val dataList = arrayListOf<NoticeBean>()

    private var infoReportAdapter: InfoReportAdapter? = null
    private var databinding: ActivityInfoReportBinding? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Cleared after the first load that shows at least one row, so only that load jumps to the
     * last row and later pages leave the scroll position alone.
     */
    private var firstInit = true

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, InfoReportActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_info_report
    }

    override fun initView() {
        setNarTitle("信息上报通知")
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        databinding = viewDataBinding as ActivityInfoReportBinding

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        databinding?.rcyView?.layoutManager = linearLayoutManager
        infoReportAdapter = InfoReportAdapter()
        databinding?.rcyView?.adapter = infoReportAdapter
        infoReportAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NoticeBean
            val extend = item.extend
            // Tapping a row whose extend is empty does nothing.
            if (!TextUtils.isEmpty(extend)) {
                val jsonObject = JSONObject(extend)
                // A missing type reads as 0, which matches no branch and so opens nothing, as does
                // any value other than 1, 2 or 3.
                val type = jsonObject.optInt("type", 0)
                val itemId = item.id
                val categoryId = item.categoryId
                val officeId = item.officeId
                when (type) {
                    1 -> {
                        // Type 1 opens the city and county screen only when the notice has an id.
                        if (itemId != null) {
                            //市县报程安排
                            CityCountyStatisticsActivity.startActivity(
                                this,
                                categoryId,
                                officeId,
                                itemId,
                                item.isOperation != 1
                            )
                        }
                    }
                    // Types 2 and 3 open the same statistics screen and differ only in the title
                    // and the mode number 2 or 3. The last flag is true whenever isOperation is
                    // anything but 1.
                    2 -> {
                        //省级会议单独统计
                        ProvincialOrDepartStatisticsActivity.startActivity(
                            this, "省级发布会单独统计",
                            categoryId, officeId, 2, item.isOperation != 1, itemId.toString()
                        )
                    }
                    3 -> {
                        //部委级会议单独统计
                        ProvincialOrDepartStatisticsActivity.startActivity(
                            this, "部委发布会单独统计",
                            categoryId, officeId, 3, item.isOperation != 1, itemId.toString()
                        )
                    }
                }
            }
        }
        infoReportAdapter?.setNewData(dataList)

        databinding?.headView?.setLastUpdateText(resources.getString(R.string.txt_refresh_more))
        //设置是否可以上拉加载
        databinding?.smartRefreshLayout?.setEnableLoadMore(false)
        //下拉刷新
        databinding?.smartRefreshLayout?.setOnRefreshListener {
            // Pull-down requests the next page number instead of page one, so this gesture is how
            // further pages are fetched: after the first load, a pull asks for page 2.
            pageNo++
            getNoticeList()
        }
        getNoticeList()
    }

    private fun finishRefresh() {
        // Ends both the refresh and the load-more animation, whichever is running, before the
        // response is handled.
        databinding?.smartRefreshLayout?.finishRefresh()
        databinding?.smartRefreshLayout?.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }


    private fun getNoticeList() {
        val noticeVm =
            ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        // The first argument 3 selects this screen's kind of notice. dataList goes along with the
        // page, and the observer only renders, so it reads the adapter's count rather than the
        // size of the response.
        noticeVm.getNoticeList(3, pageNo, pageSize, dataList).observe(this) {
            finishRefresh()
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val data = it as NoticeBeanData
                infoReportAdapter?.notifyDataSetChanged()
                val allDataSize = infoReportAdapter?.itemCount
                // Pulling stops once everything is loaded: with a total of 20, an item count of 20
                // turns refresh off, while 10 leaves it on.
                if (allDataSize!! >= data?.total!!) {
                    databinding?.smartRefreshLayout?.setEnableRefresh(false)
                }
                if (allDataSize > 0 && firstInit) {
                    // With 10 rows this scrolls to position 9.
                    linearLayoutManager?.scrollToPosition(allDataSize - 1)
                    firstInit = false
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: InfoReportModelList) {
        // The adapter check skips events that arrive before initView has built the list. Page,
        // pull state and rows are reset so the reload starts as on first open.
        if (infoReportAdapter != null) {
            pageNo = 1
            databinding?.smartRefreshLayout?.setEnableRefresh(true)
            infoReportAdapter?.data?.clear()
            getNoticeList()
        }
    }

}
