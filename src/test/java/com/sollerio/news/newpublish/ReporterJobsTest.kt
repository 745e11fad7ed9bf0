/*
 * Drives the reporter-services hub and the related-materials pages in Robolectric against the test
 * backend, logging in before each page is built. The hub and rows helpers turn a RecyclerView into
 * laid-out row views so tests can read their texts and click them. nextStarted takes the activity
 * that the last click launched from the application's shadow, which removes it from the queue.
 */
package com.sollerio.news.newpublish

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.newpublish.activity.RelevantInformationActivity
import com.sollerio.news.newpublish.activity.RelevantInformationDetailsActivity
import com.sollerio.news.newpublish.activity.reporter.RememberServiceActivity
import com.sollerio.news.newpublish.activity.reporter.ReporterApplyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The reporter-services hub and related materials. */
@RunWith(RobolectricTestRunner::class)
class ReporterJobsTest {

    /**
     * Waits until the adapter data holds at least count items. It then measures the list at an
     * exact width of 1080 and lays it out 20000 pixels tall so that every row gets a view holder.
     * findViewHolderForAdapterPosition returns null for rows that were not laid out, and the !!
     * would then throw.
     */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size >= count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * The backend and login come before the activity is built, since the hub loads its rows during
     * setup. The wait needs both five rows and a non-empty subtitle on row 1, so the card status
     * is read only once it has been filled in.
     */
    private fun hub(phone: String): List<View> {
        TestHost.startBackend()
        TestHost.login(phone)
        val activity = Robolectric.buildActivity(RememberServiceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 5 &&
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.subTitle)?.text?.isNotEmpty() == true }
        return rows(list, 5)
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so a second call returns the
     * next launch or null.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** A reporter with a card sees its status, and an item passes the press check. */
    @Test
    fun reporterServicesHub() {
        // This account holds a card, so row 1's subtitle reads 已领取. The five titles are checked in
        // display order.
        val rows = hub("13800000005")
        assertEquals(listOf("发布会预告", "记者证申请", "发布会报名", "一周发布安排", "相关资料"),
            rows.map { it.findViewById<TextView>(R.id.tvItemView).text.toString() })
        assertEquals("已领取", rows[1].findViewById<TextView>(R.id.subTitle).text.toString())

        // Clicking 相关资料 could either show a toast or start an activity, so the wait accepts either
        // one. The assertion then requires a launch of RelevantInformationActivity.
        rows[4].findViewById<View>(R.id.view).performClick()
        TestHost.waitUntil { ShadowToast.getLatestToast() != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(RelevantInformationActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Rule: with no application yet, the card item opens the application page. */
    @Test
    fun hubForAUserWithoutCard() {
        // This account has no application, so row 1 shows 未申请. Its click is checked for a launch
        // of ReporterApplyActivity with no wait in between.
        val rows = hub("13800000003")
        assertEquals("未申请", rows[1].findViewById<TextView>(R.id.subTitle).text.toString())
        rows[1].findViewById<View>(R.id.view).performClick()
        assertEquals(ReporterApplyActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** A search lists the matching materials; one opens with its title and source. */
    @Test
    fun searchRelatedMaterials() {
        TestHost.startBackend()
        TestHost.login("13800000005")
        val activity = Robolectric.buildActivity(RelevantInformationActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // Waits for the unfiltered list of four items before searching. The later size check of 1
        // therefore reflects the filtered result and not an empty list at start.
        rows(list, 4)
        val query = activity.findViewById<EditText>(R.id.query)
        query.setText("外交部")
        // Text in the query field shows the clear button before any search is sent.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivClear).visibility)
        // The IME search action triggers the search, and the list is then replaced by the single
        // match.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        val row = rows(list, 1)[0]
        assertEquals("答记者问实录", row.findViewById<TextView>(R.id.title).text.toString())

        row.findViewById<View>(R.id.layout).performClick()
        val next = nextStarted()!!
        // The row passes its item id as a string extra under KEY_DATA. The details page is built
        // from that same intent and fills its title and source once loaded.
        assertEquals("7602", next.getStringExtra(RelevantInformationDetailsActivity.KEY_DATA))
        val page = Robolectric.buildActivity(RelevantInformationDetailsActivity::class.java, next).setup().get()
        TestHost.waitUntil { page.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        assertEquals("外交部发言人答记者问实录", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("来源：外交部新闻司", page.findViewById<TextView>(R.id.source).text.toString())
    }
}
