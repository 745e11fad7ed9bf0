/*
 * Shows the people in one department of an office and lets the signed-in user leave that office.
 * The opening intent carries the office and department ids and names. initView reads them, fills
 * the titles, loads the department's people into an OrganizationAdapter, and fetches the user's
 * office list into officesList. Tapping a person opens EmployerActivity with a UserOfficeBean
 * built from the intent values and the tapped row. Leaving goes from the menu item to a confirm
 * dialog, then exitOffic, then getUerOffice(true); if that list comes back empty, every chat
 * conversation is deleted and the chat account is logged out before MainActivity opens.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.UserOfficeData
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.EmployerActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.common.utils.ToastUtils

open class OrganizationActivity : CnoBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_organi
    }

    /**
     * Holds the officeId extra. initView copies it here before the menu button gets its listener,
     * and exitOffic sends it as the office to quit.
     */
    var mOfficeId: String = ""
    /**
     * Stays null until getUerOffice first delivers a list. The exit dialog reads its size to
     * choose its message, so a tap before that shows the same message as a user with a single
     * office.
     */
    var officesList: ArrayList<UserOfficeData>? = null

    companion object {
        /**
         * Every extra is put as given. initView force-unwraps officeId, officeName and depId, so
         * an intent without any of these three makes initView throw.
         */
        fun startActivity(
            context: Context,
            officeId: String,
            officeName: String,
            depId: String,
            deptName: String
        ) {
            val intent = Intent(context, OrganizationActivity::class.java)
            intent.putExtra("officeId", officeId)
            intent.putExtra("officeName", officeName)
            intent.putExtra("depId", depId)
            intent.putExtra("deptName", deptName)
            context.startActivity(intent)
        }
    }

    //显示右上角弹出菜单
    private fun showRightMenuView(view: View) {
        val popupMenu = PopupMenu(this, view)
        // 加载menu文件到布局
        popupMenu.inflate(R.menu.exit_org_menu)
        // Only the exit item has a branch, but the listener returns true for every item, which
        // marks each click as handled.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_exit -> {
                    //退出单位
                    val normalDialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                        override fun onLeftClick(view: View) {

                        }

                        // Only the right button quits; the left button does nothing in this
                        // listener.
                        override fun onRigthClick(view: View) {
                            exitOffic()
                        }
                    })

                    // The title is set after show() and depends on officesList. More than one
                    // office (for example size 2) gets the tips1 text. One office, zero offices or
                    // a null list that has not loaded yet gets tips2.
                    normalDialog.show()
                    officesList?.let {
                        if (it.size > 1) {
                            //当前切换其他单位
                            normalDialog.setNorTitle(R.string.txt_quit_org_tips1)
                        } else {
                            //当前切换到加入其他单位或者暂无单位状态
                            normalDialog.setNorTitle(R.string.txt_quit_org_tips2)
                        }
                    }?: kotlin.run {
                        //当前切换到加入其他单位或者暂无单位状态
                        normalDialog.setNorTitle(R.string.txt_quit_org_tips2)
                    }
                }
            }
            true
        }

        // 通过反射强制显示菜单图标
        try {
            // Finds the private mPopup field by name and calls its setForceShowIcon(true) through
            // reflection so the items show icons. If the field is absent, the loop ends quietly.
            // If the method is missing or access fails, the exception is printed. In every case
            // the menu still opens.
            val mFieldPopup = popupMenu.javaClass.getDeclaredFields()
            for (field in mFieldPopup) {
                if (field.name == "mPopup") {
                    field.isAccessible = true
                    val mPropup = field.get(popupMenu)
                    val mainPopup = Class.forName(mPropup.javaClass.getName())
                    val mMethodShowIcon = mainPopup.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    mMethodShowIcon.invoke(mPropup, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popupMenu.show()
    }

    /**
     * 退出单位
     */
    fun exitOffic() {
        // Uses the UserOfficeVm stored under the key officeVm, the same one initView uses. The
        // literal reply success refreshes the office list with isQuitUnit true, and any other
        // reply is shown as a toast.
        ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
            .getQuitOffice(mOfficeId)
            .observe(this,{
                    when(it) {
                        "success" -> {
                            //退出成功重新刷新当前是否还有单位信息
                            getUerOffice(true)
                        }
                        else -> ToastUtils.showToast(it)
                    }

            })
    }

    /**
     * 获取已同意加入单位的列表数据
     * @param isQuitUnit 是否是退出单位刷新当前登录用户最新的单位信息
     */
    fun getUerOffice(isQuitUnit: Boolean) {
        // Asks the provider without a key, so this is a different UserOfficeVm instance from the
        // one keyed officeVm. A String or null delivery is ignored here; any other value is cast
        // to the office list.
        ViewModelProvider(this).get(UserOfficeVm::class.java).getUerOffice()
            .observe(this, {
                    if (it !is String && it != null) {
                        officesList = it as ArrayList<UserOfficeData>
                        // Only after quitting: an empty list means no office is left, so
                        // conversations are cleared before the chat logout. Either way
                        // MainActivity is started on top, and this screen is not finished here.
                        if (isQuitUnit) {
                            //如果退出单位后没有单位信息则退出环信账号
                            if (officesList?.isEmpty() == true) {
                                //清除所有的会话并退出环信账号
                                delCoversation()
                                IModel().goIMLogout()
                            }

                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                        }
                    }
            })
    }

    /**
     * 清除所有的会话
     */
    open fun delCoversation() {
        // Walks the map of all loaded conversations and deletes each one by its id. The true
        // argument also asks the SDK to remove the stored messages.
        val conversationSet = EMClient.getInstance().chatManager()
            .getAllConversations()
        for (entry in conversationSet.entries) {
            val conversation = entry.value
            val conv_id = conversation.conversationId()
            //删除所有会话
            EMClient.getInstance().chatManager()
                .deleteConversation(conv_id, true)
        }
    }

    override fun initView() {
        findViewById<ImageView>(com.scio.news.R.id.iv_back).setOnClickListener { onBackPressed() }

        val imgchange = findViewById<ImageView>(R.id.right_img)
        imgchange.setImageResource(R.mipmap.icon_right_more)
        imgchange.setOnClickListener {
            showRightMenuView(it)
        }

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // officeId, officeName and depId are force-unwrapped, so a missing extra throws here,
        // while deptName is passed on as it is.
        val officeId = intent.getStringExtra("officeId")
        mOfficeId = officeId!!
        val depId = intent.getStringExtra("depId")
        val deptName = intent.getStringExtra("deptName")
        val officeName = intent.getStringExtra("officeName")
        setNarTitle(officeName!!)

        findViewById<CnoTextView>(R.id.departView).text = officeName

        findViewById<CnoTextView>(R.id.tvOfficeView).text = deptName
        val orgAdapter = OrganizationAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = orgAdapter
        // The bean mixes two sources. officeId and depId come from this screen's intent, while
        // user id, office name, department name and chat account come from the tapped row.
        orgAdapter.setOnItemClickListener { adapter, view, position ->
            val departBean = adapter?.getItem(position) as DepartBean
            val userOfficeBean = UserOfficeBean()
            userOfficeBean.officeId = officeId
            userOfficeBean.userId = departBean.userId
            userOfficeBean.officeName = departBean.officeName
            userOfficeBean.deptName = departBean.depName
            userOfficeBean.depId = depId
            userOfficeBean.imAccount = departBean.imAccount
            val typeName = resources.getString(R.string.title_user_info)
            EmployerActivity.startActivity(this, userOfficeBean, typeName, false)
        }
        val userOfficeViewModel = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        // A String delivery is an error shown as a toast. A non-empty list is appended with
        // addData, so a second delivery adds its rows after the first instead of replacing them,
        // and an empty list is skipped.
        userOfficeViewModel.departmentPerson(officeId, depId!!).observe(this, {
            if (it is String) {
                ToastUtils.showToast(it)
            } else  if (it != null) {
               if ((it as List<DepartBean>).isNotEmpty()) {
                   orgAdapter.addData(it)
               }
            }
        })
        // Called with isQuitUnit false only to fill officesList for the exit dialog, without any
        // navigation.
        getUerOffice(false)
    }

}
