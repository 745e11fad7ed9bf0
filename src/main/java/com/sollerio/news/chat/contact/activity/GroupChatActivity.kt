/*
 * Lets the user pick people from two tabs, one for friends and one for the organization, then
 * either creates a new group or adds them to an existing one. initView binds the tab strip to the
 * pager and copies the launch extras into the IMChatManager singleton, whose selection map is the
 * shared state read on confirm, on exit and for the count label. Confirm turns that map into an
 * array of IM accounts and either hands it to NewGroupActivity or submits it through
 * GroupPickContactsViewModel, finishing on success. The count label refreshes on a friend-fragment
 * callback or an OrgEvent; the selection is cleared on a confirmed exit and in onDestroy, and a
 * group-created event closes the screen.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.chat.contact.manager.IMChatManager
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.databinding.ActivityGroupChatBinding
import com.sollerio.news.dialog.ChatSelUserDialog
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.OrgEvent
import com.hyphenate.easecallkit.event.IMGroupCreateSucEvent
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.net.Resource
import com.hyphenate.easeim.common.utils.ParseResourceUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.event.GroupEvent
import com.hyphenate.easeim.section.group.activity.NewGroupActivity
import com.hyphenate.easeim.section.group.viewmodels.GroupPickContactsViewModel

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the friend fragment's selection listener so each tick or untick in that tab updates
 * the count label and the confirm button.
 */
class GroupChatActivity : CnoBaseActivity(), MyFriendFragment.OnItemSelClickListener {
    /**
     * Set by the pager adapter in getItem; onDestroy uses this reference to detach the listener.
     */
    private var myFriendFragment: MyFriendFragment? = null
    private var organizationFragment: OrganizationFragment? = null
    var databinding: ActivityGroupChatBinding? = null
    /**
     * Holds the most recently opened selected-users dialog so the exit dialog can dismiss it
     * before clearing the selection.
     */
    private var chatSelUserDialog: ChatSelUserDialog? = null

    override fun initView() {
        // Registered here and unregistered in onDestroy; the guard stops a second register call
        // from throwing if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setNarTitle("发起群聊")
        setLeftClick { showExitDialog() }
        databinding = getViewDataBinding() as ActivityGroupChatBinding
        val strings = resources.getStringArray(R.array.chat_group_tab_array)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode shares the strip's width equally among the titles, so the number of tabs
        // follows the length of the string array.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return strings.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ScaleTransitionPagerTitleView(context)
                commonPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_999999)
                commonPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_333333)
                val str = strings[index]
                // Titles that are not Chinese text get the Georgia typeface; Chinese titles keep
                // the default.
                if (!RegularUtil.isChineseText(str)) {
                    commonPagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
                }
                commonPagerTitleView.text = str
                commonPagerTitleView.textSize = 16f
                // Tapping a title moves the pager; the ViewPagerHelper binding below does the
                // reverse, moving the indicator when the pager is swiped.
                commonPagerTitleView.setOnClickListener { databinding?.viewpager?.currentItem = index }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtil.dp2px(context,16f).toFloat()
                indicator.roundRadius = 3f
                indicator.setColors(ContextCompat.getColor(context, R.color.color_D21600))
                indicator.yOffset = ScreenUtil.dp2px(context,3f).toFloat()
                return indicator
            }
        }
        databinding?.magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(databinding?.magicIndicator,databinding?.viewpager);
        databinding?.viewpager?.adapter = TabFragmentAdapter(strings)

        // A missing extra defaults to false, which means a new group is created and the group id
        // and owner flag go unused.
        val isAddContact = intent.getBooleanExtra(KEY_ADD_CONTACT, false)
        val groupId = intent.getStringExtra(KEY_GROUP_ID)
        val isOwner = intent.getBooleanExtra(KEY_IS_OWNER, false)
        //初始化人员选择器
        IMChatManager.getInstance().isAddContact=isAddContact
        IMChatManager.getInstance().groupId=groupId
        IMChatManager.getInstance().isOwner=isOwner
        //选择完成
        databinding?.tvOK?.setOnClickListener {
            // Built from the shared selection map at tap time, so it reflects picks from both
            // tabs.
            val array = selUserListToArray()
            if (array.isEmpty()){
                ToastUtils.showToast("请选择人员")
                return@setOnClickListener
            }
            if (isAddContact){
                // When adding to a group but no group id was passed, the tap does nothing.
                groupId?.let { addContact(array, it, isOwner) }
            }else{
                NewGroupActivity.actionStart(this, array)
            }
        }
        //已选人员显示
        databinding?.tvSelUserCount?.setOnClickListener {
            // A new dialog is made on every tap, replacing the field, so only the latest one can
            // be dismissed from the exit dialog.
            chatSelUserDialog = ChatSelUserDialog(this)
            if (chatSelUserDialog?.isShowing == false) {
                chatSelUserDialog?.show()
            }
        }
    }

    /**
     * Shows a loading indicator, asks the view model to add the members, then waits on its
     * observable: success clears loading, posts GroupEvent(false), returns RESULT_OK and closes;
     * an error only clears loading and leaves the screen open.
     */
    private fun addContact(newMembers: Array<String?>, groupId: String, isOwner: Boolean) {
        showLoading("正在添加中")
        val viewModel = ViewModelProvider(this)[GroupPickContactsViewModel::class.java]
        viewModel.addGroupMembers(isOwner,groupId,newMembers)
        // ViewModelProvider returns the same view model for this activity, so the check stops a
        // second tap from adding another observer that would run onSuccess twice.
        if (!viewModel.addMembersObservable.hasObservers()) {
        viewModel.addMembersObservable.observe(this) { resource: Resource<Boolean> ->
            ParseResourceUtil.parseResource(resource, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    cancelLoading()
                    EventBus.getDefault().post(GroupEvent(false))
                    // Sets the result before finish so a caller started for a result receives
                    // RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message);
                    cancelLoading()
                }
            })
        }
        }
    }

    //选择人员 队列转ARRAY
    private fun selUserListToArray(): Array<String?> {
        // Converts the shared selection map into an array of IM accounts in the map's iteration
        // order.
        val map=IMChatManager.getInstance().data
        val iterator=map.entries.iterator()
        // The array is sized to the whole map and the index advances for every entry, so a value
        // that is not a ContactorBean leaves its slot null.
        val selUsersArray:Array<String?> = arrayOfNulls<String>(map.size)
        var index=0
        while (iterator.hasNext()){
            val entry=iterator.next()
            val value=entry.value
           if (value is ContactorBean){
               selUsersArray[index]=value.imAccount
           }
            index++
        }
        return selUsersArray
    }

    //根据是否已有人选人数 确定确定按钮是否可点
    private fun setSelUserCount() {
        // Runs each time the selection changes and keeps the confirm button and the label in step
        // with the manager's size.
        val size = IMChatManager.getInstance().size()
        // Confirm is enabled only when at least one person is picked, with the accent background;
        // with zero picks it is disabled and grey.
        databinding?.tvOK?.isEnabled = size > 0
        if (size > 0) {
            databinding?.tvOK?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D21600))
        } else {
            databinding?.tvOK?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_AAAFBD))
        }
        val hinStr = "已选择  $size" + "人"
        val ss = SpannableString(hinStr)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_D21600))
        // The span starts at 5, after the three characters and two spaces of the prefix, so for
        // size 3 the text "已选择  3人" has length 7 and only "3人" is colored.
        ss.setSpan(colorSpan, 5, hinStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        databinding?.tvSelUserCount?.text = ss
    }

    //退出dialog
    private fun showExitDialog() {
        // With nothing selected, back or the left title button closes at once with no
        // confirmation.
        if (IMChatManager.getInstance().data.isEmpty()) {
            finish()
        } else {
            val normalDialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                // The right button confirms leaving: it dismisses any open selected-users dialog,
                // empties the shared selection, then finishes; the left button only closes the
                // prompt.
                override fun onRigthClick(v: View) {
                    chatSelUserDialog?.let {
                        if (it.isShowing){
                            it.dismiss()
                        }
                    }
                    IMChatManager.getInstance().clear()
                    finish()
                }

                override fun onLeftClick(v: View) {}
            })
            normalDialog.show()
            normalDialog.setNorTitle("确认退出次操作吗？")
        }
    }

    /**
     * Page count follows the tab titles, and each page's fragment is chosen by position.
     */
    inner class TabFragmentAdapter(val tabArray: Array<String>) : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return tabArray.size
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment stored for the position,
         * and each call replaces the matching field.
         */
        override fun getItem(position: Int): Fragment {
            val curFragment: Fragment
            // Position 0 is the friends list; every other position gets an organization fragment.
            if (position == 0) {
                myFriendFragment = MyFriendFragment.newFragment()
                myFriendFragment?.setOnItemSelClickListener(this@GroupChatActivity)
                curFragment = myFriendFragment!!
            } else {
                organizationFragment = OrganizationFragment.newFragment()
                curFragment = organizationFragment!!
            }
            return curFragment
        }

    }

    //人员选择 item 改变 人员统计显示变化
    override fun onItemSelClick() {
        // Called by the friend fragment after a pick changes.
        setSelUserCount()
    }

    //人员选择变化 更新人员统计显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgEvent(event: OrgEvent) {
        // Selection changes arriving as an OrgEvent update the same label; ThreadMode.MAIN lets
        // the UI be touched directly.
        setSelUserCount()
    }

    //群组创建成功 关闭当前页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseActivityEvent(event: IMGroupCreateSucEvent) {
        // Closes this picker once a group has been created.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so the fragment no longer calls back into this destroyed activity.
        myFriendFragment?.setOnItemSelClickListener(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Empties the shared selection on every exit path, so the next launch starts with nothing
        // picked.
        IMChatManager.getInstance().clear()
    }

    //返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            // Returning true consumes Back, so the activity only closes through showExitDialog.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chat
    }

    companion object{
        const val KEY_GROUP_ID="groupId"
        const val KEY_ADD_CONTACT="isAddContact"
        const val KEY_IS_OWNER = "isOwner"

        /**
         * Pass a null groupId with isAddContact false to create a new group; pass a real id with
         * isAddContact true to add members, with isOwner forwarded to the add-members call.
         */
        fun startActivity(context: Context,groupId:String?,isAddContact:Boolean,isOwner:Boolean){
            val intent= Intent(context,GroupChatActivity::class.java)
            intent.putExtra(KEY_GROUP_ID,groupId)
            intent.putExtra(KEY_ADD_CONTACT,isAddContact)
            intent.putExtra(KEY_IS_OWNER,isOwner)
            context.startActivity(intent)
        }
    }
}
