/*
 * Shows one level of an office tree: a horizontal breadcrumb of department names, a list of
 * subordinate offices and a list of the users in the current office. Tapping a sub-office starts
 * another instance of this screen with that name appended to the comma-joined breadcrumb, and
 * tapping a user opens EmployerActivity. initView wires the adapters, then makes two getMyCompany
 * requests through one shared UserOfficeVm: an empty id fills officesList, and officeId fills the
 * two lists. Quitting from the overflow menu calls getQuitOffice and then reloads the user's
 * offices; it finishes if any remain, otherwise it clears chats, logs out of IM and opens
 * MainActivity.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishAllOrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishCurOfficeTagAdapter
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.databinding.ActivityPublishAllOrgDepartBinding
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.utils.ActivityUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.common.utils.ToastUtils

class MyOrgDepartActivity : CnoBaseActivity() {

    companion object {
        const val KEY_OFFICE = "officeId"
        const val KEY_ROOT_DEPART_NAME = "rootDepartName"
        const val KEY_DEP_NAME = "departName"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. All three extras
         * must be set, because initView reads them with !!. departName is the breadcrumb so far,
         * comma-joined, or an empty string for none.
         */
        fun startActivity(context: Context, officeId: String, rootDepartName: String, departName: String) {
            val intent = Intent(context, MyOrgDepartActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_OFFICE, officeId)
            intent.putExtra(KEY_ROOT_DEPART_NAME, rootDepartName)
            intent.putExtra(KEY_DEP_NAME, departName)
            context.startActivity(intent)
        }
    }

    var departAdapter: OrganizationAdapter? = null
    var officeAdapter: PublishAllOrganizationAdapter? = null
    /**
     * Holds the result of the empty-id getMyCompany call. It decides the quit dialog text and
     * whether to finish after quitting.
     */
    var officesList: ArrayList<OrgOfficeBean>? = null
    /**
     * Id of the office this page shows. It is also the office left by exitOffic.
     */
    var officeId = ""
    var nextOfficeName: String? = ""
    var lineView: View? = null
    var dataBinding:ActivityPublishAllOrgDepartBinding? = null

    override fun getLayoutId(): Int = R.layout.activity_publish_all_org_depart

    override fun initView() {
        ActivityUtil.pushActivity(this)
        val rightIcon = findViewById<ImageView>(R.id.right_img)
        rightIcon.setImageResource(R.mipmap.ic_mini_more)
        rightIcon.setOnClickListener {
            showRightMenuView(it)
        }
        // The cast relies on the base class inflating getLayoutId's layout into this binding type.
        dataBinding = getViewDataBinding() as ActivityPublishAllOrgDepartBinding
        dataBinding!!.rcyCurOffice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val tagAdapter = PublishCurOfficeTagAdapter()
        dataBinding!!.rcyCurOffice.adapter = tagAdapter
        // Breadcrumb tag positions line up with the pages pushed through ActivityUtil. Each tag
        // closes the pages after its own, so tag 0 goes back to the first office page.
        tagAdapter.setOnItemClickListener { _, _, pos ->
            if (pos == 0) {
                ActivityUtil.finishActivityRange(1)
            } else {
                ActivityUtil.finishActivityRange(pos + 1)
            }
        }
        lineView = dataBinding!!.lineView
        officeId = intent.getStringExtra(KEY_OFFICE)!!
        val rootDepartName = intent.getStringExtra(KEY_ROOT_DEPART_NAME)!!
        val departName = intent.getStringExtra(KEY_DEP_NAME)!!
        // For example, "A,B" adds tags A and B and scrolls to position 1. An empty string adds no
        // tags.
        if (departName.isNotEmpty()) {
            val split = departName.split(",")
            tagAdapter.addData(split)
            dataBinding!!.rcyCurOffice.smoothScrollToPosition(split.size - 1)
        }

        setNarTitle(rootDepartName)

        // 部门信息
        dataBinding!!.rcyOffice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.shape_driver_line)
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        dataBinding!!.rcyOffice.addItemDecoration(itemDecoration)
        officeAdapter = PublishAllOrganizationAdapter()
        dataBinding!!.rcyOffice.adapter = officeAdapter
        officeAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)!! as OrgOfficeBean
            // For example, departName "A" and a tapped office "B" give "A,B" for the next page's
            // breadcrumb.
            val tmpDep = "$departName,${item.officeName}"
            // Offices without an officeId cannot be opened; the tap is ignored.
            item.officeId?.let {
                startActivity(this@MyOrgDepartActivity, it, rootDepartName, tmpDep)
            }
        }
        // 部门内人员
        dataBinding!!.rcyDepart.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        departAdapter = OrganizationAdapter()
        dataBinding!!.rcyDepart.adapter = departAdapter
        departAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)!! as DepartBean
            // The bean carries this page's officeId together with the tapped user's own office and
            // department names.
            val userOfficeBean = UserOfficeBean()
            userOfficeBean.officeId = officeId
            userOfficeBean.userId = item.userId
            userOfficeBean.officeName = item.officeName
            userOfficeBean.deptName = item.depName
            userOfficeBean.imAccount = item.imAccount
            EmployerActivity.startActivity(this@MyOrgDepartActivity, userOfficeBean, resources.getString(R.string.title_user_info), false)
        }

        // 获取我的单位
        getMyOffice(false)
        // 获取公司详情
        if (officeId.isNotEmpty()) {
            // An empty id would repeat the getMyOffice query, so the detail request is skipped.
            getOffice(officeId, false)
        }
    }

    /**
     * Deletes every local conversation. The true flag asks the SDK to remove its stored messages
     * too.
     */
    fun delCoversation() {
        val conversations = EMClient.getInstance().chatManager().getAllConversations()
        for (conversation in conversations) {
            val conversationId = conversation.value.conversationId();
            EMClient.getInstance().chatManager().deleteConversation(conversationId, true)
        }
    }

    private fun getOffice(officeId: String, isQuitUnit: Boolean) {

        // The fixed key "officeVm" makes getOffice, getMyOffice and exitOffic share one
        // UserOfficeVm per activity.
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        // The LiveData emits either a String, shown as an error toast, or a list of offices.
        officeVm.getMyCompany(officeId).observe(this, Observer{
            when(it){
                is String -> {
                    ToastUtils.showToast(it)
                }
                else -> {
                    // A null result is dropped, leaving the lists unchanged.
                    val officeList = it as ArrayList<OrgOfficeBean>? ?: return@Observer
                    if (officeList.isEmpty()) {
                        // With no office, both lists stay empty and the divider is hidden.
                        lineView!!.visibility = View.GONE
                        return@Observer
                    } else {
                        lineView!!.visibility = View.VISIBLE
                    }
                    // Only the first returned office is shown.
                    val office = officeList[0]
                    nextOfficeName = office.officeName
                    // 下级部门
                    val officeList1 = office.subordinateOffices
                    if (!officeList1.isNullOrEmpty()) {
                        dataBinding!!.lineView1.visibility = View.VISIBLE
                        // addData appends to what the adapter already holds.
                        officeAdapter!!.addData(officeList1)
                    } else {
                        dataBinding!!.lineView1.visibility = View.GONE
                    }
                    // 部门内的人
                    val users = office.users
                    if (!users.isNullOrEmpty()) {
                        departAdapter!!.addData(users)
                    }
                }
            }
        })
    }

    /**
     * isFinish is false on the first load and true after a successful quit.
     */
    private fun getMyOffice(isFinish: Boolean) {
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        officeVm.getMyCompany("").observe(this, Observer { ite->
            when(ite){
                is String -> {
                    ToastUtils.showToast(ite)
                }
                else -> {
                    val officeList = ite as ArrayList<OrgOfficeBean>? ?: return@Observer
                    officesList = officeList
                    if (officesList!!.isNotEmpty()) {
                        // On the first load a non-empty list only refreshes officesList.
                        if (isFinish) finish()
                    } else {
                        // 没有单位 回到首页
                        delCoversation()
                        val iModel = IModel()
                        iModel.goIMLogout()
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
            }

        })
    }

    /**
     *  右菜单
     */
    private fun showRightMenuView(v: View) {

        val pop = PopupMenu(this, v)
        pop.inflate(R.menu.exit_org_menu)
        pop.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_exit) {
                val dialog = NormalDialog(this@MyOrgDepartActivity, object : NormalDialog.OnDialogClickListener {
                    override fun onRigthClick(view: View) {
                        exitOffic()
                    }

                    override fun onLeftClick(view: View) {
                    }
                })
                dialog.show()
                // More than one office gives tips1. One office, or a list not yet loaded (null
                // counts as 0), gives tips2.
                if ((officesList?.size ?: 0) > 1) {
                    dialog.setNorTitle(R.string.txt_quit_org_tips1)
                } else {
                    dialog.setNorTitle(R.string.txt_quit_org_tips2)
                }
            }
            // Returning true marks every menu click as handled, including items other than exit.
            return@setOnMenuItemClickListener true
        }
        try {
            // Reaches PopupMenu's private mPopup helper by reflection and calls
            // setForceShowIcon(true) so the menu shows icons. Only fields declared on the popup's
            // own class are searched. If the lookup fails, the error is printed and the menu shows
            // without icons.
            val mFieldPopup = pop::class.java.declaredFields.firstOrNull { it.name == "mPopup" }
            if (mFieldPopup != null) {
                mFieldPopup.isAccessible = true
                val mMenuPopupHelper = mFieldPopup.get(pop)
                val mMenuPopupHelperClass = Class.forName(mMenuPopupHelper.javaClass.name)
                val setForceIcons = mMenuPopupHelperClass.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setForceIcons.invoke(mMenuPopupHelper, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pop.show()
    }

    /**
     * 退出选中公司
     */
    fun exitOffic() {
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        // The LiveData emits "success" on success; any other string is shown as a toast.
        officeVm.getQuitOffice(officeId).observe(this, Observer{
            when(it){
                "success" -> {
                    // Reloads the office list, so officesList reflects the quit before deciding to
                    // finish or log out.
                    getMyOffice(true)
                }
                else -> {
                    ToastUtils.showToast(it)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with pushActivity in initView, so the breadcrumb's finishActivityRange counts only
        // live pages.
        ActivityUtil.removeActivity(this)
    }
}
