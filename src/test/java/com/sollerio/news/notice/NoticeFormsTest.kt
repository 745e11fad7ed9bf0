/*
 * Fills in and submits two statistics forms of the notice module in Robolectric, then reads back
 * what the backend saved through CnoService.infoReport. setUp starts the backend, logs in and
 * waits for CityUtil's region list to be filled, since the city form's region picker is opened
 * from it. findText searches a view tree for an exact text and is used to press 确定 in picker
 * dialogs.
 */
package com.sollerio.news.notice

import android.content.Intent
import cn.qqtheme.framework.ui.CityUtil
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.notice.activity.CityCountyStatisticsActivity
import com.sollerio.news.notice.activity.ProvincialOrDepartStatisticsActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoticeFormsTest {

    /**
     * A getter, so each use creates a service from the current shared Retrofit instance.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)


    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login("13800000001")
        // MainActivity loads the region list at start
        CityUtil.asyGetCityList(RuntimeEnvironment.getApplication())
        TestHost.waitUntil { CityUtil.getCityVectorList().isNotEmpty() }
    }

    private fun cityForm(): CityCountyStatisticsActivity {
        // Opens report 8201 for office 201 under notification 3-8201. The page is ready when the
        // list has one adapter item and one laid-out child, so getChildAt(0) finds the row.
        val intent = Intent(RuntimeEnvironment.getApplication(), CityCountyStatisticsActivity::class.java)
            .putExtra(CityCountyStatisticsActivity.KEY_REPORT_ID, 8201L)
            .putExtra(CityCountyStatisticsActivity.kEY_OFFICE_ID, "201")
            .putExtra(CityCountyStatisticsActivity.KEY_NOTIFY_ID, "3-8201")
        val act = Robolectric.buildActivity(CityCountyStatisticsActivity::class.java, intent).setup().get()
        val list = act.findViewById<RecyclerView>(R.id.rcyView)
        TestHost.waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        return act
    }

    private fun findText(view: View, text: String): View? {
        // Visibility is not checked, so a hidden view with the text can match. The first view in
        // depth-first order wins.
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun cityCountyFormIsFilledAndSaved() {
        val act = cityForm()
        val row = act.findViewById<RecyclerView>(R.id.rcyView).getChildAt(0)
        row.findViewById<View>(R.id.tvCity).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // 确定 is pressed with the picker's default region, which the test only requires to be
        // non-empty once saved.
        findText(picker.window!!.decorView, "确定")!!.performClick()
        // The count is set directly as text. Submitting through right_title finishes the page with
        // a success toast.
        row.findViewById<TextView>(R.id.editPressConferenceCount).text = "3"
        act.findViewById<View>(R.id.right_title).performClick()
        TestHost.waitUntil { act.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Report 8201 for office 201 must hold one person entry, with a count of 3 and a province
        // name.
        val saved = service.infoReport("8201", "201").blockingFirst().data!!.infoReportPeople!!
        assertEquals(1, saved.size)
        assertEquals(3, saved[0].conferenceCount)
        assertTrue(saved[0].provinceName!!.isNotEmpty())
    }

    @Test
    fun cityCountyFormWithoutCountIsRefused() {
        val act = cityForm()
        val row = act.findViewById<RecyclerView>(R.id.rcyView).getChildAt(0)
        row.findViewById<View>(R.id.tvCity).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        // The same form with a region but no count is refused with a toast.
        act.findViewById<View>(R.id.right_title).performClick()
        assertEquals("请填写发布会场次", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun provincialFormSavesCountAndPickedDate() {
        // Logs in as another account, which files for office 205. The page counts as loaded once
        // tvProvince is filled.
        TestHost.login("13800000005")
        val intent = Intent(RuntimeEnvironment.getApplication(), ProvincialOrDepartStatisticsActivity::class.java)
            .putExtra(ProvincialOrDepartStatisticsActivity.KEY_TITLE, "省级发布会单独统计")
            .putExtra(ProvincialOrDepartStatisticsActivity.KEY_REPORT_ID, 8202L)
            .putExtra(ProvincialOrDepartStatisticsActivity.kEY_OFFICE_ID, "205")
            .putExtra(ProvincialOrDepartStatisticsActivity.KEY_NOTICEUSER_ID, "3-8202")
        val act = Robolectric.buildActivity(ProvincialOrDepartStatisticsActivity::class.java, intent).setup().get()
        val province = act.findViewById<TextView>(R.id.tvProvince)
        TestHost.waitUntil { province.text.isNotEmpty() }
        act.findViewById<TextView>(R.id.editCount).text = "2"
        act.findViewById<View>(R.id.tvDate).performClick()
        // 确定 on the date dialog takes its default date, and the saved conferenceDate only has to
        // be positive.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        act.findViewById<View>(R.id.right_title).performClick()
        TestHost.waitUntil { act.isFinishing }
        val saved = service.infoReport("8202", "205").blockingFirst().data!!.infoReportPeople!![0]
        assertEquals(2, saved.conferenceCount)
        assertTrue(saved.conferenceDate > 0)
    }
}
