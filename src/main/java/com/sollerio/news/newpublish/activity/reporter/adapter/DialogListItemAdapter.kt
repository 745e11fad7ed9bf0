/*
 * Lists dialog options as text rows and hands the tapped row's string to the onClick callback. The
 * caller passes size separately, and it is compared with the adapter position to find the last
 * row, so it must match the row count.
 */
package com.sollerio.news.newpublish.activity.reporter.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R

/**
 * @desc   : 弹窗列表内容
 */
class DialogListItemAdapter(data: ArrayList<String>,
							var onClick: (item: String) -> Unit, var size: Int) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_list_item, data) {

	override fun convert(helper: BaseViewHolder, item: String) {
		val view = helper.getView<TextView>(R.id.tvItem)
		view?.text = item
		// The listener is replaced on every bind, so a recycled row always reports the item it
		// currently shows.
		helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener { onClick.invoke(item) }
		// the divider is shown for every row except the last one
		helper.setGone(com.scio.news.R.id.line, helper.adapterPosition != size - 1)
	}
}
