/*
 * Tests a registration's details page: withdrawing a single person, withdrawing everyone, and
 * opening the epidemic prevention form linked to the registration. Each test first registers two
 * people for its own conference over the API and keeps the returned enlist id, because the
 * backend's store keeps data across tests. It then opens RegistrationDetailsActivity with that id
 * and checks the result through getSituationInfo. Every activity controller built is kept in a
 * list so tearDown can close them all.
 */
package com.sollerio.news.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.mine.activity.RegistrationDetailsActivity
import com.sollerio.news.newpublish.activity.signUp.EpidemicPreventionActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A registration's details: withdrawing one person or all, and the epidemic form it links. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {

    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    /**
     * Controllers opened by a test, destroyed in tearDown so their activities do not outlive it.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Set by register; both details and states read it, so register must run first.
     */
    private var enlistId = ""

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login("13800000002")
    }

    @After
    fun tearDown() {
        // Takes each activity through pause, stop and destroy in lifecycle order.
        opened.forEach { it.pause().stop().destroy() }
    }

    /** 李娜 registers two people of her unit for [conference] (each test its own: the store lives on); both wait for review. */
    private fun register(conference: String) {
        // The optionId is "71" plus the conference's last two digits, for example 7001 gives
        // "7101", which the epidemic form test expects to be passed on; the second person has no
        // userId.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            "{\"conferenceId\":$conference,\"officeId\":203,\"officeName\":\"人民日报社\",\"optionId\":\"71${conference.takeLast(2)}\",\"optionSelectType\":1,\"problem\":\"外贸数据\"," +
                "\"persons\":[{\"realName\":\"李娜\",\"reporterTypeName\":\"文字记者\",\"post\":\"记者\",\"phone\":\"13800000002\",\"userId\":10002}," +
                "{\"realName\":\"赵敏\",\"reporterTypeName\":\"摄影记者\",\"post\":\"摄影\",\"phone\":\"13900000011\"}]}")
        // The backend answers with the new registration's enlist id.
        enlistId = service.saveParticipants(body).blockingFirst().data!!
    }

    /** The details page of a registration for [conference], as the registrations list opens it (enlist id, number). */
    private fun details(conference: String): Activity {
        register(conference)
        val c = Robolectric.buildActivity(RegistrationDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RegistrationDetailsActivity::class.java)
                .putExtra(RegistrationDetailsActivity.KEY_id, enlistId)
                .putExtra(RegistrationDetailsActivity.KEY_positoion, "1")).setup()
        opened.add(c)
        // The page loads its people asynchronously; both names showing means the list is ready to
        // tap.
        TestHost.waitUntil { TestHost.texts(c.get()).containsAll(listOf("李娜", "赵敏")) }
        return c.get()
    }

    /** Review states of the registration's people, by name. */
    private fun states() = service.getSituationInfo(enlistId, "1").blockingFirst().data!!.list!!.associate { it.realName to it.state }

    @Test
    fun onePersonIsWithdrawn() {
        val act = details("7003")
        TestHost.rowWith(act.window.decorView, "赵敏")!!.findViewById<View>(R.id.del).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "撤销成功" }
        // Only the withdrawn person moves to state 3; the other keeps state 0, pending review.
        assertEquals(mapOf("李娜" to 0, "赵敏" to 3), states())
        // the page shows it again, withdrawn
        TestHost.waitUntil { TestHost.rowWith(act.window.decorView, "赵敏")?.findViewById<View>(R.id.del0)?.visibility == View.VISIBLE }
    }

    @Test
    fun everyoneIsWithdrawnAtOnce() {
        val act = details("7002")
        // right_title withdraws every person of the registration after the confirm dialog.
        act.findViewById<View>(R.id.right_title).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "撤销成功" }
        assertEquals(mapOf("李娜" to 3, "赵敏" to 3), states())
    }

    @Test
    fun epidemicFormOfTheRegistrationOpens() {
        val act = details("7001")
        TestHost.texts(act)
        TestHost.rowWith(act.window.decorView, "填写疫情防控信息")!!.findViewById<View>(R.id.tvYiQing).performClick()
        val next = shadowOf(act).nextStartedActivityForResult.intent
        // The conference's optionId from register, passed on as the form's KEY_openid extra.
        assertEquals("7101", next.getStringExtra(EpidemicPreventionActivity.KEY_openid))
        // the conference's option page, to read
        val c = Robolectric.buildActivity(EpidemicPreventionActivity::class.java, next).setup()
        opened.add(c)
        // 参会须知 showing means the option page has loaded its content.
        TestHost.waitUntil { TestHost.texts(c.get()).contains("参会须知") }
    }
}
