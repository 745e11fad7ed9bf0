/*
 * Shows the app's dialogs and popups through AnyLayer: bottom lists, an email prompt, a font-size
 * chooser, a year list and a year picker. Each public method builds one layer, binds its views
 * inside bindData and hands the user's choice back through a callback. The two list adapters
 * receive the layer or a dismissing lambda, so a tapped row closes the dialog before the callback
 * runs. getFontSize relies on initSelectView and the companion's size constants, which map stored
 * text sizes to highlighted rows.
 */
package com.sollerio.news.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.DatePicker

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.reporter.adapter.DialogListItemAdapter
import com.sollerio.news.newpublish.model.ParticipantTypeModel
import com.hyphenate.easeim.common.utils.ToastUtils

import java.util.Calendar

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * The activity is used both as the context for layout managers and strings and as the owner of the
 * picker dialog.
 */
class DialogUtils(var activity: FragmentActivity) {
    fun showBottom(
        onClick: (ParticipantTypeModel) -> Unit,
        da: List<ParticipantTypeModel>
    ) {
        AnyLayer.dialog()
            .contentView(R.layout.dialog_bottom_list_layout)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .backgroundColorRes(R.color.color_60333)
            .bindData { layer ->
                layer.getView<RecyclerView>(R.id.dialogList)
                    .apply {
                        layoutManager = LinearLayoutManager(activity)
                        // The layer is passed in so a row can close the dialog itself, and da.size
                        // lets the adapter recognise the last row.
                        adapter = BottomListDialo(onClick, da, layer, da.size)
                    }
                layer.getView<View>(R.id.cancel).setOnClickListener {
                    layer.dismiss()
                }
            }
            .show()
    }

    /**
     * The dialog stays open until the trimmed input is non-empty or the close view is tapped.
     */
    fun showSendMailDialog(onClick: (String) -> Unit) {
        AnyLayer.dialog()
            .contentView(R.layout.item_sendmail_layout)
            .backgroundDimDefault()
            .backgroundColorRes(R.color.color_60333)
            .bindData { layer ->
                val view = layer.getView<EditText>(R.id.input)
                val clear = layer.getView<View>(R.id.clear)
                val close = layer.getView<View>(R.id.close)
                layer.getView<View>(R.id.enter).setOnClickListener {
                    val email = view.text.toString().trim()
                    // Whitespace-only input is trimmed to empty, so it shows the toast and keeps
                    // the dialog open without calling onClick.
                    if (email.isEmpty()) {
                        ToastUtils.showToast("请输入正确的邮箱")
                        return@setOnClickListener
                    }
                    // onClick receives the trimmed address before the layer is dismissed.
                    onClick(email)
                    layer.dismiss()
                }
                close.setOnClickListener {
                    layer.dismiss()
                }
                clear.setOnClickListener {
                    // Setting the text to empty also fires onTextChanged, which hides the clear
                    // view again, so the explicit GONE below only repeats that result.
                    view.setText("")
                    clear.visibility = View.GONE
                }
                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        val email = s.toString().trim()
                        // The clear button shows only while the trimmed text is non-empty, so
                        // typing spaces alone keeps it hidden.
                        clear.visibility = if (email.isEmpty()) View.GONE else View.VISIBLE
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            .show()
    }

    /**
     * Adapter for showBottom; it holds the layer so a tapped title can dismiss the dialog before
     * the callback runs.
     */
    class BottomListDialo(
        var onClick: (ParticipantTypeModel) -> Unit,
        da: List<ParticipantTypeModel>,
        var it1: Layer,
        var size: Int
    ) :
        BaseQuickAdapter<ParticipantTypeModel, BaseViewHolder>(R.layout.item_text1_layout, da) {
        override fun convert(helper: BaseViewHolder, item: ParticipantTypeModel) {
            // The line view's visibility depends on whether this row is the last one: with size 3,
            // rows 0 and 1 pass true and row 2 passes false. Only the title view, not the whole
            // row, takes the click.
            helper.setText(R.id.title, item.getValue())
                .setGone(R.id.line, size - 1 != helper.adapterPosition).getView<View>(R.id.title)
                .setOnClickListener {
                    it1.dismiss()
                    onClick.invoke(item)
                }
        }
    }

    /**
     * Same bottom layout style as showBottom, but for plain strings, with an optional header.
     */
    fun showBelowListDialog(
        mTitle: String,
        data: ArrayList<String>,
        onClick: (String) -> Unit
    ) {
        AnyLayer.dialog()
            .contentView(R.layout.spinner_list_item)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .backgroundColorRes(R.color.color_60333)
            .bindData { layer ->
                val title = layer.getView<TextView>(R.id.title)
                val list = layer.getView<RecyclerView>(R.id.rcyView)
                list.layoutManager = LinearLayoutManager(activity)
                list.adapter =
                    DialogListItemAdapter(data, {
                        // The layer is dismissed first, then the chosen string goes to onClick.
                        layer.dismiss()
                        onClick(it)
                    }, data.size)
                layer.getView<View>(R.id.cancel).setOnClickListener {
                    layer.dismiss()
                }
                // mTitle is a non-null String here, so this only tests for empty; an empty title
                // hides both the title and its separator line.
                if (mTitle.isNullOrEmpty()) {
                    title.visibility = View.GONE
                    layer.getView<TextView>(R.id.line).visibility = View.GONE
                }
                title.text = mTitle

            }
            .show()
    }

    /**
     * These values are both what getFontSize reports and what initSelectView compares against the
     * stored size.
     */
    companion object {
        const val TEXT_SIZE_SMAIL = 15
        const val TEXT_SIZE_MID = 18
        const val TEXT_SIZE_BIG = 24
    }

    fun getFontSize(onClick: (Int) -> Unit) {
        // The stored size is read once, when the dialog opens; later taps update only the
        // highlight and call onClick.
        val textSize = ShareprefManager.getTextSize(activity)
        AnyLayer.dialog()
            .contentView(R.layout.item_font_layout)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .bindData { layer ->
                val textView = listOf(
                    layer.getView<View>(R.id.t0),
                    layer.getView<View>(R.id.t1),
                    layer.getView<View>(R.id.t2)
                )
                val icons = listOf(
                    layer.getView<View>(R.id.iv0),
                    layer.getView<View>(R.id.iv1),
                    layer.getView<View>(R.id.iv2)
                )
                // Highlights the row matching the stored size before any tap.
                initSelectView(textSize, textView, icons)
                layer.getView<View>(R.id.tv1).apply {
                    setOnClickListener {
                        // tv1, tv2 and tv3 map to small, medium and big in that order, and each
                        // reports its size before moving the highlight.
                        onClick(TEXT_SIZE_SMAIL)
                        initSelectView(TEXT_SIZE_SMAIL, textView, icons)
                    }
                }
                layer.getView<View>(R.id.tv2).apply {
                    setOnClickListener {
                        onClick(TEXT_SIZE_MID)
                        initSelectView(TEXT_SIZE_MID, textView, icons)
                    }
                }
                layer.getView<View>(R.id.tv3).apply {
                    setOnClickListener {
                        onClick(TEXT_SIZE_BIG)
                        initSelectView(TEXT_SIZE_BIG, textView, icons)
                    }
                }
                // The enter view only closes the dialog; choices were already delivered on each
                // tap.
                layer.getView<View>(R.id.enter).setOnClickListener {
                    layer.dismiss()
                }

            }
            .show()
    }

    /**
     * position is a text-size value, not an index. Both lists must hold at least three views,
     * because the chosen index can be 2.
     */
    fun initSelectView(position: Int, view: List<View>, iv: List<View>) {
        // Every icon is first shrunk to 17dp and deselected so that only one stays enlarged.
        for (icon in iv) {
            val layoutParams = icon.layoutParams
            layoutParams.width = SizeUtils.dp2px(17f)
            layoutParams.height = SizeUtils.dp2px(17f)
            icon.setLayoutParams(layoutParams)
            icon.setSelected(false)
        }
        for (mutableList in view) {
            mutableList.setSelected(false)
        }
        // 18 maps to index 1 and 24 to index 2; 15 and any other stored value fall back to index
        // 0.
        var positions =
            if (position == TEXT_SIZE_MID) 1 else if (position == TEXT_SIZE_BIG) 2 else 0
        view.get(positions).setSelected(true)
        val selectedIcon = iv.get(positions)
        val layoutParams = selectedIcon.layoutParams
        // The selected icon grows to 25dp; the new layout params take effect through
        // setLayoutParams.
        layoutParams.width = SizeUtils.dp2px(25f)
        layoutParams.height = SizeUtils.dp2px(25f)
        selectedIcon.setLayoutParams(layoutParams)
        selectedIcon.setSelected(true)
    }

    fun showSelectData(v: View, onClick: (String) -> Unit) {
        // A popup anchored to v rather than a centred dialog.
        AnyLayer.popup(v)
            .contentView(R.layout.item_date_list_layout)
            .backgroundColorRes(R.color.color_606c)
            .gravity(Gravity.TOP)
            .bindData { layer ->
                val rvList = layer.getView<RecyclerView>(R.id.rv_list)
                rvList.layoutManager = LinearLayoutManager(activity)
                val list = mutableListOf<String>()
                // The range 0..20 is inclusive, so it makes 21 entries in descending order: i = 0
                // gives "2021" and i = 20 gives "2001".
                for (i in 0..20) {
                    list.add("${2021 - i}")
                }
                // The lambda dismisses the popup before passing on the chosen year string.
                rvList.adapter = Adapter({
                    layer.dismiss()
                    onClick(it)
                }, list)
            }
            .show()
    }

    class Adapter(var onClick: (String) -> Unit, s: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_layout, s) {
        override fun convert(helper: BaseViewHolder?, item: String) {
            // helper is nullable in this signature, and !! throws if it is ever null.
            helper!!.setText(R.id.title, item)
                .getView<View>(R.id.title).setOnClickListener {
                    onClick.invoke(item)
                }
        }
    }

    fun showPickerDialog(onClick: (String, String) -> Unit) {
        // 获取当前时间
        val now = Calendar.getInstance()
// 获取当前年份
        val currentYear = now.get(Calendar.YEAR)
// 获取当前月份
        val currentMonth = now.get(Calendar.MONTH) + 1
        // In YEAR mode only a year is chosen, and the month passed to setSelectedItem serves only
        // to position the picker.
        val picker = DatePicker(activity, DatePicker.Mode.YEAR)
        picker.setSelectedItem(currentYear, currentMonth)
        // The cancel button is relabelled as the all-years choice, so cancelling means selecting
        // every year.
        picker.setCancelText(activity.getString(R.string.txt_all_year))
        picker.setOnDatePickListener(object : DatePicker.OnYearListener {
            override fun onDatePicked(year: String) {
                // The raw year goes first for filtering, and the formatted label second for
                // display.
                onClick(year, activity.getString(R.string.txt_year, year))
            }

            override fun onCancel() {
                // An empty year string together with the all-years label tells the caller that no
                // single year was chosen.
                onClick("", activity.getString(R.string.txt_all_year))
            }
        })
        picker.show()
    }

}
