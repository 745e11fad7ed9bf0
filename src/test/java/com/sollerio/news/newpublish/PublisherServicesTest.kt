/*
 * Checks three publisher services under Robolectric against a test backend. On the week schedule,
 * a tap on tomorrow's calendar cell lists that day's conferences. The member picker of a
 * conference sign-up returns the picked members, or refuses them once the office's places are used
 * up, and the info submission list opens the form of a pending report. layOut gives the window a
 * real size, and tap delivers a touch to a computed point. memberList builds the picker with the
 * office, conference and quota extras that both member tests need.
 */
package com.sollerio.news.newpublish

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.fragment.InfoSubmissionActivity
import com.sollerio.news.newpublish.activity.WeekScheduleActivity
import com.sollerio.news.newpublish.activity.signUp.MemberListActivity
import com.sollerio.news.newpublish.model.MemberListModel
import com.sollerio.news.notice.activity.ProvincialOrDepartStatisticsActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PublisherServicesTest {


    /**
     * Sizes the whole window at 1080 by 1920, so views that need a size, such as the calendar, get
     * one.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /**
     * A press and release at the same point and time, sent straight to view in its own
     * coordinates, so it is handled as a tap.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Tapping tomorrow on the calendar lists that day's conferences. */
    @Test
    fun weekScheduleListsTheTappedDay() {
        TestHost.startBackend()
        val activity = Robolectric.buildActivity(WeekScheduleActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals("一周发布安排", activity.findViewById<TextView>(R.id.header_title).text.toString())
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // today has nothing planned
        TestHost.waitUntil { adapter.emptyView != null }
        assertTrue(adapter.data.isEmpty())
        layOut(activity)

        // the month page on screen, and tomorrow's cell in its 6 x 7 grid (from the Sunday on or before the 1st)
        val pager = (activity.findViewById<CalendarView>(R.id.mCalendarView)).let { cv ->
            (0 until cv.childCount).map { cv.getChildAt(it) }.first { it is ViewPager } as ViewPager }
        val month = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX } as MonthView
        val start = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Backs up to the Sunday on or before the 1st: a 1st on a Wednesday has DAY_OF_WEEK 4, and
        // 1 minus 4 moves back 3 days; a 1st on a Sunday moves 0.
        start.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK))
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Days from the grid's first cell to tomorrow: a grid starting 3 days before the 1st with
        // tomorrow on the 10th gives 3 + 9 = 12.
        var index = 0
        while (start.get(Calendar.DAY_OF_YEAR) != tomorrow.get(Calendar.DAY_OF_YEAR)) { start.add(Calendar.DAY_OF_MONTH, 1); index++ }
        // the grid takes its cell sizes when drawn
        month.draw(Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)))
        // Seven columns by six rows, so index 12 is column 5, row 1, tapped at its centre.
        val w = month.width / 7f
        val h = month.height / 6f
        tap(month, (index % 7) * w + w / 2, (index / 7) * h + h / 2)

        TestHost.waitUntil { adapter.data.isNotEmpty() }
        // Both specs 0 mean unspecified; the layout then gives the first row a holder.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("外交部例行记者会", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("外交部蓝厅", row.findViewById<TextView>(R.id.location).text.toString())
        // Year and month without zero padding, with 1 added because Calendar months count from 0.
        assertEquals("${tomorrow.get(Calendar.YEAR)}-${tomorrow.get(Calendar.MONTH) + 1}",
            activity.findViewById<TextView>(R.id.mTextMonthDay).text.toString())
    }

    /**
     * NUMBER gives the office's free places as text, and LIST_DATA starts with no one picked; the
     * helper waits for the office's single member and lays the list out.
     */
    private fun memberList(number: String): MemberListActivity {
        TestHost.startBackend()
        TestHost.login("13800000001")
        val intent = Intent(RuntimeEnvironment.getApplication(), MemberListActivity::class.java)
            .putExtra(MemberListActivity.OFFICEID, "201")
            .putExtra(MemberListActivity.CONFERENCEID, "7003")
            .putExtra(MemberListActivity.NUMBER, number)
            .putExtra(MemberListActivity.LIST_DATA, ArrayList<MemberListModel>())
        val activity = Robolectric.buildActivity(MemberListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return activity
    }

    /** The office's members are listed; one picked goes back to the sign-up form. */
    @Test
    fun memberListReturnsThePickedMember() {
        val activity = memberList("2")
        val row = activity.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("张伟", row.findViewById<TextView>(R.id.username).text.toString())

        // The right title finishes the selection; with nobody picked it toasts and the page stays
        // open.
        val finish = activity.findViewById<View>(R.id.right_title)
        finish.performClick()
        assertEquals("最少选择1人", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // Tapping the row picks the member, so finishing now returns RESULT_OK.
        row.findViewById<View>(R.id.layout).performClick()
        finish.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("DS_Array") as ArrayList<MemberListModel>
        assertEquals(listOf("10001"), picked.map { it.userId })
    }

    /** With the office's places used up, no member can be added. */
    @Test
    fun memberListRefusesBeyondTheQuota() {
        val activity = memberList("0")
        val row = activity.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(0)!!.itemView
        // With "0" places left, the tap is refused with a toast and no member is marked as picked.
        row.findViewById<View>(R.id.layout).performClick()
        assertEquals("单位参会名额已用完，不能再添加参会人员", ShadowToast.getTextOfLatestToast())
        assertFalse((activity.findViewById<RecyclerView>(R.id.rv_list).adapter as BaseQuickAdapter<*, *>)
            .data.map { it as MemberListModel }.any { it.isEnter })
    }

    /** A report to fill in is listed under 待填报 and opens its form. */
    @Test
    fun infoSubmissionOpensTheFormToFill() {
        TestHost.startBackend()
        TestHost.login("13800000003")
        val activity = Robolectric.buildActivity(InfoSubmissionActivity::class.java).setup().get()
        layOut(activity)
        // The fragment with INDEX_TYPE 0 holds the reports still to fill in.
        val page = activity.supportFragmentManager.fragments.first { it.requireArguments().getInt("INDEX_TYPE") == 0 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("外交部部委发布会单独统计", row.findViewById<TextView>(R.id.content).text.toString())
        assertEquals("部委发布会单独统计", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.fillIn).visibility)

        // The fillIn button of a pending report starts the statistics form.
        row.findViewById<View>(R.id.fillIn).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProvincialOrDepartStatisticsActivity::class.java.name, next.component!!.className)
    }
}
