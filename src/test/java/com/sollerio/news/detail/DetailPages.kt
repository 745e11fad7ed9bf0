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
import org.robolectric.android.controller.ActivityController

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
        return Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()
    }

    private val opened = ArrayList<ActivityController<out Activity>>()

    /** Destroys the pages a test opened, so that none of them draws into the next test. */
    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }
}
