package com.sollerio.news.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeim.section.message.SystemMsgsActivity
import com.hyphenate.easeui.manager.EaseSystemMsgManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.fragment.MainConversationListFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** D20: system and invitation notices, from the messages tab's system conversation (issue 13). */
@RunWith(RobolectricTestRunner::class)
class SystemNoticeJobsTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() {
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        if (EMClient.getInstance().isLoggedInBefore) {
            IModel().goIMLogout()
            TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        }
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T {
        val controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup()
        opened.add(controller)
        return controller.get()
    }

    /** Another account ([user], signed in on its own device) posts [body] to the chat server's [path]. */
    private fun postAs(user: String, phone: String, path: String, body: JSONObject) {
        val http = OkHttpClient()
        val base = System.getProperty("api.base.url", "http://127.0.0.1:18805/")
        fun post(path: String, body: JSONObject, token: String?): JSONObject {
            val request = Request.Builder().url(base + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            if (token != null) request.header("im-token", token)
            http.newCall(request.build()).execute().use { return JSONObject(it.body()!!.string()) }
        }
        val token = post("im/login", JSONObject().put("username", user).put("password", phone), null)
            .getJSONObject("data").getString("token")
        assertEquals(200, post(path, body, token).getInt("code"))
    }

    /** D20: a friend request the other account declines shows as a notice in the system conversation. */
    @Test
    fun aDeclinedFriendRequestShowsInSystemMessages() {
        TestHost.login("13800000001")
        TestHost.imLogin("zhangwei", "13800000001")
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
