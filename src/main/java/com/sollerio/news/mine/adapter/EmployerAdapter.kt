/*
 * Fills each employer row with a numbered heading and a subtitle that joins the office name,
 * department and post name with dashes, with null fields treated as empty.
 */
package com.sollerio.news.mine.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.notice.model.OfficeBean

class EmployerAdapter : BaseQuickAdapter<OfficeBean, BaseViewHolder>(R.layout.emplpyer_list_item) {
    override fun convert(helper: BaseViewHolder?, item: OfficeBean?) {
        val tvTitle = helper!!.getView<TextView>(com.scio.news.R.id.tvTitle)
        val tvSubTitle = helper.getView<TextView>(com.scio.news.R.id.tvSubTitle)
        // The holder position is zero-based, so the first row is labelled 单位1.
        tvTitle?.text = "单位${helper.position + 1}"
        val text2 = item?.officeName ?: ""
        val text3 = item?.department ?: ""
        val text4 = item?.postName ?: ""

        // A dash is added only before a non-empty department or post, so office "A", empty
        // department and post "C" give "A-C".
        val subTitle = StringBuilder(text2)
        if (!TextUtils.isEmpty(text3)) {
            subTitle.append("-")
        }
        subTitle.append(text3)
        if (!TextUtils.isEmpty(text4)) {
            subTitle.append("-")
        }
        subTitle.append(text4)
        tvSubTitle?.text = subTitle.toString()
    }
}
