/*
 * Shows a fixed list of seven contact rows in a RecyclerView, where the first row has a different
 * set of visible views than the rest. onCreateViewHolder inflates item_contact_list and keeps the
 * parent's context. onBindViewHolder switches view visibility by position and sends row clicks to
 * the lambda given to setOnItemClickListener. setData copies a new string list and asks for a full
 * refresh.
 */
package com.sollerio.news.chat.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.sollerio.news.R

class ContactListAdapter : RecyclerView.Adapter<ContactListAdapter.ContactViewHolder>() {
    //在onCreateViewHolder中赋值
    lateinit var context: Context

    //点击事件
    private var mItemClickListener: ((Int) -> Unit)? = null

    //通过setData设置的数据列表
    private val mDatas: MutableList<String> = ArrayList<String>()

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.item_contact_list, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * 按位置切换各视图的显示状态，并设置点击事件
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // Row 0 shows view3 and igMain and hides the arrow, view1, view2 and igDot, and every
        // other row flips all six; both branches set every view, so a recycled holder never keeps
        // the other row's state.
        if(position==0){
            holder.ig_next.visibility=View.GONE
            holder.view3.visibility=View.VISIBLE
            holder.igMain.visibility=View.VISIBLE
            holder.view1.visibility=View.INVISIBLE
            holder.view2.visibility=View.INVISIBLE
            holder.igDot.visibility=View.INVISIBLE
        }else{
            holder.ig_next.visibility=View.VISIBLE
            holder.view3.visibility=View.GONE
            holder.igMain.visibility=View.GONE
            holder.view1.visibility=View.VISIBLE
            holder.view2.visibility=View.VISIBLE
            holder.igDot.visibility=View.VISIBLE
        }
        // The lambda captures the position passed to this bind, so a click reports that value;
        // with no listener set, the click does nothing.
        holder.rlLayout.setOnClickListener { v -> mItemClickListener?.let { it(position) } }
    }

    fun setOnItemClickListener(itemClickListener: ((Int) -> Unit)?) {
        mItemClickListener = itemClickListener
    }

    /**
     * 替换数据列表并刷新
     */
    fun setData(candidateList: List<String>) {
        // Clearing before addAll replaces the list instead of appending to it, and
        // notifyDataSetChanged rebinds every row.
        mDatas.clear()
        mDatas.addAll(candidateList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        //这里写死，每个list到7个
        return 7
    }

    /**
     * 列表项ViewHolder
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ig_next: ImageView
        var view1: View
        var view2: View
        var view3: View
        var igMain: ImageView
        var igDot: ImageView
        var rlLayout: RelativeLayout
        init {
            ig_next=itemView.findViewById(R.id.ig_next)
            view1=itemView.findViewById(R.id.view1)
            view3=itemView.findViewById(R.id.view3)
            view2=itemView.findViewById(R.id.view2)
            igMain=itemView.findViewById(R.id.ig_main)
            igDot=itemView.findViewById(R.id.ig_dot)
            rlLayout=itemView.findViewById(R.id.rl_layout)
        }
    }
}
