/*
 * Lists three fixed sender sources, each a label and an icon, and reacts to taps on them. The list
 * is built by getItemData and handed to the adapter once in initView. Only the first entry, the
 * friends list, opens another screen (FriendListActivity).
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.SelectSenderAdapter
import com.sollerio.news.chat.contact.model.SenderBean
import com.sollerio.news.databinding.ActivitySelectSenderListBinding

class SelectSenderActivity : CnoBaseActivity() {

    private var databinding: ActivitySelectSenderListBinding? = null

    override fun initView() {
        setNarTitle("选择发送人")
        databinding = viewDataBinding as ActivitySelectSenderListBinding
        databinding?.rcyView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = SelectSenderAdapter()
        databinding?.rcyView?.adapter = adapter
        adapter.addData(getItemData())
        // The position matches the order in getItemData, so position 0 is the friends entry.
        // Reordering that list changes which row opens the friend list.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                FriendListActivity.startActivity(this)
            }
        }
    }

    /**
     * Returns a fresh list on each call. The strings are shown as labels and the mipmap ids as
     * icons.
     */
    private fun getItemData(): List<SenderBean> {
        val data = arrayListOf<SenderBean>()
        data.add(SenderBean("我的好友", R.mipmap.ic_my_friend))
        data.add(SenderBean("我的单位", R.mipmap.ic_contact))
        data.add(SenderBean("我的群组", R.mipmap.ic_my_group))
        return data
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_sender_list
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SelectSenderActivity::class.java)
            context.startActivity(intent)
        }
    }
}
