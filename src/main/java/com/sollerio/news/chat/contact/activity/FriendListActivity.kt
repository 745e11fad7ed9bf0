/*
 * Loads the user's friends from IMVm and shows them as a sorted contact list with a pinned letter
 * header. initView runs once to set up the title bar, the search entry, the adapter, row taps and
 * a scroll listener. onResume calls getFriend each time the screen comes back. getFriend maps each
 * IMUserBean to a ContactorBean, sorts the result with the shared SortUtil and replaces the
 * adapter rows. Both the scroll listener and getFriend use the SortUtil created in initView, so
 * initView must run before either of them.
 */
package com.sollerio.news.chat.contact.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.activity.SearchUserActivity
import com.sollerio.news.chat.contact.adapter.FriendAdapter
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.chat.utils.sortpin.SortUtil
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.main.activity.SearchOfficeUserActivity
import com.sollerio.news.mine.activity.EmployerActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_friend_list.*

class FriendListActivity : CnoBaseActivity() {
    // Created in initView; the safe calls make any use before then do nothing.
    private var friendAdapter: FriendAdapter?=null
    // Set in initView and used with !! by the scroll listener and by getFriend, so both rely on
    // initView having run first.
    var sortUtil: SortUtil?=null
    companion object{
        /**
         * Opens this screen from any activity, with no extras.
         */
        fun startActivity(activity: Activity){
            activity.startActivity(Intent(activity,FriendListActivity::class.java))
        }
    }
    override fun initView() {
        setNarTitle("我的好友")
        // The add icon on the right opens the user search screen, where friends are added.
        setRightImgClick(R.mipmap.ic_add) {
            SearchUserActivity.startActivity(this@FriendListActivity)//添加好友
        }
        // Tapping the search bar opens the office-user search screen and does not filter this
        // list.
        searchView.setOnClickListener { SearchOfficeUserActivity.startActivity(this@FriendListActivity) }
        rcyContactor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        sortUtil = SortUtil()
        friendAdapter = FriendAdapter()
        rcyContactor.setAdapter(friendAdapter)
        // Builds a UserOfficeBean from the tapped row's office id, user id and IM account, then
        // opens EmployerActivity with the user-info title and false as its fourth argument.
        friendAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ContactorBean
            val userOfficeBean = UserOfficeBean()
            userOfficeBean.officeId = bean.officeId
            userOfficeBean.userId = bean.userId
            userOfficeBean.imAccount = bean.imAccount
            EmployerActivity.startActivity(
                this@FriendListActivity,
                userOfficeBean,
                resources.getString(R.string.title_user_info),
                false
            )
        }

        rcyContactor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // On every scroll, SortUtil is handed the list, llyt_tin and tv_tin_letter so it
                // can update the pinned header.
                sortUtil!!.onScrolled(rcyContactor,llyt_tin,tv_tin_letter)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

        })

    }

    override fun onResume() {
        super.onResume()
        // Reloading here means friends added on the search screens show up when the user returns.
        getFriend()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friend_list
    }
    private fun getFriend() {
        // The fixed "IMVm" key returns the same ViewModel instance within this activity.
        val imVm = ViewModelProvider(this).get(
            "IMVm",
            IMVm::class.java
        )
        imVm.getImFriends().observe(this) { result ->
            if (result is String) {
                // A String result is shown as a toast, and the current rows stay unchanged.
                ToastUtils.showToast(result)
            } else if (result != null) {
                // Any other non-null result is cast and handled as the friend list.
                val imUserBeans: List<IMUserBean> = result as List<IMUserBean>
                if (imUserBeans.isNotEmpty()) {
                    val contactorBeans = arrayListOf<ContactorBean>()
                    imUserBeans.forEach { userOfficeBean ->
                        val bean = ContactorBean(userOfficeBean.username)
                        bean.officeId = userOfficeBean.officeId
                        bean.userId = userOfficeBean.userId
                        bean.officeName = userOfficeBean.officeName
                        bean.depName = userOfficeBean.depName
                        bean.postName = userOfficeBean.postName
                        bean.picture = userOfficeBean.picture
                        bean.imAccount = userOfficeBean.imAccount

                        contactorBeans.add(bean)
                    }
                    //排序
                    if (contactorBeans.isNotEmpty()) {
                        // Sorts the list in place before it reaches the adapter.
                        sortUtil!!.sortDatas(contactorBeans)
                    }
                    // Clearing first and then calling addData replaces the old rows instead of
                    // appending to them.
                    friendAdapter?.data?.clear()
                    friendAdapter?.addData(contactorBeans)
                    val size = friendAdapter?.data?.size!!
                    if (size > 0) {
                        llyt_tin.visibility = View.VISIBLE
                        tvEmptyFriend.visibility = View.GONE
                    } else {
                        llyt_tin.visibility = View.GONE
                        tvEmptyFriend.visibility = View.VISIBLE
                    }
                } else {
                    // No addData call follows in this branch, so notifyDataSetChanged is needed
                    // for the cleared list to show as empty.
                    friendAdapter?.data?.clear()
                    friendAdapter?.notifyDataSetChanged()
                    llyt_tin.visibility = View.GONE
                    tvEmptyFriend.visibility = View.VISIBLE
                }
            }
        }
    }

}
