/*
 * Binds category tags into grid cells and reports taps through the two constructor callbacks: a
 * tap on the delete frame passes the bound item to onDel, and a tap on the name passes the row
 * position to onAdd. Rows before onIndex are greyed and lose the delete tag, while onEnter decides
 * whether the rest show it. The setters do not rebind, so new values appear only on rows bound
 * afterwards.
 */
package com.sollerio.news.main.adapter

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean

/**
 *  全部
 */

class AllAdapter(var onDel:(NewsCategoryBean)->Unit,var onAdd:(Int)->Unit) : BaseQuickAdapter<NewsCategoryBean,
        BaseViewHolder>(R.layout.item_tag_all_layout) {
    /**
     * Renamed JVM setters keep these properties from clashing with setOnIndex and setOnEnter
     * below.
     */
    @set:JvmName("onIndexSet")
    var onIndex:Int=0
    @set:JvmName("onEnterSet")
    var onEnter:Boolean=true
    fun setOnIndex(index:Int){ onIndex=index }
    fun setOnEnter(enter:Boolean){ onEnter=enter }
    override fun convert(helper: BaseViewHolder, item: NewsCategoryBean?) {
       val tvcontent= helper.getView<TextView>(R.id.tv_content)
        helper.setGone(R.id.deltag,onEnter)
        helper.setText(R.id.tv_content,item!!.name)
        // Example: with onIndex 3, positions 0 to 2 turn grey and hide the delete tag whatever
        // onEnter says, and position 3 onward follows onEnter.
        if(helper.adapterPosition<onIndex){
            tvcontent.setTextColor(mContext.resources.getColor(R.color.color_AFB3BF))
            helper.setGone(R.id.deltag,false)
        }else{
            tvcontent.setTextColor(mContext.resources.getColor(R.color.color_333333))
        }
        //文字大小根据名称长度控制
        val tv_content=helper.getView<TextView>(R.id.tv_content)
        // Names over 8 characters get sp_10, 6 to 8 get sp_12, 4 to 5 get sp_13, and 3 or fewer
        // keep sp_14, so a 7-character name takes sp_12.
        var sizeFt=mContext.resources.getDimension(R.dimen.sp_14)
        if(item.name.length>8){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_10)
        }else if(item.name.length>5){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_12)
        }else if(item.name.length>3){
            sizeFt=mContext.resources.getDimension(R.dimen.sp_13)
        }
        // getDimension already returns pixels, so the unit must be PX, or the size would be scaled
        // twice.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeFt)

        helper.getView<View>(R.id.fldel).setOnClickListener {
            onDel(item)
        }
        helper.getView<View>(R.id.tv_content).setOnClickListener {
            // The position is read at click time, not bind time, so it reflects moves since
            // binding.
            onAdd(helper.adapterPosition)
        }

    }
}
