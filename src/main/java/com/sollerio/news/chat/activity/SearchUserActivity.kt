/*
 * Reuses the base search screen to find users by keyword and show them as rows that can be added
 * as contacts. A search fills userList and the adapter in the same order, so a row position
 * indexes both. When the screen loads, the user's current IM friends go to the adapter as local
 * contacts. Tapping the add button sends a friend request through AddContactViewModel, and tapping
 * an avatar opens that user's profile.
 */
package com.sollerio.news.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.news.R
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.mine.activity.EmployerActivity
import com.hyphenate.easeim.common.enums.SearchType
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.section.contact.activity.AddContactActivity
import com.hyphenate.easeim.section.contact.adapter.AddContactAdapter
import com.hyphenate.easeim.section.contact.bean.ContactBean
import com.hyphenate.easeim.section.contact.viewmodels.AddContactViewModel
import com.hyphenate.easeim.section.search.SearchActivity
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter
import com.hyphenate.easeui.widget.EaseTitleBar

class SearchUserActivity : SearchActivity(), EaseTitleBar.OnBackPressListener,
    AddContactAdapter.OnItemAddClickListener {



    companion object {

        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, SearchUserActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens AddContactActivity with the given search type in the "type" extra.
     */
    fun startAction(context: Context, type: SearchType?) {
        val intent = Intent(context,AddContactActivity::class.java)
        intent.putExtra("type",type)
        context.startActivity(intent)
    }

    var mViewModel: AddContactViewModel? = null
    var mType:SearchType?=null

    override fun initIntent(intent: Intent?) {
        super.initIntent(intent)
        // Reads from the activity's own intent, not the parameter; mType is null when the extra is
        // absent.
        mType = getIntent().getSerializableExtra("type") as SearchType?
    }

    /**
     * Left empty: row taps do nothing here, and actions come only through the add button and the
     * avatar callbacks.
     */
    override fun onChildItemClick(view: View, position: Int) {

    }

    override fun initView(savedInstanceState: Bundle?) {

        super.initView(savedInstanceState)

        titleBar.setTitle(getString(R.string.em_search_add_contact))
        // The hint asks for a name, phone number or organisation.
        query.hint = "请输入姓名/手机/单位"

    }


    override fun initData() {
        super.initData()

        // mViewModel is set only here, so onItemAddClick depends on initData having run first.
        mViewModel = ViewModelProvider(mContext).get(AddContactViewModel::class.java)
        // Only success gets a toast here; other resource states are left to parseResource.
        mViewModel!!.addContact.observe(this){result->
            parseResource(result,object :OnResourceParseCallback<Boolean>(){

                override fun onSuccess(data: Boolean?) {
                    showToast(resources.getString(R.string.em_add_contact_send_successful))
                }
            })
        }

        val viewModel = ViewModelProvider(this).get("IMVm", IMVm::class.java)
        // The friend list's user ids are handed to the adapter. If the request fails, the list
        // simply is not supplied.
        viewModel.getImFriends().observe(this) {

            if (it is String || it == null) {
                // 网络请求错误 先不做处理
            } else {

                val localContacts = ArrayList<String?>()

                for (data in (it as List<IMUserBean>)) {
                    localContacts.add(data.userId)
                }

                (adapter as AddContactAdapter).addLocalContacts(localContacts)

            }

        }

        (adapter as AddContactAdapter).setOnItemAddClickListener(this)

    }


    override fun getAdapter(): EaseBaseRecyclerViewAdapter<*> {
        return AddContactAdapter()
    }

    override fun searchMessages(query: String?) {
        // An empty or null query leaves the previous results on screen.
        if (query.isNullOrEmpty()) return

        if (adapter.data != null && !adapter.data.isEmpty()) adapter.clearData()

        // Clearing userList together with the adapter keeps their positions aligned for the next
        // result set.
        userList.clear()
        getSearch(query)

    }

    override fun onBackPress(view: View?) {
        onBackPressed()
    }

    override fun onItemAddClick(view: View?, position: Int) {
        // This bound check ignores a position that userList no longer holds.
        if (userList.size > position) {
            val user = userList.get(position)
            // The request carries a fixed greeting that reads "requests to add you as a friend".
            mViewModel!!.addContact(user.imAccount, "申请添加您为好友")
        }
    }

    /**
     * Mirrors the adapter rows in order; for example, three results fill indices 0 to 2 in both.
     */
    val userList = ArrayList<ContactBean>()

    override fun onUserIconClick(position: Int) {
        val imSearchBean = userList[position]
        val imUser = UserOfficeBean()

        // Only the office id, user id and IM account go to the profile screen, as in the chat
        // settings screen.
        imUser.officeId = imSearchBean.officeId
        imUser.userId = imSearchBean.userId
        imUser.imAccount = imSearchBean.imAccount

        val title = resources.getString(R.string.title_user_info)

        EmployerActivity.startActivity(this, imUser, title, false)
    }

    fun getSearch(key: String) {
        val viewModel = ViewModelProvider(this).get("IMVm", IMVm::class.java)
        viewModel.getSearchUser(key).observe(this) {

            Log.e("test", "it : " + it)

            // A String result is an error message and is shown as a toast.
            if (it is String) {
                ToastUtils.showToast(it)
            } else {

                val searchUserBeanList = it as List<IMSearchBean>

                // An empty list shows the empty view and adds no rows.
                if (searchUserBeanList.isEmpty()) {
                    tvEmptyView?.visibility = View.VISIBLE
                } else {
                    // Each result becomes a ContactBean that is appended to userList and to the
                    // adapter in the same step, which keeps their positions matched.
                    for (user in searchUserBeanList) {
                        val contact = ContactBean()
                        contact.depName = user.depName
                        contact.officeId = user.officeId
                        contact.officeName = user.officeName
                        contact.postName = user.postName
                        contact.userId = user.userId
                        contact.username = user.username
                        contact.picture = user.picture
                        contact.phone = user.phone
                        contact.imAccount = user.imAccount
                        userList.add(contact)

                        adapter.addData(contact)
                    }
                    // The empty view is hidden only after all rows have been added.
                    tvEmptyView?.visibility = View.GONE

                }

            }

        }
    }

}
