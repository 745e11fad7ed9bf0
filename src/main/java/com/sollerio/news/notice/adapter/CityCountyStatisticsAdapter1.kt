/*
 * Binds each InfoReportPeople row of a statistics list: number, title, region, formatted date, a
 * conference count field and a delete control. Rows whose isInput is true are editable. Their
 * count edits are written back into the item through a TextWatcher, and their delete, region and
 * date taps go to the constructor callbacks together with the row position. All other rows are
 * read-only. Because views are recycled, each bind first detaches the watcher that the previous
 * row left in the count field's tag.
 */
package com.sollerio.news.notice.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.CityCountyStatisticsListItemBinding
import com.sollerio.news.notice.model.InfoReportPeople
import com.sollerio.news.utils.DateTimeUtils

// 地市县发布会统计列表：删除、选择地区、选择日期由调用方处理，场次随输入写回条目
class CityCountyStatisticsAdapter1(
    private val onDelete: (Int, InfoReportPeople) -> Unit,
    private val onSelCity: (Int, InfoReportPeople) -> Unit,
    private val onDateSel: (Int, InfoReportPeople) -> Unit
) : BaseQuickAdapter<InfoReportPeople, DataBinddingViewHolder>(R.layout.city_county_statistics_list_item) {

    override fun convert(helper: DataBinddingViewHolder, item: InfoReportPeople) {
        val binding = helper.viewDataBinding as CityCountyStatisticsListItemBinding
        // Numbering is one-based from the holder position, so the first row reads NO.1.
        binding.tvNo.text = "NO.${helper.position + 1}"
        binding.tvTitle.text = item.title
        // The full province/city/county path shows only when a county is set. Otherwise the field
        // is cleared so that its hint shows.
        if (!TextUtils.isEmpty(item.countyName)) {
            binding.tvCity.text = "${item.provinceName}/${item.cityName}/${item.countyName}"
        } else {
            binding.tvCity.text = ""
            binding.tvCity.hint = "省/市/县"
        }
        // For input rows, each bind overwrites conferenceDate with conferenceDateTime before
        // formatting, so the shown date follows conferenceDateTime.
        if (item.isInput) {
            item.conferenceDate = item.conferenceDateTime
        }
        binding.tvDate.text = DateTimeUtils.dateFormat(item.conferenceDate, "yyyy年MM月dd日")

        // The previous row's watcher must come off before the setText below. If it stayed
        // attached, the new text would be written into the previous item's conferenceCount.
        val countView = binding.editPressConferenceCount
        (countView.tag as? TextWatcher)?.let { countView.removeTextChangedListener(it) }
        // A count of 0 is shown as an empty field with the hint 0, not as the text 0.
        if (item.conferenceCount == 0) {
            countView.setText("")
            countView.hint = "0"
        } else {
            countView.setText(item.conferenceCount.toString())
        }
        helper.setGone(R.id.tvDelete, item.isInput)
        // Read-only rows lose the compound drawables on region and date, accept no keyboard input,
        // and get no watcher.
        if (!item.isInput) {
            helper.getView<TextView>(R.id.tvCity).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            helper.getView<TextView>(R.id.tvDate).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            countView.inputType = InputType.TYPE_NULL
        } else {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Any text that is not a whole number, an empty field included, stores 0. For
                    // example, typing 12 stores 12 and clearing the field stores 0.
                    item.conferenceCount = s?.toString()?.toIntOrNull() ?: 0
                }
            }
            countView.addTextChangedListener(watcher)
            // The watcher is kept in the tag so the next bind of this view can find and remove it.
            countView.tag = watcher
        }

        // Each tap checks isInput again, so read-only rows ignore taps. The position is read when
        // the tap happens, not when the row is bound.
        binding.tvDelete.setOnClickListener {
            if (item.isInput) onDelete(helper.position, item)
        }
        binding.tvCity.setOnClickListener {
            if (item.isInput) onSelCity(helper.position, item)
        }
        binding.tvDate.setOnClickListener {
            if (item.isInput) onDateSel(helper.position, item)
        }
    }
}
