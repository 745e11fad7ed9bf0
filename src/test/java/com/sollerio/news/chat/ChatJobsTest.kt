/*
 * Drives chat and contact screens end to end under Robolectric against the test backend, one job
 * per test. Each test logs in, opens a screen, clicks views, and then checks the Intent that a
 * click queued on the activity's shadow or follows it to the next screen. Replies from the network
 * and the chat SDK land on the main looper, so each check that depends on them sits inside
 * TestHost.waitUntil.
 */
package com.sollerio.news.chat

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMGroupManager
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeui.constants.EaseConstant
import com.hyphenate.easeui.widget.EaseTitleBar
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.chat.ChatPages.closeAllAndSignOut
import com.sollerio.news.chat.ChatPages.find
import com.sollerio.news.chat.ChatPages.follow
import com.sollerio.news.chat.ChatPages.login
import com.sollerio.news.chat.ChatPages.open
import com.sollerio.news.chat.ChatPages.postAs
import com.sollerio.news.chat.ChatPages.tapRow
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.chat.activity.CnoGroupDetailActivity
import com.sollerio.news.chat.activity.CnoSingleChatSetActivity
import com.sollerio.news.chat.activity.SearchUserActivity
import com.sollerio.news.chat.contact.activity.AllOrganizationActivity
import com.sollerio.news.chat.contact.activity.ChatUserInfoSetActivity
import com.sollerio.news.chat.contact.activity.ContactListActivity
import com.sollerio.news.chat.contact.activity.FriendListActivity
import com.sollerio.news.chat.contact.activity.GroupChatActivity
import com.sollerio.news.chat.contact.activity.MyOrgDepartActivity
import com.sollerio.news.chat.contact.activity.OrganizationActivity
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.setting.activity.SpecialAttentionActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chat and contact jobs that ChatTest and ContactsTest leave out, from the screen that opens each. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * Runs before every test, so the backend is up before any test logs in.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    /**
     * JUnit runs this after each test, also after a failed one, so the cleanup happens whatever
     * the outcome.
     */
    @After
    fun imLogout() = closeAllAndSignOut()

    /** The messages tab lists my conversations; a single chat opens the chat screen with the partner's name. */
    @Test
    fun messagesTabOpensAConversation() {
        login("zhangwei", "13800000001")
        // Sending a text first gives the account a conversation with the partner whose last
        // message is this text, and tapRow then finds the row by it.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("明天的发布会材料已发", "lina"))
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        // Page 0 of the content pager is the messages tab that the click should select.
        assertEquals(0, main.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        tapRow(main, "明天的发布会材料已发")
        // The chat screen starts asynchronously, and peek leaves the queued Intent in place for
        // follow to use.
        TestHost.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chat = follow(main, CnoChatActivity::class.java)
        assertEquals("lina", chat.conversationId)
        assertEquals(EaseConstant.CHATTYPE_SINGLE, chat.chatType)
        assertEquals("李娜", chat.findViewById<EaseTitleBar>(R.id.title_bar_chat).title.text.toString())
    }

    /** A picture from another account shows in its bubble: the chat SDK fetched its thumbnail on arrival. */
    @Test
    fun aReceivedPictureShowsInTheChat() {
        login("zhangwei", "13800000001")
        // The picture is served by the same backend the app talks to, whose base is read from the
        // api.base.url property.
        val picture = System.getProperty("api.base.url", "http://127.0.0.1:18723/") + "files/chat/photo.png"
        // postAs sends the image as the partner account through the backend's message endpoint,
        // with the same file as both the full image and the thumbnail.
        postAs("lina", "13800000002", "im/messages", JSONObject().put("to", "zhangwei").put("chatType", "Chat").put("type", "IMAGE")
            .put("body", JSONObject().put("fileName", "photo.png").put("remoteUrl", picture).put("thumbnailUrl", picture).put("width", 320).put("height", 180)))
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        // An image conversation's row shows the chat library's localized "picture" text instead of
        // a message body, so the row is found by that string.
        tapRow(main, main.getString(com.hyphenate.easeui.R.string.picture))
        TestHost.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chat = follow(main, CnoChatActivity::class.java)
        // The last message in the partner's conversation is the picture just posted, and its
        // thumbnail must already be marked as downloaded.
        val body = EMClient.getInstance().chatManager().getConversation("lina").lastMessage.body as EMImageMessageBody
        assertEquals(EMFileMessageBody.EMDownloadStatus.SUCCESSED, body.thumbnailDownloadStatus())
        // The bubble's image view may appear only after the list binds, hence the safe call inside
        // the wait.
        TestHost.waitUntil { chat.findViewById<ImageView>(com.hyphenate.easeui.R.id.image)?.drawable != null }
    }

    /** The chat screen's title bar opens the single-chat settings; "user info" opens that user's profile, once. */
    @Test
    fun singleChatSettingsOpenThePartnersProfile() {
        login("zhangwei", "13800000001")
        // The chat screen is opened directly with the conversation id, chat type and title extras,
        // not through the conversation list.
        val chat = open(CnoChatActivity::class.java, Intent()
            .putExtra(EaseConstant.EXTRA_CONVERSATION_ID, "lina")
            .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE).putExtra("title", "李娜"))
        chat.findViewById<EaseTitleBar>(R.id.title_bar_chat).rightLayout.performClick()
        val settings = follow(chat, CnoSingleChatSetActivity::class.java)
        settings.findViewById<View>(R.id.item_user_info).performClick()
        // The profile starts after an asynchronous step, so the test waits for the Intent before
        // following it.
        TestHost.waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val profile = follow(settings, EmployerActivity::class.java)
        // A second queued start would show up here, so null proves that the click opened the
        // profile once.
        assertNull(shadowOf(settings).nextStartedActivity)
        TestHost.waitUntil { profile.findViewById<TextView>(R.id.tvName).text.toString() == "李娜" }
    }

    /** My friends, pinyin-sorted; tapping one opens their profile, where a friend gets no "add" button. */
    @Test
    fun friendListOpensAFriendsProfile() {
        login("zhangwei", "13800000001")
        val friends = open(FriendListActivity::class.java)
        tapRow(friends, "王强")
        val profile = follow(friends, EmployerActivity::class.java)
        TestHost.waitUntil { profile.findViewById<TextView>(R.id.tvName).text.toString() == "王强" }
        assertEquals(View.GONE, profile.findViewById<View>(R.id.btnAddFriend).visibility)
        assertTrue(profile.findViewById<View>(R.id.btnSendMsg).isEnabled)
    }

    /** Find a user by name and send a friend request; the other account then has it waiting. */
    @Test
    fun searchAUserAndSendAFriendRequest() {
        // A different account logs in here than the one searched for, so the request goes to
        // another user.
        login("wangqiang", "13800000003")
        val search = open(SearchUserActivity::class.java)
        val query = search.findViewById<EditText>(com.hyphenate.easeim.R.id.query)
        query.setText("李娜")
        // Sends the keyboard's search action to the field, which is how the screen starts a query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The add button exists only once a result row is shown.
        TestHost.waitUntil { search.findViewById<View>(com.hyphenate.easeim.R.id.btn_search_add) != null }
        assertEquals("李娜", search.findViewById<TextView>(com.hyphenate.easeim.R.id.tv_search_name).text.toString())
        search.findViewById<View>(com.hyphenate.easeim.R.id.btn_search_add).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == search.getString(R.string.em_add_contact_send_successful) }
    }

    /** The organisation tree opens the department that was tapped, also after a branch above it was folded. */
    @Test
    fun organisationTreeOpensTheTappedDepartment() {
        login("chenjing", "13800000005")
        val tree = open(AllOrganizationActivity::class.java)
        // The first tap is on an organisation row, which folds its branch and starts no screen, as
        // the null check shows; this moves the department tapped next to a new position.
        tapRow(tree, "新华通讯社")
        assertNull(shadowOf(tree).nextStartedActivity)
        tapRow(tree, "新闻发布处")
        val org = shadowOf(tree).nextStartedActivity
        assertEquals(OrganizationActivity::class.java.name, org.component!!.className)
        // Both ids must belong to the department that was tapped, not to whichever row held that
        // position before the fold.
        assertEquals("205", org.getStringExtra("officeId"))
        assertEquals("2051", org.getStringExtra("depId"))
        // The queued Intent itself opens the member list, so the screen gets exactly the ids that
        // the tree sent.
        val members = open(OrganizationActivity::class.java, org)
        TestHost.waitUntil { find(members, "陈静") != null }
    }

    /** The contact book lists my organisations; one opens with its sub-units and members. */
    @Test
    fun contactBookOpensAnOrganisation() {
        login("zhangwei", "13800000001")
        val book = open(ContactListActivity::class.java)
        tapRow(book, "国务院新闻办公室")
        val office = follow(book, MyOrgDepartActivity::class.java)
        // The wait needs both a sub-unit row and a member row to be on screen.
        TestHost.waitUntil { find(office, "四川省人民政府新闻办公室") != null && find(office, "张伟") != null }
    }

    /** Group details show the group; "invite" opens the picker in add-members mode for that group. */
    @Test
    fun groupDetailsOpenThePickerToAddMembers() {
        login("zhangwei", "13800000001")
        // The group is created through the chat SDK with one invited member before any screen
        // opens, so the details page has a real group id to load.
        val group = EMClient.getInstance().groupManager().createGroup("新闻发布协调组", "", arrayOf("lina"), "", EMGroupManager.EMGroupOptions())
        val chat = open(CnoChatActivity::class.java, Intent()
            .putExtra(EaseConstant.EXTRA_CONVERSATION_ID, group.groupId)
            .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP))
        chat.findViewById<EaseTitleBar>(R.id.title_bar_chat).rightLayout.performClick()
        val details = follow(chat, CnoGroupDetailActivity::class.java)
        TestHost.waitUntil { find(details, "新闻发布协调组") != null }
        details.findViewById<View>(R.id.tv_group_invite).performClick()
        val picker = shadowOf(details).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, picker.component!!.className)
        assertEquals(group.groupId, picker.getStringExtra("groupId"))
        assertTrue(picker.getBooleanExtra("isAddContact", false))
        // Null here means that the invite click started only the picker.
        assertNull(shadowOf(details).nextStartedActivity)
    }

    /** Follow a user from their settings page (the stand-in keeps it), and its special-attention entry. */
    @Test
    fun followAUserAndOpenSpecialAttention() {
        login("zhangwei", "13800000001")
        // Each open below wraps these extras in a new Intent, so both screens start from the same
        // extras.
        val intent = Intent().putExtra("userId", "10002").putExtra("imUserId", "lina")
        val settings = open(ChatUserInfoSetActivity::class.java, Intent(intent))
        val switch = settings.findViewById<Switch>(R.id.switchView)
        val shown = System.currentTimeMillis()
        // Runs the looper for half a second before the tap, so the work the screen starts on
        // opening is processed first.
        TestHost.waitUntil { System.currentTimeMillis() - shown > 500 }
        switch.performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "关注成功" }
        // A second screen with the same extras must load the switch as checked, which shows that
        // the follow was kept and not only toggled on screen.
        val again = open(ChatUserInfoSetActivity::class.java, Intent(intent))
        TestHost.waitUntil { again.findViewById<Switch>(R.id.switchView).isChecked }
        again.findViewById<View>(R.id.tvSet).performClick()
        assertEquals(SpecialAttentionActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    /** On the messages tab the "+" icon's pop-up opens the user search to add a friend. */
    @Test
    fun plusMenuOpensTheUserSearch() {
        login("zhangwei", "13800000001")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        val plus = main.findViewById<View>(R.id.ivAddcontact)
        // The plus icon becomes visible only after the messages tab is shown, so the test waits
        // for it.
        TestHost.waitUntil { plus.visibility == View.VISIBLE }
        plus.performClick()
        TestHost.waitUntil { main.window.decorView.findViewById<View>(R.id.action_friend) != null }
        main.window.decorView.findViewById<View>(R.id.action_friend).performClick()
        // The click must have queued the user search screen.
        assertEquals(SearchUserActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
