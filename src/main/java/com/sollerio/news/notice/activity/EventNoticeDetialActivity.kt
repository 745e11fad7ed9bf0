/*
 * Shows one conference notice: the id passed in by startActivity is read in initView, the
 * ConferenceVm detail result is observed, and its fields fill the title, hold date, organiser,
 * sign-up deadline, address, remark and attachment list. The result arrives as an untyped value,
 * so a String is treated as a message to toast and a ConferenceData as the loaded detail. initView
 * must set up the attachment adapter before the request is made, because the observer appends to
 * that adapter.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityEventNoticeDetialBinding
import com.sollerio.news.notice.adapter.AnnexAdapter
import com.sollerio.news.notice.model.ConferenceData
import com.sollerio.news.notice.vm.ConferenceVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class EventNoticeDetialActivity : CnoBaseActivity() {
    private var dataBinding: ActivityEventNoticeDetialBinding? = null
    private var annexAdapter: AnnexAdapter? = null

    override fun initView() {
        setNarTitle("详情页")
        dataBinding = viewDataBinding as ActivityEventNoticeDetialBinding
        dataBinding?.rcyAnnex?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        annexAdapter = AnnexAdapter()
        dataBinding?.rcyAnnex?.adapter = annexAdapter
        getConferenceDetial()
    }

    private fun getConferenceDetial() {
        // The id comes only from the extra written by startActivity, and the !! below throws if
        // the activity is started without it.
        val conferenceId = intent.getStringExtra(KEY_CONFERENCE_ID)
        // The "ConferenceVm" key makes ViewModelProvider return the same view model instance for
        // this activity on repeated calls.
        val conferenceVm = ViewModelProvider(this).get("ConferenceVm", ConferenceVm::class.java)
        conferenceVm.getConferenceDetail(conferenceId!!).observe(this) {
            when (it) {
                is String -> ToastUtils.showToast(it)
                is ConferenceData -> {
                    val conferenceBean = it.conference
                    dataBinding?.tvTitle?.text = conferenceBean?.title
                    //会议时间
                    dataBinding?.tvJBDate?.text = conferenceBean?.let { it1 -> DateTimeUtils.dateFormat(it1.holdDate, "yyyy年MM月dd日 HH:mm") }
                    //主办单位
                    dataBinding?.tvJBUnit?.text = conferenceBean?.orgHold
                    //截止时间
                    dataBinding?.tvEndDate?.text = "截止报名时间：${conferenceBean?.let { it1 -> DateTimeUtils.dateFormat(it1.applyDate, "yyyy年MM月dd日 HH:mm") }}"
                    dataBinding?.tvLocal?.text = conferenceBean?.address
                    val remark = conferenceBean?.remark
                    // A null remark and an empty remark both fall through to the placeholder "无",
                    // so the field is never left blank.
                    if (remark?.isNotEmpty() == true){
                        dataBinding?.tvRemark?.text = remark
                    }else{
                        dataBinding?.tvRemark?.text = "无"
                    }
                    val conferenceFileList = it.conferenceFile
                    // Attachments are appended with addData rather than replacing the list, and
                    // the divider and attachment section are hidden when the list is null or
                    // empty.
                    if (conferenceFileList?.isNotEmpty() == true){
                        dataBinding?.lineView5?.visibility = View.VISIBLE
                        dataBinding?.annexView?.visibility = View.VISIBLE
                        annexAdapter?.addData(conferenceFileList!!)
                    }else{
                        dataBinding?.lineView5?.visibility = View.GONE
                        dataBinding?.annexView?.visibility = View.GONE
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_event_notice_detial
    }
    companion object {
        const val KEY_CONFERENCE_ID = "conferenceId"
        fun startActivity(context: Context, conferenceId:String){
            Intent(context,EventNoticeDetialActivity::class.java).apply {
                // NEW_TASK lets callers pass a non-activity context, such as the application
                // context.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtra(KEY_CONFERENCE_ID,conferenceId)
            }.also{ context.startActivity(it) }
        }
    }
}
