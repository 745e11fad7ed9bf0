/*
 * Drives the article, picture and live detail pages under Robolectric against the backend that
 * TestHost starts. It checks sharing, font size, downloads, live states, rotation, refresh and the
 * timed reload of the graphic live text. Each test opens a page, through DetailPages.open or a
 * controller built here, and polls with TestHost.waitUntil until the screen shows loaded data.
 * Only then does it tap views and assert on toasts, the clipboard, saved settings, started intents
 * or the HTML a web view last loaded. The live tests edit backend records by reflection and
 * advance the main looper or an RxJava TestScheduler, so timed polls and delayed starts run
 * without real waiting.
 */
package com.sollerio.news.detail

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The jobs of the article and live pages that ArticlePagesTest and LivePagesTest leave out. */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {

    /**
     * Read afresh on each use, so it refers to the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The backend stand-in's data (its lives and news records). */
    private fun data() = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        .let { s -> s.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(s) as JsonObject }

    /**
     * Finds a record by id in the backend's data, which data() reaches by reflection through the
     * static field store of backend.Backend and then that object's data field. It throws
     * NoSuchElementException when no element of the array kind has that id. The JsonObject
     * returned is the element held in the array, so addProperty on it changes the record in place;
     * the live tests use this to move a startTime.
     */
    private fun record(kind: String, id: String) = data().getAsJsonArray(kind).map { it.asJsonObject }.first { it["id"].asString == id }

    /**
     * Runs before every test, starting the backend before logging in, so each page opens with a
     * user and data available.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login()
    }

    @After
    fun tearDown() {
        // graphicLiveText installs a TestScheduler as the computation scheduler, and resetting the
        // plugins after every test keeps that handler out of later tests.
        RxJavaPlugins.reset()
    }

    /**
     * Measures and lays the view out at an exact 1080×1920 so that a RecyclerView inside creates
     * and binds its visible rows; without this pass a search finds no row text in a list.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Depth-first, pre-order search returning the first TextView whose whole text equals text, or
     * null. Unlike the copy in LiveJobsTest, it also looks inside hidden views.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Returns the first WebView met in a depth-first walk of the tree, or null.
     */
    private fun findWeb(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWeb(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Opens the article page with an ItemsDTO of type article under the extra IDS, and returns
     * only once the title view has text, that is, once the details have arrived.
     */
    private fun article(id: String, newsTypeId: String) =
        DetailPages.open(ArticleDetailsActivity::class.java) {
            putExtra("IDS", com.sollerio.news.newpublish.model.RecommendModel.ItemsDTO().apply {
                this.id = id; this.newsTypeId = newsTypeId; this.newsType = "article"
            })
        }.also { act -> TestHost.waitUntil { act.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() } }

    /** Opens the share dialog with [open] and taps its item [label]. */
    private fun shareItem(act: Activity, open: View, label: String) {
        open.performClick()
        val fm = (act as FragmentActivity).supportFragmentManager
        // The dialog fragment may not be attached right after the click, so its tag is polled
        // before the dialog is read.
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") != null }
        val dialog = (fm.findFragmentByTag("ShareDialog") as DialogFragment).dialog!!
        // Each poll lays the dialog's window out again so its items get created, and the wait ends
        // when a view shows label.
        TestHost.waitUntil { layout(dialog.window!!.decorView); findText(dialog.window!!.decorView, label) != null }
        var item = findText(dialog.window!!.decorView, label)!!
        // Climbs from the matched text to its enclosing view with id layout and taps that row
        // rather than the text itself.
        while (item.id != R.id.layout) item = item.parent as View
        item.performClick()
        // Waits until the fragment is gone, so a later shareItem call finds a newly opened dialog
        // rather than this one.
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") == null }
    }

    /**
     * Text of the first item of the primary clip; the !! fails the test when nothing has been
     * copied.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** From the app's start: a row of the news tab's feed opens its article. */
    @Test
    fun feedRowOpensItsArticle() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = "外交部：中方愿同各方一道维护地区和平稳定"
        // Lays out the main window on every poll until the news feed shows the row with this
        // title.
        TestHost.waitUntil { layout(main.window.decorView); findText(main.window.decorView, title) != null }
        var row = findText(main.window.decorView, title)!!
        // Walks up from the title text until the parent is the RecyclerView, so the click goes to
        // the whole item view the adapter bound.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // Robolectric records the started intent instead of launching it. The test checks the
        // target, then starts the article page from that same intent, so the title check proves
        // the intent carried this row's article.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tv_title).text.toString() == title }
    }

    /** WeChat (not installed here) and copy link; the share count is ShareJobsTest's. */
    @Test
    fun shareAnArticle() {
        val act = article("110", "5110")
        shareItem(act, act.findViewById(R.id.menu), "微信")
        // The first item shares to an app that is not installed in the test, so the page answers
        // with this toast instead of sharing.
        assertEquals("未安装微信，请下载安装", ShadowToast.getTextOfLatestToast())
        shareItem(act, act.findViewById(R.id.menu), "复制链接")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // The copied link ends with the article id 110.
        assertTrue(clipboard().endsWith("page/article/110.html"))
    }

    /** The font size dialog saves the size and the body reloads at it. */
    @Test
    fun setTheFontSize() {
        val act = article("110", "5110")
        shareItem(act, act.findViewById(R.id.menu), "字体大小")
        // tv3 picks the size that is later expected as TEXT_SIZE_BIG, and enter confirms it.
        act.findViewById<View>(R.id.tv3).performClick()
        act.findViewById<View>(R.id.enter).performClick()
        assertEquals(DialogUtils.TEXT_SIZE_BIG, ShareprefManager.getTextSize(act))
        val web = findWeb(act.window.decorView)!!
        // The HTML the web view last loaded must carry font-size:24px, the size this test expects
        // for TEXT_SIZE_BIG, which shows the body was reloaded.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("font-size:24px"))
    }

    /** The attachment list shows the article's files and downloads them. */
    @Test
    fun downloadTheAttachments() {
        // Storage permissions are granted before the page opens so the download runs without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = article("110", "5110")
        shareItem(act, act.findViewById(R.id.menu), "附件")
        // The attachment list is taken as the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rcyAnnex)
        assertEquals(1, list.adapter!!.itemCount)
        val download = dialog.findViewById<Button>(R.id.btnDownload)
        download.performClick()
        // The label changes at once on the click. The wait below ends when the label is back and
        // the button is enabled again, which marks the end of the download.
        assertEquals("正在下载中", download.text.toString())
        TestHost.waitUntil { download.text.toString() == "下载" && download.isEnabled }
        // File.length returns 0 for a missing file, so this fails whether the file was never
        // written or is empty.
        assertTrue(java.io.File(com.sollerio.basemodule.utils.AppUtil.sdcarChinaPublishDir(), "发布稿.pdf").length() > 0)
    }

    /** The picture on screen is downloaded into the album. */
    @Test
    fun downloadAPicture() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = DetailPages.open(com.sollerio.news.newpublish.activity.ImageDetailsActivity::class.java) {
            putExtra("IDS", com.sollerio.news.newpublish.model.RecommendModel.ItemsDTO().apply {
                id = "301"; newsTypeId = "5301"; newsType = "img"
            })
        }
        // Text in ltAddDot is the sign that the image page has loaded its data.
        TestHost.waitUntil { act.findViewById<TextView>(R.id.ltAddDot).text.isNotEmpty() }
        act.findViewById<View>(R.id.ivDownload).performClick()
        // The download result only shows as a toast, so the test waits for that text.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "下载成功" }
    }

    /**
     * Returns the controller rather than the activity so that fullScreenOnRotation can drive
     * configuration changes. The live's own id goes under newsTypeId, beside the news id.
     */
    private fun live(newsId: String, liveId: String): ActivityController<LiveArticleDetialActivity> {
        val intent = Intent(app, LiveArticleDetialActivity::class.java)
            .putExtra("newsId", newsId).putExtra("newsTypeId", liveId).putExtra("newsType", "live")
        return Robolectric.buildActivity(LiveArticleDetialActivity::class.java, intent).setup()
    }

    private fun player(act: Activity) = act.findViewById<com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView>(R.id.vodPlayerView)

    /** The page starts its player 300 ms after it has a source. */
    private fun waitPlaying(act: Activity) =
        TestHost.waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); player(act).isPlaying }

    /** A live plays its stream; an ended one says so; one starting within the reminder hours is coming soon, and plays once it has started. */
    @Test
    fun liveStates() {
        val on = live("601", "3001").get()
        waitPlaying(on)
        // Live 601 is on air: once it plays, both the state label and the reminder button are
        // gone.
        assertEquals(View.GONE, on.findViewById<View>(R.id.tvState1).visibility)
        assertEquals(View.GONE, on.findViewById<View>(R.id.liveTimeRemind).visibility)

        val ended = live("604", "3004").get()
        val state = ended.findViewById<TextView>(R.id.tvState1)
        TestHost.waitUntil { state.text.toString() == "已结束" }
        // Live 604 has ended. A tap on play followed by 400 ms of looper time, more than the 300
        // ms start delay, must still leave the player stopped.
        ended.findViewById<View>(R.id.ivPlay).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(!player(ended).isPlaying)

        // Moves live 3002's start 30 × 60_000 = 1,800,000 ms after now, which the page must show
        // as coming soon with no reminder button.
        record("lives", "3002").addProperty("startTime", System.currentTimeMillis() + 30 * 60_000)
        val soon = live("602", "3002").get()
        TestHost.waitUntil { soon.findViewById<TextView>(R.id.tvState1).text.toString() == "即将直播" }
        assertEquals(View.GONE, soon.findViewById<View>(R.id.liveTimeRemind).visibility)
        // Then the start is put one minute in the past and 30 s of looper time pass, so the page's
        // next state poll sees the live started and plays it.
        record("lives", "3002").addProperty("startTime", System.currentTimeMillis() - 60_000)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitPlaying(soon)
    }

    /** A booked live asks its state every 30 s and plays once it has started. */
    @Test
    fun bookedLivePollsUntilItStarts() {
        val act = live("605", "3005").get()
        // Live 605 is booked: its state label reads 直播 until the start time moved below has been
        // reached.
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tvState1).text.toString() == "直播" }
        record("lives", "3005").addProperty("startTime", System.currentTimeMillis() - 60_000)
        // Thirty seconds of looper time is one poll interval, after which the page must find the
        // live started, play it and hide the state label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitPlaying(act)
        assertEquals(View.GONE, act.findViewById<View>(R.id.tvState1).visibility)
    }

    /** The player fills the screen in landscape and the page returns in portrait. */
    @Test
    fun fullScreenOnRotation() {
        val controller = live("603", "3003")
        val act = controller.get()
        // Waits for the replay's three tabs so the page is fully built before rotating.
        TestHost.waitUntil { act.findViewById<ViewPager>(R.id.viewpager).adapter!!.count == 3 }
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        // configurationChange recreates an activity unless it declares that it handles the change,
        // so the same instance shows the page handles rotation itself. In landscape the toolbar
        // hides and the player takes the full height.
        assertTrue(act === controller.get())
        assertEquals(View.GONE, act.findViewById<View>(R.id.toolbarView).visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player(act).layoutParams.height)
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        // Back in portrait, the toolbar and the tab pager show again.
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.toolbarView).visibility)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.viewpager).visibility)
    }

    /** Refresh reloads the page; a replay keeps one "答记者问" tab. */
    @Test
    fun refreshAReplay() {
        val act = live("603", "3003").get()
        val pager = act.findViewById<ViewPager>(R.id.viewpager)
        TestHost.waitUntil { pager.adapter!!.count == 3 }
        act.findViewById<View>(R.id.refresh_layout).performClick()
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast())
        // the reply comes within a second from the stand-in
        val end = System.currentTimeMillis() + 1500
        // Polls until the wall-clock time passes end, 1.5 s from now. A reload that added the
        // replay's extra tab again would then count 4 instead of 3.
        TestHost.waitUntil { System.currentTimeMillis() > end }
        assertEquals(3, pager.adapter!!.count)
    }

    /** The publisher's avatar on the live details opens the publisher's page. */
    @Test
    fun liveAvatarOpensThePublisher() {
        val act = live("601", "3001").get()
        // The avatar is tapped only after the details tab shows the publisher's office and the
        // subscribe area is visible.
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tvOffice).text.toString() == "国务院新闻办公室" }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.scribtView).visibility)
        act.findViewById<View>(R.id.avatarUrl).performClick()
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(com.sollerio.news.newpublish.activity.IssueNumberActivity::class.java.name, intent.component!!.className)
    }

    /** The live page's share icon copies the live's link. */
    @Test
    fun shareALive() {
        val act = live("601", "3001").get()
        // The follow button appearing is the sign that the live's details have loaded; sharing
        // goes through the toolbar's right icon.
        TestHost.waitUntil { act.findViewById<View>(R.id.Follow).visibility == View.VISIBLE }
        shareItem(act, act.findViewById(R.id.right_img), "复制链接")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        // The copied link uses the news id 601, not the live id 3001.
        assertTrue(clipboard().endsWith("page/article/601.html"))
    }

    /** The graphic live text, reloaded by hand and every minute when set. */
    @Test
    fun graphicLiveText() {
        val scheduler = TestScheduler()
        // The TestScheduler replaces the computation scheduler before the page is built, so a
        // timer created on it fires only when the test advances virtual time.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val act = live("601", "3001").get()
        val pager = act.findViewById<ViewPager>(R.id.viewpager)
        // Tab 0 is the graphic live tab, and its fragment is then found among the activity's
        // fragments by class.
        pager.currentItem = 0
        val fragment = (act as FragmentActivity).supportFragmentManager.fragments
            .first { it is com.sollerio.news.main.fragment.LiveGraphicBroadcastFragment }
        val web = findWeb(fragment.requireView())!!
        TestHost.waitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("发布会开始") == true }
        fragment.requireView().findViewById<View>(R.id.tvManualRefresh).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已刷新" }
        fragment.requireView().findViewById<View>(R.id.tvOneMin).performClick()
        assertEquals("已设置1分钟自动刷新", ShadowToast.getTextOfLatestToast())
        // The automatic refresh shows the same text as the manual one, so only a higher toast
        // count tells them apart.
        val shown = ShadowToast.shownToastCount()
        // Sixty virtual seconds is the one-minute interval chosen above, so the scheduled reload
        // runs.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)
        TestHost.waitUntil { ShadowToast.shownToastCount() > shown && ShadowToast.getTextOfLatestToast() == "已刷新" }
    }
}
