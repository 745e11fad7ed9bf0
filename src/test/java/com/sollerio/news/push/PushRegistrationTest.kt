package com.sollerio.news.push

import android.provider.Settings
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The push registration id reaches the backend once the user has agreed to the
 * privacy terms. In a class (and so a JVM) of its own: agreeing starts the SDKs.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup().get()

    @Test
    fun registrationIdReachesTheBackendOnceAgreed() {
        TestHost.startBackend()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // the first start asks for consent; until then the push SDK has no id and nothing is sent
        start()
        assertTrue(JPushInterface.getRegistrationID(app).isEmpty())
        assertTrue(pushDevices().isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvKnow).performClick()
        assertTrue(ShareprefManager.isAgree(app))
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(id.isNotEmpty())

        // the next start sends the id with the device's id
        start()
        TestHost.waitUntil { pushDevices().isNotEmpty() }
        val device = pushDevices().single()
        assertEquals(id, device.get("pushId").asString)
        assertEquals("9774d56d682e549c", device.get("deviceId").asString)
    }

    /** What the backend stand-in stored from pushRegister. */
    private fun pushDevices(): List<JsonObject> {
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val list = store.javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return list.invoke(store, "pushDevices") as List<JsonObject>
    }
}
