/*
 * Hosts one chat conversation. It reads the conversation id and chat type from the Intent, sets up
 * the title bar, and places an EaseChatFragment that is given the same two values. The title falls
 * back to the group name, then the id. The right-hand button opens group details for group chats
 * and chat settings for anything else. The companion's startActivity writes the extras this screen
 * reads.
 */
package com.sollerio.news.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.constants.EaseConstant
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.widget.EaseTitleBar
import com.sollerio.news.R

/**
 * 聊天界面：单聊（chatType 1）或群聊（chatType 2），消息的收发和显示由聊天UI库的EaseChatFragment完成
 */
class CnoChatActivity : AppCompatActivity() {

    lateinit var conversationId: String
    var chatType: Int = EaseConstant.CHATTYPE_SINGLE
    lateinit var chatFragment: EaseChatFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cno_chat)
        // A missing extra becomes an empty string, so the lateinit field is always set.
        conversationId = intent.getStringExtra(EaseConstant.EXTRA_CONVERSATION_ID) ?: ""
        chatType = intent.getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE)

        val titleBar = findViewById<EaseTitleBar>(R.id.title_bar_chat)
        // getChatTitle reads chatType, so this call must come after chatType is read above.
        titleBar.setTitle(getChatTitle(intent.getStringExtra("title")))
        titleBar.setOnBackPressListener { finish() }
        // 右上角：单聊进入聊天设置，群聊进入群详情
        titleBar.setRightImageResource(R.mipmap.ic_mini_more)
        titleBar.setOnRightClickListener {
            // Any type other than CHATTYPE_GROUP, including unexpected values, opens the
            // single-chat settings screen.
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                CnoGroupDetailActivity.startActivity(this, conversationId)
            } else {
                CnoSingleChatSetActivity.startActivity(this, conversationId)
            }
        }

        // A fragment is built only on first creation. After recreation, the FragmentManager has
        // already restored the one added under the "chat" tag, so it is looked up instead; the
        // cast throws if no such fragment was restored.
        if (savedInstanceState == null) {
            chatFragment = EaseChatFragment()
            val bundle = Bundle()
            // The fragment receives the same keys and values the Intent carried.
            bundle.putString(EaseConstant.EXTRA_CONVERSATION_ID, conversationId)
            bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType)
            chatFragment.arguments = bundle
            supportFragmentManager.beginTransaction().replace(R.id.fl_chat_fragment, chatFragment, "chat").commit()
        } else {
            chatFragment = supportFragmentManager.findFragmentByTag("chat") as EaseChatFragment
        }
    }

    /**
     * 没有传标题时，群聊显示群名，单聊显示对方账号
     */
    private fun getChatTitle(title: String?): String {
        // Both a null and an empty title fall through to the lookups below.
        if (!TextUtils.isEmpty(title)) {
            return title!!
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // A null group or an empty group name falls back to the conversation id.
            val group = EMClient.getInstance().groupManager().getGroup(conversationId)
            if (group != null && !TextUtils.isEmpty(group.groupName)) {
                return group.groupName
            }
        }
        return conversationId
    }

    companion object {
        /**
         * title is a non-null String, so callers pass an empty string to get the fallback title.
         */
        fun startActivity(context: Context, conversationId: String, chatType: Int, title: String) {
            val intent = Intent(context, CnoChatActivity::class.java)
            intent.putExtra(EaseConstant.EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, chatType)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
