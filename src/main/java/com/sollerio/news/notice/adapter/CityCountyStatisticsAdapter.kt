/*
 * Binds press-conference rows for a city and county statistics list, where each InfoReportPeople
 * row is read-only or editable according to its isInput flag. convert fills in the number,
 * location, date and conference count. It then uses isInput to show the delete button, the arrow
 * drawables and a numeric input type only on editable rows. Taps on delete, location and date are
 * ignored for read-only rows. Otherwise they are forwarded with the row's position to
 * onItemOptClickListener, which the host sets.
 */
package com.sollerio.news.notice.adapter

import android.text.InputType
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.CityCountyStatisticsListItemBinding
import com.sollerio.news.notice.model.InfoReportPeople
import com.sollerio.news.utils.DateTimeUtils

// 新闻发布会统计城市列表
class CityCountyStatisticsAdapter :
    BaseQuickAdapter<InfoReportPeople, DataBinddingViewHolder>(R.layout.city_county_statistics_list_item) {
    var onItemOptClickListener: IOnItemOptClickListener? = null
    var index = -1
    override fun convert(helper: DataBinddingViewHolder, item: InfoReportPeople) {
        val binding = helper.viewDataBinding as CityCountyStatisticsListItemBinding
        // Rows are numbered from 1, so position 0 shows NO.1.
        binding.tvNo.text = "NO.${helper.position + 1}"
        // The full province/city/county path is shown only when a county is set; otherwise the
        // text is cleared and the hint 省/市/县 appears.
        if (!TextUtils.isEmpty(item.countyName)) {
            binding.tvCity.text = "${item.provinceName}/${item.cityName}/${item.countyName}"
        } else {
            binding.tvCity.text = ""
            binding.tvCity.hint = "省/市/县"
        }
        if (!item.isInput) {
            binding.tvDate.text = DateTimeUtils.dateFormat(
                item.conferenceDate,
                "yyyy年MM月dd日"
            )
        } else {
            binding.tvDate.text = DateTimeUtils.dateFormat(
                item.conferenceDateTime,
                "yyyy年MM月dd日"
            )
            // For an editable row, the chosen conferenceDateTime is copied into conferenceDate, so
            // the bean carries it in both fields.
            item.conferenceDate = item.conferenceDateTime
        }
        binding.tvDate.text = if (!item.isInput) {
            DateTimeUtils.dateFormat(
                item.conferenceDate,
                "yyyy年MM月dd日"
            )
        } else {
            DateTimeUtils.dateFormat(
                item.conferenceDateTime,
                "yyyy年MM月dd日"
            )
        }
        // A count of 0 shows an empty field with the hint 0 rather than the text 0. Other values
        // are set with the cursor at the end, so 12 puts it after index 2.
        if (item.conferenceCount == 0) {
            binding.editPressConferenceCount.setText("")
            binding.editPressConferenceCount.hint = "0"
        } else {
            val value = item.conferenceCount.toString()
            binding.editPressConferenceCount.setText(value)
            binding.editPressConferenceCount.setSelection(value.length)
        }
        // The delete button is visible only when isInput is true and is removed from layout
        // otherwise.
        helper.setGone(com.sollerio.news.R.id.tvDelete, item.isInput)

        if (!item.isInput) {
            helper.getView<TextView>(com.sollerio.news.R.id.tvCity).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            helper.getView<TextView>(com.scio.news.R.id.tvDate).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            // TYPE_NULL keeps the keyboard from opening on read-only rows.
            binding.editPressConferenceCount.inputType = InputType.TYPE_NULL
        } else {
            // An editable row gets back what its layout gives, if the view last showed a read-only row.
            helper.getView<TextView>(com.sollerio.news.R.id.tvCity).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bind_arrow_right, 0)
            helper.getView<TextView>(com.scio.news.R.id.tvDate).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bind_arrow_right, 0)
            binding.editPressConferenceCount.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.tvDelete.setOnClickListener {
            if (!item.isInput) return@setOnClickListener
            // helper.position is read at click time rather than bind time, so the listener reports
            // the row's current position.
            onItemOptClickListener?.onDeleteClick(helper.position)
        }
        binding.tvCity.setOnClickListener {
            if (!item.isInput) return@setOnClickListener
            onItemOptClickListener?.onSelCityClick(helper.position)
        }
        binding.tvDate.setOnClickListener {
            if (!item.isInput) return@setOnClickListener
            onItemOptClickListener?.onDateSelClick(helper.position)
        }
    }

    interface IOnItemOptClickListener {
        // 删除
        fun onDeleteClick(position: Int)

        // 选择城市
        fun onSelCityClick(position: Int)

        // 选择日期
        fun onDateSelClick(position: Int)
    }
}
