/*
 * Robolectric tests for the article, image gallery, H5 and topic pages, each run against the
 * backend that TestHost starts, with an account logged in before every test. A test opens a page
 * through DetailPages with its intent extra, waits until the asynchronous load has filled the
 * views, then checks the texts, toasts, started activities or services. Some tests also read the
 * server state back through DetailPages.service. The helpers build the item extra, wait for a
 * loaded article, and find share-dialog items by their label.
 */
package com.sollerio.news.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The article pages. */
@RunWith(RobolectricTestRunner::class)
class ArticlePagesTest {

    /**
     * Only id, newsTypeId and newsType are set; the detail pages receive this object under the
     * extra "IDS".
     */
    private fun item(id: String, newsTypeId: String, newsType: String) = RecommendModel.ItemsDTO().apply {
        this.id = id; this.newsTypeId = newsTypeId; this.newsType = newsType
    }

    /**
     * Returns only once the title text is non-empty, so every caller gets a page whose details
     * have already loaded.
     */
    private fun article(id: String, newsTypeId: String) =
        DetailPages.open(com.sollerio.news.newpublish.activity.ArticleDetailsActivity::class.java) {
            putExtra("IDS", item(id, newsTypeId, "article"))
        }.also { act -> TestHost.waitUntil { act.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() } }

    /**
     * Blocks on the first emission of page 1, with up to 20 favourites and timeType "1"; the !!
     * fail the test if data or items come back null.
     */
    private fun favourites() = DetailPages.service.collectPageList(mapOf("pageNo" to "1", "pageSize" to "20", "timeType" to "1"))
        .blockingFirst().data!!.items!!

    @After
    fun tearDown() = DetailPages.closeAll()

    /**
     * The backend is started before the login, so each test begins signed in;
     * favouriteAsGuestOpensLogin logs out on its own.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login()
    }

    /** As the pages call it: (ItemsDTO.id, newsTypeId) to toggle, (details id, newsId) to ask. */
    @Test
    fun favouriteIsStoredForTheArticleAndReadBack() {
        // Both calls answer asynchronously through a value that stays null until the reply, hence
        // the waits. The favourites list is read in between, confirming that the pair 105/5105 is
        // stored on the server.
        val vm = NewsVm()
        val toggled = vm.getArticleCollectOrCancel("105", "5105", "article")
        TestHost.waitUntil { toggled.value != null }
        assertEquals("success", toggled.value)
        assertTrue(favourites().any { it.newsId == "105" && it.articleId == "5105" })
        val state = vm.getIsArticleCollect("5105", "105")
        TestHost.waitUntil { state.value != null }
        assertEquals("true", state.value)
    }

    @Test
    fun readAnArticle() {
        val act = article("101", "5101")
        assertEquals("国务院新闻办公室举行新闻发布会介绍一季度国民经济运行情况", act.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(act.findViewById<TextView>(R.id.hits).text.endsWith(" 阅读"))
        assertTrue(act.findViewById<TextView>(R.id.source).text.startsWith("来源："))
    }

    @Test
    fun favouriteAnArticle() {
        val act = article("102", "5102")
        val star = act.findViewById<View>(R.id.star)
        star.performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已收藏" }
        assertTrue(favourites().any { it.newsId == "102" })
    }

    /** Check: a guest is sent to log in. */
    @Test
    fun favouriteAsGuestOpensLogin() {
        val act = article("101", "5101")
        // The logout comes after the page has loaded, so the star is there to click but no session
        // remains.
        DetailPages.logout()
        act.findViewById<View>(R.id.star).performClick()
        assertEquals("com.sollerio.news.login.activity.LoginActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun likeAnArticle() {
        val act = article("104", "5104")
        val like = act.findViewById<TextView>(R.id.likeCount)
        // The label reads "N 点赞", and the count is the text before the first space. For example,
        // "12 点赞" gives 12, and after the click "13 点赞" is expected.
        val before = like.text.toString().substringBefore(" ").toInt()
        like.performClick()
        TestHost.waitUntil { like.isSelected }
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast())
        assertEquals("${before + 1} 点赞", like.text.toString())
    }

    @Test
    fun subscribeToThePublisher() {
        val act = article("102", "5102")
        val label = act.findViewById<TextView>(R.id.tv_isFollow)
        assertEquals("订阅", label.text.toString())
        act.findViewById<View>(R.id.Follow).performClick()
        TestHost.waitUntil { label.text.toString() == "已订阅" }
        assertEquals("已订阅", ShadowToast.getTextOfLatestToast())
        // The publisher of article 102 must then appear in the follow list with id 602.
        assertTrue(DetailPages.service.getFollowList().blockingFirst().data!!.any { it.id == "602" })
    }

    @Test
    fun browseAnImageGallery() {
        val act = DetailPages.open(com.sollerio.news.newpublish.activity.ImageDetailsActivity::class.java) {
            putExtra("IDS", item("301", "5301", "img"))
        }
        val counter = act.findViewById<TextView>(R.id.ltAddDot)
        TestHost.waitUntil { counter.text.isNotEmpty() }
        // The counter shows position/total, so "1/3" is the first of three images; startsWith
        // allows further text after it.
        assertTrue(counter.text.startsWith("1/3"))
    }

    @Test
    fun openAnH5Page() {
        val act = DetailPages.open(com.sollerio.news.newpublish.activity.H5DeltailsActivity::class.java) {
            putExtra("DATA", "1601")
        }
        val web = act.findViewById<WebView>(R.id.webiew)
        // The URL is set asynchronously; it must end with page/h5/ followed by the id passed as
        // "DATA".
        TestHost.waitUntil { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("page/h5/1601.html"))
    }

    @Test
    fun readATopic() {
        val act = DetailPages.open(com.sollerio.news.newpublish.activity.TopicDetailsActivity::class.java) {
            putExtra("IDS", "1501"); putExtra("NEWTYPE", "new_topic")
        }
        val list = act.findViewById<RecyclerView>(R.id.rv_list)
        // the cover row and the five articles of its two sections
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) >= 6 }
    }

    /**
     * Depth-first search returning the first TextView whose text equals the label exactly, hidden
     * views included; returns null when none matches.
     */
    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The share dialog of an article, and a tap on one of its items by label. */
    private fun shareItem(act: android.app.Activity, label: String) {
        // The menu button adds the share dialog as a fragment tagged "ShareDialog", which does not
        // exist at once, hence the wait.
        act.findViewById<View>(R.id.menu).performClick()
        val fm = (act as FragmentActivity).supportFragmentManager
        TestHost.waitUntil { fm.findFragmentByTag("ShareDialog") != null }
        val dialog = (fm.findFragmentByTag("ShareDialog") as DialogFragment).dialog!!
        TestHost.waitUntil { findText(dialog.window!!.decorView, label) != null }
        var item = findText(dialog.window!!.decorView, label)!!
        // Climbs from the label up to the ancestor with id layout, and that view takes the click
        // rather than the label itself.
        while (item.id != R.id.layout) item = item.parent as View
        item.performClick()
    }

    @Test
    fun emailAnArticle() {
        val act = article("110", "5110")
        shareItem(act, "邮箱")
        val input = act.findViewById<EditText>(R.id.input)
        input.setText("reader")
        act.findViewById<View>(R.id.enter).performClick()
        // An address without a valid form is refused at once with a toast; the valid one is only
        // answered with "已发送" after the server replies.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast())
        shareItem(act, "邮箱")
        act.findViewById<EditText>(R.id.input).setText("reader@example.com")
        act.findViewById<View>(R.id.enter).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "已发送" }
    }

    @Test
    fun feedbackOnAnArticle() {
        val act = article("110", "5110")
        shareItem(act, "建议反馈")
        assertEquals("com.sollerio.news.setting.activity.FeedbackActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** The audio annex plays in the bottom player. */
    @Test
    fun listenToAnArticle() {
        val act = article("110", "5110")
        val listen = act.findViewById<View>(R.id.listen)
        assertEquals(View.VISIBLE, listen.visibility)
        listen.performClick()
        assertEquals("音频：生态环境部发布全国生态环境质量状况", act.findViewById<android.widget.TextView>(R.id.title).text.toString())
        // Playback runs in the started VideoServer service, whose INDEX_URL ends with the audio
        // file named by the article id 110.
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals("com.sollerio.news.window.VideoServer", service.component!!.className)
        assertTrue(service.getStringExtra("INDEX_URL")!!.endsWith("audio/110.mp3"))
    }
}
