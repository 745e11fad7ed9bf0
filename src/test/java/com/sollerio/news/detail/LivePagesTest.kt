/*
 * Checks a live page's reminder, follow and replay features, the replay clip page and the
 * press-conference preview list. Each test starts the backend, logs in and opens its page through
 * DetailPages.open. Where a tap changes data, the result is confirmed on screen and again by
 * querying the backend through DetailPages.service with a blocking call.
 */
package com.sollerio.news.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.news.newpublish.model.RecommendModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live broadcasts, replays and their reminders. */
@RunWith(RobolectricTestRunner::class)
class LivePagesTest {

    private fun live(newsId: String, liveId: String) =
        DetailPages.open(com.sollerio.news.main.activity.LiveArticleDetialActivity::class.java) {
            // The live's own id goes under newsTypeId, beside the news id and the type live.
            putExtra("newsId", newsId); putExtra("newsTypeId", liveId); putExtra("newsType", "live")
        }

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login()
    }

    /** State 0: a booked live shows "直播" and takes a reminder. */
    @Test
    fun bookedLiveTakesAReminder() {
        val act = live("605", "3005")
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tvState1).text.toString() == "直播" }
        val remind = act.findViewById<View>(R.id.liveTimeRemind)
        assertEquals(View.VISIBLE, remind.visibility)
        remind.performClick()
        val label = act.findViewById<TextView>(R.id.tvLiveTimeRemind)
        TestHost.waitUntil { label.text.toString() == "已设置提醒" }
        assertFalse(remind.isEnabled)
        // After the tap, the notice list fetched from the backend must contain news 605.
        assertTrue(DetailPages.service.livebroadcastNotice().blockingFirst().data!!.any { it.id == "605" })
    }

    /** Check: a guest is sent to log in. */
    @Test
    fun reminderAsGuestOpensLogin() {
        val act = live("605", "3005")
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tvState1).text.toString() == "直播" }
        // Logs out only after the page has loaded for a logged-in user, so the reminder tap is the
        // step that finds no user and starts the login page.
        DetailPages.logout()
        act.findViewById<View>(R.id.liveTimeRemind).performClick()
        assertEquals("com.sollerio.news.login.activity.LoginActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** State 3: a replay adds "答记者问" with its clips; a clip opens its video page. */
    @Test
    fun replayListsItsClips() {
        val act = live("603", "3003")
        val pager = act.findViewById<ViewPager>(R.id.viewpager)
        TestHost.waitUntil { pager.adapter!!.count == 3 }
        // Tab 2 is the third tab, the one the replay adds; its list holds the three clips of live
        // 3003.
        pager.currentItem = 2
        val clips = act.findViewById<RecyclerView>(R.id.rcyView)
        TestHost.waitUntil { (clips.adapter?.itemCount ?: 0) == 3 }
        // measure(0, 0) passes an UNSPECIFIED spec; the layout pass then creates the view holders,
        // so position 0 can be clicked.
        clips.measure(0, 0); clips.layout(0, 0, 1080, 1920)
        clips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("com.sollerio.news.newpublish.VideoArticleDetailsActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** A replay clip plays with its text and editor. */
    @Test
    fun watchAReplayClip() {
        val act = DetailPages.open(com.sollerio.news.newpublish.VideoArticleDetailsActivity::class.java) {
            // The clip page is opened by its strip id alone.
            putExtra("liveStripId", "30031")
        }
        val title = act.findViewById<TextView>(R.id.tvTitle)
        TestHost.waitUntil { title.text.isNotEmpty() }
        assertEquals("国家统计局负责人介绍一季度国民经济运行情况", title.text.toString())
        assertEquals("责任编辑：国家统计局新闻发言人", act.findViewById<TextView>(R.id.authors).text.toString())
    }

    /** The live details tab follows the publisher. */
    @Test
    fun followThePublisherFromTheLiveDetails() {
        val act = live("601", "3001")
        val label = act.findViewById<TextView>(R.id.tv_isFollow)
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tvOffice).text.toString() == "国务院新闻办公室" }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.scribtView).visibility)
        val before = label.text.toString()
        act.findViewById<View>(R.id.Follow).performClick()
        TestHost.waitUntil { label.text.toString() != before }
        // Follow toggles, so live 601 must be in the follow list afterwards exactly when the label
        // read 订阅 before the tap.
        assertEquals(before == "订阅", DetailPages.service.getFollowList().blockingFirst().data!!.any { it.id == "601" })
    }

    /** Press-conference previews, upcoming first, then the past ones under their head. */
    @Test
    fun pressConferencePreviews() {
        val act = DetailPages.open(com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity::class.java) {
            putExtra("OFFICETYPE", ""); putExtra("CATEGORYID", "50"); putExtra("MPID", ""); putExtra("CITYID", "")
        }
        val list = act.findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val rows = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as RecommendModel.ItemsDTO }
        // The heading row of past previews must exist, and it and every row after it must have
        // started before now, so upcoming rows come first.
        val past = rows.indexOfFirst { it.categoryName == "往期活动发布预告" }
        assertTrue(past >= 0)
        assertTrue(rows.drop(past).all { it.activityStartTime < System.currentTimeMillis() })
    }

    /** A reporter picks all the clips of a replay and e-mails them. */
    @Test
    fun reporterEmailsTheClips() {
        // Logs in with another account, for which the bottom send bar is shown on the replay's
        // clip tab.
        TestHost.login("13800000002")
        val act = live("603", "3003")
        val pager = act.findViewById<ViewPager>(R.id.viewpager)
        TestHost.waitUntil { pager.adapter!!.count == 3 }
        pager.currentItem = 2
        val send = act.findViewById<View>(R.id.btnSelSendEmail)
        TestHost.waitUntil { (act.findViewById<RecyclerView>(R.id.rcyView).adapter?.itemCount ?: 0) == 3 }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.bottomView).visibility)
        // Enters selection mode, selects all clips, then opens the address dialog.
        send.performClick()
        act.findViewById<View>(R.id.tvAllSel).performClick()
        act.findViewById<View>(R.id.sendEmailView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // an empty address is not sent: the dialog stays and asks for one
        dialog.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.editContent).setText("reader@example.com")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // With an address entered, the send goes through and the success toast appears.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功，文件较大，邮箱接收稍有延迟" }
    }
}
