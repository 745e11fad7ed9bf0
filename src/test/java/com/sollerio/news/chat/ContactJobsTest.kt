package com.sollerio.news.chat

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroupManager
import com.hyphenate.chat.EMMessage
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.chat.ChatPages.closeAllAndSignOut
import com.sollerio.news.chat.ChatPages.find
import com.sollerio.news.chat.ChatPages.follow
import com.sollerio.news.chat.ChatPages.open
import com.sollerio.news.chat.ChatPages.tap
import com.sollerio.news.chat.ChatPages.tapRow
import com.sollerio.news.api.CnoService
import com.sollerio.news.chat.contact.activity.AddOrganizationActivity
import com.sollerio.news.chat.contact.activity.ChatUserInfoSetActivity
import com.sollerio.news.chat.contact.activity.ContactListActivity
import com.sollerio.news.chat.contact.activity.FriendListActivity
import com.sollerio.news.chat.contact.activity.GroupChatActivity
import com.sollerio.news.chat.contact.activity.MyOrgDepartActivity
import com.sollerio.news.chat.contact.activity.PublishAllOrgDepartActivity
import com.sollerio.news.chat.contact.activity.PublishAllOrganizationActivity
import com.sollerio.news.chat.contact.activity.SearchChatActivity
import com.sollerio.news.chat.contact.activity.SelectSenderActivity
import com.sollerio.news.chat.contact.activity.SubOrgActivity
import com.sollerio.news.chat.contact.adapter.OrganizationAdapter
import com.hyphenate.easeim.section.group.activity.NewGroupActivity
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.EmployerActivity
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

/** The contact and organisation jobs that ContactsTest and ChatJobsTest leave out, from the screen that opens each. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() = closeAllAndSignOut()

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        TestHost.waitUntil { find(list, text) != null }
        tap(find(list, text)!!)
    }

    /** Taps [view] as a finger does: down and up at its centre, through its window. */
    private fun touch(view: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list row under [root] that shows [text], once it shows. */
    private fun rowShowing(root: View, text: String): View {
        val top = root.rootView
        TestHost.waitUntil {
            top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            top.layout(0, 0, 1080, 4000)
            find(root, text) != null
        }
        var row: View = find(root, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun count(activity: Activity) = activity.findViewById<TextView>(R.id.tvSelUserCount).text.toString()

    /** Opens the organisation tab of the group picker, then 国务院新闻办公室 and its 四川 office; returns both levels. */
    private fun openTheTreeTwoLevelsDown(picker: GroupChatActivity): Pair<SubOrgActivity, SubOrgActivity> {
        find(picker, "组织架构")!!.performClick()
        tapRow(picker.findViewById<RecyclerView>(R.id.rcyOrg), "国务院新闻办公室")
        val level1 = follow(picker, SubOrgActivity::class.java)
        tapRow(level1, "四川省人民政府新闻办公室")
        val level2 = follow(level1, SubOrgActivity::class.java)
        return level1 to level2
    }

    /** The "+" pop-up's new-group entry; people ticked among friends and in the organisation tree go to the new group. */
    @Test
    fun newGroupTakesPeopleFromFriendsAndTheTree() {
        TestHost.login("13800000001")
        TestHost.imLogin("zhangwei", "13800000001")
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_contact).performClick()
        val plus = main.findViewById<View>(R.id.ivAddcontact)
        TestHost.waitUntil { plus.visibility == View.VISIBLE }
        plus.performClick()
        TestHost.waitUntil { main.window.decorView.findViewById<View>(R.id.action_group) != null }
        main.window.decorView.findViewById<View>(R.id.action_group).performClick()
        val picker = follow(main, GroupChatActivity::class.java)
        picker.findViewById<View>(R.id.tvOK).performClick()
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast())

        rowShowing(picker.findViewById(R.id.rcyContactor), "李娜").findViewById<View>(R.id.ivSelected).performClick()
        assertEquals("已选择  1人", count(picker))
        val (_, level2) = openTheTreeTwoLevelsDown(picker)
        val chenjing = rowShowing(level2.findViewById(R.id.rcyDepart), "陈静")
        assertEquals("已选择  1人", count(level2))
        chenjing.findViewById<View>(R.id.headView).performClick()
        assertEquals("已选择  2人", count(level2))
        assertEquals("已选择  2人", count(picker))
        level2.findViewById<View>(R.id.tvOK).performClick()
        val newGroup = shadowOf(level2).nextStartedActivity
        assertEquals(NewGroupActivity::class.java.name, newGroup.component!!.className)
        assertEquals(setOf("lina", "chenjing"), newGroup.getStringArrayExtra("members")!!.toSet())
    }

    /** A person ticked in the tree is ticked among friends too; removing them in the review dialog unticks them everywhere; the first breadcrumb goes back to the first office. */
    @Test
    fun pickerSelectionIsSharedAcrossItsScreens() {
        TestHost.login("13800000001")
        val picker = open(GroupChatActivity::class.java, Intent().putExtra(GroupChatActivity.KEY_GROUP_ID, "")
            .putExtra(GroupChatActivity.KEY_ADD_CONTACT, false).putExtra(GroupChatActivity.KEY_IS_OWNER, false))
        rowShowing(picker.findViewById(R.id.rcyContactor), "陈静")
        val (level1, level2) = openTheTreeTwoLevelsDown(picker)
        rowShowing(level2.findViewById(R.id.rcyDepart), "陈静").findViewById<View>(R.id.headView).performClick()
        assertTrue(rowShowing(picker.findViewById(R.id.rcyContactor), "陈静").findViewById<View>(R.id.ivSelected).isSelected)
        assertEquals("已选择  1人", count(picker))

        level2.findViewById<View>(R.id.tvSelUserCount).performClick()
        val review = ShadowDialog.getLatestDialog()
        assertEquals("已选择  1人", review.findViewById<TextView>(R.id.tvSelUserCount).text.toString())
        rowShowing(review.window!!.decorView, "陈静").findViewById<View>(R.id.ivDelete).performClick()
        assertEquals("已选择  0人", review.findViewById<TextView>(R.id.tvSelUserCount).text.toString())
        assertEquals("已选择  0人", count(picker))
        assertFalse(rowShowing(picker.findViewById(R.id.rcyContactor), "陈静").findViewById<View>(R.id.ivSelected).isSelected)
        review.dismiss()

        tapRow(level2.findViewById<RecyclerView>(R.id.rcyCurOffice), "国务院新闻办公室")
        assertTrue(level2.isFinishing)
        assertFalse(level1.isFinishing)
    }

    /** Adding members to a group, someone already in it is greyed out in the organisation tree. */
    @Test
    fun groupMembersAreGreyedOutInTheTree() {
        TestHost.login("13800000001")
        TestHost.imLogin("zhangwei", "13800000001")
        val group = EMClient.getInstance().groupManager().createGroup("四川发布联络组", "", arrayOf("chenjing"), "", EMGroupManager.EMGroupOptions())
        val picker = open(GroupChatActivity::class.java, Intent().putExtra(GroupChatActivity.KEY_GROUP_ID, group.groupId)
            .putExtra(GroupChatActivity.KEY_ADD_CONTACT, true).putExtra(GroupChatActivity.KEY_IS_OWNER, true))
        val (_, level2) = openTheTreeTwoLevelsDown(picker)
        TestHost.waitUntil { !rowShowing(level2.findViewById(R.id.rcyDepart), "陈静").findViewById<View>(R.id.ivSelector).isEnabled }
        // and tapping the row does not pick her
        val member = rowShowing(level2.findViewById(R.id.rcyDepart), "陈静")
        member.findViewById<View>(R.id.headView).performClick()
        assertFalse(member.findViewById<View>(R.id.ivSelector).isSelected)
        // and her row, bound again for someone who can be picked, gets the tick box back
        val rcy = level2.findViewById<RecyclerView>(R.id.rcyDepart)
        val adapter = rcy.adapter as OrganizationAdapter
        val her = adapter.data.indexOfFirst { it.isNoCanSel }
        adapter.data[her].isNoCanSel = false
        adapter.onBindViewHolder(rcy.getChildViewHolder(member) as BaseViewHolder, her)
        assertTrue(member.findViewById<ImageView>(R.id.ivSelector).drawable is StateListDrawable)
    }

    /** Picks [title] in the pop-up menu shown last. */
    private fun pickMenuItem(title: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = listIn(popup.contentView)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { listIn(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The offices the stand-in keeps for the logged-in user. */
    private fun myOffices(): List<String> =
        RetrofitServiceManager.getInstance().create(CnoService::class.java).myCompany(HashMap()).blockingFirst().data!!
            .map { it.officeName!! }

    /** A privileged user opens the nationwide directory from the contact book, goes into an office and opens a member's profile. */
    @Test
    fun nationwideDirectoryOpensAMembersProfile() {
        TestHost.login("13800000001")
        val book = open(ContactListActivity::class.java)
        val entry = book.findViewById<View>(R.id.rlChinaPublish)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        val directory = follow(book, PublishAllOrganizationActivity::class.java)
        TestHost.waitUntil { find(directory, "外交部") != null }
        assertEquals("通讯录", directory.findViewById<TextView>(R.id.header_title).text.toString())
        assertTrue(find(directory, "国务院新闻办公室") != null && find(directory, "人民日报社") != null)
        tapRow(directory, "外交部")
        val office = follow(directory, PublishAllOrgDepartActivity::class.java)
        TestHost.waitUntil { find(office, "王强") != null }
        touch(find(office, "王强")!!)
        val profile = shadowOf(office).nextStartedActivity
        assertEquals(EmployerActivity::class.java.name, profile.component!!.className)
        assertEquals("wangqiang", profile.getParcelableExtra<UserOfficeBean>(EmployerActivity.KEY_USEROFFICE)!!.imAccount)
    }

    /** The directory entry stays hidden for a user who is neither super nor allowed to see other offices. */
    @Test
    fun directoryEntryIsHiddenFromOrdinaryUsers() {
        TestHost.login("13800000005")
        val book = open(ContactListActivity::class.java)
        TestHost.waitUntil { find(book, "四川省人民政府新闻...") != null }
        assertEquals(View.GONE, book.findViewById<View>(R.id.rlChinaPublish).visibility)
    }

    /** Breadcrumbs: two levels down, a chip closes the levels below it; the first chip goes back to the directory. */
    @Test
    fun directoryBreadcrumbsGoBackToTheTappedLevel() {
        TestHost.login("13800000001")
        val directory = open(PublishAllOrganizationActivity::class.java)
        tapRow(directory, "国务院新闻办公室")
        val level1 = follow(directory, PublishAllOrgDepartActivity::class.java)
        tapRow(level1, "四川省人民政府新闻办公室")
        val level2 = follow(level1, PublishAllOrgDepartActivity::class.java)
        val chips = level2.findViewById<RecyclerView>(R.id.rcyCurOffice)
        TestHost.waitUntil { find(level2, "陈静") != null }
        assertEquals(listOf("通讯录", "国务院新闻办公室", "四川省人民政府新闻办公室"),
            (0 until chips.childCount).map { TestHost.texts(chips.getChildAt(it)).single() })

        tapRow(chips, "国务院新闻办公室")
        assertTrue(level2.isFinishing)
        assertFalse(level1.isFinishing)
        tapRow(level1.findViewById<RecyclerView>(R.id.rcyCurOffice), "通讯录")
        assertTrue(level1.isFinishing)
        assertFalse(directory.isFinishing)
    }

    /** Breadcrumbs: two offices down from the contact book, the first chip goes back to the first office's page. */
    @Test
    fun contactBookBreadcrumbsGoBackToTheTappedOffice() {
        TestHost.login("13800000001")
        val book = open(ContactListActivity::class.java)
        tapRow(book, "国务院新闻办公室")
        val level1 = follow(book, MyOrgDepartActivity::class.java)
        tapRow(level1, "四川省人民政府新闻办公室")
        val level2 = follow(level1, MyOrgDepartActivity::class.java)
        TestHost.waitUntil { find(level2, "陈静") != null }
        tapRow(level2.findViewById<RecyclerView>(R.id.rcyCurOffice), "国务院新闻办公室")
        assertTrue(level2.isFinishing)
        assertFalse(level1.isFinishing)
        assertFalse(book.isFinishing)
    }

    /** Opens [officeName] from the contact book and asks to quit it through the page's "more" menu; returns the page. */
    private fun quitFromTheContactBook(officeName: String): MyOrgDepartActivity {
        val book = open(ContactListActivity::class.java)
        tapRow(book, officeName)
        val office = follow(book, MyOrgDepartActivity::class.java)
        TestHost.waitUntil { office.officesList != null }
        office.findViewById<View>(R.id.right_img).performClick()
        pickMenuItem("退出单位")
        return office
    }

    /** Quitting one's only organisation clears the chats, signs out of chat and goes back to the main screen. */
    @Test
    fun quittingTheLastOrganisationSignsOutOfChat() {
        TestHost.login("13800000002")
        TestHost.imLogin("lina", "13800000002")
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("稿件已提交", "zhangwei"))
        val office = quitFromTheContactBook("人民日报社")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(office.getString(R.string.txt_quit_org_tips2), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { shadowOf(office).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(office).nextStartedActivity.component!!.className)
        TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        assertTrue(EMClient.getInstance().chatManager().allConversations.isEmpty())
        assertEquals(emptyList<String>(), myOffices())
    }

    /** Quitting one of two organisations closes that page and keeps chat signed in. */
    @Test
    fun quittingOneOfTwoOrganisationsClosesItsPage() {
        TestHost.login("13800000005")
        TestHost.imLogin("chenjing", "13800000005")
        val office = quitFromTheContactBook("新华通讯社")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(office.getString(R.string.txt_quit_org_tips1), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { office.isFinishing }
        assertNull(shadowOf(office).nextStartedActivity)
        assertTrue(EMClient.getInstance().isLoggedInBefore)
        assertEquals(listOf("四川省人民政府新闻办公室"), myOffices())
    }

    /** "Recommend to a friend" on the chat-user settings opens the sender choice; "my friends" lists them. */
    @Test
    fun recommendToAFriendPicksFromMyFriends() {
        TestHost.login("13800000001")
        val settings = open(ChatUserInfoSetActivity::class.java, Intent().putExtra("userId", "10002").putExtra("imUserId", "lina"))
        settings.findViewById<View>(R.id.tvRecommendToFriend).performClick()
        val senders = follow(settings, SelectSenderActivity::class.java)
        assertEquals("选择发送人", senders.findViewById<TextView>(R.id.header_title).text.toString())
        assertTrue(listOf("我的好友", "我的单位", "我的群组").all { find(senders, it) != null })
        tapRow(senders, "我的好友")
        val friends = follow(senders, FriendListActivity::class.java)
        TestHost.waitUntil { find(friends, "李娜") != null }
        assertTrue(find(friends, "陈静") != null && find(friends, "王强") != null)
    }

    /** The chat search page shows its search field; its back arrow closes it. */
    @Test
    fun chatSearchPageClosesOnBack() {
        TestHost.login("13800000001")
        val search = open(SearchChatActivity::class.java)
        assertEquals(search.getString(R.string.bd_search), search.findViewById<EditText>(R.id.editSearch).hint.toString())
        search.findViewById<View>(R.id.backView).performClick()
        assertTrue(search.isFinishing)
    }

    /** The add-organisation page opens (it has no form in the code) and its back arrow closes it. */
    @Test
    fun addOrganisationPageClosesOnBack() {
        TestHost.login("13800000001")
        val page = open(AddOrganizationActivity::class.java)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }
}
