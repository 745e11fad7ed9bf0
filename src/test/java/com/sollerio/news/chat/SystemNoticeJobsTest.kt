package com.sollerio.news.chat

import android.view.View
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D20: system and invitation notices, from the messages tab's system conversation (issue 13). */
@RunWith(RobolectricTestRunner::class)
class SystemNoticeJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() = closeAllAndSignOut()

    /** D20: a friend request the other account declines shows as a notice in the system conversation. */
    @Test
    fun aDeclinedFriendRequestShowsInSystemMessages() {
        login("zhangwei", "13800000001")
        EMClient.getInstance().contactManager().addContact("zhaolei", "我是张伟")
        postAs("zhaolei", "13800000006", "im/contacts/decline", JSONObject().put("username", "zhangwei"))
        TestHost.waitUntil { EaseSystemMsgManager.getInstance().allMessages.isNotEmpty() }

        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        TestHost.waitUntil { main.findViewById<View>(R.id.ivAddcontact).visibility == View.VISIBLE }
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
        val notices = open(SystemMsgsActivity::class.java, started)
        TestHost.waitUntil { TestHost.texts(notices).containsAll(listOf("赵磊", "拒绝了您的好友申请")) }
    }
}
