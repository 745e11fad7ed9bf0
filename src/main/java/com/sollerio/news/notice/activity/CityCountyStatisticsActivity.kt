/*
 * Shows a report's per-region press-conference rows in a RecyclerView and, in edit mode, lets the
 * user add, delete, locate and date rows and then submit them. initView reads the intent extras
 * into uploadReportParams, wires the adapter's three row callbacks and starts getInfoReport.
 * getInfoReport stores the report title and office name, which rows added later copy. submitData
 * checks every adapter row, sends uploadReportParams through ReportVm and, on "success", posts a
 * sticky InfoReportModelList event and closes.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.ui.CityUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityCityCountyStatisticsBinding
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.notice.adapter.CityCountyStatisticsAdapter1
import com.sollerio.news.notice.model.InfoReportBean
import com.sollerio.news.notice.model.InfoReportPeople
import com.sollerio.news.notice.model.UploadReportParams
import com.sollerio.news.notice.vm.ReportVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * 地市县发布会统计
 */
class CityCountyStatisticsActivity : CnoBaseActivity() {
    companion object {
        const val KEY_REPORT_ID = "reportId"
        const val kEY_OFFICE_ID = "officeId"
        const val KEY_NOTIFY_ID = "notifyId"
        const val KEY_IS_EDIT = "isEdit"

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK so a non-activity Context can start it; officeId must be
         * non-null and numeric because initView parses it with toLong.
         */
        fun startActivity(
            context: Context,
            reportId: Long,
            officeId: String?,
            notifyId: String,
            isEdit:Boolean,
        ) {
            val intent = Intent(context, CityCountyStatisticsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_REPORT_ID, reportId)
            intent.putExtra(kEY_OFFICE_ID, officeId)
            intent.putExtra(KEY_NOTIFY_ID, notifyId)
            intent.putExtra(KEY_IS_EDIT,isEdit)
            context.startActivity(intent)
        }
    }

    private var dataBinding: ActivityCityCountyStatisticsBinding? = null

    var adapter: CityCountyStatisticsAdapter1? = null

    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Collects the ids from the intent, the title and officeName from the load, and the row list
     * and count at submit time.
     */
    private val uploadReportParams = UploadReportParams()

    /**
     * Set in initView from the intent, defaulting to true when the extra is absent; it controls
     * the submit button, the add button and which rows getInfoReport shows.
     */
    var isEdit = false
    override fun initView() {
        setNarTitle("地市县发布会统计")
        dataBinding = getViewDataBinding() as ActivityCityCountyStatisticsBinding
        linearLayoutManager = LinearLayoutManager(this)
        dataBinding?.rcyView?.layoutManager = linearLayoutManager
        // The lambdas handle, in order, deleting a row, picking its region and picking its date;
        // deletion is refused when only one row is left, so the list never becomes empty through
        // this path.
        adapter = CityCountyStatisticsAdapter1(
            { position, item ->
                if (adapter!!.data.size == 1) {
                    ToastUtils.showToast("最少保留一条数据")
                    return@CityCountyStatisticsAdapter1
                }
                adapter!!.data.removeAt(position)
                adapter!!.notifyDataSetChanged()
            },
            { position, item ->
                showSelCityDialog(position)
            },
            { position, item ->
                val row = adapter?.getItem(position) as InfoReportPeople
                val calendar = Calendar.getInstance()
                val currentYear = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, so a raw value of 2 becomes 3 to match the
                // picker's one-based month.
                val currentMonth = calendar[Calendar.MONTH] + 1
                val currentDay = calendar[Calendar.DAY_OF_MONTH]
                val picker = DatePicker(this)
                picker.setSelectedItem(currentYear, currentMonth, currentDay)
                picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                    override fun onDatePicked(year: String, month: String, day: String) {
                        // The picked parts are joined with 年/月/日 and parsed back by
                        // DateTimeUtils.date2Sp with the matching pattern into the row's
                        // conferenceDateTime.
                        val date = "${year}年${month}月${day}日"
                        row.conferenceDateTime =
                            DateTimeUtils.date2Sp(date, "yyyy年MM月dd日")
                        adapter?.notifyDataSetChanged()

                    }
                })
                picker.show()
            })
        dataBinding?.rcyView?.adapter = adapter

        val intent = intent
        val notifyId = intent.getStringExtra(KEY_NOTIFY_ID)
        uploadReportParams.noticeUserId = notifyId
        // Defaults to 0 when the extra is missing.
        val reportId = intent.getLongExtra(KEY_REPORT_ID, 0)
        uploadReportParams.infoReportId = reportId
        val officeId = intent.getStringExtra(kEY_OFFICE_ID)
        uploadReportParams.officeId = officeId!!.toLong()
        isEdit = intent.getBooleanExtra(KEY_IS_EDIT, true)
        // Only edit mode shows the submit action and the add-row button.
        if (isEdit) {
            setRightTitleClick(R.string.txt_submit, {
                submitData()
            })
            dataBinding?.addReport?.visibility = View.VISIBLE
        }
        getInfoReport(reportId.toString(), officeId)
        dataBinding?.addReport?.setOnClickListener {
            // A new row starts dated now, is editable, and takes the title stored by
            // getInfoReport.
            val row = InfoReportPeople()
            row.conferenceDateTime = System.currentTimeMillis()
            row.input=true
            row.title = uploadReportParams.title
            adapter?.addData(row)
            // Scrolls to the last index, itemCount - 1, so the appended row is visible.
            dataBinding?.rcyView!!.smoothScrollToPosition(adapter!!.itemCount - 1)
        }
    }

    private fun getInfoReport(id: String, officeId: String) {
        // Fetching under the fixed key "reportVm" gives submitData the same ViewModel instance for
        // this activity.
        val reportVm: ReportVm = ViewModelProvider(this).get("reportVm", ReportVm::class.java)
        reportVm.getInfoReport(id, officeId).observe(this) { dataResult ->
            if (dataResult is String) {
                ToastUtils.showToast(dataResult)
            } else if (dataResult != null) {
                val bean = dataResult as InfoReportBean
                uploadReportParams.officeName = bean.officeName
                uploadReportParams.title = bean.title
                val infoReportPeople = bean.infoReportPeople
                // In edit mode the loaded rows are replaced by one blank editable row. Otherwise
                // the loaded rows are appended read-only, since input takes isEdit, which is false
                // here.
                if (isEdit) {
                    val list: MutableList<InfoReportPeople> = ArrayList<InfoReportPeople>()
                    val row = InfoReportPeople()
                    row.conferenceDateTime = System.currentTimeMillis()
                    row.input=true
                    row.title = bean.title
                    list.add(row)
                    adapter!!.setNewData(list)
                } else {
                    for (item in infoReportPeople as List<InfoReportPeople>) {
                        item.title = bean.title
                        item.input = isEdit
                    }
                    adapter?.addData(infoReportPeople)
                }

            }
        }
    }

    /*选城市*/
    private fun showSelCityDialog(position: Int) {
        // The city vector is turned into a List for AddressPicker.
        val list = CityUtil.getCityVectorList()
        val items = list.toList()
        val picker = AddressPicker(this, items)
        picker.show()
        picker.setOnAddressPickListener { province, city, county ->
            val cityCodeMap = CityUtil.getAreaCode(province, city, county)
            // Uses the position captured when the dialog was opened.
            val row = adapter?.getItem(position) as InfoReportPeople

            row.provinceName = province
            row.provinceId = cityCodeMap[province]
            row.cityName = city
            row.cityId = cityCodeMap[city]
            row.countyName = county
            row.countyId = cityCodeMap[county]

            adapter?.notifyDataSetChanged()
        }

    }

    /*提交数据*/
    private fun submitData() {
        // Checks stop at the first failure: an empty list, then for each row in order a missing
        // province, a zero conferenceCount and a conferenceDate below 1.
        val adapterData = adapter!!.data
        if (adapterData.isEmpty()) {
            ToastUtils.showToast("请填写相关的信息")
            return
        }
        // The count is the number of rows, and the adapter's row list is assigned as the payload.
        uploadReportParams.reportCount = adapterData.size
        uploadReportParams.infoReportPeople = adapterData
        for (datum in adapterData) {
            if (TextUtils.isEmpty(datum.provinceName)) {
                ToastUtils.showToast("请选择地区")
                return
            }
            if (datum.conferenceCount==0) {
                ToastUtils.showToast("请填写发布会场次")
                return
            }
            if (datum.conferenceDate<1) {
                ToastUtils.showToast("请选择发布会日期")
                return
            }
        }
        showLoading("正在提交中")
        val reportVm: ReportVm = ViewModelProvider(this).get("reportVm", ReportVm::class.java)
        // Loading is always cancelled. The String "success" ends the flow, other Strings are shown
        // as errors, and non-String results do nothing more.
        reportVm.submitReport(uploadReportParams).observe(this) { dataResult ->
            cancelLoading()
            if (dataResult is String) {
                if (dataResult == "success") {
                    ToastUtils.showToast("提交成功")
                    // Posted sticky so a subscriber that registers after this activity finishes
                    // still receives the refresh event.
                    EventBus.getDefault().postSticky(InfoReportModelList())
                    finish()
                } else {
                    ToastUtils.showToast(dataResult)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_city_county_statistics


    var handel: Handler = Handler()
}
