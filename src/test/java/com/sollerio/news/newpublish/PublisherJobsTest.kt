/*
 * Walks the publisher pages under Robolectric against a test backend. It covers following a
 * publisher and finding it under 我的订阅, a publisher's home page with its spokesmen, a spokesman's
 * page and CV, and the yearly spokesman directory with its dial and open actions. Each test starts
 * the backend, builds its activity and waits through listIn until a list holds enough rows; listIn
 * also lays the list out so its rows have view holders. Clicks are checked by taking the started
 * intent with nextStarted, and follow opens that intent as the page it names.
 */
package com.sollerio.news.newpublish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.main.fragment.ReleaseNumberActivity
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.DirectoriesActivity
import com.sollerio.news.newpublish.activity.IssueNumberActivity
import com.sollerio.news.newpublish.activity.SpokesmanDetailsActivity
import com.sollerio.news.newpublish.activity.SpokesmanNewsActivity
import com.sollerio.news.newpublish.fragment.SpokesmanListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Publisher accounts and spokesmen. */
@RunWith(RobolectricTestRunner::class)
class PublisherJobsTest {

    /**
     * Exact width, at most 20000 high, laid out 20000 tall, so even long lists bind every row as a
     * holder.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
    }

    /**
     * Takes the first rv_list under root, waits until its adapter holds at least rows items, then
     * lays it out.
     */
    private fun listIn(root: View, rows: Int): RecyclerView {
        val list = root.findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { ((list.adapter as BaseQuickAdapter<*, *>).data.size) >= rows }
        layOut(list)
        return list
    }

    /**
     * Takes the oldest start recorded on the application off the queue, so each call sees the next
     * one.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * A copy of intent keeps its extras but is pointed at type; the page is then built and set up
     * from it.
     */
    private fun <T : Activity> follow(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** A publisher followed under 发布号 shows in 我的订阅 with its news. */
    @Test
    fun followAPublisherAndReadItsNews() {
        TestHost.startBackend()
        TestHost.login("13800000001")
        val activity = Robolectric.buildActivity(ReleaseNumberActivity::class.java).setup().get()
        // The activity's first fragment hosts the publisher groups as child fragments.
        val groups = activity.supportFragmentManager.fragments.first().childFragmentManager
        TestHost.waitUntil { groups.fragments.any { it.view != null } }
        // The group whose KEY_TYPE argument is "1" holds the list used here.
        val page = groups.fragments.first { it.requireArguments().getString("KEY_TYPE") == "1" }
        val list = listIn(page.requireView(), 3)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("国务院新闻办公室", row.findViewById<TextView>(R.id.name).text.toString())
        row.findViewById<View>(R.id.submit).performClick()
        // The holder is looked up afresh on each try, since the row may be rebound; the selected
        // submit button marks the follow.
        TestHost.waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.submit)?.isSelected == true }

        // the stand-in keeps the follow
        val follows = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java).getFollowList().blockingFirst().data!!
        // The backend's follow list holds exactly the one publisher followed.
        assertEquals(listOf("601"), follows.map { it.id })

        // 我的订阅: the followed account's strip and its news
        activity.findViewById<ViewPager>(R.id.vppager).currentItem = 1
        val mine = activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == "ReleaseNumberFragment" }
        val tabs = mine.requireView().findViewById<RecyclerView>(R.id.tabList)
        // Its strip lists exactly the one followed account.
        TestHost.waitUntil { (tabs.adapter?.itemCount ?: 0) == 1 }
        // the news load waits 500 ms after a refresh (DelayHandler)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val news = listIn(mine.requireView(), 1)
        // The list's texts go into the failure message to show what was loaded.
        assertTrue(TestHost.texts(news).toString(), TestHost.texts(news).any { it.contains("国务院新闻办公室举行新闻发布会") })
        layOut(tabs)
        assertEquals(listOf("国务院新闻办公室"), TestHost.texts(tabs))
    }

    /** A publisher's home page shows its name and one tab per news type; the 发言人 tab lists its spokesmen. */
    @Test
    fun publisherHomePage() {
        TestHost.startBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), IssueNumberActivity::class.java)
            .putExtra(IssueNumberActivity.DATA, "602").putExtra(IssueNumberActivity.INDEX, 2)
        val activity = Robolectric.buildActivity(IssueNumberActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vppager)
        // The pager gets its adapter only after the publisher has loaded.
        TestHost.waitUntil { pager.adapter != null }
        assertEquals("外交部", activity.findViewById<TextView>(R.id.name).text.toString())
        // One tab per news type: three for this publisher.
        assertEquals(3, pager.adapter!!.count)
        // Waits for the spokesman fragment to be created and to have its view.
        TestHost.waitUntil { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SpokesmanNewsFragment" && it.view != null } }
        val spokesmen = activity.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SpokesmanNewsFragment" }
        val list = listIn(spokesmen.requireView(), 2)
        // Spokesmen appear in the order the backend returns them.
        assertEquals(listOf("汪文斌", "毛宁"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.username).text.toString() })

        // a spokesman row opens the spokesman's page
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SpokesmanNewsActivity::class.java.name, nextStarted().component!!.className)
    }

    /** A spokesman's page lists the spokesman's news; the header opens the CV. */
    @Test
    fun spokesmanPageAndCv() {
        TestHost.startBackend()
        // The extra carries an empty description, so the introduction waited for below comes from
        // the page's own load.
        val spokesman = com.sollerio.news.newpublish.model.SpokesmanListModel().apply {
            id = "703"; mpId = "602"; username = "汪文斌"; description = ""
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SpokesmanNewsActivity::class.java)
            .putExtra(SpokesmanNewsActivity.KEY_DATA, spokesman)
        val activity = Robolectric.buildActivity(SpokesmanNewsActivity::class.java, intent).setup().get()
        val list = listIn(activity.window.decorView, 1)
        assertTrue(TestHost.texts(list).toString(), TestHost.texts(list).contains("汪文斌：中方立场是一贯的"))
        TestHost.waitUntil { activity.findViewById<TextView>(R.id.introduction).text.isNotEmpty() }
        assertEquals("汪文斌", activity.findViewById<TextView>(R.id.username).text.toString())
        assertEquals("汪文斌，外交部新闻司副司长、发言人。", activity.findViewById<TextView>(R.id.introduction).text.toString())

        // Tapping the header starts the CV page, opened here with follow.
        activity.findViewById<View>(R.id.layout).performClick()
        val cv = follow(nextStarted(), SpokesmanDetailsActivity::class.java)
        // The CV text loads asynchronously.
        TestHost.waitUntil { cv.findViewById<TextView>(R.id.addview).text.isNotEmpty() }
        assertTrue(TestHost.texts(cv.window.decorView).contains("汪文斌简历"))
        assertEquals("汪文斌，外交部新闻司副司长、发言人。", cv.findViewById<TextView>(R.id.addview).text.toString())
        assertEquals("责任编辑：外交部新闻司副司长、发言人", cv.findViewById<TextView>(R.id.authors).text.toString())
    }

    /** The 发言人 channel lists the directories; one opens as its own page. */
    @Test
    fun spokesmanDirectoryByYear() {
        TestHost.startBackend()
        val tab = NewsCategoryBean().apply { id = "4"; code = "speakers_over_the_years_z"; timeFilter = "1" }
        val fragment: Fragment = SpokesmanListFragment.newInstance(tab, "1")
        // A plain activity hosts the fragment; commitNow adds it at once, so its view exists for
        // listIn.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = listIn(fragment.requireView(), 3)
        // The calendar is shown for this channel.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.mCalendarView).visibility)
        assertTrue(TestHost.texts(list).toString(), TestHost.texts(list).containsAll(listOf("2024年国务院部门新闻发言人名录", "2023年国务院部门新闻发言人名录")))

        // Rows are matched by text, not by position, since the order of directories is not
        // checked.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { TestHost.texts(it).contains("2024年国务院部门新闻发言人名录") }
        row.findViewById<View>(R.id.layout).performClick()
        val next = nextStarted()
        assertEquals(DirectoriesActivity::class.java.name, next.component!!.className)
        // The started intent opens the directory page, which shows the picked title.
        val page = follow(next, DirectoriesActivity::class.java)
        assertTrue(TestHost.texts(page.window.decorView).contains("2024年国务院部门新闻发言人名录"))
    }

    /** The directory lists offices and their spokesmen; a spokesman's number is dialled, a row opens its page. */
    @Test
    fun contactDirectoryDials() {
        TestHost.startBackend()
        // The directory item as the channel passes it, with its id and title.
        val item = com.sollerio.news.publish.model.SpokesmanDirectoryListModel.ItemsDTO().apply {
            id = "801"; title = "2024年国务院部门新闻发言人名录" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DirectoriesActivity::class.java).putExtra(DirectoriesActivity.DATA, item)
        val activity = Robolectric.buildActivity(DirectoriesActivity::class.java, intent).setup().get()
        // Five rows mixing office and spokesman rows: row 0 is an office, row 2 a spokesman.
        val list = listIn(activity.window.decorView, 5)
        val rows = (0 until 5).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("国务院新闻办公室", "传真:010-88820000"), TestHost.texts(rows[0]))
        assertEquals(listOf("陈文俊", "新闻局副局长", "010-88820002"), TestHost.texts(rows[2]))

        // 陈文俊 has no second number: the number shown is the one dialled
        rows[2].findViewById<View>(R.id.tv_phone).performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent keeps only the digits: "010-88820002" becomes tel:01088820002.
        assertEquals("tel:01088820002", dial.data.toString())

        // A spokesman row opens the spokesman's page, and an office row opens the publisher's home
        // page with its id in DATA.
        rows[2].performClick()
        val person = nextStarted()
        assertEquals(SpokesmanNewsActivity::class.java.name, person.component!!.className)
        rows[0].performClick()
        val office = nextStarted()
        assertEquals(IssueNumberActivity::class.java.name, office.component!!.className)
        assertEquals("601", office.getStringExtra(IssueNumberActivity.DATA))
    }
}
