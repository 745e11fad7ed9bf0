package com.sollerio.news

import android.os.Looper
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
}
