package com.sollerio.news.chat

import android.view.View
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMGroupManager
import com.hyphenate.easeim.section.message.SystemMsgsActivity
import com.hyphenate.easeui.manager.EaseSystemMsgManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.chat.ChatPages.closeAllAndSignOut
import com.sollerio.news.chat.ChatPages.login
import com.sollerio.news.chat.ChatPages.open
import com.sollerio.news.chat.ChatPages.postAs
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.fragment.MainConversationListFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** System and invitation notices, from the messages tab's system conversation. */
@RunWith(RobolectricTestRunner::class)
class SystemNoticeJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() = closeAllAndSignOut()

    /** The main screen on its messages tab. */
    private fun messagesTab(): MainActivity {
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        TestHost.waitUntil { main.findViewById<View>(R.id.ivAddcontact).visibility == View.VISIBLE }
        return main
    }

    /** The system messages, opened as a user does: the system conversation's row on the messages tab (shown without a pull). */
    private fun systemMessages(main: MainActivity = messagesTab()): SystemMsgsActivity {
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainConversationListFragment>().first()
        var position = -1
        TestHost.waitUntil {
            position = tab.conversationListLayout.listAdapter.data.indexOfFirst {
                EaseSystemMsgManager.getInstance().isSystemConversation(it.info as EMConversation)
            }
            position >= 0
        }
        tab.onItemClick(null, position)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(SystemMsgsActivity::class.java.name, started.component!!.className)
        return open(SystemMsgsActivity::class.java, started)
    }

    /** A friend request the other account declines shows as a notice in the system conversation. */
    @Test
    fun aDeclinedFriendRequestShowsInSystemMessages() {
        login("zhangwei", "13800000001")
        EMClient.getInstance().contactManager().addContact("zhaolei", "我是张伟")
        postAs("zhaolei", "13800000006", "im/contacts/decline", JSONObject().put("username", "zhangwei"))
        TestHost.waitUntil { EaseSystemMsgManager.getInstance().allMessages.isNotEmpty() }

        val notices = systemMessages()
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("赵磊", "拒绝了您的好友申请")) }
    }

    /** An accepted request names who accepted, once, however often the user signed in to chat before. */
    @Test
    fun anAcceptedFriendRequestShowsOnceWithWhoAccepted() {
        login("lina", "13800000002")
        closeAllAndSignOut()
        TestHost.imLogin("lina", "13800000002")
        EMClient.getInstance().contactManager().addContact("zhaolei", "我是李娜")
        postAs("zhaolei", "13800000006", "im/contacts/accept", JSONObject().put("username", "lina"))
        TestHost.waitUntil { EaseSystemMsgManager.getInstance().allMessages.any { it.getStringAttribute("status", "") == "BEAGREED" } }

        val notices = systemMessages()
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("赵磊", "同意了您的好友申请")) }
        assertEquals(1, EaseSystemMsgManager.getInstance().allMessages.count { it.getStringAttribute("status", "") == "BEAGREED" })
        assertEquals(1, TestHost.texts(notices).count { it == "同意了您的好友申请" })
    }

    /**
     * A friend request that reaches the user on the messages tab shows there at once and is agreed in the
     * system messages; the two are then friends, and the answered request is still listed at the next sign-in.
     */
    @Test
    fun aFriendRequestIsAgreedInSystemMessages() {
        login("wangqiang", "13800000003")
        val main = messagesTab()
        postAs("zhaolei", "13800000006", "im/contacts/add", JSONObject().put("username", "wangqiang").put("reason", "我是赵磊"))

        val notices = systemMessages(main)
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("赵磊", "请求加您为好友")) }
        notices.findViewById<View>(com.hyphenate.easeim.R.id.agree).performClick()
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("赵磊", "已同意")) }
        assertTrue("zhaolei" in EMClient.getInstance().contactManager().allContactsFromServer)

        closeAllAndSignOut()
        TestHost.imLogin("wangqiang", "13800000003")
        val again = systemMessages()
        TestHost.waitUntil { TestHost.texts(again).containsAll(listOf("赵磊", "已同意")) }
    }

    /** A group invitation is refused in the system messages, which then name who invited; one the user's invitee refuses names the group. */
    @Test
    fun aGroupInvitationIsRefusedInSystemMessages() {
        login("chenjing", "13800000005")
        val group = postAs("lina", "13800000002", "im/groups", JSONObject().put("groupName", "发布会筹备组").put("members", JSONArray()))
            .getJSONObject("data").getString("groupId")
        postAs("lina", "13800000002", "im/groups/$group/invite", JSONObject().put("members", JSONArray().put("chenjing")))
        TestHost.waitUntil { EaseSystemMsgManager.getInstance().allMessages.isNotEmpty() }

        val notices = systemMessages()
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("李娜", "邀请您加入群：发布会筹备组")) }
        notices.findViewById<View>(com.hyphenate.easeim.R.id.refuse).performClick()
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("李娜", "已拒绝Ta的加群邀请")) }
        assertFalse(EMClient.getInstance().groupManager().joinedGroupsFromServer.any { it.groupId == group })

        val own = EMClient.getInstance().groupManager().createGroup("采访协调组", "", arrayOf(), "", EMGroupManager.EMGroupOptions())
        EMClient.getInstance().groupManager().inviteUser(own.groupId, arrayOf("lina"), "")
        postAs("lina", "13800000002", "im/groups/${own.groupId}/decline", JSONObject().put("inviter", "chenjing"))
        TestHost.waitUntil { EaseSystemMsgManager.getInstance().allMessages.any { it.getStringAttribute("status", "") == "GROUPINVITATION_DECLINED" } }
        val answers = systemMessages()
        TestHost.waitUntil { TestHost.texts(answers).containsAll(listOf("李娜", "拒绝了您的群邀请：采访协调组")) }
    }
}
