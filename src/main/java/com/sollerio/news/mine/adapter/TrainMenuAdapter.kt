/*
 * Draws one entry of the training category menu. Each row's background and text selection state
 * follow the item's isSel flag.
 */
package com.sollerio.news.mine.adapter

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.mine.model.TrainCategoryBean

class TrainMenuAdapter : BaseQuickAdapter<TrainCategoryBean, BaseViewHolder>(R.layout.train_menu_list_item) {
    override fun convert(helper: BaseViewHolder?, item: TrainCategoryBean?) {
        val rootView = helper?.getView<FrameLayout>(R.id.rootView)
        val tvMenu = helper?.getView<TextView>(R.id.tvMenu)
        tvMenu?.text = item?.categoryName
        // Both branches set the background and the selected state, because a recycled row would
        // otherwise keep the look of the row it showed before. A null item counts as unselected
        // and gets the F5F5F5 background.
        if (item?.isSel == true){
            rootView?.setBackgroundColor(Color.WHITE)
            tvMenu?.isSelected = true
        }else{
            rootView?.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_F5F5F5))
            tvMenu?.isSelected = false
        }
    }
}
