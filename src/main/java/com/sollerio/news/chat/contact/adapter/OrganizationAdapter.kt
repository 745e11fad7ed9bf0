/*
 * Binds department members as rows with an avatar, username, post, an administrator badge and an
 * optional selector. Selection state lives in each item's isSel flag. Tapping the row's headView
 * flips that flag, updates the selector in place and reports the position to the listener set
 * through setOnItemClickListener.
 */
package com.sollerio.news.chat.contact.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.DepartBean
import com.flyco.roundview.RoundTextView

import de.hdodenhof.circleimageview.CircleImageView

class OrganizationAdapter :
    BaseQuickAdapter<DepartBean,BaseViewHolder>(R.layout.item_organizat) {

    /**
     * The renamed JVM accessors keep the property from clashing with the explicit setter on the
     * next line.
     */
    @get:JvmName("getItemSelClickListener") @set:JvmName("setItemSelClickListener")
    var onItemClickListener:OnItemClickListener?=null
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }

    override fun convert(helper: BaseViewHolder?, item: DepartBean?) {
        val igMain = helper?.getView<CircleImageView>(R.id.ig_main)!!
        val name = helper?.getView<TextView>(R.id.tv_name)!!
        val position = helper?.getView<TextView>(R.id.tv_position)!!
        val rtvPermission = helper?.getView<RoundTextView>(R.id.rtv_permission)!!
        val ivSelector = helper?.getView<ImageView>(R.id.ivSelector)!!


        Glide.with(mContext).load(item!!.picture).error(R.mipmap.icon_user_head).into(igMain)
        name.setText(item.username)
        position.setText(item.postName)
        // Only an isAdmin value of 1 shows the badge; any other value hides it.
        if(item.isAdmin==1){
            rtvPermission.visibility = View.VISIBLE
            rtvPermission.setText("管理员")
        }else{
            rtvPermission.visibility = View.GONE
        }
        ivSelector.isSelected=item.isSel
        // isShowSel only shows or hides the selector; the click handler below still toggles isSel
        // while the selector is hidden.
        if(item.isShowSel){
            ivSelector.visibility=View.VISIBLE
        }else{
            ivSelector.visibility=View.GONE
        }
        if(item.isNoCanSel){
            ivSelector.isEnabled=false
            ivSelector.setImageResource(R.mipmap.favorite_unselected)
        }else{
            ivSelector.isEnabled=true
            ivSelector.setImageResource(R.drawable.sel_user_selector)
        }
        // The guard is needed because disabling ivSelector does not stop clicks on headView. No
        // notifyItemChanged follows, because the selector is updated directly.
        helper.getView<View>(com.scio.news.R.id.headView).setOnClickListener { v->
            if(item.isNoCanSel) return@setOnClickListener
            item.isSel=!ivSelector.isSelected
            ivSelector.isSelected=item.isSel
            onItemClickListener?.onItemClick(helper.position)

        }
    }


    interface OnItemClickListener{

        fun onItemClick(position: Int)

    }

}
