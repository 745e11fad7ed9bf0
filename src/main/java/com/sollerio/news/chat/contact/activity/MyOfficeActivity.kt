/*
 * Shows the members of one office, whose id arrives in the launching intent under KEY_OFFICE_ID.
 * initView binds the RecyclerView through data binding and then calls getOffice. getOffice
 * observes the UserOfficeVm result, which is either an error message String or OrgOfficeData whose
 * users fill the adapter.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.MyOfficeAdapter
import com.sollerio.news.chat.contact.model.OrgOfficeData
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.databinding.ActivityMyOfficeBinding
import com.hyphenate.easeim.common.utils.ToastUtils

class MyOfficeActivity : CnoBaseActivity() {

    var myOfficeAdapter: MyOfficeAdapter? = null

    companion object {
        const val KEY_OFFICE_ID = "officeId"
        /**
         * Use this helper so the office id extra that getOffice requires is always set.
         */
        fun startActivity(context: Context, officeId: String) {
            val intent = Intent(context, MyOfficeActivity::class.java)
            intent.putExtra(KEY_OFFICE_ID, officeId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_office
    }

    override fun initView() {
        setNarTitle("我的单位")
        val activityMyOfficeBinding = getViewDataBinding() as ActivityMyOfficeBinding
        activityMyOfficeBinding.rcyView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        myOfficeAdapter = MyOfficeAdapter()
        activityMyOfficeBinding.rcyView.adapter = myOfficeAdapter

        getOffice()
    }

    private fun getOffice() {
        // Throws a NullPointerException if the activity was started without the office id extra.
        val officeId = intent.getStringExtra(KEY_OFFICE_ID)!!
        // The "officeVm" key scopes this view model to this activity under that name.
        val userOfficeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        userOfficeVm.getOrgOffice(officeId).observe(this) { any ->
            when (any) {
                is String -> {
                    ToastUtils.showToast(any)
                }

                is OrgOfficeData -> {
                    val officeUsers = any.getOfficeUsers()
                    if (officeUsers != null) {
                        // Users are appended to whatever the adapter already holds; a null user
                        // list adds nothing.
                        myOfficeAdapter?.addData(officeUsers)
                    }
                }
            }
        }
    }
}
