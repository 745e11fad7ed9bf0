/*
 * Drives the notice screens end to end against a backend started before each test, with the phone
 * account logged in. Most tests first read the expected notice straight from CnoService.noticeList
 * for a type number. They then reach the list through fromMessagesTab, which logs in to chat if
 * needed, builds MainActivity, clicks the conversation row and builds whatever activity that click
 * started. Rows are found by the notice's content text and clicked, and the started intent's class
 * and extras are checked against the fetched NoticeBean. The conference detail test skips the
 * messages tab and builds its activity from an intent carrying a conference id.
 */
package com.sollerio.news.notice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.sollerio.news.notice.activity.EventNoticeDetialActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import com.hyphenate.EMCallBack
import com.hyphenate.easeim.DemoHelper
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.login.vm.IModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The notice lists and pages, opened from the messages tab's notice conversations. */
@RunWith(RobolectricTestRunner::class)
class NoticeJobsTest {

    /**
     * A getter, so create runs on every access against whatever mRetrofit
     * RetrofitServiceManager.instance holds at that moment, not one captured when the test object
     * was built.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)

    /**
     * Runs before every test, so each test begins with the backend started and the account logged
     * in before it builds any activity or calls service.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login("13800000001")
    }

    /** Logs in to chat, opens the messages tab and taps the notice conversation [name]; starts what it opens. */
    private fun fromMessagesTab(name: String): Activity {
        // Chat login is skipped when DemoHelper already reports a session, so a second call within
        // one test doesn't log in again.
        if (!DemoHelper.getInstance().isLoggedIn()) {
            // Only onSuccess sets it; onError leaves it false, so after a failed chat login the
            // wait below never sees its condition met.
            var done = false
            IModel().goIMLogin("zhangwei", "13800000001", object : EMCallBack {
                override fun onSuccess() { done = true }
                override fun onError(code: Int, error: String?) {}
                override fun onProgress(progress: Int, status: String?) {}
            })
            // Both the callback flag and isLoggedIn must hold, so the wait doesn't end on the
            // callback alone.
            TestHost.waitUntil { done && DemoHelper.getInstance().isLoggedIn() }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click switches tabs, and the wait polls the main activity's texts until the
        // conversation name appears.
        main.findViewById<View>(R.id.ll_contact).performClick()
        TestHost.waitUntil { TestHost.texts(main).contains(name) }
        // The !! fails the test with a NullPointerException if no row holds the name.
        TestHost.rowWith(main.window.decorView, name)!!.performClick()
        return startNext(main)
    }

    /**
     * Builds and sets up the activity that act last started, passing the started intent as its
     * launch intent so the extras reach it; it throws if nothing was started or the intent has no
     * component.
     */
    private fun startNext(act: Activity): Activity {
        // In Robolectric nextStartedActivity removes the intent from the shadow's queue, so each
        // started activity is read once.
        val next = shadowOf(act).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Reads the first page of 20 notices of the given type from the backend, to give a test its
     * expected row; the !! fail the test if data or items is null. Each test pairs a type number
     * with the conversation name it opens.
     */
    private fun notices(type: Int) = service.noticeList(type, mapOf("pageNo" to "1", "pageSize" to "20")).blockingFirst().data!!.items!!

    @Test
    fun subscriptionMessageOpensItsArticle() {
        // The follow comes before reading type 4, so the expected item is read after the follow
        // has been stored.
        service.postFollow("601", "1").blockingFirst()
        val item: NoticeBean = notices(4)[0]
        val list = fromMessagesTab("订阅号消息")
        TestHost.waitUntil { TestHost.texts(list).contains(item.content) }
        // the article is opened by its news id, with the article id as newsTypeId
        TestHost.rowWith(list.window.decorView, item.content!!)!!.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, open.component!!.className)
        // The extra is a serializable ItemsDTO holding string ids, while NoticeBean's ids are
        // compared through toString.
        val ids = open.getSerializableExtra(ArticleDetailsActivity.IDS) as RecommendModel.ItemsDTO
        assertEquals(item.newsId.toString(), ids.id)
        assertEquals(item.categoryId.toString(), ids.newsTypeId)
    }

    @Test
    fun importantNoticeIsListedAndRead() {
        val item: NoticeBean = notices(5)[0]
        val list = fromMessagesTab("重要通知")
        // the list; the notice's page with its title
        TestHost.waitUntil { TestHost.texts(list).contains(item.content) }
        TestHost.rowWith(list.window.decorView, item.content!!)!!.performClick()
        val page = startNext(list)
        TestHost.waitUntil { TestHost.texts(page).contains(item.content) }
        // 下载附件 -> 发送到邮箱
        TestHost.waitUntil { page.findViewById<View>(R.id.right_title).visibility == View.VISIBLE }
        // getLatestDialog is called again at each step, so the address field and save button are
        // found in whichever dialog btnSendEmail left on top; the toast then confirms the send.
        page.findViewById<View>(R.id.right_title).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSendEmail).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editContent).setText("zhangwei@example.com")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已发送至邮箱" }
    }

    @Test
    fun conferenceDetailsShowItsPlaceAndDeadline() {
        // Built straight from an intent carrying KEY_CONFERENCE_ID 7004, not through the messages
        // tab, so no chat login happens in this test.
        val act = Robolectric.buildActivity(EventNoticeDetialActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EventNoticeDetialActivity::class.java)
                .putExtra(EventNoticeDetialActivity.KEY_CONFERENCE_ID, "7004")).setup().get()
        // startsWith is used because the shown title and the deadline line carry more text than
        // the prefix checked.
        TestHost.waitUntil { TestHost.texts(act).any { it.startsWith("国务院新闻办公室新闻发布会：一季度进出口") } }
        assertTrue(TestHost.texts(act).any { it.startsWith("截止报名时间：") })
    }

    @Test
    fun liveNoticeSetsAReminderAndOpensTheLive() {
        val item: NoticeBean = notices(2)[0]
        val list = fromMessagesTab("直播通知")
        TestHost.waitUntil { TestHost.texts(list).contains(item.content) }
        val row = TestHost.rowWith(list.window.decorView, item.content!!)!!
        // 直播提醒 stores the reminder
        row.findViewById<View>(R.id.tvKnow).performClick()
        // Only the prefix of the toast is checked; the null-safe call keeps the wait going while
        // no toast has been shown.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("开播前") == true }
        // Checks the backend side: the reminders from livebroadcastNotice must include the
        // notice's newsId as a string.
        assertTrue(service.livebroadcastNotice().blockingFirst().data!!.any { it.id == item.newsId.toString() })
        // the row (drawn again after the reminder, without its 直播提醒) opens the live page
        TestHost.texts(list)
        val reminded = TestHost.rowWith(list.window.decorView, item.content!!)!!
        // GONE shows that the redrawn row dropped its reminder button.
        assertEquals(View.GONE, reminded.findViewById<View>(R.id.tvKnow).visibility)
        reminded.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(LiveArticleDetialActivity::class.java.name, open.component!!.className)
        assertEquals(item.newsId.toString(), open.getStringExtra(LiveArticleDetialActivity.KEY_NEWSID))
    }

    @Test
    fun eventNoticeOpensItsItemAndItsSignUp() {
        val item: NoticeBean = notices(1)[0]
        val list = fromMessagesTab("发布会活动通知")
        TestHost.waitUntil { TestHost.texts(list).contains(item.content) }
        val row = TestHost.rowWith(list.window.decorView, item.content!!)!!
        // the row tells when, by whom and where the conference is held
        assertTrue(row.findViewById<TextView>(R.id.tvJBDate).text.startsWith("举办时间：20"))
        assertEquals("国务院新闻办公室", row.findViewById<TextView>(R.id.tvJBUnit).text.toString())
        assertEquals("国务院新闻办公室新闻发布厅", row.findViewById<TextView>(R.id.tvLocal).text.toString())
        // 查看详情 opens the linked item
        row.findViewById<View>(R.id.tvCheckDetial).performClick()
        // Only that some activity started is checked; reading it also removes it, so the sign-up
        // check below sees the next intent.
        assertTrue(shadowOf(list).nextStartedActivity != null)
        // 报名, within the deadline, opens the sign-up
        row.findViewById<View>(R.id.tvRegistration).performClick()
        // peekNextStartedActivity doesn't remove the intent, so the nextStartedActivity below
        // reads the same one; the wait lets the sign-up start some time after the click.
        TestHost.waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals("com.sollerio.news.newpublish.activity.signUp.EpidemicPreventionActivity",
            shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun infoReportNoticeOpensItsForm() {
        val item: NoticeBean = notices(3)[0]
        val list = fromMessagesTab("信息上报通知")
        // the row opens the statistics form of its type
        TestHost.waitUntil { TestHost.texts(list).contains(item.content) }
        TestHost.rowWith(list.window.decorView, item.content!!)!!.performClick()
        val open = shadowOf(list).nextStartedActivity
        // Only the class name suffix is checked, so any activity ending in StatisticsActivity
        // passes, whichever form type the notice has.
        assertTrue(open.component!!.className.endsWith("StatisticsActivity"))
    }
}
