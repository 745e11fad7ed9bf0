/*
 * Checks the page for picking department accounts into the tab strip. open builds
 * MoreMpListActivity from a tab with three accounts; those with recommend "1" start in
 * recycler_all and the other in recycler_more. Tapping a row in recycler_more moves it across and
 * saves the list, which a second open reads back. A tap on a tab posts a DepartmentEvenMsg on the
 * default EventBus; the test registers itself as subscriber only around that tap and records the
 * index.
 */
package com.sollerio.news.newpublish

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.MoreMpListActivity
import com.sollerio.news.newpublish.model.DepartmentEvenMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoreMpListTest {

    /**
     * Indexes of the DepartmentEvenMsg events caught while this test was subscribed.
     */
    private val posted = ArrayList<Int>()

    @Subscribe
    fun onDepartment(msg: DepartmentEvenMsg) {
        posted.add(msg.index)
    }

    private fun mp(id: String, name: String, recommend: String) = NewsCategoryBean().apply {
        this.id = id; this.name = name; this.recommend = recommend
    }

    private fun open(): MoreMpListActivity {
        val tab = NewsCategoryBean().apply {
            // Two accounts with recommend "1" and one with "0", so recycler_all starts with 2 rows
            // and recycler_more with 1.
            name = "部门"; mpList = arrayListOf(mp("1", "外交部", "1"), mp("2", "商务部", "1"), mp("3", "教育部", "0"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MoreMpListActivity::class.java)
            .putExtra(MoreMpListActivity.DATA_, tab)
        return Robolectric.buildActivity(MoreMpListActivity::class.java, intent).setup().get()
    }

    private fun RecyclerView.row(i: Int): View {
        // Lays the list out so the adapter position has a bound view holder; otherwise the !!
        // below fails.
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A tapped account moves to the tab strip and is saved; tapping a tab opens it. */
    @Test
    fun pickAndOpenDepartmentTabs() {
        var act = open()
        val all = act.findViewById<RecyclerView>(R.id.recycler_all)
        val more = act.findViewById<RecyclerView>(R.id.recycler_more)
        assertEquals(2, all.adapter!!.itemCount)
        assertEquals(1, more.adapter!!.itemCount)

        more.row(0).findViewById<View>(R.id.tv_content).performClick()
        assertEquals(3, all.adapter!!.itemCount)
        assertEquals(0, more.adapter!!.itemCount)
        // The choice is written to shared preferences at once, not on leaving the page.
        assertTrue(ShareprefManager.getMpList(act).contains("教育部"))

        // the saved order comes back on the next visit
        act = open()
        val all2 = act.findViewById<RecyclerView>(R.id.recycler_all)
        assertEquals(3, all2.adapter!!.itemCount)

        EventBus.getDefault().register(this)
        try {
            // Tapping the row at adapter position 2 posts index 3 and finishes the page.
            all2.row(2).findViewById<View>(R.id.tv_content).performClick()
        } finally {
            // Unregisters even if the click throws, so the test object does not stay subscribed to
            // the default bus.
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf(3), posted)
        assertTrue(act.isFinishing)
    }
}
