/*
 * Exercises the notice-side conference screens in Robolectric: picking a participating unit from a
 * dialog, filling the confirmation page with a member from the unit's picker, and the cap on
 * participants. setUp starts the backend and logs in the same account before each test. Dialogs
 * are laid out by hand with laidOut so that their rows exist. Stored data is checked both through
 * the CnoService client and by reading the backend's JSON store through reflection in enlistOf.
 */
package com.sollerio.news.notice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.notice.activity.ConfirmParticipationActivity
import com.sollerio.news.notice.activity.EventNoticeActivity
import com.sollerio.news.notice.activity.ParticipantsListActivity
import com.sollerio.news.notice.activity.ParticipationSucActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A conference's participating unit and its participants: screens nothing in the app opens. */
@RunWith(RobolectricTestRunner::class)
class ConferenceJobsTest {

    /**
     * Creates a CnoService from the app's shared Retrofit instance, so the test calls the same
     * backend as the screens.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.startBackend()
        // 陈静: a reporter of two units (新华通讯社 204 and 205)
        TestHost.login("13800000005")
    }

    /** [dialog]'s views, laid out so that its lists have rows. */
    private fun laidOut(dialog: Dialog): View {
        // Measures at an exact 1080 width and at most 1920 height, then lays out at the measured
        // height, so the dialog's lists have row views to search.
        val root = dialog.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        return root
    }

    /** The confirmation page of conference 7001 for 陈静's unit 204, as the unit dialog starts it. */
    private fun confirmPage(): Activity {
        // The extras are notice 0, conference 7001 and office 204 with its name. The page counts
        // as loaded once the conference title appears among its texts.
        val intent = Intent(app, ConfirmParticipationActivity::class.java)
            .putExtra(ConfirmParticipationActivity.KEY_NOTICE_ID, "0")
            .putExtra(ConfirmParticipationActivity.KEY_CONFERENCE_ID, "7001")
            .putExtra(ConfirmParticipationActivity.KEY_OFFICE_ID, "204")
            .putExtra(ConfirmParticipationActivity.KEY_OFFICE_NAME, "新华通讯社")
        val act = Robolectric.buildActivity(ConfirmParticipationActivity::class.java, intent).setup().get()
        TestHost.waitUntil { TestHost.texts(act).contains("国务院新闻办公室新闻发布会：介绍稳外贸稳外资有关情况") }
        return act
    }

    @Suppress("UNCHECKED_CAST")
    private fun enlistOf(officeId: String): JsonObject? {
        // Reads the private static field store of the backend class, then its data field, as a
        // Gson JsonObject. getDeclaredField throws if either field is absent.
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val data = store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store) as JsonObject
        // Returns the first enlist record for conference 7001 and the given office, or null when
        // none is stored.
        return data.getAsJsonArray("enlists").map { it.asJsonObject }
            .firstOrNull { it.get("conferenceId").asString == "7001" && it.get("officeId").asString == officeId }
    }

    /** The unit dialog of conference 7001, as EventNoticeActivity shows it (nothing in the app calls it). */
    private fun unitDialog(): Pair<Activity, View> {
        // getConferencecheckByEnlistId is called on the activity directly with 7001 and 0. The
        // dialog is awaited and laid out before its rows are read.
        val list = Robolectric.buildActivity(EventNoticeActivity::class.java, Intent(app, EventNoticeActivity::class.java)).setup().get()
        list.getConferencecheckByEnlistId("7001", "0")
        TestHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return list to laidOut(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aParticipatingUnitIsPicked() {
        // The expected units come from the same endpoint, read synchronously with blockingFirst,
        // so the office name is not written into the test.
        val units = service.checkByEnlistId("7001").blockingFirst().data!!
        // the user's units; the first has places left
        val (list, root) = unitDialog()
        assertTrue(TestHost.rowWith(root, units[0].officeName!!)!!.findViewById<View>(R.id.tvItemView).isEnabled)
        // OK with no unit selected is refused with a toast. After the row is tapped, OK starts the
        // confirmation page with that unit's office id and the conference id.
        root.findViewById<View>(R.id.btnOK).performClick()
        assertEquals("请选择参会单位", ShadowToast.getTextOfLatestToast())
        TestHost.rowWith(root, units[0].officeName!!)!!.performClick()
        root.findViewById<View>(R.id.btnOK).performClick()
        // the unit's confirmation page
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ConfirmParticipationActivity::class.java.name, open.component!!.className)
        assertEquals(units[0].officeId, open.getStringExtra(ConfirmParticipationActivity.KEY_OFFICE_ID))
        assertEquals("7001", open.getStringExtra(ConfirmParticipationActivity.KEY_CONFERENCE_ID))
    }

    @Test
    fun aUnitsParticipantIsConfirmedAndStored() {
        val act = confirmPage()
        // a row, its member picked from the unit's list
        act.findViewById<View>(R.id.tvAddParticipation).performClick()
        TestHost.texts(act)
        act.findViewById<RecyclerView>(R.id.rcyView).getChildAt(0).findViewById<View>(R.id.tvName).performClick()
        val pick = shadowOf(act).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ParticipantsListActivity::class.java, pick.intent).setup().get()
        TestHost.waitUntil { TestHost.rowWith(picker.window.decorView, "陈静-摄影记者") != null }
        // The member's row must not carry 已报名 before it is picked.
        assertTrue(!TestHost.texts(TestHost.rowWith(picker.window.decorView, "陈静-摄影记者")!!).contains("已报名"))
        TestHost.rowWith(picker.window.decorView, "陈静-摄影记者")!!.performClick()
        // The picker's result is passed back by hand, as in a device round trip.
        shadowOf(act).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // the member's post and phone come with the pick; the journalist type is chosen
        TestHost.waitUntil { TestHost.rowWith(act.window.decorView, "13800000005") != null }
        // The picked member's phone appears in its row. That row's tvJournalistID opens a dialog
        // whose 文字记者 row sets the reporter type.
        TestHost.rowWith(act.window.decorView, "13800000005")!!.findViewById<View>(R.id.tvJournalistID).performClick()
        TestHost.rowWith(laidOut(ShadowDialog.getLatestDialog()), "文字记者")!!.performClick()
        // not attending, with the reason, and the concerns
        act.findViewById<View>(R.id.rbtnNoMeets).performClick()
        act.findViewById<EditText>(R.id.editNoMeetsDesc).setText("当天另有采访任务")
        act.findViewById<EditText>(R.id.editConcerns).setText("外贸数据的发布时间")
        act.findViewById<View>(R.id.tvConfirmParticipation).performClick()
        TestHost.waitUntil { shadowOf(act).peekNextStartedActivity() != null }
        // the success page, and what the stand-in stored
        val suc = Robolectric.buildActivity(ParticipationSucActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        // For office 204 the first person carries name, chosen type, post and phone. The enlist
        // itself carries the concerns as problem, optionSelectType 0 for the not-attending choice
        // made above, and the reason.
        val enlist = enlistOf("204")!!
        val person = enlist.getAsJsonArray("persons")[0].asJsonObject
        assertEquals(listOf("陈静", "文字记者", "摄影记者", "13800000005"),
            listOf("realName", "reporterTypeName", "post", "phone").map { person.get(it).asString })
        assertEquals("外贸数据的发布时间", enlist.get("problem").asString)
        assertEquals(0, enlist.get("optionSelectType").asInt)
        assertEquals("当天另有采访任务", enlist.get("optionErrorReason").asString)
        // The success page's button starts MainActivity.
        suc.findViewById<View>(R.id.tvGoMainPage).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(suc).nextStartedActivity.component!!.className)
    }

    @Test
    fun participantsStopAtTheConferencesLimit() {
        val act = confirmPage()
        // conference 7001 takes 3 people a unit (the page's own default is 4)
        repeat(3) { act.findViewById<View>(R.id.tvAddParticipation).performClick() }
        assertTrue(TestHost.texts(act).contains("共3人 参会"))
        act.findViewById<View>(R.id.tvAddParticipation).performClick()
        assertEquals("最多可添加3人", ShadowToast.getTextOfLatestToast())
    }
}
