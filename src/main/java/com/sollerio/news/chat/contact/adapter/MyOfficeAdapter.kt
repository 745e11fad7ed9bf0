/*
 * Binds department members through data binding, showing the username and a line built from the
 * office and post names.
 */
package com.sollerio.news.chat.contact.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.databinding.MyOfficeListItemBinding

class MyOfficeAdapter :
    BaseQuickAdapter<DepartBean,DataBinddingViewHolder>(R.layout.my_office_list_item) {

    override fun convert(helper: DataBinddingViewHolder?, item: DepartBean?) {
        var viewDataBinding=helper?.viewDataBinding as MyOfficeListItemBinding
        viewDataBinding.tvName.text=item?.username
        val postName=item?.postName
        // A non-empty post gives "office-post", such as "Finance-Clerk"; an empty post shows the
        // office alone, and a null post throws at the !! check.
        if (postName!!.isNotEmpty()){
            viewDataBinding.tvOffceName?.text="${item?.officeName}-${postName}"
        }else{
            viewDataBinding.tvOffceName?.text=item?.officeName
        }


    }

}
