/*
 * Checks which entries the mine tab's menu shows to a guest and to a logged-in account without
 * unit authentication, each against the backend that TestHost starts before the test. The guest
 * case opens MainActivity as it is. The user case first requests an SMS code and reads it back out
 * of the backend's private store by reflection. It then logs in over the API and saves the token
 * and user as the app would, so the freshly built MainActivity sees a logged-in session.
 */
package com.sollerio.news.mine

import android.app.Activity
import android.view.View
import com.google.gson.Gson
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.activity.MainActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mine tab's menu per kind of user: a guest's and a user's without unit authentication (a super user's is MainScreenTest's). */
@RunWith(RobolectricTestRunner::class)
class MineMenuTest {

    /**
     * Built anew on each access from the manager's current Retrofit, so calls carry whatever token
     * setMToken set last.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    private val entries = listOf("发布号", "记者服务", "信息报送", "意见反馈", "设置")

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    private fun json(s: String) = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s)

    /** The mine tab's menu entries, as the app shows them at its start. */
    private fun menu(): List<String> {
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_publish_family).performClick()
        TestHost.waitUntil { TestHost.texts(main).contains("设置") }
        // Keeps only the known menu labels, in screen order, so any other text on the screen does
        // not affect the comparison.
        return TestHost.texts(main).filter { it in entries }
    }

    @Suppress("UNCHECKED_CAST")
    private fun smsCode(phone: String): String {
        // Reads the code the backend generated for the phone from its static store field; the !!
        // fails the test if no code was sent for that phone.
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        return (store.javaClass.getDeclaredField("codes").apply { isAccessible = true }.get(store) as Map<String, String>)[phone]!!
    }

    @Test
    fun aGuestGetsTheReleaseNumbersAndTheSettings() {
        assertEquals(listOf("发布号", "设置"), menu())
    }

    @Test
    fun aUserWithoutUnitAuthenticationGetsNoReporterServicesOrSubmissions() {
        // 刘洋 has no password: he logs in by code, kept as LoginVm keeps it
        service.sendCode(json("{\"phone\":\"13800000004\"}")).blockingFirst()
        val data = service.login(json("{\"phone\":\"13800000004\",\"code\":\"${smsCode("13800000004")}\"}")).blockingFirst().data!!
        val app = RuntimeEnvironment.getApplication()
        ShareprefManager.saveToken(data.token, app)
        ShareprefManager.saveData("user", Gson().toJson(data.user), app)
        RetrofitServiceManager.instance.setMToken(data.token)
        assertEquals(listOf("发布号", "意见反馈", "设置"), menu())
    }
}
