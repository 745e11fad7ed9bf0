/*
 * Shows one level of an organisation tree as a people picker for starting a group chat or adding
 * members to one. Each level is its own instance of this activity, started with an office id and a
 * comma-joined trail of office names; tapping a sub-office opens a deeper instance. The chosen
 * users live in the shared IMChatManager map rather than in the activity, so a choice made on one
 * level is still there on the others. Each page loads its rows from that map, writes its rows
 * back, and posts an OrgEvent so every open level resyncs. Confirming either adds the chosen users
 * to an existing group or opens NewGroupActivity.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishAllOrganizationAdapter
import com.sollerio.news.chat.contact.adapter.PublishCurOfficeTagAdapter
import com.sollerio.news.chat.contact.manager.IMChatManager
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.OrgOfficeData
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.databinding.ActivitySubOrgBinding
import com.sollerio.news.dialog.ChatSelUserDialog
import com.sollerio.news.event.OrgEvent
import com.sollerio.news.utils.ActivityUtil
import com.sollerio.news.utils.UserManager
import com.hyphenate.easecallkit.event.IMGroupCreateSucEvent
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.utils.ParseResourceUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.event.GroupEvent
import com.hyphenate.easeim.section.group.activity.NewGroupActivity
import com.hyphenate.easeim.section.group.viewmodels.GroupMemberAuthorityViewModel
import com.hyphenate.easeim.section.group.viewmodels.GroupPickContactsViewModel
import com.hyphenate.easeui.domain.EaseUser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open instances register with EventBus and ActivityUtil in initView and unregister in onDestroy,
 * so group events and trail taps reach every level still open.
 */
class SubOrgActivity : CnoBaseActivity() {

    /**
     * Assigned in initView; every view access goes through the safe-call operator.
     */
    private var dataBinding: ActivitySubOrgBinding? = null
    /**
     * Lists the sub-offices of this level; a tap opens the next level.
     */
    var officeAdapter: PublishAllOrganizationAdapter? = null
    /**
     * Lists the users directly in this office; each row carries the isSel, isShowSel and
     * isNoCanSel flags that the methods below read and write.
     */
    var departAdapter: OrganizationAdapter? = null
    /**
     * Replaced by a new dialog on each tap of the count label.
     */
    private var chatSelUserDialog: ChatSelUserDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_org
    }

    companion object {
        const val KEY_OFFICE_ID = "officeId"
        const val KEY_DEPART_NAME = "departName"

        /**
         * departName is the trail so far, e.g. "HQ,Sales"; initView dereferences both extras with
         * !!, so passing them is required.
         */
        fun startActivity(context: Context, officeId: String, departName: String) {
            val intent = Intent(context, SubOrgActivity::class.java)
            intent.putExtra(KEY_OFFICE_ID, officeId)
            intent.putExtra(KEY_DEPART_NAME, departName)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // The check keeps a second initView call on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Records this page in ActivityUtil so a tap on a trail tag can close it.
        ActivityUtil.pushActivity(this)
        setNarTitle("发起群聊")
        dataBinding = viewDataBinding as ActivitySubOrgBinding
        dataBinding?.rcyCurOffice?.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )

        val adapter = PublishCurOfficeTagAdapter()
        dataBinding?.rcyCurOffice?.setAdapter(adapter)

        val officeId = intent.getStringExtra(KEY_OFFICE_ID)
        val departName = intent.getStringExtra(KEY_DEPART_NAME)

        // A missing extra throws here, and an empty trail shows no tags and sets no tag listener.
        if (departName!!.isNotEmpty()) {
            val departNameArray = departName.split(",")
            adapter.addData(departNameArray)
            // Scrolls the horizontal trail to its last tag, the current level.
            dataBinding?.rcyCurOffice?.smoothScrollToPosition(departNameArray.size - 1)
            // Tag n is the page pushed n-th (from 0) through ActivityUtil: a tap closes the pages after it.
            adapter.setOnItemClickListener { _, _, position ->
                if (position == 0) {
                    ActivityUtil.finishActivityRange(1)
                } else {
                    // E.g. tapping the third tag (position 2) passes 3; position 0 passes 1, the
                    // same as position + 1.
                    ActivityUtil.finishActivityRange(position + 1)
                }
            }
        }

        dataBinding?.rcyOffice?.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.shape_driver_line)?.let {
            itemDecoration.setDrawable(
                it
            )
        }
        dataBinding?.rcyOffice?.addItemDecoration(itemDecoration)
        officeAdapter = PublishAllOrganizationAdapter()
        dataBinding?.rcyOffice?.setAdapter(officeAdapter)
        officeAdapter?.setOnItemClickListener { adapters: BaseQuickAdapter<*, *>, _: View?, position: Int ->
            val item = adapters.getItem(position)
            val orgOfficeBean: OrgOfficeBean = item as OrgOfficeBean
            // The child's trail is this trail plus the tapped office, e.g. "HQ" and "Sales" give
            // "HQ,Sales".
            val departNameStr = "$departName,${orgOfficeBean.officeName}"
            orgOfficeBean.officeId?.let { startActivity(this, it, departNameStr) }
        }

        dataBinding?.rcyDepart?.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        departAdapter = OrganizationAdapter()
        dataBinding?.rcyDepart?.setAdapter(departAdapter)
        departAdapter?.setOnItemClickListener(object : OrganizationAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Copies this page's isSel flags into the shared map first, so the OrgEvent resync
                // on every level, this one included, reads the new choice.
                getSelUserList()
                EventBus.getDefault().post(OrgEvent(officeId!!))
            }
        })

        dataBinding?.tvSelUserCount?.setOnClickListener {
            chatSelUserDialog = ChatSelUserDialog(this)
            if (chatSelUserDialog?.isShowing == false) {
                chatSelUserDialog?.show()
            }
        }

        dataBinding?.tvOK?.setOnClickListener {
            // Holds one IM account per entry in the shared map.
            val selUserArray = selUserListToArray()
            if (selUserArray.isEmpty()) {
                ToastUtils.showToast("请选择人员")
                return@setOnClickListener
            }
            // Whether confirm adds to an existing group depends on IMChatManager's state, not on
            // this page.
            if (IMChatManager.getInstance().isAddContact) {
                addContact(selUserArray, IMChatManager.getInstance().groupId, IMChatManager.getInstance().isOwner)
            } else {
                NewGroupActivity.actionStart(this, selUserArray)
            }
        }

        getOffice(officeId!!)
    }

    /**
     * On success, IMGroupCreateSucEvent closes every open level through onCloseActivityEvent, and
     * this page also returns RESULT_OK. On error only the loading indicator is hidden. The
     * hasObservers check keeps a second confirm from attaching a second observer.
     */
    private fun addContact(newMembers: Array<String?>, groupId: String, isOwner: Boolean) {
        showLoading("正在添加中");
        val viewModel = ViewModelProvider(this)[GroupPickContactsViewModel::class.java]
        viewModel.addGroupMembers(isOwner, groupId, newMembers);
        if (!viewModel.addMembersObservable.hasObservers()) {
        viewModel.addMembersObservable.observe(this) {
            ParseResourceUtil.parseResource(it, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    cancelLoading()
                    EventBus.getDefault().post(IMGroupCreateSucEvent(groupId))
                    EventBus.getDefault().post(GroupEvent(false))
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    cancelLoading()
                }
            })
        }
        }
    }

    /**
     * Marks rows whose imAccount matches a current member as not selectable, comparing every
     * member with every row.
     */
    private fun getGroupMembers() {
        val groupId = IMChatManager.getInstance().groupId
        // 新建群聊时还没有群，不用查群成员
        if (groupId.isNullOrEmpty()) return
        val viewModel = ViewModelProvider(this)[GroupMemberAuthorityViewModel::class.java]
        viewModel.getMembers(groupId)
        viewModel.memberObservable.observe(this) {
            ParseResourceUtil.parseResource(it, object : OnResourceParseCallback<List<EaseUser>?>() {
                override fun onSuccess(users: List<EaseUser>?) {
                    val departList = departAdapter?.data
                    users?.forEach { user ->
                        departList?.forEach { departBean ->
                            if (user.username == departBean.imAccount) {
                                departBean.isNoCanSel = true
                            }
                        }
                    }
                    departAdapter?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun getOffice(officeId: String) {
        // The key "officeVm" names this view model in the activity's own store, so each level
        // loads its own office.
        val viewModel = ViewModelProvider(this)["officeVm", UserOfficeVm::class.java]
        viewModel.getOrgOffice(officeId).observe(this) {
            // The result is either an error message shown as a toast or an OrgOfficeData.
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val orgOfficeData: OrgOfficeData = it as OrgOfficeData
                orgOfficeData.offices?.let {
                    officeAdapter?.addData(it)
                    if (it.isNotEmpty()) {
                        // The divider view appears only when this level has sub-offices.
                        this.findViewById<View>(R.id.lineView).visibility = View.VISIBLE
                    }
                }
                // The current user is not offered for selection
                val departList = orgOfficeData.officeUsers?.filter {
                    it.userId != UserManager.getChaceUserBean()?.id
                }
                departList?.forEach {
                    // Sets isShowSel on every user row this page lists.
                    it.isShowSel = true
                }
                departList?.let {
                    departAdapter?.addData(it)
                }
            }
            // Runs after every result, errors included. initData must come before getSelUserList:
            // rows whose isSel is false remove their user from the shared map, so the flags are
            // loaded from the map first.
            initData()
            getSelUserList()
            getGroupMembers()
        }
    }

    /**
     * The array is sized to the map, and index advances even for values that are not
     * ContactorBean, which leave a null slot; e.g. three entries with a non-ContactorBean in the
     * middle give [a, null, c]. The isEmpty check on confirm therefore tests only the map size.
     */
    private fun selUserListToArray(): Array<String?> {
        val selUserMap = IMChatManager.getInstance().data
        val iterator = selUserMap.iterator()
        val selIDList: Array<String?> = arrayOfNulls<String>(selUserMap.size)
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next().value;
            if (item is ContactorBean) {
                selIDList[index] = item.imAccount;
            }
            index++
        }
        return selIDList
    }

    /**
     * A row counts as selected when its userId is a key in the shared map.
     */
    private fun initData() {
        val userMap = IMChatManager.getInstance().data
        departAdapter?.data?.let {
            for (item in it) {
                item.isSel = userMap.containsKey(item.userId)
            }
        }
        departAdapter?.notifyDataSetChanged()
    }

    /**
     * Only rows on this page are added to or removed from the map, keyed by userId, so choices
     * made on other levels are kept.
     */
    private fun getSelUserList() {
        departAdapter?.data?.forEach {
            if (it.isSel) {
                val contactorBean = ContactorBean(it.username)
                contactorBean.picture = it.picture
                contactorBean.imAccount = it.imAccount
                contactorBean.officeName = it.officeName
                contactorBean.officeId = it.officeId
                contactorBean.userId = it.userId
                contactorBean.depName = it.depName
                contactorBean.postName = it.postName
                IMChatManager.getInstance().putData(it.userId, contactorBean)
            } else {
                IMChatManager.getInstance().removeData(it.userId)
            }
        }
        setSelUserCount()
    }

    private fun setSelUserCount() {
        val selCount = IMChatManager.getInstance().size()
        // Confirm is enabled and red only while at least one user is chosen.
        dataBinding?.tvOK?.isEnabled = selCount > 0
        if (selCount > 0) {
            dataBinding?.tvOK?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D21600))
        } else {
            dataBinding?.tvOK?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_AAAFBD))
        }
        val showCount = "已选择  ${selCount}人"
        val ss = SpannableString(showCount)
        val colorSelCount = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_D21600))
        // The colour starts at index 5, past the three-character label and two spaces, so it
        // covers the count and the rest of the text.
        ss.setSpan(colorSelCount, 5, showCount.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        dataBinding?.tvSelUserCount?.setText(ss)
    }

    /**
     * Each open level gets this on the main thread, including the page that posted it, and reloads
     * its rows from the shared map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgEvent(event: OrgEvent) {
        initData()
        getSelUserList()
    }

    /**
     * Posted when members are added, so every open level closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseActivityEvent(event: IMGroupCreateSucEvent) {
        finish();
    }

    /**
     * Undoes the ActivityUtil and EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityUtil.removeActivity(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
