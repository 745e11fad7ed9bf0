/*
 * A screen for confirming attendance at a conference. Ids from the launching intent go into one
 * shared UploadParticipantParamsBean, and ConferenceVm loads the conference details and the
 * reporter types. The user can add attendee rows to the list adapter, up to a limit. A row is
 * filled either from ParticipantsListActivity, whose result comes back through onActivityResult,
 * or from a spinner of reporter types. In both cases the row written is the one recorded in
 * selItemPosition when the picker was opened. On submit, the rows, the absence reason and the
 * concerns text are copied into the bean and saved, and the success screen opens only when the
 * result is "success".
 */
package com.sollerio.news.notice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.basemodule.widgets.CusSprinerView
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityConfirmParticipationBinding
import com.sollerio.news.notice.adapter.ConfirmParticipationAdapter
import com.sollerio.news.notice.model.ConferenceUserBean
import com.sollerio.news.notice.model.EditParticipateInfo
import com.sollerio.news.notice.model.JournalistTypeBean
import com.sollerio.news.notice.model.ParticipantsData
import com.sollerio.news.notice.model.UploadParticipantParamsBean
import com.sollerio.news.notice.vm.ConferenceVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * Implements TextWatcher so that one set of callbacks keeps the two word counters in step with
 * their text fields.
 */
class ConfirmParticipationActivity : CnoBaseActivity(), TextWatcher {

    var dataBinding: ActivityConfirmParticipationBinding? = null

    /**
     * Holds the raw reporter types from the server, including types whose value is null. It is
     * kept so that a spinner position can be mapped back to a type id.
     */
    var reportList: MutableList<JournalistTypeBean>? = null
    private var confirmParticipationAdapter: ConfirmParticipationAdapter? = null
    private var sprinerView: CusSprinerView? = null
    /**
     * Index of the row being edited. Both picker callbacks set it before opening their picker, and
     * the spinner click and onActivityResult later read it to find the row to update.
     */
    private var selItemPosition = 0
    /**
     * Spinner labels: the non-null values of the reporter types, appended in server order.
     */
    private val journalist: MutableList<String> = ArrayList()
    /**
     * Starts at 4 and is replaced by the conference limit once the data loads.
     */
    private var MAX_ITEM_COUNT = 4

    /**
     * Filled step by step by initView, the radio listener and submitData, then sent whole in
     * saveParticipants.
     */
    private val uploadParticipantParamsBean = UploadParticipantParamsBean()

    companion object {
        const val REQUEST_CODE = 100
        const val KEY_CONFERENCE_ID = "conferenceId"
        const val KEY_NOTICE_ID = "noticeId"
        const val KEY_OFFICE_ID = "officeId"
        const val KEY_OFFICE_NAME = "officeName"

        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
        fun startActivity(
            context: Context,
            noticeId: String?,
            conferenceId: String,
            officeId: String,
            officeName: String
        ) {
            val intent = Intent(context, ConfirmParticipationActivity::class.java)
            intent.putExtra(KEY_NOTICE_ID, noticeId)
            intent.putExtra(KEY_CONFERENCE_ID, conferenceId)
            intent.putExtra(KEY_OFFICE_ID, officeId)
            intent.putExtra(KEY_OFFICE_NAME, officeName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_participation
    }

    override fun initView() {
        setNarTitle("确认参会")

        dataBinding = getViewDataBinding() as ActivityConfirmParticipationBinding
        dataBinding?.rcyView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        confirmParticipationAdapter = ConfirmParticipationAdapter()

        dataBinding?.rcyView?.adapter = confirmParticipationAdapter
        val noticeId = intent.getStringExtra(KEY_NOTICE_ID)
        val officeId = intent.getStringExtra(KEY_OFFICE_ID)
        val conferenceId = intent.getStringExtra(KEY_CONFERENCE_ID)
        val officeName = intent.getStringExtra(KEY_OFFICE_NAME)
        uploadParticipantParamsBean.noticeUserId = noticeId
        // The office id is parsed only when it is non-empty. A non-numeric string throws
        // NumberFormatException from toLong.
        if (!TextUtils.isEmpty(officeId)) {
            uploadParticipantParamsBean.officeId = officeId!!.toLong()
        }
        if (!TextUtils.isEmpty(conferenceId)) {
            uploadParticipantParamsBean.conferenceId = conferenceId!!.toLong()
        }
        uploadParticipantParamsBean.officeName = officeName

        confirmParticipationAdapter?.setOnItemOptListener(object : ConfirmParticipationAdapter.OnItemOptListener {
            override fun onSelConferenceUser(position: Int) {
                selItemPosition = position
                // The !! on officeId and conferenceId throws if the intent lacked those extras.
                // The result returns with REQUEST_CODE and is applied in onActivityResult.
                ParticipantsListActivity.startActivity(
                    this@ConfirmParticipationActivity,
                    officeId!!,
                    conferenceId!!,
                    REQUEST_CODE
                )
            }

            override fun onSelJournalistID(view: View, position: Int) {
                selItemPosition = position
                // No spinner is shown until at least one reporter type with a value has loaded.
                if (journalist.isEmpty()) {
                    return
                }
                val listener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        sprinerView?.dismiss()

                        // Example: if the types are A("X"), B(null) and C("Y"), journalist is
                        // ["X","Y"]. Picking position 1 gives "Y", and the filtered reportList [A,
                        // C] at index 1 gives C's id.
                        val s = journalist[position]
                        val info = confirmParticipationAdapter?.getItem(selItemPosition)
                        // A label containing "其他" marks the row as other. At submit, such a row's
                        // reporterTypeName is replaced by its otherStr.
                        info!!.isOther = s.contains("其他")
                        info.reporterTypeName = s
                        // The spinner position indexes journalist, which skips types with a null
                        // value, so reportList is filtered the same way before the lookup.
                        info.reporterType = reportList?.filter { type -> type.value != null }?.get(position)?.id.toString()
                        confirmParticipationAdapter?.notifyItemChanged(selItemPosition)
                    }
                }

                sprinerView = CusSprinerView(this@ConfirmParticipationActivity, journalist, listener)
                sprinerView?.show()
            }

            override fun onDelete(position: Int) {
                // The footer count is refreshed after each removal so it matches the adapter.
                confirmParticipationAdapter?.remove(position)
                initBottomCountView()
            }
        })

        dataBinding?.tvAddParticipation?.setOnClickListener {
            val itemCount = confirmParticipationAdapter?.itemCount
            // With a limit of 4 and four rows, a fifth add is refused with a toast.
            if (itemCount!! >= MAX_ITEM_COUNT) {
                ToastUtils.showToast("最多可添加${MAX_ITEM_COUNT}人")
                return@setOnClickListener
            }
            val info = EditParticipateInfo()
            // A new row takes its office from the intent values stored in the bean.
            info.officeId = uploadParticipantParamsBean.officeId
            info.officeName = uploadParticipantParamsBean.officeName
            confirmParticipationAdapter?.addData(info)

            initBottomCountView()
        }

        dataBinding?.tvYiQing?.setOnClickListener {
            X5WebviewActivity.startActivity(this, "http://www.baidu.com")
        }

        // Checking rbtnMeets sets optionSelectType to 1 and hides the reason field. Checking
        // rbtnNoMeets sets it to 0 and shows the field, and submitData reads the reason only in
        // that case.
        dataBinding?.rGroupMeet?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbtnMeets -> {
                    dataBinding?.lineView2?.visibility = View.GONE
                    dataBinding?.noMeetsDescView?.visibility = View.GONE
                    uploadParticipantParamsBean.optionSelectType = 1
                }
                R.id.rbtnNoMeets -> {
                    uploadParticipantParamsBean.optionSelectType = 0
                    dataBinding?.lineView2?.visibility = View.VISIBLE
                    dataBinding?.noMeetsDescView?.visibility = View.VISIBLE
                }
            }
        }
        // Both fields share this activity as their watcher. afterTextChanged recomputes both
        // counters whichever field changed.
        dataBinding?.editNoMeetsDesc?.addTextChangedListener(this)
        dataBinding?.editConcerns?.addTextChangedListener(this)

        dataBinding?.tvConfirmParticipation?.setOnClickListener {
            submitData()
        }

        initBottomCountView()
        getConferenceAddParticipants()
    }

    /**
     * Example: with 2 rows the text is "共2人 参会", and the span runs from 1 to "2人".length + 1 = 3,
     * coloring "2人". With 12 rows it runs from 1 to 4.
     */
    private fun initBottomCountView() {
        val joinCount = confirmParticipationAdapter?.itemCount
        val joinString = "共${joinCount}人 参会"
        val builder = SpannableString(joinString)
        val foregroundSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_D21600))
        builder.setSpan(foregroundSpan, 1, ("${joinCount}人").length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        dataBinding?.tvParticipation?.text = builder
    }

    /**
     * When hidden, lineView3's top margin is set to 0 so the collapsed section leaves no gap.
     */
    private fun showYiQingView(isShow: Boolean) {
        if (isShow) {
            dataBinding?.lineView?.visibility = View.VISIBLE
            dataBinding?.tvCanHuiIsMeets?.visibility = View.VISIBLE
            dataBinding?.tvYiQing?.visibility = View.VISIBLE
            dataBinding?.rGroupMeet?.visibility = View.VISIBLE
        } else {
            dataBinding?.lineView?.visibility = View.GONE
            dataBinding?.tvCanHuiIsMeets?.visibility = View.GONE
            dataBinding?.tvYiQing?.visibility = View.GONE
            dataBinding?.rGroupMeet?.visibility = View.GONE
            val layoutParams = dataBinding?.lineView3?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            dataBinding?.lineView3?.layoutParams = layoutParams
        }
    }

    private fun getConferenceAddParticipants() {
        val conferenceId = intent.getStringExtra(KEY_CONFERENCE_ID)
        // Because the key "ConferenceVm" is the same here and in submitData, both calls get the
        // same ViewModel instance from this activity's store.
        val conferenceVm =
            ViewModelProvider(this).get("ConferenceVm", ConferenceVm::class.java)
        conferenceVm.getConferenceAddParticipants(conferenceId!!).observe(this, Observer {
            // The LiveData emits either a String, which is an error message shown as a toast, or
            // ParticipantsData.
            when (it) {
                is String -> ToastUtils.showToast(it)

                is ParticipantsData -> {

                    if (!TextUtils.isEmpty(it.conference?.limit)) {
                        // A non-empty limit replaces MAX_ITEM_COUNT. A non-numeric limit throws
                        // NumberFormatException.
                        MAX_ITEM_COUNT = it.conference!!.limit!!.toInt()
                    }

                    //会议基本信息
                    dataBinding?.tvTitle?.text = it.conference?.title
                    dataBinding?.tvJBTime?.text =
                        "举办时间：${it.conference?.let { conference ->
                            DateTimeUtils.dateFormat(
                                conference.holdDate,
                                "yyyy年MM月dd日 HH:mm"
                            )
                        }}"
                    dataBinding?.tvJBUnit?.text = it.conference?.orgHold
                    dataBinding?.tvJBLocal?.text = it.conference?.address
                    dataBinding?.tvBMTime?.text =
                        "截止报名时间：${it.conference?.let { conference ->
                            DateTimeUtils.dateFormat(
                                conference.applyDate,
                                "yyyy年MM月dd日 HH:mm"
                            )
                        }}"

                    reportList = it.types
                    for (reporterBean in it.types!!) {
                        // The elvis with continue skips types whose value is null, which is why
                        // the spinner lookup filters reportList the same way.
                        journalist.add(reporterBean.value ?: continue)
                    }

                    // The attendance question and its radio group appear only when the conference
                    // has an option. The option's id is stored for the upload.
                    if (it.conferenceOption != null) {
                        uploadParticipantParamsBean.optionId = it.conferenceOption?.id.toString()
                        showYiQingView(true)
                    } else {
                        showYiQingView(false)
                    }
                }
            }
        })
    }

    private fun submitData() {
        // The loading indicator is cancelled in the observer as soon as any result arrives.
        showLoading("正在提交中")
        val listData = confirmParticipationAdapter!!.data
        // This overwrites reporterTypeName on the adapter's own items, so the list on screen holds
        // the edited values too.
        for (info in listData) {
            if (info.isOther) {
                info.reporterTypeName = info.otherStr
            }
        }

        // The reason is read only when "not attending" (0) is selected.
        if (uploadParticipantParamsBean.optionSelectType == 0) {
            uploadParticipantParamsBean.optionErrorReason =
                dataBinding?.editNoMeetsDesc?.text.toString()
        }

        // persons is the adapter's data list itself, not a separate list.
        uploadParticipantParamsBean.persons = listData
        uploadParticipantParamsBean.problem = dataBinding?.editConcerns?.text.toString()
        val conferenceVm =
            ViewModelProvider(this).get("ConferenceVm", ConferenceVm::class.java)

        conferenceVm.saveParticipants(uploadParticipantParamsBean).observe(this, Observer {
            cancelLoading()
            when (it) {
                is String -> {
                    // Only the exact string "success" counts as saved. Any other string is shown
                    // as an error, and the screen stays open.
                    if (it == "success") {
                        ParticipationSucActivity.startActivity(this)
                        finish()
                    } else {
                        ToastUtils.showToast(it)
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to REQUEST_CODE is handled. If the "ConferenceUserBean" extra is
        // missing, nothing changes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE -> {
                    val bean =
                        data?.getParcelableExtra<ConferenceUserBean>("ConferenceUserBean")
                    bean?.let {
                        val info =
                            confirmParticipationAdapter?.getItem(selItemPosition)

                        // The chosen person's name, id, phone and post are copied into the row
                        // picked when the list was opened.
                        info!!.realName = it.username
                        info.userId = it.userId
                        info.phone = it.phone
                        info.post = it.postName
                        confirmParticipationAdapter?.notifyItemChanged(selItemPosition)
                    }
                }
            }
        }
    }

    /**
     * Left empty because the counters update only in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        var length = dataBinding?.editNoMeetsDesc?.text?.length
        // The 800 is only displayed in the counter text; this code does not cut input at that
        // length.
        dataBinding?.tvWordCount?.text = "$length/800"

        length = dataBinding?.editConcerns?.text?.length
        dataBinding?.tvConcernsWordCount?.text = "$length/800"
    }
}
