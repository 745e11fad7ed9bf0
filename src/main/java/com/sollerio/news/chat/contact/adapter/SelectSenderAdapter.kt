/*
 * Binds each SenderBean to a select_sender_list_item row, showing its name in tvItemName with its
 * icon drawn to the left of the text.
 */
package com.sollerio.news.chat.contact.adapter

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.SenderBean

class SelectSenderAdapter : BaseQuickAdapter<SenderBean, BaseViewHolder>(R.layout.select_sender_list_item) {
    override fun convert(helper: BaseViewHolder?, item: SenderBean?){
        val tvName= helper?.getView<TextView>(R.id.tvItemName)
        // A null item clears both the left drawable and the text.
        tvName?.setCompoundDrawablesWithIntrinsicBounds(
            if (item == null) null else ContextCompat.getDrawable(mContext, item.icon), null, null, null)
        tvName?.text = item?.name
    }

}
