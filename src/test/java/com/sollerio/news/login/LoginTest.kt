/*
 * Drives the log-in, password, account and web-view screens under Robolectric against the backend
 * that TestHost starts, and reads that backend's private fields by reflection to get the SMS codes
 * it recorded, its accounts, its tokens and its QR-code states. setUp starts the backend,
 * registers for EventBus, fixes the device id, calls ShareprefManager.clearCache and empties the
 * Retrofit token before any screen opens. Tests that change a password or delete an account put
 * the record back in a finally block, because several tests share the same seeded accounts.
 * passwordWorks logs in through LoginVm directly rather than through the screens, both to check
 * credentials and to log in, and it records any success so the After method knows to wait for the
 * chat sign-in and then log out of EMClient.
 */
package com.sollerio.news.login

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.activity.EnterLogoActivity
import com.sollerio.news.login.activity.ForgetPwdActivity
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.activity.PwdLoginActivity
import com.sollerio.news.login.activity.SetPwdActivity
import com.sollerio.news.login.activity.UpdatePwdActivity
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.setting.activity.AccountSafeActivity
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.sollerio.news.setting.activity.SettingActivity
import com.sollerio.news.utils.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Log-in, passwords and the account (and the article web view's log-in gate), through the screens. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A getter, so the current application is fetched again on each use instead of being captured
     * when the test instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The backend stand-in's store (it keeps the SMS codes it "sent" and the accounts). */
    private fun storeField(name: String): Any {
        // get(null) reads a static field, so "store" must stay static on backend.Backend; a
        // renamed field only fails at run time, with NoSuchFieldException.
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // Returns the live object held by the store, not a copy, so callers see later changes and
        // their own changes reach the backend.
        return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store)
    }

    /**
     * The cast is unchecked; the map is keyed by phone and gives null until the backend has
     * recorded a code for that phone, which is what codeScreen and the reset test poll on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun smsCode(phone: String) = (storeField("codes") as Map<String, String>)[phone]

    /**
     * Gson's getAsJsonArray returns the array held inside the object, so users().add and
     * addProperty on an element change the backend's accounts directly, which the finally blocks
     * depend on.
     */
    private fun users() = (storeField("data") as JsonObject).getAsJsonArray("users")

    /**
     * Gives null rather than throwing when no account has the phone; accountIsDeleted uses that
     * null to see that the record has gone.
     */
    private fun account(phone: String) = users().map { it.asJsonObject }.firstOrNull { it["phone"].asString == phone }

    /** Asks the backend whether phone/password log in now. */
    private fun passwordWorks(phone: String, pwd: String): Boolean {
        // The result is polled, so the call may answer on another thread; the device argument is a
        // fixed string.
        val result = LoginVm().getLoginPwd(phone, pwd, "test-device")
        // Waits for any value; a refused log-in also sets a value, just not a UserBean, so this
        // returns false instead of hanging.
        TestHost.waitUntil { result.value != null }
        // Stays true once any log-in in this test has worked, so the After method still waits for
        // the chat sign-in after tests that log out or delete the account.
        signedIn = signedIn || result.value is UserBean
        return result.value is UserBean
    }

    /** Logs in as LoginVm does after the password screen. */
    private fun loginAs(phone: String) {
        // Every account used this way must have this password, which is why the finally blocks
        // restore it after changing it.
        assertTrue(passwordWorks(phone, "123456"))
    }

    @Volatile private var imChecked = false
    private var signedIn = false

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        imChecked = true
    }

    /** A log-in signs in to the chat server after its imCheck reply: give that up to 3 s, then sign out. */
    @After
    fun signOutOfChat() {
        // Unregisters first, so a LoginEvent from a later test cannot reach this instance.
        EventBus.getDefault().unregister(this)
        // Deadline of 3000 ms of wall-clock time from now.
        val end = System.currentTimeMillis() + 3000
        // Waits only if some log-in happened and no LoginEvent has arrived yet; a test that never
        // logged in skips the loop at once.
        while ((signedIn || UserManager.isLogin()) && !imChecked && System.currentTimeMillis() < end) {
            // Runs main-looper work queued within the next 100 ms of looper time, then sleeps
            // briefly so background threads can post their replies.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        var done = false
        // Logs out of the chat client after every test; success and error both set done, so a
        // failed logout still lets waitUntil return.
        EMClient.getInstance().logout(true, object : EMCallBack {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, error: String?) { done = true }
            override fun onProgress(progress: Int, status: String?) {}
        })
        TestHost.waitUntil { done }
    }

    @Before
    fun setUp() {
        // The backend must be running before any screen or view model sends a request.
        TestHost.startBackend()
        EventBus.getDefault().register(this)
        // Gives Settings.Secure a fixed ANDROID_ID so any code that reads the device id gets the
        // same value in every test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        ShareprefManager.clearCache(app)
        // Empties the token held by the Retrofit service so requests start without a previous
        // test's log-in.
        RetrofitServiceManager.instance.setMToken("")
    }

    /**
     * setText fires the field's TextWatchers, and the SMS tests rely on that: they enter the code
     * and tap nothing else.
     */
    private fun <T : Activity> text(act: T, id: Int, value: String) = act.findViewById<EditText>(id).setText(value)

    /** Opens the code screen for a phone and waits for the SMS code the backend sent. */
    private fun codeScreen(phone: String): Pair<LoginActivity, String> {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist.
        val act = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        text(act, R.id.telephone, phone)
        // The code button stays disabled until the privacy box is ticked, as
        // codeButtonNeedsValidPhoneAndPrivacyTick shows.
        act.findViewById<CheckBox>(R.id.privacy_checked).isChecked = true
        act.findViewById<View>(R.id.loginButton).performClick()
        // Runs the work the click posted to the main looper before polling for the code.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        TestHost.waitUntil { smsCode(phone) != null }
        // The !! holds because the wait above only ends once a code is recorded for this phone.
        return act to smsCode(phone)!!
    }

    @Test
    fun smsLogIn() {
        val (act, code) = codeScreen("13800000001")
        // The hint on the code screen includes the phone the code was sent to.
        assertTrue(act.findViewById<TextView>(R.id.captcha_hint).text.contains("13800000001"))
        text(act, R.id.verification, code)
        // Entering the code is enough for this account: the screen logs in and finishes.
        TestHost.waitUntil { act.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UserManager.isLogin())
        assertEquals("张伟", UserManager.getChaceUserBean()!!.username)
        val token = ShareprefManager.getToken(app)
        // The backend's tokens map goes from token to user id, so this checks that the token saved
        // on the device is the one issued to this account.
        assertEquals("10001", (storeField("tokens") as Map<*, *>)[token])
    }

    @Test
    fun smsLogInWithWrongCodeIsRefused() {
        val (act, code) = codeScreen("13800000003")
        // Always enters a code that differs from the real one: 111111 if the real code happens to
        // be 000000, otherwise 000000.
        text(act, R.id.verification, if (code == "000000") "111111" else "000000")
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        // After a refused code the screen stays open and nobody is logged in.
        assertFalse(act.isFinishing)
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun codeButtonNeedsValidPhoneAndPrivacyTick() {
        val act = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = act.findViewById<View>(R.id.loginButton)
        text(act, R.id.telephone, "13800000001")
        // A well-formed phone alone leaves the button disabled; ticking the box enables it, and a
        // number with another prefix disables it again.
        assertFalse(button.isEnabled)
        act.findViewById<CheckBox>(R.id.privacy_checked).isChecked = true
        assertTrue(button.isEnabled)
        text(act, R.id.telephone, "12800000001")
        assertFalse(button.isEnabled)
    }

    @Test
    fun codeOnlyAccountSetsPasswordAfterSmsLogIn() {
        // This account has no password, so an SMS log-in goes on to the password-setting screen.
        val phone = "13800000004"
        try {
            val (act, code) = codeScreen(phone)
            text(act, R.id.verification, code)
            // Waits for the started intent instead of isFinishing, because this account is sent to
            // SetPwdActivity.
            TestHost.waitUntil { shadowOf(act).peekNextStartedActivity() != null }
            val intent = shadowOf(act).nextStartedActivity
            assertEquals(SetPwdActivity::class.java.name, intent.component!!.className)
            // Builds the next screen from the captured intent, so any extras the code screen added
            // go with it.
            val set = Robolectric.buildActivity(SetPwdActivity::class.java, intent).setup().get()
            text(set, R.id.editPwd, "abc12345")
            text(set, R.id.editAginPwd, "abc12346")
            set.findViewById<View>(R.id.btnSubmit).performClick()
            // Read with no wait: mismatched entries are refused on the device, before any request.
            assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast())
            text(set, R.id.editAginPwd, "abc12345")
            set.findViewById<View>(R.id.btnSubmit).performClick()
            TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
            // The cached user is updated to show that the account now has a password.
            assertTrue(UserManager.getChaceUserBean()!!.isHasPwd)
            assertTrue(passwordWorks(phone, "abc12345"))
        } finally {
            // Puts back the empty password even when an assertion failed, so the same account
            // still has no password for codeOnlyAccountIsSentToSetAPassword.
            account(phone)!!.addProperty("password", "")
        }
    }

    @Test
    fun passwordLogIn() {
        val act = Robolectric.buildActivity(PwdLoginActivity::class.java).setup().get()
        text(act, R.id.editPhone, "13800000002")
        text(act, R.id.editPwd, "123456")
        act.findViewById<CheckBox>(R.id.privacyChecked).isChecked = true
        act.findViewById<View>(R.id.loginButton).performClick()
        TestHost.waitUntil { shadowOf(act).peekNextStartedActivity() != null }
        // A password log-in opens MainActivity rather than only finishing.
        assertEquals(MainActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertEquals("李娜", UserManager.getChaceUserBean()!!.username)
        assertTrue(ShareprefManager.getToken(app).isNotEmpty())
    }

    @Test
    fun passwordLogInWithWrongPasswordOrBadPhoneIsRefused() {
        val act = Robolectric.buildActivity(PwdLoginActivity::class.java).setup().get()
        // A 10-digit number; the toast is read at once because the phone is refused before any
        // request.
        text(act, R.id.editPhone, "1380000000")
        text(act, R.id.editPwd, "123456")
        act.findViewById<CheckBox>(R.id.privacyChecked).isChecked = true
        act.findViewById<View>(R.id.loginButton).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        text(act, R.id.editPhone, "13800000002")
        text(act, R.id.editPwd, "654321")
        act.findViewById<View>(R.id.loginButton).performClick()
        // The wrong password is refused by the backend, so this toast is waited for.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertNull(shadowOf(act).peekNextStartedActivity())
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun forgottenPasswordIsResetBySms() {
        val phone = "13800000003"
        try {
            // The phone comes in through the KEY_PHONE extra, so the screen needs no field to type
            // it into.
            val act = Robolectric.buildActivity(ForgetPwdActivity::class.java,
                Intent(app, ForgetPwdActivity::class.java).putExtra(ForgetPwdActivity.KEY_PHONE, phone)).setup().get()
            act.findViewById<View>(R.id.btnGetCode).performClick()
            TestHost.waitUntil { smsCode(phone) != null }
            // Same wrong-code choice as in smsLogInWithWrongCodeIsRefused: 000000 unless that is
            // the real code, then 111111.
            text(act, R.id.editCode, "000000".takeIf { it != smsCode(phone) } ?: "111111")
            act.findViewById<View>(R.id.btnNext).performClick()
            TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "请输入正确验证码" }
            text(act, R.id.editCode, smsCode(phone)!!)
            act.findViewById<View>(R.id.btnNext).performClick()
            TestHost.waitUntil { shadowOf(act).peekNextStartedActivity() != null }
            // The reset goes on in SetPwdActivity, built from the intent that ForgetPwdActivity
            // started.
            val set = Robolectric.buildActivity(SetPwdActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
            text(set, R.id.editPwd, "newpass1")
            text(set, R.id.editAginPwd, "newpass1")
            set.findViewById<View>(R.id.btnSubmit).performClick()
            TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
            assertTrue(passwordWorks(phone, "newpass1"))
        } finally {
            // Restores the seeded password, which logOutFromSettings and accountIsDeleted need for
            // loginAs.
            account(phone)!!.addProperty("password", "123456")
        }
    }

    @Test
    fun passwordIsChangedFromAccountSecurity() {
        val phone = "13800000005"
        // Logs in before building AccountSafeActivity, since the screen's password row depends on
        // the logged-in account.
        loginAs(phone)
        try {
            val safe = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
            // An account with a password gets "修改登录密码" here; the code-only account in
            // codeOnlyAccountIsSentToSetAPassword gets "设置登录密码" instead.
            assertEquals("修改登录密码", safe.findViewById<TextView>(R.id.tvSettingPwd).text.toString())
            safe.findViewById<View>(R.id.updateLoginPwdView).performClick()
            // The click starts UpdatePwdActivity at once, so the intent can be read with no wait.
            val intent = shadowOf(safe).nextStartedActivity
            assertEquals(UpdatePwdActivity::class.java.name, intent.component!!.className)
            val act = Robolectric.buildActivity(UpdatePwdActivity::class.java, intent).setup().get()
            // A wrong old password is sent first and must be refused by the backend.
            text(act, R.id.editOldPwd, "000000")
            text(act, R.id.editPwd, "changed1")
            text(act, R.id.editAginPwd, "changed1")
            act.findViewById<View>(R.id.btnSubmit).performClick()
            TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
            text(act, R.id.editOldPwd, "123456")
            act.findViewById<View>(R.id.btnSubmit).performClick()
            TestHost.waitUntil { act.isFinishing }
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
            assertTrue(passwordWorks(phone, "changed1"))
        } finally {
            // Restores the seeded password for later loginAs calls.
            account(phone)!!.addProperty("password", "123456")
        }
    }

    @Test
    fun codeOnlyAccountIsSentToSetAPassword() {
        val phone = "13800000004"
        val (act, code) = codeScreen(phone)
        text(act, R.id.verification, code)
        // Waits for the log-in instead of for the screen to finish, because this account moves on
        // to SetPwdActivity.
        TestHost.waitUntil { UserManager.isLogin() }
        val safe = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        assertEquals("设置登录密码", safe.findViewById<TextView>(R.id.tvSettingPwd).text.toString())
        safe.findViewById<View>(R.id.updateLoginPwdView).performClick()
        val intent = shadowOf(safe).nextStartedActivity
        // For an account without a password the row leads to the SMS path in ForgetPwdActivity,
        // carrying the phone, not to UpdatePwdActivity.
        assertEquals(ForgetPwdActivity::class.java.name, intent.component!!.className)
        assertEquals(phone, intent.getStringExtra(ForgetPwdActivity.KEY_PHONE))
    }

    @Test
    fun logOutFromSettings() {
        loginAs("13800000003")
        val act = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        act.findViewById<View>(R.id.logout).performClick()
        // The logout button opens a confirmation dialog; the latest dialog is that one.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否退出登录", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<View>(R.id.tvSubmit).performClick()
        TestHost.waitUntil { act.isFinishing }
        assertFalse(UserManager.isLogin())
        // Logging out also empties the saved token.
        assertEquals("", ShareprefManager.getToken(app))
    }

    @Test
    fun accountIsDeleted() {
        val phone = "13800000003"
        loginAs(phone)
        // Keeps the account object from before deletion so the finally block can put back the same
        // record.
        val user = account(phone)!!
        try {
            val act = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
            act.findViewById<View>(R.id.logoutView).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("是否要注销此账号", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
            dialog.findViewById<View>(R.id.tvSubmit).performClick()
            TestHost.waitUntil { act.isFinishing }
            assertNull(account(phone))
            assertFalse(UserManager.isLogin())
        } finally {
            // Re-adds the account only if it is missing, so a failed deletion does not leave two
            // copies.
            if (account(phone) == null) users().add(user)
        }
    }

    @Test
    fun webLogInIsConfirmedByQrCode() {
        loginAs("13800000001")
        // The static qrCodes map of backend.AccountApi is the live map, so later reads see each
        // change of state.
        val qrCodes = Class.forName("backend.AccountApi").getDeclaredField("qrCodes").apply { isAccessible = true }.get(null) as Map<*, *>
        val intent = Intent(app, EnterLogoActivity::class.java).putExtra(EnterLogoActivity.KEYS, "web-qr-1")
        val act = Robolectric.buildActivity(EnterLogoActivity::class.java, intent).setup().get()
        // The confirm screen shows the logged-in name with the phone masked in the middle.
        assertEquals("张伟(138****0001)", act.findViewById<TextView>(R.id.username).text.toString())
        // Opening the screen alone marks the code scanned by user 10001, the same id smsLogIn
        // finds for this phone; tapping enter then confirms it.
        TestHost.waitUntil { qrCodes["web-qr-1"] == "scanned:10001" }
        act.findViewById<View>(R.id.enter).performClick()
        TestHost.waitUntil { act.isFinishing }
        assertEquals("confirmed:10001", qrCodes["web-qr-1"])
    }

    @Test
    fun articleWebViewLoadsThePageAndAsksToLogInBeforeCollecting() {
        val intent = Intent(app, ActicleWebviewActivity::class.java)
            .putExtra("id", "3001").putExtra("url", "https://h5.example/news/3001.html").putExtra("isShowCollect", true)
        // Built while nobody is logged in, so the collect star must first ask for a log-in.
        val act = Robolectric.buildActivity(ActicleWebviewActivity::class.java, intent).setup().get()
        // The WebView is the first child of contentView; its shadow records the last URL it was
        // asked to load.
        val web = act.findViewById<android.view.ViewGroup>(R.id.contentView).getChildAt(0) as android.webkit.WebView
        assertEquals("https://h5.example/news/3001.html", shadowOf(web).lastLoadedUrl)
        act.findViewById<View>(R.id.ivCollect).performClick()
        // Logged out, the star starts LoginActivity instead of favouriting.
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        // logged in, the star favourites the article, and the page opened again shows it favourited
        loginAs("13800000001")
        // Same activity after loginAs: the star now reaches the backend and is marked selected.
        act.findViewById<View>(R.id.ivCollect).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已收藏" }
        assertTrue(act.findViewById<View>(R.id.ivCollect).isSelected)
        val again = Robolectric.buildActivity(ActicleWebviewActivity::class.java, intent).setup().get()
        // A new activity built from the same intent loads the favourite state itself, so its star
        // turns selected.
        TestHost.waitUntil { again.findViewById<View>(R.id.ivCollect).isSelected }
    }
}
