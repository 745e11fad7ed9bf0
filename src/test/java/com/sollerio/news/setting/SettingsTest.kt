/*
 * Two tests. The first calls CnoService directly to log in and follow two users, then checks that
 * SpecialAttentionActivity lists them and that deleting a row also removes one on the server. The
 * second shows UserYinSiXYDialog and checks that its button stores consent and that JPush then has
 * a registration id. The first test undoes its follows and token in finally, because the backend's
 * data outlives a single test.
 */
package com.sollerio.news.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.dialog.UserYinSiXYDialog
import com.sollerio.news.setting.activity.SpecialAttentionActivity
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

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * This is a getter, so each use builds a fresh CnoService from the Retrofit instance the
     * singleton holds at that moment.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)

    private fun json(s: String) = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s)

    @Test
    fun specialAttentionListsAndRemovesUsers() {
        TestHost.startBackend()
        // blockingFirst waits on this thread for the login reply. The !! on data and token fails
        // the test at once if the server answered without them.
        val token = service.loginPwd(json("{\"phone\":\"13800000001\",\"password\":\"123456\"}")).blockingFirst().data!!.token!!
        // The token goes both into the preferences and into the Retrofit singleton, so the
        // activity started below and the direct calls both send it.
        ShareprefManager.saveToken(token, RuntimeEnvironment.getApplication())
        RetrofitServiceManager.instance.setMToken(token)
        service.addUserConcerned(json("{\"userIds\":[\"10002\",\"10003\"]}")).blockingFirst()
        try {
            val act = Robolectric.buildActivity(SpecialAttentionActivity::class.java).setup().get()
            val count = act.findViewById<TextView>(R.id.tvUserCount)
            val list = act.findViewById<RecyclerView>(R.id.rcyView)
            // The test waits for both the count text and two created rows, since the list fills
            // only after its request returns.
            TestHost.waitUntil { count.text.toString() == "共2人" && list.childCount == 2 }
            list.getChildAt(0).findViewById<View>(R.id.ivDelete).performClick()
            TestHost.waitUntil { count.text.toString() == "共1人" }
            // Asking the server directly shows the delete reached it, not just the count on
            // screen.
            assertEquals(1, service.getConcernedList().blockingFirst().data!!.size)
        } finally {
            // Both ids are removed, including the one already deleted, so the follow list is
            // restored even when an assertion above failed.
            service.removeConcerned(json("{\"userIds\":[\"10002\",\"10003\"]}")).blockingFirst()
            RetrofitServiceManager.instance.setMToken("")
        }
    }

    /** The privacy dialog's "know" button is the user's consent: it is stored and the SDKs start. */
    @Test
    fun privacyDialogStoresConsentAndStartsTheSdks() {
        val app = RuntimeEnvironment.getApplication()
        val dialog = UserYinSiXYDialog(Robolectric.buildActivity(Activity::class.java).setup().get())
        dialog.show()
        assertFalse(ShareprefManager.isAgree(app))
        dialog.findViewById<View>(R.id.tvKnow).performClick()
        assertTrue(ShareprefManager.isAgree(app))
        assertFalse(dialog.isShowing)
        // The test takes a non-empty registration id as the sign that consent started JPush.
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
    }
}
