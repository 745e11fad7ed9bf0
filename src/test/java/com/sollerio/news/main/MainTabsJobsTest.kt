/*
 * Checks the main screen's tabs by tapping the bottom-bar views and reading the texts of the
 * fragment shown at a pager position. pageTexts finds that fragment by the
 * "android:switcher:<pager id>:<position>" tag FragmentPagerAdapter gives its pages, lays it out
 * at 1080 by 1920 and collects the texts of visible TextViews depth-first. customiseChannels opens
 * MoreLabelActivity from the main tab, removes and adds a channel in edit mode, checks the tag
 * JSON saved through ShareprefManager, then returns to the main tab and reads its channel strip.
 * setUp only starts the backend; nothing is logged in.
 */
package com.sollerio.news.main

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.activity.MoreLabelActivity
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's tabs, channel management and start-up data. */
@RunWith(RobolectricTestRunner::class)
class MainTabsJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get()

    /** The texts shown by the main screen's tab [page], once laid out. */
    private fun pageTexts(activity: MainActivity, page: Int): List<String> {
        // The tag assumes the pager's adapter is a FragmentPagerAdapter with the default item ids,
        // which are the positions.
        val fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.contentViewPager}:$page")
        // Gives an empty list while the page's fragment or its view does not exist yet, so
        // waitUntil keeps polling.
        val root = fragment?.view ?: return emptyList()
        // Without this layout pass the channel strip and feed lists would not have created their
        // children to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val out = ArrayList<String>()
        // Unlike MainScreenTest.texts, this adds a TextView's text and still descends into it when
        // it is also a ViewGroup.
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return out
    }

    /** The live tab lists the live channels. */
    @Test
    fun liveTabShowsTheLiveChannels() {
        val activity = start()
        // ll_data moves the pager to page 1, the live tab.
        activity.findViewById<View>(R.id.ll_data).performClick()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        TestHost.waitUntil { pageTexts(activity, 1).containsAll(listOf("直播", "部门", "地方", "发布会")) }
    }

    /** The external-release tab lists its channels and the first channel's articles, with its own search hint. */
    @Test
    fun externalReleasesTabShowsItsChannelsAndFeed() {
        val activity = start()
        // ll_news selects page 3 and swaps the search hint for txt_key_news_search.
        activity.findViewById<View>(R.id.ll_news).performClick()
        assertEquals(3, activity.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        assertEquals(activity.getString(R.string.txt_key_news_search), activity.findViewById<TextView>(R.id.tvSearch).text.toString())
        TestHost.waitUntil { pageTexts(activity, 3).containsAll(listOf("要闻", "视频", "图片", "解读")) }
        TestHost.waitUntil { pageTexts(activity, 3).contains("外交部：中方愿同各方一道维护地区和平稳定") }
    }

    /** "More" opens the channel editor; a removed and an added channel change the saved order and the main tab's strip. */
    @Test
    fun customiseChannels() {
        val activity = start()
        TestHost.waitUntil { pageTexts(activity, 2).contains("推荐") }
        // Kept so the tab's inner ViewPager can be checked after the editor closes.
        val mainTab = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.contentViewPager}:2")!!
        mainTab.requireView().findViewById<View>(R.id.tv_more_tab).performClick()
        // Read with no wait: the "more" tap starts MoreLabelActivity at once.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MoreLabelActivity::class.java.name, opened.component!!.className)

        val editor = Robolectric.buildActivity(MoreLabelActivity::class.java, opened).setup().get()
        val all = editor.findViewById<RecyclerView>(R.id.recycler_all)
        val more = editor.findViewById<RecyclerView>(R.id.recycler_more)
        // The editor loads its channels from the backend, so this waits until the list of chosen
        // channels has rows.
        TestHost.waitUntil { (all.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) measures with UNSPECIFIED specs, and the layout that follows binds the
        // rows; findViewHolderForAdapterPosition gives null for a row that isn't laid out, hence
        // the !!.
        fun RecyclerView.row(i: Int): View {
            measure(0, 0); layout(0, 0, 1080, 1920)
            return findViewHolderForAdapterPosition(i)!!.itemView
        }
        // Lays out again for every row, so names are read fresh after each edit.
        fun RecyclerView.names() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_content).text.toString() }
        // recycler_all holds the chosen channels in order and recycler_more the ones that can be
        // added.
        assertEquals(listOf("推荐", "发布会", "专题"), all.names())
        assertEquals(listOf("发言人"), more.names())

        // edit: drop "发布会", add "发言人", done
        editor.findViewById<View>(R.id.editList).performClick()
        // Row 1 is "发布会"; its fldel control removes it from the chosen list.
        all.row(1).findViewById<View>(R.id.fldel).performClick()
        // Tapping a channel in the second list appends it to the end of the chosen list, as the
        // next assertion shows.
        more.row(0).findViewById<View>(R.id.tv_content).performClick()
        editor.findViewById<View>(R.id.editList).performClick()
        assertEquals(listOf("推荐", "专题", "发言人"), all.names())
        assertTrue(ShareprefManager.getTagJson(editor).contains("发言人"))
        assertFalse(ShareprefManager.getTagJson(editor).contains("发布会"))

        // tapping a channel closes the editor and shows it on the main tab
        all.row(1).findViewById<View>(R.id.tv_content).performClick()
        assertTrue(editor.isFinishing)
        assertEquals(2, activity.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        assertEquals(1, mainTab.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        val strip = pageTexts(activity, 2)
        // Passes the strip as the failure message, so a failed check shows the texts that were
        // actually found.
        assertTrue(strip.toString(), strip.containsAll(listOf("推荐", "专题", "发言人")) && !strip.contains("发布会"))
    }
}
