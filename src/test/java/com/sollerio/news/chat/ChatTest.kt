/*
 * Checks that a text typed on one account's chat screen reaches the other account, with both
 * accounts signed in one after the other in the same test. The zhangwei account opens a single
 * chat with lina, types and sends the text, and waits for it to show in its own message list. It
 * then signs out of chat and waits for that to finish, so that the login as lina starts clean. As
 * lina, the test waits until the chat client holds messages in the zhangwei conversation, then
 * opens that chat and checks the same text is shown.
 */
package com.sollerio.news.chat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeui.constants.EaseConstant
import com.sollerio.news.TestHost
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.login.vm.IModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * setup() takes the activity through create, start and resume, so the extras must already be
     * on the intent.
     */
    private fun openChat(id: String, title: String) = Robolectric.buildActivity(CnoChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CnoChatActivity::class.java)
            .putExtra(EaseConstant.EXTRA_CONVERSATION_ID, id)
            .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE)
            .putExtra("title", title)).setup().get()

    /**
     * Matches whole text only and ignores visibility, walking the tree depth first.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aTextSentFromTheChatScreenReachesTheOtherAccount() {
        TestHost.startBackend()
        // The time suffix makes the text unique, so a message left on the backend by an earlier
        // run cannot satisfy the waits below.
        val text = "你好，李娜 " + System.currentTimeMillis()
        TestHost.imLogin("zhangwei", "13800000001")
        val chat = openChat("lina", "李娜")
        chat.findViewById<EditText>(com.hyphenate.easeui.R.id.et_sendmessage).setText(text)
        chat.findViewById<View>(com.hyphenate.easeui.R.id.btn_send).performClick()
        TestHost.waitUntil { shows(chat.window.decorView, text) }
        chat.finish()
        IModel().goIMLogout()
        // Waiting here makes sure the logout has finished before the next imLogin.
        TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }

        TestHost.imLogin("lina", "13800000002")
        // Waits for the message to be stored in the local conversation before opening the chat
        // screen.
        TestHost.waitUntil {
            EMClient.getInstance().chatManager().getConversation("zhangwei")?.allMessages?.isNotEmpty() == true
        }
        val received = openChat("zhangwei", "张伟")
        TestHost.waitUntil { shows(received.window.decorView, text) }
        assertTrue(shows(received.window.decorView, text))
    }
}
