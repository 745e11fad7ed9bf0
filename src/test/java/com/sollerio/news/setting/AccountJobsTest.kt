/*
 * Robolectric tests that drive the account and settings screens by clicking real views, starting
 * from the mine tab of MainActivity and following each started Intent into the next activity.
 * setUp gives every test the same start: TestHost.startBackend is called, ANDROID_ID is fixed, and
 * the ShareprefManager cache and the Retrofit token are both emptied, so a test is logged out
 * unless it calls TestHost.login. Helpers find menu rows by their text, and start checks that an
 * Intent targets the expected class before it builds that activity. Some tests change the
 * backend's store by reflection and then wait with TestHost.waitUntil for asynchronous calls to
 * land.
 */
package com.sollerio.news.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.basemodule.network.RetrofitServiceManager
import okhttp3.OkHttpClient
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.chat.contact.activity.ChatUserInfoSetActivity
import com.sollerio.news.dialog.DownloadFileProgressDialog
import com.sollerio.news.dialog.UserYinSiXYDialog
import com.sollerio.news.dialog.UpdateAppDialog
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.fragment.PublishFamilyFragment
import com.sollerio.news.mine.activity.UserInfoActivity
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.activity.PwdLoginActivity
import com.sollerio.news.setting.activity.AboutUsActivity
import com.sollerio.news.setting.activity.AccountSafeActivity
import com.sollerio.news.setting.activity.FeedbackActivity
import com.sollerio.news.setting.activity.SettingActivity
import com.sollerio.news.setting.activity.SpecialAttentionActivity
import com.sollerio.news.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
import java.io.File

/**
 * The jobs of log-in, account and settings started where a user starts them: the mine tab's "请登录" and
 * menu rows, the settings rows, the update check at start, 301 -> log-out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * This is a getter, so each access returns the application of the running test instead of
     * keeping one across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the static field store of backend.Backend by reflection; get(null) works because the
     * field is static, and isAccessible is needed because the field has package access and this
     * class lives in another package. The field stays null until Backend.start has assigned it.
     */
    private fun store(): Any = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)

    /**
     * Reads an instance field of that store by name. If the field is renamed, this fails at run
     * time with NoSuchFieldException rather than at compile time.
     */
    private fun storeField(name: String): Any =
        store().let { s -> s.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(s) }

    @Before
    fun setUp() {
        TestHost.startBackend()
        // A fixed ANDROID_ID means code that reads the device id sees the same value in every
        // test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        ShareprefManager.clearCache(app)
        // The token is held by the RetrofitServiceManager singleton, which is static state and is
        // not reset with the preferences, so it is emptied here as well.
        RetrofitServiceManager.instance.setMToken("")
    }

    /** Starts the app and shows the mine tab. */
    private fun mineTab(): Pair<ActivityController<MainActivity>, View> {
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // tab views exist before the click.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The tab id comes from com.scio.news.R, while the other ids in this class come from
        // com.sollerio.news.R.
        main.findViewById<View>(com.scio.news.R.id.ll_publish_family).performClick()
        // Idling the main looper runs the work the click posted. Only then is the fragment
        // searched for; first throws NoSuchElementException if no PublishFamilyFragment is
        // attached, and requireView throws if it has no view.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.first { it is PublishFamilyFragment }
        return controller to mine.requireView()
    }

    /** Taps the mine tab's menu row with [label]; returns the screen it starts. */
    private fun openMenuRow(main: Activity, mine: View, label: String): Intent {
        // The RecyclerView only creates and binds rows inside the space it has been laid out in.
        // It is therefore measured by hand at 1080 wide and at most 1920 high. A row that would
        // fall below that height is never created, so first could not find it.
        val list = mine.findViewById<RecyclerView>(R.id.rcyView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // A row matches if any TextView in it has exactly label as its text. first throws
        // NoSuchElementException when no row matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(label) }
        row.performClick()
        // nextStartedActivity removes the intent from Robolectric's queue of started activities,
        // so a second read gives the next intent or null.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Collects the text of every TextView under view, depth first in child order. Views of other
     * kinds add nothing, and subclasses such as Button or EditText count as TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Checking the target class first means a click that opened a different screen fails here,
     * naming both classes, rather than failing later on a missing view. intent.component!! throws
     * if the intent has no explicit component.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun mineTabLeadsToLogInAndPasswordLogInShowsTheName() {
        val (controller, mine) = mineTab()
        val main = controller.get()
        // a gated row asks for a log-in first
        mine.findViewById<View>(R.id.tvCollect).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val name = mine.findViewById<TextView>(R.id.tvName)
        assertEquals("请登录", name.text.toString())
        name.performClick()
        val login = start(LoginActivity::class.java, shadowOf(main).nextStartedActivity)
        // The phone typed here is expected to reach PwdLoginActivity's phone field, which the
        // assertion after the next click checks.
        login.findViewById<EditText>(R.id.telephone).setText("13800000002")
        login.findViewById<View>(R.id.tvPwdLogin).performClick()
        val pwd = start(PwdLoginActivity::class.java, shadowOf(login).nextStartedActivity)
        assertEquals("13800000002", pwd.findViewById<EditText>(R.id.editPhone).text.toString())
        pwd.findViewById<EditText>(R.id.editPwd).setText("123456")
        pwd.findViewById<CheckBox>(R.id.privacyChecked).isChecked = true
        pwd.findViewById<View>(R.id.loginButton).performClick()
        // The login request completes off the click, so the test waits until PwdLoginActivity has
        // started its next screen. peek leaves that intent in the queue for the assertion that
        // follows.
        TestHost.waitUntil { shadowOf(pwd).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(pwd).nextStartedActivity.component!!.className)
        // The test relies on pausing and resuming the main screen to refresh the mine tab; after
        // that, the name view is expected to show the logged-in user's name.
        controller.pause().resume()
        assertEquals("李娜", name.text.toString())
    }

    @Test
    fun settingsFromTheMineTabClearTheCache() {
        // Logging in before the screens are built makes the settings screen show the rows of a
        // logged-in user, which the end of this test opens.
        TestHost.login("13800000003")
        // A 2 MiB file (2,097,152 bytes) in the cache directory makes the shown size differ from
        // 0M. Cleaning is expected to delete the file and show 0M straight away, without a wait.
        File(app.cacheDir, "pictures.bin").writeBytes(ByteArray(2 * 1024 * 1024))
        val (controller, mine) = mineTab()
        val setting = start(SettingActivity::class.java, openMenuRow(controller.get(), mine, "设置"))
        val size = setting.findViewById<TextView>(R.id.tvCacheCountView)
        assertNotEquals("0M", size.text.toString())
        setting.findViewById<View>(R.id.cleanCacheView).performClick()
        assertEquals("0M", size.text.toString())
        assertFalse(File(app.cacheDir, "pictures.bin").exists())
        // the rows of the logged-in user open account security and the special-attention list
        setting.findViewById<View>(R.id.accountSafeView).performClick()
        start(AccountSafeActivity::class.java, shadowOf(setting).nextStartedActivity)
        setting.findViewById<View>(R.id.specialSetView).performClick()
        start(SpecialAttentionActivity::class.java, shadowOf(setting).nextStartedActivity)
    }

    @Test
    fun aboutFromSettingsOpensTheAgreementAndPrivacyPages() {
        val (controller, mine) = mineTab()
        val setting = start(SettingActivity::class.java, openMenuRow(controller.get(), mine, "设置"))
        setting.findViewById<View>(R.id.aboutUsView).performClick()
        val about = start(AboutUsActivity::class.java, shadowOf(setting).nextStartedActivity)
        // Each pair is a link's view id and the title its web page is expected to show. Both links
        // are opened from the same AboutUsActivity, one after the other.
        for ((id, title) in listOf(R.id.tvUserXY to "用户协议", R.id.tvYinsiXY to "隐私条款")) {
            about.findViewById<View>(id).performClick()
            val page = start(X5WebviewActivity::class.java, shadowOf(about).nextStartedActivity)
            assertEquals(title, page.findViewById<TextView>(R.id.tvTitle).text.toString())
        }
    }

    @Test
    fun feedbackFromTheMineMenuOpensGeneralFeedback() {
        TestHost.login("13800000001")
        val (controller, mine) = mineTab()
        val act = start(FeedbackActivity::class.java, openMenuRow(controller.get(), mine, "意见反馈"))
        // quesitionTypeBean is set asynchronously after the screen starts, so the test waits for
        // it before checking that subtitlelayout is visible.
        TestHost.waitUntil { act.quesitionTypeBean != null }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.subtitlelayout).visibility)
    }

    @Test
    fun userIsMarkedForSpecialAttentionFromTheirProfileSettings() {
        TestHost.login("13800000001")
        val intent = Intent(app, ChatUserInfoSetActivity::class.java)
            .putExtra(ChatUserInfoSetActivity.KEY_USER_ID, "10004").putExtra(ChatUserInfoSetActivity.KEY_IM_USER_ID, "liuyang")
        val act = Robolectric.buildActivity(ChatUserInfoSetActivity::class.java, intent).setup().get()
        val switch = act.findViewById<Switch>(R.id.switchView)
        // The toast text is the test's only sign that the follow request was answered. After it,
        // tvSet opens the list, which is expected to hold exactly one user.
        switch.performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "关注成功" }
        act.findViewById<View>(R.id.tvSet).performClick()
        val list = start(SpecialAttentionActivity::class.java, shadowOf(act).nextStartedActivity)
        TestHost.waitUntil { list.findViewById<TextView>(R.id.tvUserCount).text.toString() == "共1人" }
    }

    @Test
    fun newerVersionAtStartIsOfferedAndDownloaded() {
        // The added release has version 222, and the test relies on that being newer than the
        // installed version so that the update dialog appears. Its downloadUrl is relative;
        // Backend.absolute makes it an address on the server before it is sent.
        val release = JsonObject().apply {
            addProperty("id", "3"); addProperty("version", 222); addProperty("versionCode", "v2.2.2")
            addProperty("content", "1.新增夜间模式"); addProperty("downloadUrl", "files/apk/news-2.2.2.apk")
            addProperty("isMandatoryUpdate", false); addProperty("type", 1)
        }
        (storeField("data") as JsonObject).getAsJsonArray("versions").add(release)
        @Suppress("UNCHECKED_CAST")
        (storeField("files") as MutableMap<String, ByteArray>)["apk/news-2.2.2.apk"] = ByteArray(4096) { 7 }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestHost.waitUntil { ShadowDialog.getShownDialogs().any { it is UpdateAppDialog } }
        // ShadowDialog keeps every dialog shown during the test, so last picks the newest one of
        // the wanted type.
        val dialog = ShadowDialog.getShownDialogs().last { it is UpdateAppDialog }
        assertEquals("1.新增夜间模式", dialog.findViewById<TextView>(R.id.tvUpdateInfo).text.toString())
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        TestHost.waitUntil { ShadowDialog.getShownDialogs().any { it is DownloadFileProgressDialog } }
        val download = ShadowDialog.getShownDialogs().last { it is DownloadFileProgressDialog } as DownloadFileProgressDialog
        // The test treats the progress dialog closing as the end of the download, and then checks
        // isError and the size of the saved file.
        TestHost.waitUntil { !download.isShowing }
        assertFalse(download.isError)
        assertEquals(4096L, File(download.getSavePath()).length())
    }

    @Test
    fun firstStartAsksForConsentAndStoresIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // setUp cleared the preferences, so no consent is stored and MainActivity is expected to
        // show UserYinSiXYDialog during setup(). first throws if it did not.
        val dialog = ShadowDialog.getShownDialogs().first { it is UserYinSiXYDialog }
        assertFalse(ShareprefManager.isAgree(app))
        dialog.findViewById<View>(R.id.tvKnow).performClick()
        assertTrue(ShareprefManager.isAgree(app))
        assertFalse(dialog.isShowing)
    }

    /** A token the server no longer knows answers 301: the profile logs the user out and asks for a log-in. */
    @Test
    fun staleTokenLogsOutAndOpensLogIn() {
        TestHost.login("13800000001")
        val (controller, mine) = mineTab()
        mine.findViewById<View>(R.id.tvName).performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        // the main screen's own profile reads finish first: a late one would store the user again
        TestHost.waitUntil { (RetrofitServiceManager.instance.mRetrofit.callFactory() as OkHttpClient).dispatcher().runningCallsCount() == 0 }
        (storeField("tokens") as MutableMap<*, *>).clear()
        val profile = start(UserInfoActivity::class.java, intent)
        TestHost.waitUntil { shadowOf(profile).peekNextStartedActivity() != null }
        // Besides opening LoginActivity, the log-out is expected to clear the session in three
        // places: UserManager, the stored token and the Retrofit singleton's token.
        assertEquals(LoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertFalse(UserManager.isLogin())
        assertEquals("", ShareprefManager.getToken(app))
        assertEquals("", RetrofitServiceManager.instance.mToken)
    }
}
