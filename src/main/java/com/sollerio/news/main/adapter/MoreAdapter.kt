/*
 * Binds category tags into the same cell layout as AllAdapter but shows a small add icon in place
 * of the delete mark. A tap on either the icon frame or the name hands the bound item to onDel.
 */
package com.sollerio.news.main.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean

/**
 * 更多： 带右边图标Adapter
 */
class MoreAdapter(var onDel:(NewsCategoryBean)->Unit) : BaseQuickAdapter<NewsCategoryBean,
        BaseViewHolder>(R.layout.item_tag_all_layout) {
    override fun convert(helper: BaseViewHolder, item: NewsCategoryBean?) {
        // The icon is loaded into deltag on every bind, and deltag is always visible here, unlike
        // AllAdapter, where onEnter decides.
        Glide.with(mContext).load(R.mipmap.ic_small_add).into(helper.getView<ImageView>(R.id.deltag))
        helper.setGone(R.id.deltag,true)

        helper.setText(R.id.tv_content,item!!.name)
        helper.getView<View>(R.id.fldel).setOnClickListener {
            onDel(item)
        }
        //文字大小根据名称长度控制
        var sizeFt=mContext.resources.getDimension(R.dimen.sp_14)
        // These are the same thresholds as AllAdapter, except names over 8 characters use sp_11: a
        // 9-character name gets sp_11 and a 4-character name gets sp_13.
        if(item.name.length>8){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_11)
        }else if(item.name.length>5){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_12)
        }else if(item.name.length>3){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_13)
        }
        // The PX unit is used because getDimension already returns pixels.
        helper.getView<TextView>(R.id.tv_content).setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeFt)

        helper.getView<View>(R.id.tv_content).setOnClickListener {
            onDel(item)
        }
    }
}
