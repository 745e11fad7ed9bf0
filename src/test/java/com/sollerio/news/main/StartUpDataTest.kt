package com.sollerio.news.main

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.google.gson.JsonObject
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.MainActivity
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * In a JVM of its own (one test): agreeing starts the crash SDKs, whose handlers stay installed
 * for the rest of the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class StartUpDataTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get()

    /**
     * The first start asks for the privacy terms and loads the config and the start-page banner;
     * once agreed the push SDK registers, and the next start sends the registration id to the backend.
     */
    @Test
    fun startUpDataPrivacyConfigBannerAndPushRegistration() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(ShareprefManager.isAgree(app))
        // a device has an id of its own
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvKnow).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(ShareprefManager.isAgree(app))
        val id = JPushInterface.getRegistrationID(app)
        assertTrue(id.isNotEmpty())
        TestHost.waitUntil { ConfigManager.getInstance().appConfigBean?.configVOS?.oss_url?.endsWith("/files/") == true }
        TestHost.waitUntil { ShareprefManager.getStartBanner(app).contains("start.png") }
        // a banner other than a picture (type 1) is kept as a file for the start page
        TestHost.waitUntil { File(FileUtil.getCachePath(app), "start.png").length() > 0 }

        start()
        TestHost.waitUntil { pushDevices().any { it.get("pushId").asString == id && it.get("deviceId").asString == "9774d56d682e549c" } }
        assertFalse(ShareprefManager.isFirstInstall(app))
    }

    private fun pushDevices(): List<JsonObject> {
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val list = store.javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return list.invoke(store, "pushDevices") as List<JsonObject>
    }
}
