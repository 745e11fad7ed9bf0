/*
 * Lists the members returned by NewSVm.getUserList and lets the user toggle attendance, capped at
 * the quota given in the number extra. Members in the passed-in LIST_DATA are preselected when the
 * server marks them with isSelect "1". The adapter callback enforces the cap on each tap, and the
 * finish action checks it again before returning. The chosen members go back under "DS_Array" with
 * RESULT_OK.
 */
package com.sollerio.news.newpublish.activity.signUp

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.MemberListAdapter
import com.sollerio.news.newpublish.model.MemberListModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

class MemberListActivity : BaseListActivity<MemberListModel>() {
    /**
     * The quota kept as text. Every check parses it with toInt, so a null or non-numeric value
     * throws there.
     */
    var number: String? = null
    var listData = ArrayList<MemberListModel>()

    override fun initView() {
        super.initView()
        number = intent.getStringExtra(NUMBER)
        listData = intent.getSerializableExtra(LIST_DATA) as ArrayList<MemberListModel>
        // Collects the isEnter items. For example, with number "3", zero or four selections are
        // rejected with a toast, and one to three are returned.
        setRightTitleClick(R.string.finish) {
            val array = listAdapter.data as List<MemberListModel>
            val select = ArrayList<MemberListModel>()
            array.forEach {
                if (it.isEnter)
                    select.add(it)
            }
            if (select.size == 0) {
                ToastUtils.showToast("最少选择1人")
                return@setRightTitleClick
            }
            if (select.size > number!!.toInt()) {
                ToastUtils.showToast("当前选择人数超过限制人数")
                return@setRightTitleClick
            }
            // The launching intent is reused as the result data.
            intent.putExtra("DS_Array", select)
            setResult(RESULT_OK, intent)
            finish()
        }
        // The member list arrives in a single response, so paging is turned off.
        setEnableLoadMore(false)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // With a quota of 3 and three members selected, tapping a fourth is refused, while tapping
        // a selected one drops the count to 2.
        return MemberListAdapter { position, data ->
            var count = 0
            (listAdapter.data as List<MemberListModel>).forEach {
                if (it.isEnter)
                    count++
            }
            // Only adding is limited by the quota; deselecting is always allowed
            if (!data.isEnter && count >= number!!.toInt()) {
                ToastUtils.showToast("单位参会名额已用完，不能再添加参会人员")
                return@MemberListAdapter
            }
            data.isEnter = !data.isEnter
            // Redraws only the tapped row.
            listAdapter.notifyItemChanged(position)
        }
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun initListData() {
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).apply {
            val officeId = intent.getStringExtra(OFFICEID)
            val conferenceId = intent.getStringExtra(CONFERENCEID)
            getUserList(officeId!!, conferenceId!!).observe(this@MemberListActivity, Observer {
                if (it is String) {
                    ToastUtils.showToast(it)
                    // An error String shows a toast and calls close() instead of filling the list.
                    close()
                } else {
                    val array = it as ArrayList<MemberListModel>
                    // Keep members that were already chosen selected
                    listData.forEach {
                        for (data1 in array) {
                            if (data1.username == it.username) {
                                if (data1.isSelect == "1") {
                                    data1.isEnter = true
                                }
                            }
                        }

                    }
                    // Passes the marked list to the base class's observer, as if the LiveData had
                    // emitted it directly.
                    observer.onChanged(array)

                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_list
    }

    companion object {
        const val OFFICEID = "officeId"
        const val CONFERENCEID = "conferenceID"
        const val NUMBER = "number"
        const val LIST_DATA = "LIST_DATA"
        fun startActivity(
            activity: AppCompatActivity,
            officeId: String,
            conferenceID: String,
            number: String,
            data: ArrayList<MemberListModel>
        ) {
            val intent = Intent(activity, MemberListActivity::class.java)
            intent.putExtra(OFFICEID, officeId)
            intent.putExtra(CONFERENCEID, conferenceID)
            intent.putExtra(NUMBER, number)
            intent.putExtra(LIST_DATA, data)
            // Request code 110 identifies this screen's result to the caller.
            activity.startActivityForResult(intent, 110)
        }
    }
}
