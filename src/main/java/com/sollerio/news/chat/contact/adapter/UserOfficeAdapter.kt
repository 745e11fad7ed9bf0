/*
 * Shows each OrgOfficeBean as one row whose text is its office name, shortened, plus its user
 * total.
 */
package com.sollerio.news.chat.contact.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.OrgOfficeBean

class UserOfficeAdapter  : BaseQuickAdapter<OrgOfficeBean, BaseViewHolder>(R.layout.user_office_list_item) {
    override fun convert(helper: BaseViewHolder?, item: OrgOfficeBean?) {
       val tvName= helper?.getView<TextView>(com.scio.news.R.id.tvName)
        var name=item?.officeName
        // Names over nine characters keep nine plus an ellipsis: "Headquarters" becomes
        // "Headquart...".
        if (name!!.length>9){
            name = name!!.substring(0,9)+"..."
        }
        val count=item?.officeUserSumNum ?: 0
        // Zero users shows only the name; 12 gives "Sales(12)".
        if (count>0) {
            tvName?.text = "$name($count)"
        }else{
            tvName?.text = "$name"
        }
    }

}
