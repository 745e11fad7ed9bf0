/*
 * Delivers opened pushes with different Route.to values and checks which activity each one starts.
 * open clears the recorded activity starts first, so the intent it returns, or null, belongs to
 * that push alone. The conversationList case runs twice: once with no main screen, and once after
 * a MainActivity is built and switched to another page. That controller is kept in main so
 * tearDown can take it down.
 */
package com.sollerio.news.push

import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.PushDelivery
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** PushUtil's routing of an opened notification, per type of its Route. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {

    /**
     * A getter over the test application, read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null unless the test built a main screen; tearDown then does nothing.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Pauses, stops and destroys the main screen the test built, so it doesn't outlive the
        // test.
        main?.pause()?.stop()?.destroy()
    }

    private fun open(extras: String) = shadowOf(app).run {
        // Without the clear, an earlier push's intent could be returned here.
        clearNextStartedActivities()
        PushDelivery.deliver(app, "中国发布", "您有一条新通知", extras, true)
        ShadowLooper.idleMainLooper()
        // Null when the push started no activity.
        nextStartedActivity
    }

    @Test
    fun eachTypeOpensThePageItNames() {
        TestHost.startBackend()
        // articleInfo: the article of the push's ids
        val article = open("{\"Route\":{\"to\":\"articleInfo\"},\"newsId\":\"521\",\"newsType\":\"article\",\"newsTypeId\":\"5521\"}")
        assertEquals(ArticleDetailsActivity::class.java.name, article.component!!.className)
        val ids = article.getSerializableExtra("IDS") as RecommendModel.ItemsDTO
        // All three ids must reach the extra unchanged.
        assertEquals(listOf("521", "5521", "article"), listOf(ids.id, ids.newsTypeId, ids.newsType))

        // conversationList: the main screen on its messages tab, whether the push starts it or brings it back
        val cold = open("{\"Route\":{\"to\":\"conversationList\"}}")
        assertEquals(MainActivity::class.java.name, cold.component!!.className)
        val screen = Robolectric.buildActivity(MainActivity::class.java, cold).also { main = it }.setup().get()
        val tabs = screen.findViewById<ViewPager>(R.id.contentViewPager)
        assertEquals(0, tabs.currentItem)
        // Switched to page 2, so the second push has a page to move away from.
        tabs.currentItem = 2
        val back = open("{\"Route\":{\"to\":\"conversationList\"}}")
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // This reads the ViewPager of the screen already running, so that screen itself must be
        // back on page 0 after the second push.
        assertEquals(0, tabs.currentItem)

        // articlePushHistory, an unknown type and a push without a route open nothing
        assertNull(open("{\"Route\":{\"to\":\"articlePushHistory\"},\"newsId\":\"521\"}"))
        // liveInfo is the type this test treats as unknown.
        assertNull(open("{\"Route\":{\"to\":\"liveInfo\"},\"newsId\":\"521\"}"))
        assertNull(open("{\"newsId\":\"521\"}"))
    }
}
