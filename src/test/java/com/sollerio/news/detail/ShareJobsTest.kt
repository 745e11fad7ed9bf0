package com.sollerio.news.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch

/** A share from an article or a live is counted by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login()
    }

    @After
    fun tearDown() {
        gate.countDown()
        RxJavaPlugins.reset()
        DetailPages.closeAll()
    }

    private val gate = CountDownLatch(1)

    /**
     * A slow network: the next request started on the main thread waits until [gate] opens, so the share
     * dialog has closed before the share count leaves.
     */
    private fun slowNextRequest() {
        val main = Thread.currentThread()
        var held = false
        RxJavaPlugins.setScheduleHandler { task ->
            if (held || Thread.currentThread() !== main) task else {
                held = true
                Runnable {
                    try { gate.await() } catch (e: InterruptedException) { }
                    task.run()
                }
            }
        }
    }

    /** The share count the stand-in keeps for the news record [newsId]. */
    private fun shareCount(newsId: String): Long {
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val data = store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store) as JsonObject
        val news = data.getAsJsonArray("news").map { it.asJsonObject }.first { it["id"].asString == newsId }
        return if (news.has("shareCount")) news["shareCount"].asLong else 0
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Opens the share dialog with [open] and taps its item [label] on a slow network: the request the tap
     * starts leaves only once the dialog has closed.
     */
    private fun shareItem(act: Activity, open: View, label: String) {
        open.performClick()
        val fm = (act as FragmentActivity).supportFragmentManager
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") != null }
        val root = (fm.findFragmentByTag("ShareDialog") as DialogFragment).dialog!!.window!!.decorView
        TestHost.waitUntil {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, root.measuredHeight)
            findText(root, label) != null
        }
        var item = findText(root, label)!!
        while (item.id != R.id.layout) item = item.parent as View
        slowNextRequest()
        item.performClick()
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") == null }
        gate.countDown()
    }

    /** Copying an article's link counts one share. */
    @Test
    fun shareAnArticleIsCounted() {
        val act = DetailPages.open(ArticleDetailsActivity::class.java) {
            putExtra("IDS", RecommendModel.ItemsDTO().apply { id = "110"; newsTypeId = "5110"; newsType = "article" })
        }
        TestHost.waitUntil { act.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        val before = shareCount("110")
        shareItem(act, act.findViewById(R.id.menu), "复制链接")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        TestHost.waitUntil { shareCount("110") == before + 1 }
    }

    /** Sharing a live to a WeChat friend (not installed here) counts one share. */
    @Test
    fun shareALiveIsCounted() {
        val act = DetailPages.open(LiveArticleDetialActivity::class.java) {
            putExtra("newsId", "601"); putExtra("newsTypeId", "3001"); putExtra("newsType", "live")
        }
        TestHost.waitUntil { act.findViewById<View>(R.id.Follow).visibility == View.VISIBLE }
        val before = shareCount("601")
        shareItem(act, act.findViewById(R.id.right_img), "微信")
        assertEquals("未安装微信，请下载安装", ShadowToast.getTextOfLatestToast())
        TestHost.waitUntil { shareCount("601") == before + 1 }
    }
}
