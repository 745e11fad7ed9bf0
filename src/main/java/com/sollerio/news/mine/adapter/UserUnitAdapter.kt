/*
 * Builds a single line for each user unit by joining the office name, department and post name
 * with dashes. Empty parts are skipped.
 */
package com.sollerio.news.mine.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.login.model.UserOfficeBean

class UserUnitAdapter : BaseQuickAdapter<UserOfficeBean, BaseViewHolder>(R.layout.user_unit_list_item) {
    override fun convert(helper: BaseViewHolder?, item: UserOfficeBean?) {
        var text3 = item?.postVO?.postName
        val text2 = item?.officeName
        // item is force-unwrapped here, so a null item throws before any text is set.
        val text4 = item!!.dept
        var tvText = ""
        // Each step adds a dash only when text already exists, so there is never a leading dash.
        // For example, an empty office, department "B" and post "C" give "B-C".
        if (!TextUtils.isEmpty(text2)){
            tvText = "$text2"
        }
        if (!TextUtils.isEmpty(tvText)){
            if (!TextUtils.isEmpty(text4)){
                tvText = "$tvText-$text4"
            }
        }else{
            if (!TextUtils.isEmpty(text4)){
                tvText = "$text4"
            }
        }

        if (!TextUtils.isEmpty(tvText)){
            if (!TextUtils.isEmpty(text3)){
                tvText = "$tvText-$text3"
            }
        }else{
            if (!TextUtils.isEmpty(text3)){
                tvText = "$text3"
            }
        }

        // If all three parts are empty, the row shows an empty string.
        helper!!.setText(R.id.tvItemName,tvText )
    }


}
