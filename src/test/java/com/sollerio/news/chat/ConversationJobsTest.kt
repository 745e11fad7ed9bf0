package com.sollerio.news.chat

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.chat.ChatPages.closeAllAndSignOut
import com.sollerio.news.chat.ChatPages.login
import com.sollerio.news.chat.ChatPages.open
import com.sollerio.news.chat.ChatPages.postAs
import com.sollerio.news.chat.contact.activity.FriendListActivity
import com.sollerio.news.login.activity.PwdLoginActivity
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.fragment.MainConversationListFragment
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.setting.activity.SettingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The messages tab's conversation jobs, the unread badge, calls from a profile, chat sign-in and sign-out. */
@RunWith(RobolectricTestRunner::class)
class ConversationJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() = closeAllAndSignOut()

    /** Another account ([user], signed in on its own device) sends [text] to [to] through the chat server. */
    private fun sendAs(user: String, phone: String, to: String, text: String) =
        postAs(user, phone, "im/messages", JSONObject().put("to", to).put("chatType", "Chat").put("type", "TXT")
            .put("body", JSONObject().put("message", text)))

    /** Sends [text] to [to] from the signed-in account, as the chat screen does, and waits until the server has it. */
    private fun send(to: String, text: String) {
        val message = EMMessage.createTxtSendMessage(text, to)
        EMClient.getInstance().chatManager().sendMessage(message)
        TestHost.waitUntil { message.status() == EMMessage.Status.SUCCESS }
    }

    /** The messages tab of [main], selected, once the chat check has answered (and reloaded the list). */
    private fun messagesTab(main: MainActivity): MainConversationListFragment {
        main.findViewById<View>(R.id.ll_contact).performClick()
        TestHost.waitUntil { main.findViewById<View>(R.id.ivAddcontact).visibility == View.VISIBLE }
        return main.supportFragmentManager.fragments.filterIsInstance<MainConversationListFragment>().first()
    }

    /** The conversation ids of the list, from the top. */
    private fun ids(tab: MainConversationListFragment) =
        tab.conversationListLayout.listAdapter.data.map { (it.info as EMConversation).conversationId() }

    /** The visible row of the list under [view] that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> if (view.text.toString() == text) view else null
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { row(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }?.let { var v: View = it; while (v.parent !is RecyclerView) v = v.parent as View; v }

    /** Long-presses the conversation row showing [text] and taps [item] in its pop-up menu. */
    private fun menu(tab: MainConversationListFragment, text: String, item: Int) {
        val list = tab.requireView()
        TestHost.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row(list, text) != null
        }
        row(list, text)!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val title = tab.getString(item)
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as android.view.MenuItem).title == title }
        items.performItemClick(null, position, items.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A message from another account raises the unread badge on the messages tab by one. */
    @Test
    fun aReceivedMessageRaisesTheUnreadBadge() {
        login("zhangwei", "13800000001")
        val main = open(MainActivity::class.java)
        val badge = main.findViewById<TextView>(R.id.rtv_unread_count)
        TestHost.waitUntil { main.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.rv_conversation_list)?.adapter != null }
        val before = EMClient.getInstance().chatManager().allConversations.values.sumOf { it.unreadMsgCount }
        sendAs("lina", "13800000002", "zhangwei", "下午三点开会")
        TestHost.waitUntil { badge.visibility == View.VISIBLE && badge.text.toString() == "${before + 1}" }
    }

    /** What came while signed out of chat counts on the badge once the main screen has signed in again. */
    @Test
    fun messagesFromWhileSignedOutShowOnTheBadge() {
        sendAs("wangqiang", "13800000003", "zhangwei", "下午四点开会")
        TestHost.login("13800000001")
        val main = open(MainActivity::class.java)
        val badge = main.findViewById<TextView>(R.id.rtv_unread_count)
        TestHost.waitUntil { EMClient.getInstance().chatManager().getConversation("wangqiang")?.unreadMsgCount == 1 }
        val unread = EMClient.getInstance().chatManager().allConversations.values.sumOf { it.unreadMsgCount }
        TestHost.waitUntil { badge.visibility == View.VISIBLE && badge.text.toString() == "$unread" }
    }

    /** A long press pins a conversation above newer ones; a second one unpins it. */
    @Test
    fun pinThenUnpinAConversation() {
        login("chenjing", "13800000005")
        send("lina", "请核对发布稿")
        send("zhangwei", "明早九点集合")
        val tab = messagesTab(open(MainActivity::class.java))
        TestHost.waitUntil { ids(tab).take(2) == listOf("zhangwei", "lina") }
        menu(tab, "请核对发布稿", com.hyphenate.easeui.R.string.ease_conversation_menu_make_top)
        TestHost.waitUntil { ids(tab).take(2) == listOf("lina", "zhangwei") }
        menu(tab, "请核对发布稿", com.hyphenate.easeui.R.string.ease_conversation_menu_cancel_top)
        TestHost.waitUntil { ids(tab).take(2) == listOf("zhangwei", "lina") }
    }

    /** Deleting a conversation asks first, then takes it off the list and out of the chat SDK. */
    @Test
    fun deleteAConversationAfterConfirming() {
        login("chenjing", "13800000005")
        send("wangqiang", "这条会话稍后删除")
        val tab = messagesTab(open(MainActivity::class.java))
        TestHost.waitUntil { "wangqiang" in ids(tab) }
        menu(tab, "这条会话稍后删除", com.hyphenate.easeui.R.string.ease_conversation_menu_delete)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(tab.getString(R.string.delete_conversation), dialog.findViewById<TextView>(com.hyphenate.easeim.R.id.tv_dialog_title).text.toString())
        dialog.findViewById<View>(com.hyphenate.easeim.R.id.btn_dialog_confirm).performClick()
        TestHost.waitUntil { "wangqiang" !in ids(tab) }
        assertNull(EMClient.getInstance().chatManager().getConversation("wangqiang"))
    }

    /** A message from another account shows at once in its conversation's row, with its unread count. */
    @Test
    fun aNewMessageRefreshesItsRow() {
        login("lina", "13800000002")
        send("liuyang", "刘洋，请回电话")
        val tab = messagesTab(open(MainActivity::class.java))
        TestHost.waitUntil { "liuyang" in ids(tab) }
        sendAs("liuyang", "13800000004", "lina", "刘洋发来的新消息")
        val list = tab.requireView()
        TestHost.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row(list, "刘洋发来的新消息")?.let { TestHost.texts(it).contains("1") } == true
        }
    }

    /** A message from someone with no conversation yet adds its row at once. */
    @Test
    fun aMessageFromSomeoneNewAddsItsRow() {
        login("wangqiang", "13800000003")
        val tab = messagesTab(open(MainActivity::class.java))
        TestHost.waitUntil { ids(tab).isNotEmpty() }
        assertFalse("zhaolei" in ids(tab))
        sendAs("zhaolei", "13800000006", "wangqiang", "王强你好，我是赵磊")
        TestHost.waitUntil { ids(tab).first() == "zhaolei" }
    }

    /** Pulling the list down (the kit hands the pull to the fragment) shows what this account sent meanwhile. */
    @Test
    fun pullingTheListRefreshesIt() {
        login("wangqiang", "13800000003")
        val tab = messagesTab(open(MainActivity::class.java))
        TestHost.waitUntil { ids(tab).isNotEmpty() }
        send("liuyang", "王强刚发出的消息")
        assertFalse("liuyang" in ids(tab))
        val srl = tab.requireView().findViewById<SwipeRefreshLayout>(com.hyphenate.easeui.R.id.srl_refresh)
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl)
        assertEquals(tab, pull)
        (pull as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestHost.waitUntil { ids(tab).first() == "liuyang" }
    }

    /** A voice call from a friend's profile opens the call screen for them; hanging up ends the call. */
    @Test
    fun voiceCallFromAFriendsProfile() {
        login("zhangwei", "13800000001")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val friends = open(FriendListActivity::class.java)
        TestHost.waitUntil { TestHost.texts(friends).contains("李娜") }
        row(friends.window.decorView, "李娜")!!.performClick()
        val profile = open(EmployerActivity::class.java, shadowOf(friends).nextStartedActivity)
        TestHost.waitUntil { profile.findViewById<TextView>(R.id.tvName).text.toString() == "李娜" && profile.findViewById<View>(R.id.btnVoiceCall).isEnabled }
        profile.findViewById<View>(R.id.btnVoiceCall).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(EaseVideoCallActivity::class.java.name, started.component!!.className)
        val call = open(EaseVideoCallActivity::class.java, started)
        assertTrue(TestHost.texts(call).contains("李娜"))
        call.findViewById<View>(com.hyphenate.easecallkit.R.id.btn_hangup_call).performClick()
        assertTrue(call.isFinishing)
    }

    /** Without a chat connection a call is refused with a notice. */
    @Test
    fun aCallNeedsTheChatConnection() {
        TestHost.login("13800000001")
        val bean = com.sollerio.news.login.model.UserOfficeBean().apply { userId = "10002"; imAccount = "lina" }
        val profile = open(EmployerActivity::class.java, Intent().putExtra(EmployerActivity.KEY_USEROFFICE, bean).putExtra(EmployerActivity.KEY_TITLE, "用户信息"))
        TestHost.waitUntil { profile.findViewById<View>(R.id.btnVideoCall).isEnabled }
        profile.findViewById<View>(R.id.btnVideoCall).performClick()
        assertEquals(profile.getString(R.string.not_connect_to_server), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A password log-in signs in to chat with the account's IM name. */
    @Test
    fun passwordLogInSignsInToChat() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val act = open(PwdLoginActivity::class.java)
        act.findViewById<EditText>(R.id.editPhone).setText("13800000005")
        act.findViewById<EditText>(R.id.editPwd).setText("123456")
        act.findViewById<CheckBox>(R.id.privacyChecked).isChecked = true
        act.findViewById<View>(R.id.loginButton).performClick()
        TestHost.waitUntil { EMClient.getInstance().currentUser == "chenjing" && EMClient.getInstance().isConnected }
    }

    /** Logging out from the settings also signs out of chat. */
    @Test
    fun logOutSignsOutOfChat() {
        login("zhangwei", "13800000001")
        val settings = open(SettingActivity::class.java)
        settings.findViewById<View>(R.id.logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
    }

    /** A log-in the server dropped (301 on the profile the main screen reads) signs out of chat too. */
    @Test
    fun aDroppedLogInSignsOutOfChat() {
        login("zhangwei", "13800000001")
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        (store.javaClass.getDeclaredField("tokens").apply { isAccessible = true }.get(store) as MutableMap<*, *>).clear()
        val main = open(MainActivity::class.java)
        TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        assertEquals(View.GONE, main.findViewById<View>(R.id.rtv_unread_count).visibility)
    }
}
