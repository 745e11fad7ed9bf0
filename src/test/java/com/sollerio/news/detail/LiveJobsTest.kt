/*
 * Follows a user's path from the main screen's live tab and from the reporter services to live
 * pages and preview lists, and checks the picture previews opened from a live's web texts. Pages
 * open through DetailPages.open, so tearDown can destroy them. The tests lay windows out, search
 * for visible text depth-first, tap a row, read the started intent from the application's shadow
 * and reopen its target with its extras. Picture taps call the page's JavaScript interface
 * directly, and previewCounter reads the n/m counter of the preview that the tap started.
 */
package com.sollerio.news.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.common.webview.WebviewInterface
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewActivity
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.fragment.LiveDetialFragment
import com.sollerio.news.main.fragment.LiveGraphicBroadcastFragment
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.activity.reporter.RememberServiceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The live pages reached as a user reaches them and the pictures of a live's texts. */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login()
    }

    @After
    fun tearDown() = DetailPages.closeAll()

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun findText(view: View, text: String): View? {
        // Skips any view that is not VISIBLE together with its whole subtree, so text in hidden or
        // invisible parts of the screen is never matched.
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun findWeb(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWeb(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Read from the application's shadow, so it picks up the next start from any activity opened
     * in the test; it is null when nothing was started.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The main screen on its live tab, once the first channel shows [text]. */
    private fun liveTab(text: String): View {
        val main = DetailPages.open(MainActivity::class.java) {}
        // ll_data switches the main screen to its live tab, found under the tag that
        // FragmentPagerAdapter gives item 1 of the contentViewPager.
        main.findViewById<View>(R.id.ll_data).performClick()
        val tab = (main as FragmentActivity).supportFragmentManager
            .findFragmentByTag("android:switcher:${R.id.contentViewPager}:1")!!.requireView()
        // Lays the tab out on each poll so its lists bind rows, until a visible view shows text.
        TestHost.waitUntil { layout(tab); findText(tab, text) != null }
        return tab
    }

    /** A live row of the live tab opens its live page. */
    @Test
    fun liveTabRowOpensItsLive() {
        val title = "国务院新闻办公室举行新闻发布会：介绍稳外贸稳外资有关情况"
        val tab = liveTab(title)
        var row = findText(tab, title)!!
        // Climbs to the row's view with id layout and taps it; the live page is then opened with
        // the extras copied from the started intent.
        while (row.id != R.id.layout) row = row.parent as View
        row.performClick()
        val intent = nextStarted()
        assertEquals(LiveArticleDetialActivity::class.java.name, intent.component!!.className)
        val live = DetailPages.open(LiveArticleDetialActivity::class.java) { putExtras(intent) }
        val theme = live.findViewById<TextView>(R.id.tvLiveTheme)
        TestHost.waitUntil { theme.text.toString() == title }
    }

    /** From the live tab: "show all" of the live channel's preview marquee lists the previews. */
    @Test
    fun previewsFromTheLiveTab() {
        val tab = liveTab("活动发布预告")
        tab.findViewById<View>(R.id.showAll).performClick()
        val intent = nextStarted()
        assertEquals(NewMoreYuGao520Activity::class.java.name, intent.component!!.className)
        assertEquals("50", intent.getStringExtra(NewMoreYuGao520Activity.CATEGORYID))
        val act = DetailPages.open(NewMoreYuGao520Activity::class.java) { putExtras(intent) }
        val list = act.findViewById<RecyclerView>(R.id.rv_list)
        // Waits first for the adapter to hold rows, then for a named preview to be laid out and
        // visible in the list.
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        TestHost.waitUntil { layout(act.window.decorView); findText(list, "国务院新闻办公室将举行新闻发布会介绍稳就业举措") != null }
    }

    /** From the reporter services, beside the registration entry: "发布会预告" lists the previews. */
    @Test
    fun previewsFromTheReporterServices() {
        // Logs in again with another account, whose reporter services list shows the preview
        // entry.
        TestHost.login("13800000005")
        val hub = DetailPages.open(RememberServiceActivity::class.java) {}
        val rows = hub.findViewById<RecyclerView>(R.id.rvList)
        TestHost.waitUntil { layout(hub.window.decorView); findText(rows, "发布会预告") != null }
        var entry = findText(rows, "发布会预告")!!
        // Climbs from the entry text to its enclosing view with id view, which takes the tap.
        while (entry.id != R.id.view) entry = entry.parent as View
        entry.performClick()
        val intent = nextStarted()
        assertEquals(NewMoreYuGao520Activity::class.java.name, intent.component!!.className)
        val act = DetailPages.open(NewMoreYuGao520Activity::class.java) { putExtras(intent) }
        val list = act.findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { layout(act.window.decorView); findText(list, "外交部将举行中外记者见面会") != null }
    }

    /** The live 601, open on its graphic live tab. */
    private fun live601(): Activity = DetailPages.open(LiveArticleDetialActivity::class.java) {
        // Opens live 601 and switches its pager to tab 0, the graphic live tab.
        putExtra("newsId", "601"); putExtra("newsTypeId", "3001"); putExtra("newsType", "live")
    }.also { it.findViewById<ViewPager>(R.id.viewpager).currentItem = 0 }

    /** The web view of [act]'s tab [tab], once its text with pictures has loaded. */
    private fun web(act: Activity, tab: Class<out Fragment>): WebView {
        val fm = (act as FragmentActivity).supportFragmentManager
        // Waits for a fragment of class tab whose view exists, then for its web view to load HTML
        // that names the first picture 3001_1.png.
        TestHost.waitUntil { fm.fragments.any { tab.isInstance(it) && it.view != null } }
        val fragment = fm.fragments.first { tab.isInstance(it) }
        val web = findWeb(fragment.requireView())!!
        TestHost.waitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("3001_1.png") == true }
        return web
    }

    /** What a tap on the page's picture [index] does: the script the page gets calls app.openImgAlbum(index). */
    private fun tapPicture(web: WebView, index: Int) = (shadowOf(web).getJavascriptInterface("app") as WebviewInterface).openImgAlbum(index)

    /** The preview that [intent] opens, as "n/m". */
    private fun previewCounter(intent: Intent): String {
        // Checks that the intent starts GPreviewActivity, opens it with the same extras and
        // returns the first text on screen that contains a slash.
        assertEquals(GPreviewActivity::class.java.name, intent.component!!.className)
        val preview = DetailPages.open(GPreviewActivity::class.java) { putExtras(intent) }
        return TestHost.texts(preview).first { it.contains("/") }
    }

    /** A picture of the graphic live opens the preview on it. */
    @Test
    fun previewAGraphicLivePicture() {
        val web = web(live601(), LiveGraphicBroadcastFragment::class.java)
        tapPicture(web, 1)
        val intent = nextStarted()
        assertEquals("2/2", previewCounter(intent))
        // The imagePaths extra lists the two pictures of live 3001 in page order.
        assertTrue(intent.getParcelableArrayListExtra<com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo>("imagePaths")!!
            .map { it.url }.let { it[0].endsWith("img/live/3001_1.png") && it[1].endsWith("img/live/3001_2.png") })
    }

    /** Rule: after the page's refresh, the pictures of each tab open in a preview that holds them once. */
    @Test
    fun previewsAfterARefresh() {
        val act = live601()
        val webs = listOf(web(act, LiveGraphicBroadcastFragment::class.java), web(act, LiveDetialFragment::class.java))
        // Keeps the HTML objects each web view last loaded. The wait compares them by identity, so
        // it ends only when both views have loaded again, even if the new HTML is equal to the
        // old.
        val loaded = webs.map { shadowOf(it).lastLoadDataWithBaseURL }
        act.findViewById<View>(R.id.refresh_layout).performClick()
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast())
        TestHost.waitUntil { webs.indices.all { shadowOf(webs[it]).lastLoadDataWithBaseURL !== loaded[it] } }
        for (web in webs) {
            tapPicture(web, 0)
            // Tapping the first picture of each tab must show 1/2; pictures appended a second time
            // by the refresh would make the count 4.
            assertEquals("1/2", previewCounter(nextStarted()))
        }
    }
}
