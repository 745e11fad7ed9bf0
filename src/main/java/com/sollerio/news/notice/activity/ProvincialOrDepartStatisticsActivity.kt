/*
 * Shows and submits one statistics report for a province or ministry office. The launch intent
 * carries the report id, office id, notified user id, label type and edit flag, and initView
 * copies these into an UploadReportParams before loading the saved report through ReportVm. Loaded
 * values fill the title, office name, session count and date. The date picker updates both the
 * text and the shared infoReportPeople timestamp. On submit, the form text is checked, the count
 * and stored timestamp go into infoReportPeople inside a one-item list, and a "success" reply
 * posts a sticky refresh event and closes the screen.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.ui.CityUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityProvincialDepartstatisticsBinding
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.notice.model.InfoReportBean
import com.sollerio.news.notice.model.InfoReportPeople
import com.sollerio.news.notice.model.UploadReportParams
import com.sollerio.news.notice.vm.ReportVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import androidx.lifecycle.ViewModelProvider

/**
 * 省委/部委统计
 * **/
class ProvincialOrDepartStatisticsActivity : CnoBaseActivity() {

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_REPORT_ID = "reportId"
        const val KEY_IS_EDIT = "isEdit"

        //被通知人id
        const val KEY_NOTICEUSER_ID = "noticeUserId"

        const val kEY_OFFICE_ID = "officeId"

        const val KEY_TYPE = "type"

        /**
         * Puts every argument into the intent under the companion keys; FLAG_ACTIVITY_NEW_TASK
         * lets a context that is not an Activity start this screen.
         */
        fun startActivity(
            context: Context,
            title: String,
            reportId: Long,
            officeId: String?,
            type: Int,
            isEdit: Boolean,
            noticeUserId: String,
        ) {
            val intent = Intent(context, ProvincialOrDepartStatisticsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_REPORT_ID, reportId)
            intent.putExtra(kEY_OFFICE_ID, officeId)
            intent.putExtra(KEY_NOTICEUSER_ID, noticeUserId)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_IS_EDIT, isEdit)
            context.startActivity(intent)
        }
    }

    var databinding: ActivityProvincialDepartstatisticsBinding? = null

    /**
     * Filled in two steps: ids in initView, the people list and count in submitData.
     */
    private val uploadReportParams = UploadReportParams()
    /**
     * The single row being edited: loading and the date picker set conferenceDateTime, and
     * showSelCityDialog sets the area names and codes.
     */
    val infoReportPeople = InfoReportPeople()
    var isEdit: Boolean = false

    override fun getLayoutId() = R.layout.activity_provincial_departstatistics

    override fun initView() {

        databinding = viewDataBinding as ActivityProvincialDepartstatisticsBinding

        var title = intent.getStringExtra(KEY_TITLE)
        setNarTitle(title)

        val intent = intent
        // A missing extra counts as editable, so the submit action appears unless the caller
        // passes false.
        isEdit = intent.getBooleanExtra(KEY_IS_EDIT, true)
        if (isEdit) {
            setRightTitleClick(R.string.txt_submit) {
                //提交
                submitData()
            }
        }
        // A missing report id becomes 0.
        val reportId = intent.getLongExtra(KEY_REPORT_ID, 0)

        uploadReportParams.infoReportId = reportId
        uploadReportParams.noticeUserId = getIntent().getStringExtra(KEY_NOTICEUSER_ID).toString()
        val officeId = intent.getStringExtra(kEY_OFFICE_ID)
        // The upload needs the office id as a Long, while getInfoReport below still takes the
        // original string.
        uploadReportParams.officeId = officeId.toLong()

        // Type 2 labels the field as province and 3 as ministry; a missing extra counts as 2, and
        // any other value keeps the layout's label.
        when (getIntent().getIntExtra(KEY_TYPE, 2)) {
            2 -> {
                databinding?.tvProvinceLabel?.text = "省份"
            }
            3 -> {
                databinding?.tvProvinceLabel?.text = "部委"
            }
        }

        getInfoReport(reportId.toString(), officeId)

        databinding = viewDataBinding as ActivityProvincialDepartstatisticsBinding
        databinding?.tvDate?.setOnClickListener {
            showDate()
        }
    }

    private fun getInfoReport(reportId: String, officeId: String) {

        // The "reportVm" key makes ViewModelProvider return the same ReportVm for this activity,
        // so submitData reuses this instance.
        var reportVm = ViewModelProvider(this).get("reportVm", ReportVm::class.java)
        reportVm.getInfoReport(reportId, officeId).observe(this, Observer {
            // The LiveData emits either a String error message or an InfoReportBean.
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                var infoReportBean = it as InfoReportBean
                //标题
                databinding?.tvTitle?.text = infoReportBean.title
                //省份部委
                databinding?.tvProvince?.text = infoReportBean.officeName ?: ""
                val infoReportPeople = infoReportBean.infoReportPeople
                // Only the first people entry is shown, and the fields' enabled state is only
                // changed when the list has entries.
                if (infoReportPeople?.isNotEmpty()!!) {
                    //场次
                    var people = infoReportPeople!![0]

                    databinding?.editCount?.setText(people.conferenceCount.toString())
                    //日期
                    if (people.conferenceDate > 0) {
                        // Kept only when positive, so with a zero date the date text stays empty
                        // and submitData asks for a date.
                        this.infoReportPeople.conferenceDateTime = people.conferenceDate
                        databinding?.tvDate?.text =
                            DateTimeUtils.dateFormat(people.conferenceDate, "yyyy年MM月dd日")
                    }

                    databinding?.officeView?.isEnabled = isEdit
                    databinding?.editCount?.isEnabled = isEdit
                    databinding?.tvDate?.isEnabled = isEdit
                    // Read-only mode clears every compound drawable from the date text, leaving
                    // plain text.
                    if (!isEdit) {
                        databinding?.tvDate?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        })
    }

    /**
     * 选择城市
     * */
    private fun showSelCityDialog() {

        val list = CityUtil.getCityVectorList()
        val picker = AddressPicker(this, list.toList())
        picker.show()

        picker.setOnAddressPickListener { province, city, county ->
            databinding?.tvProvince?.text = province
            // The returned map is keyed by the picked names, so each name looks up its own area
            // code.
            var map = CityUtil.getAreaCode(province, city, county)

            infoReportPeople.provinceName = province
            infoReportPeople.provinceId = map[province]

            infoReportPeople.cityName = city
            infoReportPeople.cityId = map[city]

            infoReportPeople.countyName = county
            infoReportPeople.countyId = map[county]
        }

    }

    /**
     * 提交
     * */
    private fun submitData() {

        val province = databinding?.tvProvince?.getText().toString()
        val count = databinding?.editCount?.getText().toString()
        val date = databinding?.tvDate?.getText().toString()
        // Checked in order province, count, date; the first empty field shows its toast and stops
        // the submit.
        if (province.isEmpty()) {
            ToastUtils.showToast("请选择部委")
            return
        } else if (count.isEmpty()) {
            ToastUtils.showToast("请填写场次")
            return
        } else if (date.isEmpty()) {
            ToastUtils.showToast("请选择日期")
            return
        }

        infoReportPeople.conferenceCount = count.toInt()
        // 选择的日期记在 conferenceDateTime，上传的是 conferenceDate
        infoReportPeople.conferenceDate = infoReportPeople.conferenceDateTime

        // Only one row is ever sent, so reportCount is always 1.
        val infoReportPeopleList = ArrayList<InfoReportPeople>()
        infoReportPeopleList.add(infoReportPeople)

        uploadReportParams.infoReportPeople = infoReportPeopleList
        uploadReportParams.reportCount = infoReportPeopleList.size

        showLoading("正在提交中")
        val reportVm = ViewModelProvider(this).get("reportVm", ReportVm::class.java)
        reportVm.submitReport(uploadReportParams).observe(this, Observer {
            cancelLoading()
            // Only the exact string "success" counts as done; any other string is shown as the
            // error, and any other emission only dismisses the loading dialog.
            if (it is String) {
                if (it == "success") {

                    ToastUtils.showToast("提交成功")
                    // Posted sticky so a subscriber that registers later still gets the refresh
                    // signal.
                    EventBus.getDefault().postSticky(InfoReportModelList())
                    finish()
                } else {
                    ToastUtils.showToast(it)
                }
            }
        })


    }


    /**
     * 展示日期选择框
     */
    private fun showDate() {
        var instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so adding 1 gives the picker's 1-based month, for example
        // 2 becomes 3 for March.
        val month = instance.get(Calendar.MONTH) + 1
        var day = instance.get(Calendar.DAY_OF_MONTH)
        val picker = DatePicker(this)
        // The picker opens on today's date each time, not on the date already shown.
        picker.setSelectedItem(year, month, day)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                // The text uses the same pattern that date2Sp parses below, so the shown date and
                // the stored timestamp match.
                var desc = year + "年" + month + "月" + day + "日"
                databinding?.tvDate?.text = desc
                //日期

                infoReportPeople.conferenceDateTime =
                    DateTimeUtils.date2Sp(desc, "yyyy年MM月dd日")
            }
        })
        picker.show()
    }
}
