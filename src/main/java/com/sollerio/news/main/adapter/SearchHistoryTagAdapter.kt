/*
 * Builds display-only tag views for a TagFlowLayout from a list of strings, one TextView per
 * string.
 */
package com.sollerio.news.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sollerio.news.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchHistoryTagAdapter(val context: Context, dataList: List<String>) : TagAdapter<String>(dataList) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // Inflated without a parent and without a click listener, so tapping these tags does
        // nothing unless the TagFlowLayout's own listener handles it.
        val view = LayoutInflater.from(context).inflate(R.layout.search_history_tag_list_item, null)
        val textView = view.findViewById<TextView>(R.id.tvItem)
        textView.text = t
        return view
    }
}
