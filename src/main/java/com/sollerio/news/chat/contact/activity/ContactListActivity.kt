/*
 * Contact directory home screen: the list of offices in the user's organization, plus entries for
 * search, friends, group chats and, for some users, a nationwide publish list. initView wires the
 * views and click targets. onResume reloads the office list each time the screen comes to the
 * front, and replaces the adapter data with the result. Tapping an office opens
 * MyOrgDepartActivity for it.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.UserOfficeAdapter
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.main.activity.SearchOfficeUserActivity
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_contact_list.*

/**
 * 通讯录
 */
open class ContactListActivity : CnoBaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ContactListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_list
    }

    override fun initView() {
        setNarTitle(R.string.title_contact_note_list)
        // The nationwide publish entry is made visible and clickable only when UserManager reports
        // a super user or a user allowed to see other offices.
        if (UserManager.isSuper() || UserManager.isSeeOtherOffice()) {
            rlChinaPublish.visibility = View.VISIBLE
            rlChinaPublish.setOnClickListener {  //全国发布
                PublishAllOrganizationActivity.startActivity(this)
            }
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview_contactlist.layoutManager = layoutManager
        recyclerview_contactlist.adapter = userOfficeAdapter
        userOfficeAdapter.setOnItemClickListener { adapter, view, position ->
            val orgOfficeBean: OrgOfficeBean = adapter.getItem(position) as OrgOfficeBean
            // Offices without a name open nothing. The name is passed as both the third and the
            // fourth argument.
            orgOfficeBean.officeName?.let {
                MyOrgDepartActivity.startActivity(this, orgOfficeBean.officeId, it, it)
            }
        }

        searchView.setOnClickListener {
            SearchOfficeUserActivity.startActivity(this)
        }

        myFriendView.setOnClickListener {   //我的好友
            FriendListActivity.startActivity(this)
        }

        myGroupChatView.setOnClickListener {    //我的群聊
            MyGroupChatListActivity.startActivity(this)
        }
    }

    private val userOfficeAdapter: UserOfficeAdapter = UserOfficeAdapter()

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows fresh data after the user returns from another screen.
        laodData()
    }

    fun laodData() {
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        officeVm.getMyCompany("").observe(this) {
            // A String result is shown as an error toast, null is ignored, and any other value is
            // treated as the office list.
            when (it) {
                is String -> {
                    ToastUtils.showToast(it)
                }
                null -> {}
                else -> {
                    val dataList = it as ArrayList<OrgOfficeBean>
                    // The divider line is hidden when there are no offices.
                    if (dataList.isEmpty()) {
                        lineView.visibility = View.GONE
                    } else {
                        lineView.visibility = View.VISIBLE
                    }
                    // Clearing before addData replaces the rows, so repeated loads from onResume
                    // do not duplicate entries.
                    userOfficeAdapter.data.clear()
                    userOfficeAdapter.addData(dataList)
                }
            }
        }
    }


}
