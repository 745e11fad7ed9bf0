/*
 * Walks a press-conference registration through its screens in Robolectric: hub, conference list,
 * notice page, participant form, member picker and success page. Robolectric does not chain
 * activities, so started reads each launch from the application's started-activity queue, and open
 * builds it. open also records the controller and pauses the page in front, as on a device. The
 * member picker's result is handed back to the form by hand with receiveResult. tearDown stops and
 * destroys every controller that open built, and find and up locate views by visible text and
 * climb to a clickable ancestor.
 */
package com.sollerio.news.newpublish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.RegistrationDetailsActivity
import com.sollerio.news.newpublish.activity.reporter.RememberServiceActivity
import com.sollerio.news.newpublish.activity.signUp.ConfirmParticipationActivity
import com.sollerio.news.newpublish.activity.signUp.EpidemicPreventionActivity
import com.sollerio.news.newpublish.activity.signUp.MemberListActivity
import com.sollerio.news.newpublish.activity.signUp.PressConferenceRegistrationActivity
import com.sollerio.news.newpublish.activity.signUp.SuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Registering for a press conference, from the reporter-services hub to the success page. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobsTest {

    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller built by open, in order, so that tearDown can stop and destroy all of them.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()
    /**
     * The controller now resumed. open and backTo pause it before another page comes forward. It
     * is null until the first open.
     */
    private var front: ActivityController<out Activity>? = null

    /**
     * Only the front page is resumed, so it alone is paused before stop and destroy run on all
     * opened pages.
     */
    @After
    fun tearDown() {
        front?.pause()
        opened.forEach { it.stop().destroy() }
    }

    /** Opens [type] in front of the page shown before, which pauses as on a device. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        // Pausing comes first, as on a device. The new controller is recorded and made the front
        // before setup takes it through to resume.
        front?.pause()
        return Robolectric.buildActivity(type, intent).also { opened.add(it); front = it }.setup().get()
    }

    /** Back from the page in front to [act]. */
    private fun backTo(act: Activity) {
        // opened.first throws if act was not built through open. Otherwise the matching controller
        // is resumed and becomes the front again.
        front?.pause()
        front = opened.first { it.get() === act }.resume()
    }

    /** Waits for the activity that the last step started, and checks it is [type]. */
    private fun started(type: Class<*>): Intent {
        // peek leaves the intent queued, so the nextStartedActivity call that follows removes it.
        // An intent for another class fails the assertion.
        TestHost.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return next
    }

    /**
     * Waits for exactly count items, so a list of any other size keeps the wait going. It then
     * lays out tall enough for every row to have a holder.
     */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The visible text view on [act]'s screen (dialog layers included) that shows [text]. */
    private fun find(act: Activity, text: String): View? {
        TestHost.texts(act)
        fun search(v: View): View? {
            // A hidden view cuts off its whole subtree, so text inside an invisible container is
            // never matched.
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            // The search is depth-first in child order, so the first match wins when the same text
            // appears more than once.
            if (v is ViewGroup) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
            return null
        }
        return search(act.window.decorView)
    }

    /** The view with [id] that holds [view]. */
    private fun up(view: View, id: Int): View {
        var v = view
        // Climbs parents until the id matches. If no ancestor has it, casting the root's parent to
        // View throws.
        while (v.id != id) v = v.parent as View
        return v
    }

    /**
     * Reads only the newest toast, so a check after a click that shows no toast sees the previous
     * text.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The hub's 发布会报名 opens the list of conferences to register for. */
    private fun conferenceList(): PressConferenceRegistrationActivity {
        // Row 2 of the hub's five rows is 发布会报名. The list page is then built from the intent that
        // click launched.
        val hub = open(RememberServiceActivity::class.java)
        val items = hub.findViewById<RecyclerView>(R.id.rvList)
        rows(items, 5)[2].findViewById<View>(R.id.view).performClick()
        return open(PressConferenceRegistrationActivity::class.java, started(PressConferenceRegistrationActivity::class.java))
    }

    /** From a conference's 报名, through its notice page, to the form of participants. */
    private fun signUpForm(conference: String): ConfirmParticipationActivity {
        // The conference list must show four rows. The named conference's enter button starts the
        // notice page.
        val list = conferenceList()
        val rows = rows(list.findViewById(R.id.rv_list), 4)
        rows.first { it.findViewById<TextView>(R.id.title).text.toString() == conference }
            .findViewById<View>(com.scio.news.R.id.enter).performClick()
        val notice = open(EpidemicPreventionActivity::class.java, started(EpidemicPreventionActivity::class.java))
        val agree = notice.findViewById<TextView>(R.id.enter)
        // The button text changes to 我已阅读并同意 first. The main looper is then advanced 600 ms of
        // virtual time, and only after that is the bottom layout checked as visible.
        TestHost.waitUntil { agree.text.toString() == "我已阅读并同意" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, notice.findViewById<View>(R.id.buttom_layout).visibility)
        agree.performClick()
        val form = open(ConfirmParticipationActivity::class.java, started(ConfirmParticipationActivity::class.java))
        // A new form has three rows before any participant is added. Each participant adds one,
        // which is why later calls expect four.
        rows(form.findViewById(R.id.rv_list), 3)
        return form
    }

    /** 添加参会人 on the form: the office's member list, where [name] is picked, and back. */
    private fun addMember(form: ConfirmParticipationActivity, name: String) {
        // The picker is built from the very intent it was started with, so its result can be
        // matched to that request later.
        find(form, "+ 添加参会人")!!.performClick()
        val request = started(MemberListActivity::class.java)
        val members = open(MemberListActivity::class.java, request)
        val list = members.findViewById<RecyclerView>(R.id.rv_list)
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // The name's text view is not the clickable part. up climbs to its row layout, whose click
        // selects the member, and right_title confirms the choice.
        up(find(members, name)!!, R.id.layout).performClick()
        members.findViewById<View>(R.id.right_title).performClick()
        // The picker's result code and intent are passed to the form by hand, and the form then
        // comes back to the front.
        shadowOf(form).receiveResult(request, shadowOf(members).resultCode, shadowOf(members).resultIntent)
        backTo(form)
    }

    /** A member of the office is registered with a reporter type; the registration is shown back. */
    @Test
    fun registerForAPressConference() {
        TestHost.startBackend()
        TestHost.login("13800000001")
        val form = signUpForm("中外记者见面会")
        assertTrue(TestHost.texts(form).containsAll(listOf("中外记者见面会", "外交部蓝厅", "单位仅限报5人")))
        val submit = form.findViewById<View>(R.id.enter)
        // Submitting with no participant is refused with a toast.
        submit.performClick()
        assertEquals("最少添加一人", toast())

        addMember(form, "张伟")
        TestHost.waitUntil { find(form, "参会人1") != null }
        // A participant without a reporter type is refused, and the message names the participant
        // by position.
        submit.performClick()
        assertEquals("参会人1请选择记者证", toast())
        // the reporter type, from the bottom list
        val list = form.findViewById<RecyclerView>(R.id.rv_list)
        // Row 1 is the added participant. Clicking isPress opens a list from which 文字记者 is chosen,
        // and the row then shows it. Row 3 holds the remarks field.
        rows(list, 4)[1].findViewById<View>(R.id.isPress).performClick()
        find(form, "文字记者")!!.performClick()
        assertEquals("文字记者", rows(list, 4)[1].findViewById<TextView>(R.id.isPress).text.toString())
        rows(list, 4)[3].findViewById<EditText>(com.scio.news.R.id.editSearch).setText("需要同声传译设备")
        submit.performClick()

        // A valid submit starts the success page and finishes the form.
        val success = open(SuccessActivity::class.java, started(SuccessActivity::class.java))
        assertTrue(form.isFinishing)
        // 返回首页
        success.findViewById<View>(R.id.toMain).performClick()
        // Only the launch is checked. MainActivity is not built, so the success page stays usable
        // for the next click.
        started(MainActivity::class.java)
        // 查看详情: the registration as the backend keeps it
        success.findViewById<View>(R.id.showDetails).performClick()
        // The details page is started for a result, so its intent is read from the success page's
        // shadow rather than the application's queue.
        val details = open(RegistrationDetailsActivity::class.java, shadowOf(success).nextStartedActivityForResult.intent)
        TestHost.waitUntil { TestHost.texts(details).contains("张伟") }
        assertTrue(TestHost.texts(details).containsAll(listOf("文字记者", "待审核", "需要同声传译设备")))
    }

    /** Rules: the "other" type needs the work card; a removed participant leaves the form empty again. */
    @Test
    fun workCardForOtherTypesAndRemovingAParticipant() {
        TestHost.startBackend()
        TestHost.login("13800000001")
        val form = signUpForm("国务院政策例行吹风会：支持小微企业发展")
        addMember(form, "张伟")
        TestHost.waitUntil { find(form, "参会人1") != null }
        val list = form.findViewById<RecyclerView>(R.id.rv_list)
        rows(list, 4)[1].findViewById<View>(R.id.isPress).performClick()
        // Choosing 其他 shows the work-card input on the row, and submitting without filling it is
        // refused.
        find(form, "其他")!!.performClick()
        val row = rows(list, 4)[1]
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.input).visibility)
        val submit = form.findViewById<View>(R.id.enter)
        submit.performClick()
        assertEquals("请输入您所属新闻机构工作证", toast())

        // Deleting asks for confirmation in a dialog. After tvSubmit the list is back to three
        // rows, and the empty form is refused again.
        row.findViewById<View>(R.id.del).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定删除参会人吗？", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        rows(list, 3)
        assertNull(find(form, "参会人1"))
        submit.performClick()
        assertEquals("最少添加一人", toast())
    }

    /** Checks before the form: a closed sign-up, and a user whose office is not certified. */
    @Test
    fun closedSignUpAndUncertifiedUserAreStopped() {
        TestHost.startBackend()
        TestHost.login("13800000001")
        // conferenceList has already taken its own launches with started. A null here therefore
        // shows that the closed conference's button started nothing.
        val rows = rows(conferenceList().findViewById(R.id.rv_list), 4)
        rows.first { it.findViewById<TextView>(R.id.title).text.toString() == "国务院新闻办公室新闻发布会：介绍春运工作安排" }
            .findViewById<View>(com.scio.news.R.id.enter).performClick()
        assertEquals("已超过报名截止时间，无法报名", toast())
        assertNull(shadowOf(app).nextStartedActivity)

        // The login is switched mid-test to an account whose office is not certified. The same hub
        // row then only shows a toast. The wait allows for a toast that appears after the click
        // returns.
        TestHost.login("13800000006")
        val hub = open(RememberServiceActivity::class.java)
        rows(hub.findViewById(R.id.rvList), 5)[2].findViewById<View>(R.id.view).performClick()
        TestHost.waitUntil { toast() == "您还未完成单位认证，暂无权限" }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
