/*
 * Shows a two-list organization browser for one company. On start it asks the office view model
 * for that company and takes the first office returned. That office's name titles the screen, its
 * subordinate offices fill one list and its users fill the other. Tapping an office opens
 * PublishAllOrgDepartActivity with a comma-joined title, and tapping a user opens EmployerActivity
 * with a UserOfficeBean built from the row. Both tap handlers read mOfficeName and mOfficeId,
 * which stay empty until the observer fills them.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishAllOrganizationAdapter
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.databinding.ActivityPublishAllOrganizationBinding
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.utils.ActivityUtil
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 发布全部组织机构
 */
class PublishAllOrganizationActivity : CnoBaseActivity() {

    /**
     * Display name of the top office, set by the observer in getSuperOrgList and used as the first
     * segment of navigation titles; it is empty until data arrives.
     */
    var mOfficeName = ""
    /**
     * Id of the top office, copied into every UserOfficeBean built on a user tap.
     */
    var mOfficeId = ""

    var adapter: PublishAllOrganizationAdapter? = null
    var usersAdapter: OrganizationAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_all_organization
    }

    override fun initView() {
        val mActivityDataBinding = viewDataBinding as ActivityPublishAllOrganizationBinding
        mActivityDataBinding.rcyView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val mDividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // setDrawable is only called when the shape loads, so the divider keeps its default
        // drawable if the shape can't be found.
        ContextCompat.getDrawable(this, R.drawable.shape_driver_line)?.let {
            mDividerItemDecoration.setDrawable(it)
        }
        mActivityDataBinding.rcyView.addItemDecoration(mDividerItemDecoration)
        adapter = PublishAllOrganizationAdapter()
        mActivityDataBinding.rcyView.adapter = adapter
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter1, _, position ->
            val orgOfficeBean = adapter1.getItem(position) as OrgOfficeBean
            // For example, top office "A" and tapped office "B" give the title "A,B".
            val navTitle = "${mOfficeName},${orgOfficeBean.officeName}"
            // Offices with a null id do nothing on tap.
            orgOfficeBean.officeId?.let {
                PublishAllOrgDepartActivity.startActivity(this, it, mOfficeName, navTitle)
            }
        }

        mActivityDataBinding.rcyUserView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        usersAdapter = OrganizationAdapter()
        usersAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val departBean = adapter.getItem(position) as DepartBean
            // The office id comes from the top office, while the user id, office name, department
            // and IM account come from the tapped row.
            val mUserInfo = UserOfficeBean().apply {
                officeId = mOfficeId
                userId = departBean.userId
                officeName = departBean.officeName
                deptName = departBean.depName
                imAccount = departBean.imAccount
            }
            EmployerActivity.startActivity(this, mUserInfo, resources.getString(R.string.title_user_info), false)
        })
        mActivityDataBinding.rcyUserView.adapter = usersAdapter
        // Loading starts only after both adapters exist, because the observer writes into them.
        getSuperOrgList()
    }

    /**
     * 获取上级组织
     */
    private fun getSuperOrgList() {
        // Asking for the model under the fixed key "officeVm" returns the same instance from this
        // activity's ViewModelStore on later calls.
        ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
            .getMyCompany("1365551587773943808")
            .observe(this) {
                // The LiveData carries either a String, shown as a toast, or a list whose items
                // are cast to OrgOfficeBean.
                when (it) {
                    is String -> {
                        ToastUtils.showToast(it)
                    }
                    else -> {
                        if (it != null) {
                            val dataList = it as ArrayList<*>
                            // An empty list leaves the title and both lists unchanged, and only
                            // the first element is used.
                            if (dataList.isNotEmpty()) {
                                val bean = dataList[0] as OrgOfficeBean
                                mOfficeId = bean.officeId
                                mOfficeName = bean.officeName!!
                                // When the name equals the first literal, the second literal
                                // replaces it, both in the title and in later navigation titles.
                                if (mOfficeName == "中国发布") {
                                    mOfficeName = "通讯录"
                                }
                                setNarTitle(mOfficeName)
                                if (bean.subordinateOffices != null) {
                                    // addData appends, so a second emission adds to the rows
                                    // already shown.
                                    adapter?.addData(bean.subordinateOffices)
                                }
                                if (bean.users != null) {
                                    usersAdapter?.addData(bean.users)
                                }
                            }
                        }
                    }
                }
            }
    }

    companion object {
        fun startActivity(context: Context) {
            val mIntent = Intent(context, PublishAllOrganizationActivity::class.java)
            // NEW_TASK lets this be called from a Context that is not an activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityUtil.clearAllActivity()
    }
}
