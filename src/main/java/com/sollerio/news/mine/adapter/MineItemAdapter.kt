/*
 * Shows each string item as the text of the tvItemName view in a mine_list_item row.
 */
package com.sollerio.news.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R

class MineItemAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.mine_list_item) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The holder is force-unwrapped, so a null holder throws here.
        val itemName = helper!!.getView<TextView>(R.id.tvItemName)
      itemName?.text = item
    }


}
