/*
 * Robolectric tests of SettingActivity, AboutUsActivity and FeedbackActivity against the backend,
 * with a user logged in through LoginVm in setUp. data() reads the JsonObject held by the
 * backend's store by reflection, so a test can compare a screen with the server's records and put
 * back what it changed. Server calls finish asynchronously, so each check waits with
 * TestHost.waitUntil.
 */
package com.sollerio.news.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.google.gson.JsonObject
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.setting.activity.AboutUsActivity
import com.sollerio.news.setting.activity.FeedbackActivity
import com.sollerio.news.setting.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Settings, about and feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    /**
     * This is the live object the server answers from, not a copy. A change made through it is
     * seen by later requests, and by later tests in the same JVM.
     */
    private fun data() = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        .let { s -> s.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(s) as JsonObject }

    @Before
    fun setUp() {
        TestHost.startBackend()
        RetrofitServiceManager.instance.setMToken("")
        // getLoginPwd returns a holder whose value is set when the request completes. Any value
        // other than a UserBean means the login failed.
        val result = LoginVm().getLoginPwd("13800000002", "123456", "test-device")
        TestHost.waitUntil { result.value != null }
        assertTrue(result.value is UserBean)
    }

    @Test
    fun newsPushSwitchFollowsTheServer() {
        // The expected switch state is read from the server's record of the user, not fixed in the
        // test.
        val user = data().getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "10002" }
        val before = user["newsPush"].asBoolean
        val act = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = act.findViewById<Switch>(R.id.newsSwitchView)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.logout).visibility)
        TestHost.waitUntil { switch.isChecked == before }
        switch.performClick()
        // The wait passes only when both the server's record and the switch have flipped.
        TestHost.waitUntil { user["newsPush"].asBoolean != before && switch.isChecked != before }
        // Putting the old value back leaves the shared data unchanged for tests that run later in
        // the same JVM.
        user.addProperty("newsPush", before)
    }

    @Test
    fun aboutShowsVersionAndChecksForUpdate() {
        val act = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("中国发布2.2.1", act.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        act.findViewById<View>(R.id.tvCheckApp).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    @Test
    fun feedbackIsSubmittedWithItsType() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
            .putExtra(FeedbackActivity.NEW_ID, "").putExtra(FeedbackActivity.TITLE, "")
        val act = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val spinner = act.findViewById<Spinner>(R.id.spinnerView)
        // The spinner's four question types arrive from the server. The test waits for both the
        // adapter and quesitionTypeBean before the first submit.
        TestHost.waitUntil { spinner.adapter != null && spinner.adapter.count == 4 }
        TestHost.waitUntil { act.quesitionTypeBean != null }
        act.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请输入您的描述", ShadowToast.getTextOfLatestToast())
        // Position 2 is the third type. The test expects its describe text here and typeId 3 in
        // the saved feedback.
        spinner.setSelection(2)
        TestHost.waitUntil { act.quesitionTypeBean?.describe == "产品建议" }
        act.findViewById<EditText>(R.id.EditDesc).setText("希望增加夜间模式")
        // The counter shows the description's length against 1000; the text entered has eight
        // characters, so it reads 8/1000.
        assertEquals("8/1000", act.findViewById<TextView>(R.id.tvTextWords).text.toString())
        act.findViewById<EditText>(R.id.editEmail).setText("lina@example.com")
        act.findViewById<View>(R.id.btnSubmit).performClick()
        TestHost.waitUntil { act.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // The last entry of feedbacks is taken as the one just submitted. Its userId matches the
        // user who logged in during setUp.
        val saved = data().getAsJsonArray("feedbacks").map { it.asJsonObject }.last()
        assertEquals("希望增加夜间模式", saved["content"].asString)
        assertEquals("3", saved["typeId"].asString)
        assertEquals("10002", saved["userId"].asString)
    }
}
