/*
 * Robolectric tests for the contact screens: unit members, group creation and listing, the friend
 * picker and the chat kit's contact list. Each test starts the test backend itself, then signs in
 * either to the backend through the shared RetrofitServiceManager, to chat through TestHost, or to
 * both. After each test the chat session is closed and IMChatManager's shared selection is
 * cleared, so state does not pass from one test to the next. Lists are read by forcing a layout
 * pass and reading the bound rows' text views.
 */
package com.sollerio.news.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easecallkit.event.IMGroupCreateSucEvent
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.section.group.activity.NewGroupActivity
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.chat.contact.activity.MyFriendFragment
import com.sollerio.news.chat.contact.activity.MyGroupChatListActivity
import com.sollerio.news.chat.contact.activity.MyOfficeActivity
import com.sollerio.news.chat.contact.activity.NewFriendActivity
import com.sollerio.news.chat.contact.manager.IMChatManager
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.login.vm.IModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /** Signs in to the backend as the app does after a login: its token goes on every request. */
    private fun backendLogin(phone: String) {
        // Every phone is signed in with the same password, 123456.
        val body = RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"$phone\",\"password\":\"123456\"}")
        // blockingFirst holds the test thread until the login reply arrives.
        val reply = RetrofitServiceManager.getInstance().create(CnoService::class.java).loginPwd(body).blockingFirst()
        // The token is set on the shared singleton, so every later request from the app's screens
        // carries it.
        RetrofitServiceManager.getInstance().mToken = reply.data!!.token
    }

    private fun rowTexts(list: RecyclerView, id: Int): List<String> {
        // Width and height specs of 0 are UNSPECIFIED; the layout then gives the list 1080x4000 so
        // that it binds rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map {
            // findViewHolderForAdapterPosition is null for a row that was not laid out, so the !!
            // fails if the rows do not all fit.
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /**
     * Runs after each test; aFailedGroupFetchClosesTheLoading also calls it directly to drop the
     * chat session.
     */
    @After
    fun imLogout() {
        if (EMClient.getInstance().isLoggedInBefore) {
            IModel().goIMLogout()
            TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        }
        // Clears the selection shared by the picker screens so that ticks from one test are not
        // seen by the next.
        IMChatManager.getInstance().clear()
    }

    /** My unit's page lists its people as "name" and "office-post". */
    @Test
    fun myUnitListsItsPeople() {
        TestHost.startBackend()
        backendLogin("13800000001")
        val activity = Robolectric.buildActivity(MyOfficeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyOfficeActivity::class.java).putExtra(MyOfficeActivity.KEY_OFFICE_ID, "201"))
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcyView)
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("张伟"), rowTexts(list, R.id.tvName))
        assertEquals(listOf("国务院新闻办公室-新闻局处长"), rowTexts(list, R.id.tvOffceName))
    }

    /** A group made of the picked people opens its chat and shows in my groups. */
    @Test
    fun createAGroupThenSeeItInMyGroups() {
        TestHost.startBackend()
        TestHost.imLogin("zhangwei", "13800000001")
        val created = mutableListOf<String>()
        val subscriber = object {
            @Subscribe
            fun onCreated(event: IMGroupCreateSucEvent) { created.add(event.groupId) }
        }
        EventBus.getDefault().register(subscriber)
        // The suffix is the last four digits of the clock, e.g. 1700000123456 % 10000 = 3456, so
        // repeated runs use different names.
        val name = "发布会筹备组" + System.currentTimeMillis() % 10000
        val newGroup = Robolectric.buildActivity(NewGroupActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NewGroupActivity::class.java).putExtra("members", arrayOf("lina", "wangqiang")))
            .setup().get()
        newGroup.findViewById<View>(com.hyphenate.easeim.R.id.btn_group_create).performClick()
        // The first tap has no name yet, so it must be refused with this toast.
        assertEquals("群组名称不能为空", ShadowToast.getTextOfLatestToast())
        newGroup.findViewById<EditText>(com.hyphenate.easeim.R.id.et_group_name).setText(name)
        newGroup.findViewById<View>(com.hyphenate.easeim.R.id.btn_group_create).performClick()
        // The page finishes once the group is made.
        TestHost.waitUntil { newGroup.isFinishing }
        // Unregistering before the assertions keeps the subscriber from outliving the test even
        // when an assertion fails.
        EventBus.getDefault().unregister(subscriber)
        assertEquals(1, created.size)

        val groups = Robolectric.buildActivity(MyGroupChatListActivity::class.java).setup().get()
        val list = groups.findViewById<RecyclerView>(R.id.rcyView)
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // 3 is the member count shown after the name: the creator plus lina and wangqiang.
        assertTrue(rowTexts(list, R.id.tvGroupName).contains("$name(3)"))
        assertEquals(View.GONE, groups.findViewById<View>(R.id.tvEmpty).visibility)
    }

    /** Error path: when the groups cannot be fetched, the "正在获取中" loading does not stay up. */
    @Test
    fun aFailedGroupFetchClosesTheLoading() {
        TestHost.startBackend()
        // With no chat session, the group fetch fails, which is the path under test.
        imLogout()
        Robolectric.buildActivity(MyGroupChatListActivity::class.java).setup().get()
        // The latest dialog right after setup is the loading dialog the page opened.
        val loading = ShadowDialog.getLatestDialog()
        TestHost.waitUntil { !loading.isShowing }
    }

    /** Tab 0: my friends, sorted by pinyin; ticking one puts them in the shared selection. A new group has no members to look up, so no error shows. */
    @Test
    fun pickFriendsForANewGroup() {
        TestHost.startBackend()
        backendLogin("13800000001")
        // Clearing first lets .single() below see only the pick made in this test.
        IMChatManager.getInstance().clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyFriendFragment.newFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcyContactor)
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Pinyin order: Chen, Li, Wang.
        assertEquals(listOf("陈静", "李娜", "王强"), rowTexts(list, R.id.tvName))
        // The letter header shows the first row's letter, C for 陈静.
        assertEquals("C", fragment.requireView().findViewById<TextView>(R.id.tv_tin_letter).text.toString())

        // Position 1 is 李娜 in the sorted order above.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivSelected).performClick()
        val picked = IMChatManager.getInstance().data.values.single() as ContactorBean
        assertEquals("lina", picked.imAccount)
        // About half a second of idling lets any error toast posted in the background appear
        // before checking that none did.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** "我的好友" (the chat kit's contact list): my chat contacts, the same friends as the backend's. */
    @Test
    fun myChatContactsAreListed() {
        TestHost.startBackend()
        TestHost.imLogin("wangqiang", "13800000003")
        val activity = Robolectric.buildActivity(NewFriendActivity::class.java).setup().get()
        // Either the account id or the display name is accepted as the sign that zhangwei is
        // listed.
        TestHost.waitUntil { shows(activity.window.decorView, "zhangwei") || shows(activity.window.decorView, "张伟") }
        assertFalse(shows(activity.window.decorView, "lina") || shows(activity.window.decorView, "李娜"))
    }
}
