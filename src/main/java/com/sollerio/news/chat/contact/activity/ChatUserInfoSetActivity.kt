/*
 * Settings screen for a chat contact, opened with a user id and an IM user id in the intent
 * extras. initView binds the buttons and then asks for the current follow state to set the switch.
 * Toggling the switch follows or unfollows the user through UserVm. Removing a friend is a chain
 * of steps: a confirm dialog, then IMVm deletes the friend on the IM side, and only after
 * "success" is the contact deleted through ContactsViewModel and an ImFriendEvent posted on
 * EventBus.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityChatUserInfoSetBinding
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.ImFriendEvent
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.setting.activity.SpecialAttentionActivity
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.utils.ParseResourceUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.section.contact.viewmodels.ContactsViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 聊天用户详情设置页
 */
class ChatUserInfoSetActivity : CnoBaseActivity() {

    /**
     * startActivity puts these extra keys, and the other methods read them back from the intent.
     */
    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_IM_USER_ID = "imUserId"
        fun startActivity(
            context: Context,
            userId: String,
            imUserId: String
        ) {
            val intent = Intent(context, ChatUserInfoSetActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_IM_USER_ID, imUserId)
            context.startActivity(intent)
        }
    }

    /**
     * Taken from the base class's getViewDataBinding in initView, and accessed with safe calls
     * throughout.
     */
    private var dataBinding: ActivityChatUserInfoSetBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_user_info_set
    }

    override fun initView() {
        setNarTitle("资料设置")
        dataBinding = getViewDataBinding() as ActivityChatUserInfoSetBinding
        dataBinding?.tvRecommendToFriend?.setOnClickListener {  //分享好友
            SelectSenderActivity.startActivity(this)
        }
        dataBinding?.switchView?.setOnClickListener {   //关注
            // The switch's checked state after the click sets the direction: checked sends a
            // follow request, unchecked sends an unfollow request. The !! throws if the binding or
            // the switch is null.
            if (dataBinding?.switchView?.isChecked!!) {
                addUserConcerned()
            } else {
                removeConcerned()
            }
        }
        dataBinding?.tvSet?.setOnClickListener { //特别关注
            SpecialAttentionActivity.startActivity(this)
        }
        dataBinding?.btnUnfriend?.setOnClickListener {  //解除好友
            val imUserId = intent.getStringExtra(KEY_IM_USER_ID)
            showDeleteDialog(imUserId)
        }
        // Setting isChecked from code does not fire the click listener, so loading the initial
        // state sends no follow request.
        isConcerned()
    }

    private fun isConcerned() {
        val userId = intent.getStringExtra(KEY_USER_ID)
        val userVM = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        // A String result is an error message for a toast. Any other value is cast to Boolean and
        // sets the switch.
        userVM.getConcerned(userId).observe(this) {
            when (it) {
                is String -> {
                    ToastUtils.showToast(it)
                }
                else -> {
                    val isConcerned = it as Boolean
                    dataBinding?.switchView?.isChecked = isConcerned
                }
            }
        }
    }

    /**
     * Sends a list with the single user id from the intent.
     */
    private fun addUserConcerned() {
        val userId = intent.getStringExtra(KEY_USER_ID)
        val userIds: ArrayList<String> = arrayListOf()
        userIds.add(userId)
        val userVM = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        // The literal string "true" means success, null is ignored, and any other value is cast to
        // String and shown as a message.
        userVM.addUserConcerned(userIds).observe(this) {
            when (it) {
                "true" -> {
                    ToastUtils.showToast("关注成功")
                }
                null -> {}
                else -> {
                    ToastUtils.showToast(it as String)
                }
            }
        }
    }

    /**
     * Works like addUserConcerned but calls removeConcerned, with the same result handling.
     */
    private fun removeConcerned() {
        val userId = intent.getStringExtra(KEY_USER_ID)
        val userIds: ArrayList<String> = arrayListOf()
        userIds.add(userId)
        val userVM = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        userVM.removeConcerned(userIds).observe(this) {
            when (it) {
                "true" -> {
                    ToastUtils.showToast("取消关注成功")
                }
                null -> {}
                else -> {
                    ToastUtils.showToast(it as String)
                }
            }
        }
    }

    private fun showDeleteDialog(imUserId: String) {
        // Only the right button does anything here, and it starts the deletion. The left handler
        // is empty.
        val dialog = NormalDialog(this,  object : NormalDialog.OnDialogClickListener {
            override fun onLeftClick(v: View) {
            }

            override fun onRigthClick(v: View) {
                delFriend(imUserId)
            }
        })
        dialog.show()
        dialog.setNorTitle("是否要删除好友")
        dialog.setRightText("确定")
    }

    /**
     * The loading indicator is dismissed on the first emission, whatever the result.
     */
    private fun delFriend(imUserId: String) {
        showLoading("正在删除好友中")
        val imViewModel = ViewModelProvider(this).get("IMVm", IMVm::class.java)
        imViewModel.delImFriend(imUserId).observe(this) {
            cancelLoading()
            when (it) {
                "success" -> {
                    // The local contact is removed only after the IM side reports "success", so a
                    // failed server delete leaves the local data as it is.
                    delDbFriend(imUserId)
                }
                null -> {}
                else -> {
                    ToastUtils.showToast(it as String)
                }
            }
        }
    }

    private fun delDbFriend(imUserid: String) {
        val model = ViewModelProvider(this).get(ContactsViewModel::class.java)
        // The delete is started first, and its result arrives through deleteObservable, which is
        // observed right after.
        model.deleteContact(imUserid)
        model.deleteObservable().observe(this) {
            ParseResourceUtil.parseResource(it, object : OnResourceParseCallback<Boolean>(){
                override fun onSuccess(data: Boolean?) {
                    // The !! throws if the parsed data is null. On true, the ImFriendEvent(true)
                    // goes to EventBus subscribers.
                    if (data!!) {
                        ToastUtils.showToast("删除成功")
                        EventBus.getDefault().post(ImFriendEvent(true))
                    } else {
                        ToastUtils.showToast("删除失败")
                    }
                }

            })
        }
    }
}
