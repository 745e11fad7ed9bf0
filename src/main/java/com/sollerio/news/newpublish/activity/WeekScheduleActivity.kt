/*
 * Shows a calendar whose days are marked from the conference dates that initData loads, and lists
 * the arrangements for the selected day. The date field holds the day being listed: initView sets
 * it from the current time, onCalendarSelect rewrites it and calls refresh.autoRefresh, and
 * initListData passes it to getarrange. The header mTextMonthDay shows year-month, or only the
 * year while the year picker is open, and mYear keeps the year the picker opens at. Both loads use
 * the NewSVm instance stored under the key "NewSVm", and each one treats a String result as an
 * error message.
 */
package com.sollerio.news.newpublish.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.WeekScheduleAdapter
import com.sollerio.news.newpublish.model.ArrangeModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.DateTimeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_week_schedule.*

import java.util.Date

/**
 * 周日程表
 * */
class WeekScheduleActivity : BaseListActivity<ArrangeModel>(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, View.OnClickListener {
    /**
     * The year that showYearSelectLayout opens at; it follows the last selected day.
     */
    private var mYear = 0
    var date = ""
    override fun initView() {
        super.initView()
        setRightTitleClick(R.string.day) {
            mCalendarView.scrollToCurrent()
        }
        date = DateTimeUtils.getDateYMD(Date().time.toString() + "")

        mTextMonthDay.setOnClickListener {
            // Tapping a collapsed calendar only expands it, and tapping an expanded one opens the
            // year picker.
            if (!calendarLayout.isExpand) {
                calendarLayout.expand()
                return@setOnClickListener
            }
            mCalendarView.showYearSelectLayout(mYear)
            mTextMonthDay.setText(mYear.toString())
        }

        initData()

        mCalendarView.setOnYearChangeListener(this)
        mCalendarView.setOnCalendarSelectListener(this)

        mYear = mCalendarView.getCurYear()

        mTextMonthDay.setText(mCalendarView.getCurYear().toString() + "-" + mCalendarView.getCurMonth())

        setEnableLoadMore(false)
        initListData()
    }


    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return WeekScheduleAdapter()
    }


    override fun initListData() {
        // A String result is shown as a toast; any other result is cast, unchecked, to a list of
        // ArrangeModel and handed to the inherited observer.
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getarrange(date)
            .observe(this, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    if (t is String) {
                        ToastUtils.showToast(t)
                    } else {
                        observer.onChanged(t as ArrayList<ArrangeModel>)
                    }
                }

            })
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    fun initData() {
        showLoading("加载中")
        val newS = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)

        newS.getConferenceDate().observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                cancelLoading()
                if (t is String) {
                    ToastUtils.showToast(t.toString())
                    // If the marked dates fail to load, the screen closes instead of showing a
                    // calendar without marks.
                    close()
                } else {
                    var schemeDate_s = t as MutableMap<String, Calendar?>
                    mCalendarView.setSchemeDate(schemeDate_s)
                }

            }
        })
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {

        mTextMonthDay.setText(calendar.year.toString() + "-" + calendar.month)

        mYear = calendar.year
        if (isClick) {
            // Only selections reported with isClick true collapse the calendar; the others leave
            // its layout as it is.
            calendarLayout.shrink()
        }
        // The parts are not zero-padded, so month 3, day 5 gives a date string ending in "-3-5".
        date = calendar.year.toString() + "-" + calendar.month + "-" + calendar.day
        refresh.autoRefresh()
    }

    /**
     * The first list load is the direct initListData call in initView.
     */
    override fun getIsAutoRefresh(): Boolean {
        return false
    }

    override fun onYearChange(year: Int) {
        mTextMonthDay.setText(year.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_week_schedule
    }

    override fun onClick(v: View?) {
    }
}
