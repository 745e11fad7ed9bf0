package com.sollerio.news.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.sollerio.news.TestHost
import com.sollerio.news.login.vm.IModel
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the chat and contact tests share: logging in, opening and following pages, finding and tapping list rows. */
object ChatPages {

    private val opened = mutableListOf<ActivityController<*>>()

    /** Destroys the pages a test opened (the last first), then signs out of chat. */
    fun closeAllAndSignOut() {
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        opened.clear()
        if (EMClient.getInstance().isLoggedInBefore) {
            IModel().goIMLogout()
            TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        }
    }

    /** Logs in to the app and to chat, as LoginVm does after a login. */
    fun login(user: String, phone: String) {
        TestHost.login(phone)
        TestHost.imLogin(user, phone)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T {
        val controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
        opened.add(controller)
        return controller.setup().get()
    }

    /** Opens the page [from] started last, as Android would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        return open(cls, started)
    }

    /** The visible TextView showing [text] (or "text(count)"), after a layout pass of the window. */
    fun find(activity: Activity, text: String): TextView? {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return find(root, text)
    }

    fun find(view: View, text: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView -> if (view.text.toString() == text || view.text.startsWith("$text(")) view else null
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the list row that shows [text]. */
    fun tapRow(activity: Activity, text: String) {
        TestHost.waitUntil { find(activity, text) != null }
        tap(find(activity, text)!!)
    }

    /** Taps the list row that holds [view]. */
    fun tap(view: View) {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /** Another account ([user], signed in on its own device) posts [body] to the chat server's [path]; its reply. */
    fun postAs(user: String, phone: String, path: String, body: JSONObject): JSONObject {
        val http = OkHttpClient()
        val base = System.getProperty("api.base.url", "http://127.0.0.1:18723/")
        fun post(path: String, body: JSONObject, token: String?): JSONObject {
            val request = Request.Builder().url(base + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            if (token != null) request.header("im-token", token)
            http.newCall(request.build()).execute().use { return JSONObject(it.body()!!.string()) }
        }
        val token = post("im/login", JSONObject().put("username", user).put("password", phone), null)
            .getJSONObject("data").getString("token")
        return post(path, body, token).also { assertEquals(200, it.getInt("code")) }
    }
}
