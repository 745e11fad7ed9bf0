/*
 * Shows one office of an organization tree: a horizontal breadcrumb of the names walked so far,
 * the office's sub-offices, and its member users. Tapping a sub-office starts another instance of
 * this same activity, and tapping a member opens an employee screen. Each instance registers with
 * ActivityUtil in initView and unregisters in onDestroy, and breadcrumb taps finish activities
 * through ActivityUtil. Data comes from UserOfficeVm.getMyCompany. Quitting goes from the menu to
 * a confirm dialog, then exitOffic, then getOffice with isQuitUnit true.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishAllOrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishCurOfficeTagAdapter
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.UserOfficeData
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

class PublishAllOrgDepartActivity : CnoBaseActivity() {
    var officeAdapter: PublishAllOrganizationAdapter? = null
    var departAdapter: OrganizationAdapter? = null
    /**
     * Only read to choose the quit dialog's title; null counts as size 0 there.
     */
    var officesList: ArrayList<UserOfficeData>? = null
    var lineView: View? = null
    /**
     * Empty until initView reads it from the intent; exitOffic and getOffice both use it.
     */
    var officeId: String = ""
    companion object {
        const val KEY_OFFICE = "officeId"
        const val KEY_ROOT_DEPART_NAME = "rootDepartName"
        const val KEY_DEP_NAME = "departName"

        /**
         * departName is the comma-joined breadcrumb, for example "Head,Sales".
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
         */
        fun startActivity(
            context: Context,
            officeId: String,
            rootDepartName: String,
            departName: String
        ) {
            val intent = Intent(context, PublishAllOrgDepartActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_OFFICE, officeId)
            intent.putExtra(KEY_ROOT_DEPART_NAME, rootDepartName)
            intent.putExtra(KEY_DEP_NAME, departName)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_all_org_depart
    }

    override fun initView() {
        ActivityUtil.pushActivity(this)
        val binding = viewDataBinding as ActivityPublishAllOrgDepartBinding
        val context: Context = this@PublishAllOrgDepartActivity
        binding.rcyCurOffice.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = PublishCurOfficeTagAdapter()
        binding.rcyCurOffice.adapter = adapter
        // Position 0 (the first breadcrumb name) clears every registered activity; any other
        // position is handed to finishActivityRange.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                ActivityUtil.clearAllActivity()
            } else {
                ActivityUtil.finishActivityRange(position)
            }
        }
        lineView = binding.lineView
        // The !! throws if the extra is absent; startActivity always puts it.
        officeId = intent.getStringExtra(KEY_OFFICE)!!
        val rootDepartName = intent.getStringExtra(KEY_ROOT_DEPART_NAME)
        val departName = intent.getStringExtra(KEY_DEP_NAME)
        // With "Head,Sales" the split gives ["Head","Sales"], and the scroll targets index 1 so
        // the newest name is visible. An empty string skips this, leaving the breadcrumb empty.
        if (departName!!.isNotEmpty()) {
            val names: List<String> =  departName.split(",")
            adapter.addData(names)
            binding.rcyCurOffice.smoothScrollToPosition(names.size - 1)
        }
        // The root name becomes the screen title and is passed on unchanged to every nested level.
        setNarTitle(rootDepartName!!)
        binding.rcyOffice.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(context, R.drawable.shape_driver_line)
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        binding.rcyOffice.addItemDecoration(decoration)
        officeAdapter = PublishAllOrganizationAdapter()
        binding.rcyOffice.adapter = officeAdapter
        officeAdapter?.setOnItemClickListener { adapters, _, position ->
            val bean = adapters.getItem(position) as OrgOfficeBean
            // Extends the breadcrumb: "Head" plus sub-office "Sales" gives "Head,Sales". If
            // departName is empty, the result is ",Sales", which splits into ["", "Sales"].
            val name = departName+","+bean.officeName
            // A sub-office with a null officeId is not navigable.
            bean.officeId?.let { PublishAllOrgDepartActivity.startActivity(this@PublishAllOrgDepartActivity, it, rootDepartName, name) }
        }

        binding.rcyDepart.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        departAdapter = OrganizationAdapter()
        binding.rcyDepart.adapter = departAdapter
        departAdapter?.setOnItemClickListener { adapters, _, position ->
            val bean = adapters.getItem(position) as DepartBean
            // Builds the employee record from this screen's officeId plus the tapped member's own
            // fields.
            val partner = UserOfficeBean()
            partner.officeId = officeId
            partner.userId = bean.userId
            partner.officeName = bean.officeName
            partner.deptName = bean.depName
            partner.imAccount = bean.imAccount
            val customActionName = resources.getString(R.string.title_user_info)
            EmployerActivity.startActivity(this, partner, customActionName, false)
        }
        // With an empty id no request is made, so both lists stay empty.
        if (officeId!!.isNotEmpty()) {
            getOffice(officeId, false)
        }
    }

    /**
     * Walks every conversation known to the chat manager and deletes each one, passing true so its
     * local messages go as well.
     */
    fun delCoversation() {

        for ((_, conversation) in EMClient.getInstance().chatManager().allConversations.entries) {
            val conversationId = conversation.conversationId()
            EMClient.getInstance().chatManager().deleteConversation(conversationId, true)
        }

    }
    /**
     * The LiveData value is either a String, shown as a toast, or a list whose first element alone
     * is read as the office. An empty list does nothing.
     */
    private fun getOffice(officeId: String?, isQuitUnit: Boolean) {
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        officeVm.getMyCompany(officeId!!).observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val list = it as ArrayList<*>
                if (list.isNotEmpty()) {
                    val bean = list[0] as OrgOfficeBean
                    val subsList = bean.subordinateOffices
                    if (subsList != null && subsList.isNotEmpty()) {
                        // The divider line is shown only when there is at least one sub-office.
                        lineView?.visibility = View.VISIBLE
                    } else {
                        lineView?.visibility = View.GONE
                    }
                    if (subsList != null) {
                        officeAdapter?.addData(subsList)
                    }
                    val departs = bean.users
                    if (departs != null) {
                        departAdapter?.addData(departs)
                    }
                    // Reached only after a successful quit. A non-null but empty sub-office list
                    // also clears conversations and logs out of IM; a null list skips that.
                    // MainActivity is started in both cases.
                    if (isQuitUnit) {
                        if (subsList != null && subsList.isEmpty()) {
                            delCoversation()
                            IModel().goIMLogout()
                        }
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                }
            }
        }
    }

    private fun showRightMenuView(v: View) {
        val menu = PopupMenu(this, v)
        menu.inflate(R.menu.exit_org_menu)
        menu.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_exit) {
                // Only the right button acts, calling exitOffic; the left callback is empty.
                val dialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                    override fun onRigthClick(v: View) {
                        exitOffic()
                    }

                    override fun onLeftClick(v: View) {

                    }

                })
                dialog.show()
                // The title is set after show(). More than one office selects tips1; otherwise,
                // including a null list, it selects tips2.
                if ((officesList?.size ?: 0) >  1) {
                    dialog.setNorTitle(R.string.txt_quit_org_tips1)
                } else {
                    dialog.setNorTitle(R.string.txt_quit_org_tips2)
                }
            }
            true
        }
        // Force the popup menu to show item icons via its internal helper
        try {
            // Reflection: this looks up a declared field named "mPopup" on the menu's runtime
            // class. If it is not found, let is skipped and the menu shows as usual.
            val field = menu.javaClass.declaredFields.find {
                "mPopup" == it.name
            }
            field?.let {
                field.isAccessible = true
                val mPopup = field.get(menu)
                // Loading the class by its runtime name yields the same class as mPopup.javaClass,
                // which then supplies the public setForceShowIcon(boolean) method.
                val mHelper = Class.forName(mPopup.javaClass.name)
                val setFrocedIcons = mHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                setFrocedIcons.invoke(mPopup, true)
            }
        } catch (e: Exception) {
            // Any reflection failure is only printed, and menu.show() below still runs.
            e.printStackTrace()
        }
        menu.show()
    }

    fun exitOffic() {
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        // The exact string "success" reloads the office with isQuitUnit true; any other value is
        // shown as a toast.
        officeVm.getQuitOffice(officeId).observe(this) {
            if (it == "success") {
                getOffice(officeId, true)
            } else {
                ToastUtils.showToast(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with pushActivity in initView so ActivityUtil stops tracking this instance.
        ActivityUtil.removeActivity(this)
    }
}
