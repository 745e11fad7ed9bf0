/*
 * Binds OfficeBean rows for single-choice selection. Rows with select equal to 1 are enabled and
 * tappable; the others are disabled and show the ivBaoMan marker. A tap stores the row position in
 * selIndex, notifies the listener and redraws every row so that only that row is drawn as
 * selected.
 */
package com.sollerio.news.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.notice.model.OfficeBean

class SelParticipationUnitAdapter :
        BaseQuickAdapter<OfficeBean, BaseViewHolder>(R.layout.sel_participation_unit_list_item) {

    /**
     * -1 means nothing is selected yet, so no row matches it in convert.
     */
    private var selIndex = -1
    var onSelItemClickListener: OnSelItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OfficeBean?) {

        val tvItemView = helper?.getView<TextView>(R.id.tvItemView)
        val ivBaoMan = helper?.getView<ImageView>(R.id.ivBaoMan)

        tvItemView?.text = item?.officeName

        tvItemView?.isSelected = selIndex == helper?.position
        if (item?.select == 1) {
            ivBaoMan?.visibility = View.GONE
            tvItemView?.isEnabled = true
            tvItemView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.participating_item_selector), null, null, null)
        } else {
            ivBaoMan?.visibility = View.VISIBLE
            tvItemView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_enable_sel), null, null, null)
            tvItemView?.isEnabled = false
        }

        helper?.itemView?.setOnClickListener {
            if (item?.select != 1) return@setOnClickListener
            selIndex = helper!!.position
            onSelItemClickListener?.onItemtClick(item,selIndex)
            // A full refresh is needed because the previously selected row must also be rebound to
            // clear its selected state.
            notifyDataSetChanged()
        }
    }


    interface OnSelItemClickListener {
        fun onItemtClick(office: OfficeBean?, position: Int)
    }
}
