/*
 * Shows each string in a row whose text comes from KeywordUtil.matcherSearchTitle, given a color
 * resource, the item and searchName, so rows reflect whatever searchName held when they were
 * bound.
 */
package com.sollerio.news.newpublish.activity.reporter.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.utils.KeywordUtil

/**
 * @desc   : 国籍adapter
 */
class CitizenshipAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.citizenship_list_item) {
	/**
	 * The setter gets a different JVM name so it does not clash with the explicit setSearchName
	 * method below.
	 */
	@set:JvmName("assignSearchName")
	var searchName = ""

	/**
	 * Only stores the name; already bound rows keep their text until the adapter rebinds them.
	 */
	fun setSearchName(name: String) {
		searchName = name
	}

	override fun convert(helper: BaseViewHolder?, item: String?) {
		val view = helper?.getView<TextView>(R.id.tvItem)
		view?.text =
			KeywordUtil.matcherSearchTitle(mContext.resources.getColor(R.color.color_D21600), item, searchName)
	}
}
