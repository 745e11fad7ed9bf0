package com.sollerio.news

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.EMCallBack
import com.hyphenate.easeim.DemoHelper
import com.sollerio.news.login.vm.IModel
import com.google.gson.Gson
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.api.CnoService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share: the backend stand-in, a logged-in user, and waiting for the app's asynchronous work
 * (network replies arrive on the main looper, which Robolectric runs only when told to).
 */
object TestHost {

    fun startBackend() {
        backend.Backend.start()
    }

    /** Logs in by the password endpoint and keeps token and user as LoginVm does. */
    fun login(phone: String = "13800000001") {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            "{\"phone\":\"$phone\",\"password\":\"123456\"}")
        val data = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
            .loginPwd(body).blockingFirst().data!!
        val app = RuntimeEnvironment.getApplication()
        ShareprefManager.saveToken(data.token, app)
        ShareprefManager.saveData("user", Gson().toJson(data.user), app)
        RetrofitServiceManager.instance.setMToken(data.token)
    }

    /** Runs the main looper until [done] holds, for at most [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** Signs in to the chat server as the app does after a log-in. */
    fun imLogin(user: String, phone: String) {
        var done = false
        IModel().goIMLogin(user, phone, object : EMCallBack {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, error: String?) {}
            override fun onProgress(progress: Int, status: String?) {}
        })
        waitUntil { done && DemoHelper.getInstance().isLoggedIn() }
    }

    /** The texts of the visible text views under [view]. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** The RecyclerView row under [view] that shows [text]. */
    fun rowWith(view: View, text: String): View? {
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) if (texts(view.getChildAt(i)).contains(text)) return view.getChildAt(i)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) rowWith(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The texts on [act]'s screen, laid out at 1080 x 1920. */
    fun texts(act: Activity): List<String> {
        val root = act.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }
}
