/*
 * Shows a list of notices and sends taps on an item either to a detail screen or to a sign-up
 * flow. The same dataList instance is given to the adapter in initView and to
 * NoticeVm.getNoticeList on every load, and this class only notifies the adapter afterwards, so it
 * never adds to the list itself. A detail tap parses the item's extend JSON into ExtendBean and
 * picks a target screen by newsType. A sign-up tap asks the server first, then checks the deadline
 * stored in extend before opening the sign-up screen. getConferencecheckByEnlistId and
 * showOfficeDialog form a separate path: fetch the units that may register, let the user pick one
 * and open ConfirmParticipationActivity with it.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.databinding.ActivityEventNoticeBinding
import com.sollerio.news.dialog.SelParticipatingUnitDialog
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.activity.signUp.EpidemicPreventionActivity
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.adapter.EventNoticeAdapter
import com.sollerio.news.notice.model.ExtendBean
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.model.OfficeBean
import com.sollerio.news.notice.vm.ConferenceVm
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.utils.DateTimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 开会发布活动通知
 */

class EventNoticeActivity : CnoBaseActivity() {
    /**
     * Set by the cast in initView; null before that, which is why every use goes through safe
     * calls.
     */
    private var databinding: ActivityEventNoticeBinding? = null
    private var eventNoticeAdapter: EventNoticeAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The first load uses page 1; each pull-to-refresh raises this before loading, so later pulls
     * ask for pages 2, 3 and so on, not page 1 again.
     */
    private var pageNo = 1
    /**
     * Replacing this reference would split the adapter from the view model: the adapter would keep
     * showing the old list while loads went into the new one.
     */
    private var dataList: ArrayList<NoticeBean> = ArrayList()
    /**
     * Cleared after the first load that returns any items, so the jump to the last item happens
     * once.
     */
    private var firstInit = true

    override fun getLayoutId() = R.layout.activity_event_notice

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, EventNoticeActivity::class.java)
            // NEW_TASK lets a caller that is not an Activity, such as an application context,
            // start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setNarTitle("发布活动通知")
        // Assumes the base class inflated activity_event_notice from getLayoutId; any other
        // binding would fail this cast.
        databinding = viewDataBinding as ActivityEventNoticeBinding
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        databinding?.rcyView?.layoutManager = linearLayoutManager
        eventNoticeAdapter = EventNoticeAdapter()
        eventNoticeAdapter?.setOnItemClickListener(object : EventNoticeAdapter.OnItemSelClickListener {
            override fun onCheckDetialClick(position: Int) {
                // A missing item throws here; a null or empty extend gets the toast
                // and opens nothing.
                val item = eventNoticeAdapter?.getItem(position)!!
                val extend = item.extend
                if (extend.isNullOrEmpty()) {
                    ToastUtils.showToast("缺少参数")
                    return
                }
                // Parsed once per tap; its articleId is the id passed on in every branch below.
                val extendBean = Gson().fromJson<ExtendBean>(
                    extend,
                    object : TypeToken<ExtendBean?>() {}.getType()
                )
                // article, character, long_article and article_video, like any unknown or null
                // type, open ArticleDetailsActivity with newsId, articleId and the type; the three
                // topic types open TopicDetailsActivity without newsId; h5_list passes articleId
                // alone.
                when (item?.newsType) {
                    "article" -> {
                        ArticleDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "img" -> {
                        ImageDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "new_topic" -> {
                        TopicDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "character" -> {
                        ArticleDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "live" -> {
                        LiveArticleDetialActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "live_topic" -> {
                        TopicDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "long_article" -> {
                        ArticleDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "gov_topic" -> {
                        TopicDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "article_video" -> {
                        ArticleDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                    }

                    "h5_list" -> {
                        // Only articleId is passed here; newsId and the type are not sent to this
                        // screen.
                        H5DeltailsActivity.startActivity(
                            this@EventNoticeActivity,
                            extendBean.articleId.toString()
                        )
                    }

                    else ->
                        ArticleDetailsActivity.startActivity(
                            this@EventNoticeActivity,
                            item?.newsId.toString(),
                            extendBean.articleId.toString(),
                            item?.newsType.toString()
                        )
                }
            }

            override fun onRegistrationClick(position: Int) {
                baoming(position)
            }
        })
        eventNoticeAdapter?.setNewData(dataList)
        databinding?.rcyView?.adapter = eventNoticeAdapter
        // Load-more is turned off, so pulling down is the only way to page: it loads the next page
        // rather than reloading the current one.
        databinding?.smartRefreshLayout?.setEnableLoadMore(false)
        databinding?.smartRefreshLayout?.setOnRefreshListener {
            pageNo++
            getNoticeList()
        }
        // First load with pageNo still 1.
        getNoticeList()
    }

    /**
     * Called from the adapter's registration tap with the tapped position; the loading dialog
     * stays up until the server check answers.
     */
    fun baoming(position: Int) {
        showLoading("加载中")
        val item = eventNoticeAdapter?.getItem(position)
        val newsVm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        // A String from the check is an error message, shown as a toast, and the deadline is never
        // examined.
        newsVm.getCheckPress(item!!.categoryId.toString()).observe(this) {
            cancelLoading()
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                // 判断当前时间是否在截止时间之内
                var timestampLong = 0L
                val extend = item.extend
                if (!TextUtils.isEmpty(extend)) {
                    val mapData =
                        Gson().fromJson<HashMap<String, Any>>(
                            extend,
                            object :
                                TypeToken<HashMap<String?, Any?>?>() {}.getType()
                        )
                    if (mapData.containsKey("截止报名时间")) {
                        val cutOffTime = mapData["截止报名时间"]
                        // The stored deadline must match this pattern exactly, with year, month,
                        // day, hour and minute, for date2Sp to read it.
                        timestampLong =
                            DateTimeUtils.date2Sp(cutOffTime as String, "yyyy年MM月dd日 HH:mm")
                    }
                }
                // The server's timestamp from the check response is used, not the device clock.
                val timestamp = (it as HttpResultBean<String>).timestamp!!.toLong()
                // Inclusive check: with a deadline of 1000 and a server time of 1000 sign-up
                // opens; at 1001 it is refused.
                if (timestampLong >= timestamp) {
                    // extend is parsed again, this time as ExtendBean, because the sign-up screen
                    // needs optionId and articleId rather than the raw map.
                    val extendBean = Gson().fromJson<ExtendBean>(
                        extend,
                        object : TypeToken<ExtendBean?>() {}.getType()
                    )
                    EpidemicPreventionActivity.startActivity(
                        this,
                        item.categoryId.toString(),
                        extendBean.optionId,
                        item.newsId.toString(),
                        extendBean.articleId.toString(),
                        item.newsType.toString(),
                        item.id.toString()
                    )
                } else {
                    ToastUtils.showToast("已超过报名截止时间，无法报名")
                }
            }
        }

    }


    /**
     * 查询会议可报名单位并弹出选择框
     */
    fun getConferencecheckByEnlistId(conferenceId: String, noticeId: String) {
        // The keyed ViewModelProvider returns the same ConferenceVm for this activity on every
        // call.
        val conferenceVm = ViewModelProvider(this).get("ConferenceVm", ConferenceVm::class.java)
        // A String result is an error message; a non-null result is taken as the unit list; null
        // is ignored.
        conferenceVm.conferencecheckByEnlistId(conferenceId).observe(this, {
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                showOfficeDialog(conferenceId, noticeId, it as List<OfficeBean>)
            }
        })
    }

    /**
     * 列表可报名单位列表
     */
    fun showOfficeDialog(conferenceId: String, noticeId: String, dataList: List<OfficeBean>) {
        // The dialog gets a mutable copy of the list, so whatever the dialog does to its list does
        // not reach dataList.
        SelParticipatingUnitDialog(this, dataList.toMutableList(), object : SelParticipatingUnitDialog.OnParticipatingClickListener {
            override fun onSelOfficeClick(office: OfficeBean?) {
                // A pick with a missing id or name is dropped silently; with both present the
                // non-null assertions below cannot throw.
                if (office != null && office.officeId != null && office.officeName != null) {
                    ConfirmParticipationActivity.startActivity(
                        this@EventNoticeActivity,
                        noticeId,
                        conferenceId,
                        office.officeId!!,
                        office.officeName!!
                    )
                }
            }
        }).show()
    }


    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    private fun finishRefresh() {
        databinding?.smartRefreshLayout?.finishRefresh()
        databinding?.smartRefreshLayout?.finishLoadMore()
    }

    private fun getNoticeList() {
        // The "noticeVm" key returns the same view model on each refresh.
        val noticeVm = ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
        // Asks for pageNo with a page size of 10 and hands over dataList; the first argument is
        // passed unchanged on every load.
        noticeVm.getNoticeList(1, pageNo, 10, dataList).observe(this, {
            // Runs before the result check, so the spinner also stops when an error message comes
            // back.
            finishRefresh()
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val data = it as NoticeBeanData
                // Redraws from dataList as it stands after the view model's response.
                eventNoticeAdapter?.notifyDataSetChanged()
                val itemCount = eventNoticeAdapter?.itemCount!!
                // Ends paging once the adapter holds the total count: if each page adds 10 items
                // and total is 23, the third load reaches 23 and pulling is switched off.
                if (itemCount >= data.total) {
                    databinding?.smartRefreshLayout?.setEnableRefresh(false)
                }
                // Jumps to the last item on the first load only; later pages leave the scroll
                // position alone.
                if (itemCount > 0 && firstInit) {
                    linearLayoutManager?.scrollToPosition(itemCount - 1)
                    firstInit = false
                }
            }
        })

    }
}
