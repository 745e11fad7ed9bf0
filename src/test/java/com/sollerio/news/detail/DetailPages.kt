package com.sollerio.news.detail

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.api.CnoService
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What the detail-page tests share: the backend, a logged-in user, and opening a page. */
object DetailPages {

    val service: CnoService get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)


    fun logout() {
        ShareprefManager.saveData("user", "", RuntimeEnvironment.getApplication())
        RetrofitServiceManager.instance.setMToken("")
    }

    /** Starts the page [cls] with [extras]. */
    fun open(cls: Class<out Activity>, extras: Intent.() -> Unit): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
