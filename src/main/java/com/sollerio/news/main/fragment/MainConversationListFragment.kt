/*
 * Extends the shared conversation list screen with app-specific routing and top-bar entries. A tap
 * on a conversation first resets pending notifications. It then sends system conversations, five
 * fixed notice ids, group chats and one-to-one chats each to their own screen, and one-to-one
 * chats wait for a cached nickname lookup. The friend and organisation-unit entries pass a network
 * check, a login check and a chat permission from an activity-scoped view model before a list
 * opens. EventBus registration starts in initView and ends in onDestroyView, and ConversationEvent
 * posts in between toggle the top entries and refresh the list.
 */
package com.sollerio.news.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.aliyun.player.alivcplayerexpand.util.FastClickUtil
import com.sollerio.basemodule.utils.NetworkUtil
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.chat.contact.activity.ContactListActivity
import com.sollerio.news.chat.contact.activity.FriendListActivity
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.ConversationEvent
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.main.activity.SearchOfficeUserActivity
import com.sollerio.news.notice.activity.EventNoticeActivity
import com.sollerio.news.notice.activity.ImportantNoticeActivity
import com.sollerio.news.notice.activity.InfoReportActivity
import com.sollerio.news.notice.activity.LiveNotifyActivity
import com.sollerio.news.notice.activity.SubscribeMsgActivity
import com.sollerio.news.utils.UserManager
import com.hyphenate.chat.EMConversation
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.notifyReset
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.section.conversation.ConversationListFragment
import com.hyphenate.easeim.section.message.SystemMsgsActivity
import com.hyphenate.easeui.cache.UserCacheHelper
import com.hyphenate.easeui.cache.UserCacheInfo
import com.hyphenate.easeui.manager.EaseSystemMsgManager
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.scio.news.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainConversationListFragment : ConversationListFragment() {

    companion object {
        /**
         * Attaches an empty Bundle as arguments, so nothing is passed in through them.
         */
        fun newInstance(): MainConversationListFragment {
            val bundle = Bundle()
            val mainConversationListFragment = MainConversationListFragment()
            mainConversationListFragment.arguments = bundle
            return mainConversationListFragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The isRegistered guard keeps a repeated initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        scribtView?.setOnClickListener {
            SubscribeMsgActivity.startActivity(requireActivity())
        }
    }

    /**
     * Shows or hides the search box, the friend entry, the organisation-unit entry and their two
     * divider lines together, so they never end up in mixed states. GONE removes them from layout
     * entirely.
     */
    fun showFriendAndUnitView(isShow: Boolean) {
        val friendView = topView.findViewById<View>(R.id.myFriendView)
        val lineView1 = topView.findViewById<View>(R.id.lineView1)

        val orgUnitView = topView.findViewById<View>(com.sollerio.news.R.id.myOrgUnitView)
        val lineView2 = topView.findViewById<View>(R.id.lineView2)
        if (isShow) {
            tvSearch.visibility = View.VISIBLE
            friendView.visibility = View.VISIBLE
            lineView1.visibility = View.VISIBLE

            orgUnitView.visibility = View.VISIBLE
            lineView2.visibility = View.VISIBLE
        } else {
            tvSearch.visibility = View.GONE
            friendView.visibility = View.GONE
            lineView1.visibility = View.GONE

            orgUnitView.visibility = View.GONE
            lineView2.visibility = View.GONE
        }
    }

    /**
     * Toggles the subscription entry and its divider. Showing it also calls hideEmptyView so the
     * empty state is not drawn beside the entry, while hiding it leaves the empty view untouched.
     */
    fun showScriptMsg(isShow: Boolean) {
        val lineView3 = topView.findViewById<View>(com.sollerio.news.R.id.lineView3)
        if (isShow) {
            scribtView.visibility = View.VISIBLE
            lineView3.visibility = View.VISIBLE
            hideEmptyView()
        } else {
            scribtView.visibility = View.GONE
            lineView3.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onItemClick(view: View?, position: Int) {
        super.onItemClick(view, position)
        // The item's info is typed Any. Only EMConversation values are routed below, and any other
        // value opens nothing beyond the notifier reset.
        val conversation: Any = conversationListLayout.getItem(position).info
        //清除消息通知
        DemoHelper.getInstance().getNotifier().reset()
        // Both resets run before routing, for every item, whatever screen it leads to.
        EaseCallKit.getInstance().notifyReset()
        if (conversation is EMConversation) {
            // System conversations are checked first, so they never reach the id comparisons.
            if (EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                SystemMsgsActivity.actionStart(mContext)
            } else {
                // Each of the five fixed ids marks all messages read before opening its notice
                // screen, so its unread count is cleared even though no chat screen opens.
                // TextUtils.equals also tolerates a null id.
                if (TextUtils.equals(conversation.conversationId(), "发布会活动通知")) {
                    conversation.markAllMessagesAsRead()
                    EventNoticeActivity.startActivity(requireActivity())
                } else if (TextUtils.equals("重要通知", conversation.conversationId())) {
                    conversation.markAllMessagesAsRead()
                    ImportantNoticeActivity.startActivity(requireActivity())
                } else if (TextUtils.equals("订阅号消息", conversation.conversationId())) {
                    conversation.markAllMessagesAsRead()
                    SubscribeMsgActivity.startActivity(requireActivity())
                } else if (TextUtils.equals("信息上报通知", conversation.conversationId())) {
                    conversation.markAllMessagesAsRead()
                    InfoReportActivity.startActivity(requireActivity())
                } else if (TextUtils.equals("直播通知", conversation.conversationId())) {
                    conversation.markAllMessagesAsRead()
                    LiveNotifyActivity.startActivity(requireActivity())
                } else {
                    // Group chats open at once with an empty string as the last argument, and no
                    // name lookup is made for them.
                    if (conversation.type == EMConversation.EMConversationType.GroupChat) {
                        CnoChatActivity.startActivity(
                            mContext,
                            conversation.conversationId(),
                            EaseCommonUtils.getChatType(conversation),""
                        )
                    } else {
                        // For non-group chats the chat opens only when the cache callback fires. A
                        // cached nickname is passed as the last argument, while a null info, a
                        // null nickname or an error all pass an empty string.
                        UserCacheHelper.getInstance()
                            .getUserInfo(conversation.conversationId(),
                                mContext,
                                object : UserCacheHelper.CallBackListener {

                                    override fun onCallBack(info: UserCacheInfo?) {
                                        CnoChatActivity.startActivity(
                                            mContext,
                                            conversation.conversationId(),
                                            EaseCommonUtils.getChatType(conversation), info?.nickName ?: ""
                                        )
                                    }

                                    // A failed lookup still opens the chat, so a cache error never
                                    // blocks navigation; only the name argument differs.
                                    override fun onErrorBack() {
                                        CnoChatActivity.startActivity(
                                            mContext,
                                            conversation.conversationId(),
                                            EaseCommonUtils.getChatType(conversation), ""
                                        )
                                    }

                                })


                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v!!.id
        // The friend view maps to item id 1 and the organisation-unit view to 2.
        // getImCheckAuthority opens the friend list for 1 and the contact list for any other
        // value.
        if (id == R.id.myFriendView) {
            // A tap reported by isFastClick is skipped, so quick repeats do not start the network,
            // login and permission chain again.
            if (!FastClickUtil.isFastClick()) {//防止快速点击
                showUnAuthOrLoginDialog(1)
            }
        } else if (id == com.sollerio.news.R.id.myOrgUnitView) {
            if (!FastClickUtil.isFastClick()) {//防止快速点击
                showUnAuthOrLoginDialog(2)
            }
        } else if (id == com.sollerio.news.R.id.tv_search) {
            // Search checks only login, not chat permission, and logged-out users are sent to the
            // login screen instead.
            if (!UserManager.isLogin()) {
                LoginActivity.startActivity(requireActivity() as AppCompatActivity)
            } else {
                //搜索组织下面的人
                SearchOfficeUserActivity.startActivity(requireActivity())
            }
        }
    }

    /**
     * Gets the IMVm stored under the key "IMVm" in the activity's ViewModelStore, so the instance
     * is shared with anything else in that activity using the key. The observer is tied to the
     * activity lifecycle, not to this fragment's view. Only a value of exactly "true" opens a
     * list; any other value, null included, shows the unauthorised dialog.
     */
    fun getImCheckAuthority(itemId: Int) {
        val imVm = ViewModelProvider(requireActivity())
            .get("IMVm", IMVm::class.java)
        imVm.isCanChat()
            .observe(requireActivity(), androidx.lifecycle.Observer {
                if (it == "true") {
                    if (itemId == 1) {
                        FriendListActivity.startActivity(requireActivity())
                    } else {
                        ContactListActivity.startActivity(requireActivity())
                    }
                } else {

                    // Both button callbacks are empty, so this dialog only shows the unauthorised
                    // tip and offers no action.
                    val dialog = NormalDialog(requireActivity(), object : NormalDialog.OnDialogClickListener {
                        override fun onLeftClick(v: View) {

                        }

                        override fun onRigthClick(v: View) {
                        }

                    })
                    dialog.show()
                    dialog.setNorTitle(resources.getString(com.sollerio.news.R.string.txt_unauth_publish_tips))
                    dialog.setRightText(resources.getString(com.sollerio.news.R.string.btn_submit))
                }

            })
    }

    /**
     * 未登录时显示登录Dialog，已登录时检查聊天权限
     */
    fun showUnAuthOrLoginDialog(itemId: Int) {
        // The network check comes first, so an offline tap shows a toast and never reaches the
        // login or permission steps.
        if (!NetworkUtil.netWorkCheck(requireContext())) {
            ToastUtils.showToast(com.sollerio.news.R.string.txt_net_error)
            return
        }
        if (UserManager.isLogin()) {

            // Logged-in users go on to the permission check with the same item id.
            getImCheckAuthority(itemId)
        } else {
            val dialog = NormalDialog(requireActivity(), object : NormalDialog.OnDialogClickListener {
                override fun onLeftClick(v: View) {

                }

                // Only the right button acts, opening the login screen; the left callback does
                // nothing.
                override fun onRigthClick(v: View) {
                    LoginActivity.startActivity(requireActivity() as AppCompatActivity)
                }

            })
            dialog.show()
            dialog.setNorTitle(resources.getString(com.sollerio.news.R.string.txt_nologin_publish_tips))
            dialog.setRightText(resources.getString(com.sollerio.news.R.string.txt_go_login))
        }

    }


    /**
     * Delivered on the main thread because it changes view visibility. It toggles the top entries
     * from the event flag and then refreshes the list through the inherited onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationEvent(event: ConversationEvent) {
        showFriendAndUnitView(event.isShowFriendUint)
        //刷新列表
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in initView, so no events reach this
        // handler after the views it changes are destroyed. The guard skips the call when it is
        // already unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
