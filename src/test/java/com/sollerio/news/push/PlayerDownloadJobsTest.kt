/*
 * Covers three flows around the article page against a started backend: a delivered push starting
 * ArticleDetailsActivity, the audio player run by VideoServer, and an attachment download from the
 * share dialog. The article helper opens the page with an ItemsDTO extra and waits until its title
 * has loaded. In the player test each button click starts a service intent, which command takes
 * from the shadow and passes to onStartCommand by hand, returning its INDEX_TYPE. The private
 * mediaPlayer field is read by reflection to check the play state after each command.
 */
package com.sollerio.news.push

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.jpush.android.api.PushDelivery
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.detail.DetailPages
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.window.VideoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** A push opening an article, the floating audio player, attachment downloads. */
@RunWith(RobolectricTestRunner::class)
class PlayerDownloadJobsTest {

    /**
     * A getter over the test application, read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    /**
     * Opens the page through DetailPages.open with the IDS extra, then waits until tv_title has
     * text, so callers get a loaded article; the cast fails if open returns another activity.
     */
    private fun article(id: String, newsTypeId: String): ArticleDetailsActivity =
        DetailPages.open(ArticleDetailsActivity::class.java) {
            putExtra("IDS", RecommendModel.ItemsDTO().apply { this.id = id; this.newsTypeId = newsTypeId; this.newsType = "article" })
        }.also { act -> TestHost.waitUntil { act.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() } } as ArticleDetailsActivity

    /** An opened "articleInfo" push starts the article page of the push's news. */
    @Test
    fun pushOpensTheArticleItNames() {
        // The extras JSON names the target page under Route.to and carries the article's ids.
        val extras = "{\"Route\":{\"to\":\"articleInfo\"},\"newsId\":\"110\",\"newsType\":\"article\",\"newsTypeId\":\"5110\"}"
        PushDelivery.deliver(app, "发布", "生态环境部发布全国生态环境质量状况", extras, true)
        // The main looper is idled so anything the delivery queued there has run before the
        // started activity is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailsActivity::class.java.name, started.component!!.className)
        // Built from the started intent itself, so the page loads from the push's extras.
        val page = Robolectric.buildActivity(ArticleDetailsActivity::class.java, started).setup().get()
        TestHost.waitUntil { page.findViewById<TextView>(R.id.tv_title).text.toString() == "生态环境部发布全国生态环境质量状况" }
    }

    /** The article's audio plays in VideoServer; pause, shrink to the floating window, reopen, close. */
    @Test
    fun floatingAudioPlayer() {
        // create() runs the service's onCreate; its binder is registered so a bindService for
        // VideoServer connects to this instance.
        val server = Robolectric.buildService(VideoServer::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VideoServer::class.java), server.onBind(null))
        val act = article("110", "5110")
        // the floating window goes to the activity on top of the task
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The only running task reports act as its top activity.
        shadowOf(am).setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = act.componentName }))
        // Every data source gets a duration of 60 000 ms and a preparation delay of 0, so the
        // shadow player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

        // Robolectric records startService without running the service, so each click's intent is
        // taken here and passed to onStartCommand; it throws if no service was started.
        fun command(): Int {
            val intent = shadowOf(app).nextStartedService
            server.onStartCommand(intent, 0, 1)
            ShadowLooper.idleMainLooper()
            // -1 stands for a missing INDEX_TYPE. Values asserted below: listen gives 3, open
            // gives 1 and then 0, del gives 2.
            return intent.getIntExtra("INDEX_TYPE", -1)
        }
        // Read by reflection on each call because the field is private; after del it is expected
        // to be null.
        val player = { VideoServer::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(server) as MediaPlayer? }

        act.findViewById<View>(R.id.listen).performClick()
        assertEquals(3, command())
        // Waits because playing starts some time after the command, not within it.
        TestHost.waitUntil { player()?.isPlaying == true }

        act.findViewById<View>(R.id.open).performClick()
        assertEquals(1, command())
        // open toggles the player: the first click pauses it (1), the second resumes it (0).
        assertFalse(player()!!.isPlaying)
        act.findViewById<View>(R.id.open).performClick()
        assertEquals(0, command())
        assertTrue(player()!!.isPlaying)

        // "close" shrinks the player to the floating window, which opens it again
        act.findViewById<View>(R.id.close).performClick()
        ShadowLooper.idleMainLooper()
        val small = act.findViewById<View>(R.id.open_big_view)
        assertNotNull(small)
        small.performClick()
        ShadowLooper.idleMainLooper()
        // The floating view is gone from the activity after it has been clicked.
        assertNull(act.findViewById<View>(R.id.open_big_view))

        act.findViewById<View>(R.id.del).performClick()
        assertEquals(2, command())
        assertNull(player())
        // isStoppedBySelf confirms that del made the service stop itself.
        assertTrue(shadowOf(server).isStoppedBySelf)
    }

    /** The article's attachments download one after another into the app's folder. */
    @Test
    fun downloadAttachments() {
        // Storage permissions are granted first, so the download isn't held up by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = article("110", "5110")
        act.findViewById<View>(R.id.menu).performClick()
        val fm = (act as FragmentActivity).supportFragmentManager
        // The share dialog is a DialogFragment tagged ShareDialog; its items are searched once its
        // window shows the attachment label.
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") != null }
        val share = (fm.findFragmentByTag("ShareDialog") as DialogFragment).dialog!!
        TestHost.waitUntil { findText(share.window!!.decorView, "附件") != null }
        var item = findText(share.window!!.decorView, "附件")!!
        // Walks up from the label to the ancestor with id layout, the item that takes the click;
        // if no ancestor has that id, the cast fails once the walk passes the root view.
        while (item.id != R.id.layout) item = item.parent as View
        item.performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val download = dialog.findViewById<Button>(R.id.btnDownload)
        // Deleted first, so the length check below can only pass for a newly downloaded file.
        val file = File(AppUtil.sdcarChinaPublishDir(), "发布稿.pdf")
        file.delete()
        download.performClick()
        // The label switches to the in-progress text at once and back to the download label when
        // done; the wait uses that switch as the end signal.
        assertEquals("正在下载中", download.text.toString())
        TestHost.waitUntil { download.text.toString() == "下载" }
        assertTrue(file.length() > 0)
    }

    /**
     * Depth-first search for the first view, in child order, whose text equals text exactly; null
     * if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
